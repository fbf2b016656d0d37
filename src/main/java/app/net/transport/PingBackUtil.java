/*
 * Assembles the parts of a ping-back request: resolveUrl picks the target URL, and
 * buildPingBackContent produces the body object. The URL comes from the PingBackConfig URL if set,
 * otherwise from the "u"/"pb" value in the encrypted cached cloud configuration, otherwise from
 * Constants.defaultPingBackUrl. The body holds the common device parameters from addCommonParams
 * plus a one-element "trans" array built by buildTransContent. getPingBackUrl and
 * buildPingBackContent log failures instead of throwing.
 */
package app.net.transport;

import app.net.common.Constants;
import app.net.common.DeviceIdentity;
import app.net.common.Logger;
import app.net.common.StringUtil;
import app.net.transport.crypto.CryptoUtil;
import app.net.config.AppConfig;
import app.net.device.AppInfo;
import app.net.device.DeviceInfo;
import app.net.ping.format.PingBackConfig;

import android.content.Context;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingBackUtil {
    /**
     * Decrypts the cached configuration with the qlid as key, as PingBackTask does for the switch,
     * and returns null when nothing is cached, "u.pb" is missing, or any step fails.
     */
    public static String getPingBackUrl() {
        try {
            String cachedConf = AppConfig.getInstance().getCachedCloudConf();
            if (StringUtil.isNotEmpty(cachedConf)) {
                String conf = CryptoUtil.decrypt(cachedConf, DeviceIdentity.getQlid());
                JSONObject confObj = new JSONObject(conf);
                if (confObj.has("u") && confObj.getJSONObject("u").has("pb")) {
                    return confObj.getJSONObject("u").getString("pb");
                }
            }
        } catch (Exception e) {
            Logger.warn("get shared preference url error");
        }
        return null;
    }

    /**
     * Later assignments win, so the config URL takes precedence over the cached URL, which takes
     * precedence over the default; an empty value at either step is skipped.
     */
    public static String resolveUrl(PingBackConfig config) {
        String url = Constants.defaultPingBackUrl;
        String cachedUrl = getPingBackUrl();
        if (StringUtil.isNotEmpty(cachedUrl)) {
            url = cachedUrl;
        }
        if (StringUtil.isNotEmpty(config.getUrl())) {
            url = config.getUrl();
        }
        return url;
    }

    public static JSONObject addCommonParams(Context context, JSONObject params) throws JSONException {
        // A params that fails hasContent is replaced with a new object; otherwise the caller's
        // object is filled in place.
        if (!StringUtil.hasContent(params)) {
            params = new JSONObject();
        }
        params.put("av", "1.0.8");
        params.put("m", DeviceInfo.getMac(context));
        params.put("oaid", StringUtil.isNotEmpty(DeviceIdentity.getOAID()) ? StringUtil.orEmpty(DeviceIdentity.getOAID()) : "");
        params.put("nw", DeviceInfo.getNetworkType(context));
        params.put("mk", DeviceIdentity.getChannelId());
        // The IMEI is sent only as its MD5 digest, or as an empty string when unavailable.
        params.put("n", StringUtil.isNotEmpty(DeviceInfo.getImei(context)) ? StringUtil.md5(DeviceInfo.getImei(context)) : "");
        params.put("w", DeviceInfo.getAndroidId(context));
        JSONArray trans = new JSONArray();
        trans.put(buildTransContent(context));
        params.put("trans", trans);
        return params;
    }

    public static JSONObject buildTransContent(Context context) throws JSONException {
        JSONObject transParams = new JSONObject();
        transParams.put("qlid", DeviceIdentity.getQlid());
        transParams.put("vn", AppInfo.getVersionName(context));
        transParams.put("pn", AppInfo.getPackageName(context));
        transParams.put("mua", DeviceInfo.getModel());
        // "vc" and "dfp" are left out entirely, not set empty, when the version code is not
        // positive or the session id is empty.
        if (AppInfo.getVersionCode(context) > 0) {
            transParams.put("vc", String.valueOf(AppInfo.getVersionCode(context)));
        }
        String deviceId = AppConfig.getInstance().getSessionId();
        if (StringUtil.isNotEmpty(deviceId)) {
            transParams.put("dfp", deviceId);
        }
        // An encoding failure only drops "an"; the rest of the object is still returned.
        try {
            transParams.put("an", URLEncoder.encode(AppInfo.getAppName(context), "utf-8"));
        } catch (Exception e) {
            Logger.error("url encoder encode app name error", e);
        }
        return transParams;
    }

    public static JSONObject buildPingBackContent(Context context) {
        JSONObject pingBackContentParams = new JSONObject();
        // A null context yields an empty object; if addCommonParams throws, the failure is logged
        // and the object held here is returned without the reassignment.
        if (context != null) {
            try {
                pingBackContentParams = addCommonParams(context, pingBackContentParams);
            } catch (Exception e) {
                Logger.warn("generate ping back content failed");
            }
        }
        return pingBackContentParams;
    }
}
