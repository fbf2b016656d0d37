package ybad;

/**
 * One value of the channel config: its type ("int", "float", "String" or "boolean") and its text.
 */
public class ConfigEntry {
    public String type;
    public String value;

    public ConfigEntry(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
