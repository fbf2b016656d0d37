/*
 * Copies fields from a server configuration JSON string into a PingBackConfig and into the
 * AppConfig singleton. parseConfig reads the required "c" and "m" keys, then each optional
 * top-level key only when it is present, and finally hands the same parsed object to
 * parseUserSection for the nested "u" object. A missing "c" or "m", or a value of the wrong type,
 * makes the org.json getters throw JSONException to the caller, with any setters already run left
 * applied.
 */
package app.net.ping.format;

import app.net.common.StringUtil;
import app.net.config.AppConfig;
import app.net.event.EventReporter;
import com.iqiyi.qilin.trans.TransConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * Does nothing when "u" is absent; each of the four string keys is copied only if present, so
     * absent keys leave the earlier values in pingBackConfig untouched.
     */
    public final void parseUserSection(JSONObject config, PingBackConfig pingBackConfig) throws JSONException {
        if (config.has("u")) {
            JSONObject userConfig = config.getJSONObject("u");
            if (userConfig.has("cc")) {
                pingBackConfig.setCc(userConfig.getString("cc"));
            }
            if (userConfig.has("ul")) {
                pingBackConfig.setUl(userConfig.getString("ul"));
            }
            if (userConfig.has("pb")) {
                pingBackConfig.setPb(userConfig.getString("pb"));
            }
            if (userConfig.has("lu")) {
                pingBackConfig.setLu(userConfig.getString("lu"));
            }
        }
    }

    public void parseConfig(String configText, PingBackConfig pingBackConfig) throws JSONException {
        // A null or empty text skips all parsing and leaves pingBackConfig unchanged.
        if (StringUtil.isNotEmpty(configText)) {
            JSONObject config = new JSONObject(configText);
            // "c" and "m" are read with getters that throw when the key is missing, so these two
            // are mandatory while every later key is optional.
            pingBackConfig.setCode(config.getInt("c"));
            pingBackConfig.setMessage(config.getString("m"));
            if (config.has("d")) {
                pingBackConfig.setDebug(config.getInt("d"));
                // Any positive "d", for example 1, also sends a debug-level report through
                // EventReporter; zero or a negative value only sets the field.
                if (config.getInt("d") > 0) {
                    EventReporter.getInstance().report(TransConfig.LogLevel.LOG_DEBUG, true, "", true);
                }
            }
            if (config.has("mls")) {
                pingBackConfig.setMls(config.getInt("mls"));
            }
            if (config.has("sv")) {
                pingBackConfig.setSdkVersion(config.getString("sv"));
            }
            if (config.has("us")) {
                pingBackConfig.setUploadSwitch(config.getInt("us"));
            }
            if (config.has("ps")) {
                pingBackConfig.setPingSwitch(config.getInt("ps"));
            }
            if (config.has("ebl")) {
                pingBackConfig.setEventBlackList(config.getJSONArray("ebl"));
            }
            if (config.has("hbi")) {
                pingBackConfig.setHeartbeatInterval(config.getInt("hbi"));
            }
            if (config.has("mbi")) {
                pingBackConfig.setBatchInterval(config.getInt("mbi"));
            }
            if (config.has("uli")) {
                pingBackConfig.setUploadInterval(config.getInt("uli"));
            }
            // These three keys go to the AppConfig singleton rather than to pingBackConfig.
            if (config.has("cpp")) {
                AppConfig.getInstance().setCpp(config.getString("cpp"));
            }
            if (config.has("edp")) {
                AppConfig.getInstance().setEdp(config.getString("edp"));
            }
            if (config.has("cpc")) {
                AppConfig.getInstance().setCpc(config.getString("cpc"));
            }
            parseUserSection(config, pingBackConfig);
        }
    }
}
