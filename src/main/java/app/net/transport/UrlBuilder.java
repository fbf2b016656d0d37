package app.net.transport;

import app.net.common.Constants;
import app.net.common.Logger;
import app.net.common.Sdk;
import app.net.common.StrUtil;
import app.net.config.AppConfig;
import app.net.transport.crypto.Decryptor;
import app.net.transport.crypto.Encryptor;
import app.net.transport.model.NetRequest;
import app.net.util.AppUtil;
import app.net.util.DeviceUtil;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class UrlBuilder {
    public static String getCachedCloudUrl() {
        String url = null;
        try {
            String cachedUrl = AppConfig.getInstance().getCachedCloudConf();
            if (StrUtil.isNotEmpty(cachedUrl)) {
                String deCryptedUrl = Decryptor.decrypt(cachedUrl, Sdk.getAppId());
                JSONObject urlObj = new JSONObject(deCryptedUrl);
                if (urlObj.has("u")) {
                    JSONObject uObj = urlObj.getJSONObject("u");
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

    public static String buildQueryUrl(Context context, NetRequest netRequest) {
        long now = System.currentTimeMillis();
        Map<String, String> params = buildParams(context, netRequest, now);
        StringBuilder queryBuilder = new StringBuilder();
        boolean firstParam = true;
        for (String key : params.keySet()) {
            if (StrUtil.isNotEmpty(params.get(key))) {
                queryBuilder.append(firstParam ? new StringBuilder() : new StringBuilder().append("&")).append(key).append("=").append(params.get(key));
                firstParam = false;
            }
        }
        return buildSignedUrl(queryBuilder.toString(), netRequest, now);
    }

    public static String buildSignedUrl(String query, NetRequest netRequest, long now) {
        String baseUrl = Constants.DEFAULT_URL;
        String cachedUrl = getCachedCloudUrl();
        if (StrUtil.isNotEmpty(cachedUrl)) {
            baseUrl = cachedUrl;
        }
        if (StrUtil.isNotEmpty(netRequest.getCustomUrl())) {
            baseUrl = netRequest.getCustomUrl();
        }
        if (!baseUrl.endsWith("?")) {
            baseUrl = baseUrl + "?";
        }
        String sid = Sdk.getSid();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl).append("sid=").append(sid).append(StrUtil.param("rid", StrUtil.md5(Sdk.getSid() + now))).append(StrUtil.param("ost", "a")).append(StrUtil.param("sv", "1.0.8")).append(StrUtil.param("ts", String.valueOf(now))).append(StrUtil.param("ecv", "1"));
        try {
            urlBuilder.append(StrUtil.param("e", Encryptor.encrypt(query, sid.substring(sid.length() - 20))));
            return urlBuilder.toString();
        } catch (Exception e) {
            Logger.error("cloud get url encrypt error");
            return null;
        }
    }

    public static Map<String, String> buildParams(Context context, NetRequest netRequest, long now) {
        Map<String, String> params = new HashMap<>();
        Random random = new Random();
        int randomValue = random.nextInt(10000);
        String rid = StrUtil.md5(Sdk.getSid() + now + randomValue);
        netRequest.setRid(rid);
        params.put("a", Sdk.getAppId());
        params.put("rid", rid);
        params.put("ost", "a");
        params.put("sid", Sdk.getSid());
        params.put("aid", DeviceUtil.getAndroidId(context));
        params.put("pn", AppUtil.getPackageName(context));
        if (StrUtil.isNotEmpty(DeviceUtil.getImei(context))) {
            params.put("imei", StrUtil.md5(DeviceUtil.getImei(context)));
        } else {
            params.put("imei", "");
        }
        if (StrUtil.isNotEmpty(Sdk.getChannelId())) {
            params.put("cid", Sdk.getChannelId());
        }
        if (StrUtil.isNotEmpty(Sdk.getOAID())) {
            params.put("oaid", Sdk.getOAID());
        } else {
            params.put("oaid", "");
        }
        params.put("mac", DeviceUtil.getMacAddress(context));
        params.put("osv", Build.VERSION.RELEASE);
        params.put("sv", "1.0.8");
        try {
            params.put("an", URLEncoder.encode(AppUtil.getAppName(context), "utf-8"));
        } catch (Exception e) {
            Logger.error("url encoder encode app name error", e);
        }
        params.put("av", AppUtil.getVersionName(context));
        if (AppUtil.getVersionCode(context) > 0) {
            params.put("ac", String.valueOf(AppUtil.getVersionCode(context)));
        }
        params.put("m", DeviceUtil.getDeviceModel());
        params.put("net", DeviceUtil.getNetworkType(context));
        params.put("devid", AppConfig.getInstance().getSessionId());
        params.put("cpc", AppConfig.getInstance().getCpc());
        params.put("ts", String.valueOf(now));
        params.put("ecv", "1");
        return params;
    }
}
