/*
 * Sends the app's analytics calls to the MobclickAgent event API, each call becoming one event
 * whose string map is filled from the arguments. trackAd also fires one of four extra custom
 * events for show, click, download-finished and installed tracking, and trackPay records every
 * field twice, plainly and under a channel-and-product suffix.
 */
package ybad;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;

import java.util.HashMap;
import java.util.Map;

public class UmengAnalysisTracker extends AnalysisTracker {

    public UmengAnalysisTracker(Context context) {
        this.context = context;
    }

    @Override
    public void register() {
        // The device id doubles as the userid attribute of the registration event and is written
        // to the debug log.
        String deviceId = DeviceConfig.getDeviceId(context);
        Map<String, String> map = new HashMap<>();
        map.put("userid", deviceId);
        MobclickAgent.onEvent(context, "__register", map);
        Log.d("Init", "UMAnalysis深度激活成功:" + deviceId);
    }

    @Override
    public void coreMonoActive() {
        MobclickAgent.onEvent(context, "mono_active");
    }

    @Override
    public void customEvent(String eventKey, String eventValue) {
        HashMap<String, String> map = new HashMap<>();
        // The value always goes under the fixed key label; only the event id comes from the
        // caller.
        map.put("label", eventValue);
        MobclickAgent.onEvent(context, eventKey, map);
    }

    @Override
    public void trackAd(AdUnitProp adUnitProp, String trackType, String trackData) {
        // Load tracking is dropped entirely, before any event is sent.
        if (trackType.equals("trackLoadAd")) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("ad_type", adUnitProp.adType.toString());
        map.put("ad_id", adUnitProp.adKey);
        map.put("ad_ecpm", String.valueOf(adUnitProp.adECPM));
        map.put("ad_source_id", adUnitProp.adsourceId);
        map.put("ad_platform", adUnitProp.adPlatform);
        map.put("track_type", trackType);
        map.put("param", trackData);
        MobclickAgent.onEvent(context, "track_ad", map);
        // trackType is mapped to a code 0 to 3; unknown types keep -1, so only the track_ad event
        // above is sent.
        int type = -1;
        switch (trackType) {
            case "trackInstalled":
                type = 3;
                break;
            case "trackClickAd":
                type = 1;
                break;
            case "trackDownloadFinished":
                type = 2;
                break;
            case "trackShowAd":
                type = 0;
                break;
        }

        switch (type) {
            case 0:
                // A show counts only when trackData is start or complete; e.g. trackShowAd with
                // complete fires both events, with any other data just track_ad.
                if (!"complete".equals(trackData)) {
                    if (!"start".equals(trackData)) break;
                }
                MobclickAgent.onEvent(context, "__cust_event_1");
                break;
            case 1:  // 广告被点击
                MobclickAgent.onEvent(context, "__cust_event_2");
                break;
            case 2:  // 下载完成事件
                MobclickAgent.onEvent(context, "__cust_event_3");
                break;
            case 3: // 用户安装完成
                MobclickAgent.onEvent(context, "__cust_event_4");
                break;
        }
    }


    @Override
    public void trackGame(String trackType, String trackData) {
        HashMap<String, String> map = new HashMap<>();
        map.put("trackType", trackType);
        map.put("param", trackData);
        MobclickAgent.onEvent(context, "track_game", map);
    }

    @Override
    public void trackPay(String trackType, AdCallback callback) {
        HashMap map = new HashMap<String, String>();

        map.put("track_type",    trackType);
        map.put("pay_channel",   callback.payChannel);
        map.put("product_name",  callback.productName);
        map.put("product_id",    callback.productId);
        map.put("product_amount",String.valueOf(callback.amount));
        map.put("msg",           callback.message);

        // Example: with channel c1 and product vip, the key track_type_c1_vip is added next to
        // track_type, and likewise for the other five fields.
        String suffix = "_" + InitManager.um_app_channel + "_" + callback.productId;
        map.put("track_type"   + suffix, trackType);
        map.put("pay_channel"  + suffix, callback.payChannel);
        map.put("product_name" + suffix, callback.productName);
        map.put("product_id"   + suffix, callback.productId);
        map.put("product_amount"+suffix, String.valueOf(callback.amount));
        map.put("msg"          + suffix, callback.message);
        MobclickAgent.onEvent(context,"track_pay", map);
    }

    @Override
    public void purchase(AdCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // cash and amount go out as strings under the game-pay event keys.
        map.put("game_cash",   String.valueOf(callback.cash));
        map.put("game_source", callback.payChannel);
        map.put("game_item",   callback.productName);
        map.put("game_amount", String.valueOf(callback.amount));
        MobclickAgent.onEvent(context, "um_plus_game_pay", map);
    }
}
