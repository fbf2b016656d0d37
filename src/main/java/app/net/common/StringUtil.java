package app.net.common;

import com.iqiyi.qilin.trans.TransConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * String, JSON and query helpers shared by the transport classes.
 */
public final class StringUtil {
    /** User parameter names the transport sends as their own "u_" fields; others go to "u_extra". */
    private static final Set<String> KNOWN_PARAMS = new HashSet<>(Arrays.asList("k", "uid", "amount", "currency", "order_id"));

    private StringUtil() {
    }

    public static boolean isNotEmpty(String s) {
        // Whitespace counts as content here; only null and "" are empty.
        return s != null && s.length() > 0;
    }

    /**
     * True only for an object with at least one key.
     */
    public static boolean hasContent(JSONObject json) {
        return json != null && json.length() > 0;
    }

    /** Null or blank text gives an empty object, never null. */
    public static JSONObject parseJson(String s) throws JSONException {
        if (s == null || s.trim().isEmpty()) {
            return new JSONObject();
        }
        // Text that is not a JSON object throws JSONException.
        return new JSONObject(s);
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Lowercase 32-hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            // orEmpty makes null hash the same as "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(orEmpty(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The mask stops negative bytes from sign-extending, e.g. -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** "&key=value" with the value URL-encoded as UTF-8. */
    public static String param(String key, String value) {
        try {
            // The value must not be null; spaces become "+", e.g. "a b" gives "&k=a+b"; the key is
            // added unencoded.
            return "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected.
            throw new IllegalStateException(e);
        }
    }

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /** True when the key is one of the known user parameter names. */
    public static boolean shouldEncode(String key, TransConfig transConfig) {
        return KNOWN_PARAMS.contains(key);
    }
}
