/*
 * Merges a payload object into a parameter object for sending; addErrorAndEncode optionally adds
 * an "e" error entry and then delegates to encodeParams. Keys of the payload that pass
 * StringUtil.shouldEncode become URL-encoded entries prefixed with "u_", and all remaining keys
 * are gathered into one object sent as a single URL-encoded "u_extra" string.
 */
package app.net.ping.format;

import app.net.common.StringUtil;
import com.iqiyi.qilin.trans.TransConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamEncoder {
    public static JSONObject addErrorAndEncode(String error, JSONObject params, JSONObject commonParams) throws UnsupportedEncodingException, JSONException {
        if (StringUtil.isNotEmpty(error)) {
            commonParams.put("e", error);
        }
        return encodeParams(commonParams, params);
    }

    /**
     * params is changed in place and returned; when p has no content it comes back as it was, and
     * the "p" entry is removed only otherwise.
     */
    public static JSONObject encodeParams(JSONObject params, JSONObject p) throws UnsupportedEncodingException, JSONException {
        if (StringUtil.hasContent(p)) {
            Iterator<String> it = p.keys();
            JSONObject u_extra = new JSONObject();
            while (it.hasNext()) {
                String key = it.next();
                // For example, key "x" with value 1 that passes this check becomes "u_x" = "1".
                if (StringUtil.shouldEncode(key, new TransConfig())) {
                    params.put("u_" + key, URLEncoder.encode(p.get(key).toString(), "utf-8"));
                } else {
                    u_extra.put(key, p.get(key).toString());
                }
            }
            if (StringUtil.hasContent(u_extra)) {
                params.put("u_extra", URLEncoder.encode(u_extra.toString(), "utf-8"));
            }
            params.remove("p");
        }
        return params;
    }
}
