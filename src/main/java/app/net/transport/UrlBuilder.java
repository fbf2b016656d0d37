/*
 * Builds the signed GET URL for the cloud configuration request. buildQueryUrl collects device and
 * app fields through buildParams and joins the non-empty ones into a query string. buildSignedUrl
 * adds plain sid, rid, ost, sv, ts and ecv fields and puts the encrypted query into parameter e.
 * The base address is a default constant, replaced by a cloud URL cached in AppConfig, replaced in
 * turn by a custom URL on the PingBackConfig.
 */
package app.net.transport;

import app.net.common.Constants;
import app.net.common.Logger;
import app.net.common.DeviceIdentity;
import app.net.common.StringUtil;
import app.net.config.AppConfig;
import app.net.transport.crypto.CryptoUtil;
import app.net.transport.crypto.Encryptor;
import app.net.ping.format.PingBackConfig;
import app.net.device.AppInfo;
import app.net.device.DeviceInfo;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class UrlBuilder {
    /**
     * Decrypts the cached configuration with the qlid and reads field cc inside object u; any
     * missing field or failure returns null.
     */
    public static String getCachedCloudUrl() {
        String url = null;
        try {
            String cachedConf = AppConfig.getInstance().getCachedCloudConf();
            if (StringUtil.isNotEmpty(cachedConf)) {
                String conf = CryptoUtil.decrypt(cachedConf, DeviceIdentity.getQlid());
                JSONObject confObj = new JSONObject(conf);
                if (confObj.has("u")) {
                    JSONObject uObj = confObj.getJSONObject("u");
                    if (uObj.has("cc")) {
                        url = uObj.getString("cc");
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("get shared preference url error");
        }
        return url;
    }

    public static String buildQueryUrl(Context context, PingBackConfig netRequest) {
        long now = System.currentTimeMillis();
        Map<String, String> params = buildParams(context, netRequest, now);
        StringBuilder queryBuilder = new StringBuilder();
        boolean firstParam = true;
        // Keys come out in HashMap iteration order, so parameter order is not fixed.
        for (String key : params.keySet()) {
            if (StringUtil.isNotEmpty(params.get(key))) {
                // Empty values are skipped and "&" goes only before entries after the first one
                // kept, so a=1, b="" and c=3 give "a=1&c=3" (in whatever order the map yields).
                queryBuilder.append(firstParam ? new StringBuilder() : new StringBuilder().append("&")).append(key).append("=").append(params.get(key));
                firstParam = false;
            }
        }
        return buildSignedUrl(queryBuilder.toString(), netRequest, now);
    }

    public static String buildSignedUrl(String query, PingBackConfig netRequest, long now) {
        String baseUrl = Constants.DEFAULT_URL;
        String cachedUrl = getCachedCloudUrl();
        if (StringUtil.isNotEmpty(cachedUrl)) {
            baseUrl = cachedUrl;
        }
        if (StringUtil.isNotEmpty(netRequest.getCustomUrl())) {
            baseUrl = netRequest.getCustomUrl();
        }
        // A trailing "?" is added when missing, so a base ending in /conf becomes /conf? before
        // the fields are appended.
        if (!baseUrl.endsWith("?")) {
            baseUrl = baseUrl + "?";
        }
        String sid = DeviceIdentity.getSid();
        StringBuilder urlBuilder = new StringBuilder();
        // This rid is the md5 of sid and now with no random part, so it differs from the rid that
        // buildParams put inside the encrypted query.
        urlBuilder.append(baseUrl).append("sid=").append(sid).append(StringUtil.param("rid", StringUtil.md5(DeviceIdentity.getSid() + now))).append(StringUtil.param("ost", "a")).append(StringUtil.param("sv", "1.0.8")).append(StringUtil.param("ts", String.valueOf(now))).append(StringUtil.param("ecv", "1"));
        try {
            // The encryption key is the last 20 characters of sid; UploadTask uses the request id
            // instead.
            urlBuilder.append(StringUtil.param("e", Encryptor.encrypt(query, sid.substring(sid.length() - 20))));
            return urlBuilder.toString();
        } catch (Exception e) {
            Logger.error("cloud get url encrypt error");
            return null;
        }
    }

    /**
     * Also stores the new rid on netRequest, so later reports made with the same PingBackConfig
     * carry that id.
     */
    public static Map<String, String> buildParams(Context context, PingBackConfig netRequest, long now) {
        Map<String, String> params = new HashMap<>();
        Random random = new Random();
        int randomValue = random.nextInt(10000);
        String rid = StringUtil.md5(DeviceIdentity.getSid() + now + randomValue);
        netRequest.setRequestId(rid);
        params.put("a", DeviceIdentity.getQlid());
        params.put("rid", rid);
        params.put("ost", "a");
        params.put("sid", DeviceIdentity.getSid());
        params.put("aid", DeviceInfo.getAndroidId(context));
        params.put("pn", AppInfo.getPackageName(context));
        // The imei is sent as its md5 hash; the empty placeholders here and for oaid are dropped
        // by buildQueryUrl, so those keys are then left out.
        if (StringUtil.isNotEmpty(DeviceInfo.getImei(context))) {
            params.put("imei", StringUtil.md5(DeviceInfo.getImei(context)));
        } else {
            params.put("imei", "");
        }
        if (StringUtil.isNotEmpty(DeviceIdentity.getChannelId())) {
            params.put("cid", DeviceIdentity.getChannelId());
        }
        if (StringUtil.isNotEmpty(DeviceIdentity.getOAID())) {
            params.put("oaid", DeviceIdentity.getOAID());
        } else {
            params.put("oaid", "");
        }
        params.put("mac", DeviceInfo.getMac(context));
        params.put("osv", Build.VERSION.RELEASE);
        params.put("sv", "1.0.8");
        try {
            // The app name is URL-encoded; if encoding fails, "an" is left out.
            params.put("an", URLEncoder.encode(AppInfo.getAppName(context), "utf-8"));
        } catch (Exception e) {
            Logger.error("url encoder encode app name error", e);
        }
        params.put("av", AppInfo.getVersionName(context));
        // The version code is added only when it is positive.
        if (AppInfo.getVersionCode(context) > 0) {
            params.put("ac", String.valueOf(AppInfo.getVersionCode(context)));
        }
        params.put("m", DeviceInfo.getModel());
        params.put("net", DeviceInfo.getNetworkType(context));
        params.put("devid", AppConfig.getInstance().getSessionId());
        params.put("cpc", AppConfig.getInstance().getCpc());
        params.put("ts", String.valueOf(now));
        params.put("ecv", "1");
        return params;
    }
}
