/*
 * Holds three public static maps of field names for event, device and ad data, each key mapped to
 * an empty string. The maps are mutable HashMap subclasses, so a caller that adds or removes keys
 * changes what every other user sees.
 */
package ybad;

import java.util.HashMap;
import java.util.Map;

public class FieldFilterSet {
    /**
     * Anonymous subclass whose initializer block fills the map once, when the class is loaded.
     */
    public static final Map<String,String> eventFields = new HashMap<String,String>(){
        {
            put("app_id", "");
            put("event_type", "");
            put("event_time", "");
            put("device_id", "");
        }
    };

    public static final Map<String,String> deviceFields = new HashMap<String,String>(){
        {
            put("imei_md5", "");
            put("imei", "");
            put("oaid", "");
            put("androidid_md5", "");
            put("androidid", "");
            put("device_type", "");
            put("device_brand", "");
            put("package_name", "");
        }
    };

    public static final Map<String,String> adFields = new HashMap<String,String>(){
        {
            put("ds", "");
            put("ad_network", "");
            put("ad_source_id", "");
            put("ad_ecpm","");
            put("ad_income","");
        }
    };

}
