/*
 * Builds, once at construction, a JSONObject of device and app identification parameters for a
 * request, exposed through getParams and the public params field. Values come from DeviceIdentity,
 * DeviceInfo, AppInfo, Build and AppConfig; the optional identifiers are stored as empty strings
 * when unavailable, and the IMEI is stored only as an MD5 digest. Any exception stops the filling
 * at that point and is only logged, so the object may hold just the keys added before the failure.
 */
package app.net.transport;

import app.net.common.DeviceIdentity;
import app.net.common.Logger;
import app.net.common.StringUtil;
import app.net.config.AppConfig;
import app.net.device.AppInfo;
import app.net.device.DeviceInfo;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DeviceParamsBuilder {
    public JSONObject params;

    public DeviceParamsBuilder(Context context) {
        this.params = new JSONObject();
        try {
            this.params.put("a", DeviceIdentity.getQlid());
            this.params.put("cid", StringUtil.orEmpty(DeviceIdentity.getChannelId()));
            if (StringUtil.isNotEmpty(DeviceIdentity.getOAID())) {
                if (this.params.has("oaid")) {
                    this.params.remove("oaid");
                }
                this.params.put("oaid", StringUtil.orEmpty(DeviceIdentity.getOAID()));
            } else {
                this.params.put("oaid", "");
            }
            this.params.put("sid", StringUtil.orEmpty(DeviceIdentity.getSid()));
            this.params.put("ost", "a");
            this.params.put("aid", DeviceInfo.getAndroidId(context));
            this.params.put("idfa", "");
            this.params.put("idfv", "");
            this.params.put("pn", StringUtil.orEmpty(AppInfo.getPackageName(context)));
            if (StringUtil.isNotEmpty(DeviceInfo.getImei(context))) {
                if (this.params.has("imei")) {
                    this.params.remove("imei");
                }
                this.params.put("imei", StringUtil.md5(DeviceInfo.getImei(context)));
            } else {
                this.params.put("imei", "");
            }
            this.params.put("ecv", "1");
            this.params.put("mac", DeviceInfo.getMac(context));
            this.params.put("osv", Build.VERSION.RELEASE);
            this.params.put("sv", "1.0.8");
            // URLEncoder.encode can throw here, and the catch below treats that like any other
            // failure.
            this.params.put("an", URLEncoder.encode(AppInfo.getAppName(context), "utf-8"));
            this.params.put("av", AppInfo.getVersionName(context));
            // A version code of zero or less is sent as an empty string rather than as a number.
            this.params.put("ac", AppInfo.getVersionCode(context) > 0 ? String.valueOf(AppInfo.getVersionCode(context)) : "");
            this.params.put("m", DeviceInfo.getModel());
            this.params.put("net", DeviceInfo.getNetworkType(context));
            this.params.put("devid", AppConfig.getInstance().getSessionId());
        } catch (Exception e) {
            Logger.error("http content error: ", e);
        }
    }

    public JSONObject getParams() {
        return this.params;
    }
}
