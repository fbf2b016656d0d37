package app.net.transport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers in the order they were first set; setting a name again replaces its value.
 */
public class RequestHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, so changes made through it change this object.
        return headers;
    }
}
