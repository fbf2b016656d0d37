/*
 * Returns the string form of one key's value from a JSON text, or an empty string when the text
 * yields no usable object or lacks the key.
 */
package app.net.ping.format;

import app.net.common.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String getJsonValue(String content, String key) throws JSONException {
        JSONObject params = StringUtil.parseJson(content);
        return (StringUtil.hasContent(params) && params.has(key)) ? params.get(key).toString() : "";
    }
}
