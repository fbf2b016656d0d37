package ybad;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON over Gson, plus the field copiers the monitor events use to turn themselves into a
 * JSONObject or a filtered string map.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /** Puts every non-static field of the object's class chain into json (null as JSON null). */
    public static JSONObject fillJson(Object object, JSONObject json) {
        // Walks from the object's own class up to Object, excluding Object. A name declared in
        // both a class and its superclass ends with the superclass value, which is put last.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's outer reference, are left out.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    json.put(field.getName(), JSONObject.wrap(field.get(object)));
                } catch (IllegalAccessException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /** Puts String.valueOf of each field whose name is a key of filter. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> fillMap(Object object, Map map, Map<String, String> filter) {
        // Only the filter's keys matter; its values are ignored. A null field becomes the text
        // "null".
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !filter.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), String.valueOf(field.get(object)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unchecked cast: the passed map comes back as it is, including entries of other types.
        return (Map<String, String>) map;
    }
}
