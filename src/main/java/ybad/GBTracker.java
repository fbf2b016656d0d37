/*
 * Turns each tracker callback into a JSON event and posts it to the report address from the
 * manifest, on a new thread per event. Every event carries app id, device id, package and version
 * name, type code and a millisecond time; life events add device identifiers and model, ad events
 * add network and earnings, pay events add track type and product id. Events built before init()
 * carry whatever GB_DEVICE_ID held then, possibly null or empty. A failed POST is only logged and
 * the event is dropped.
 */
package ybad;

import android.app.Application;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yb.adsdk.polynet.AdMonitorEvent;
import com.yb.adsdk.polynet.BaseMonitorEvent;
import com.yb.adsdk.polynet.LifeMonitorEvent;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

import org.json.JSONObject;

/**
 * The maker's own reporting backend: posts monitor events as JSON to the manifest meta-data
 * address "sdk.gb.report.url" on a worker thread. Life events carry the device (start, register
 * once, deep activation, retention); ad events each ad shown; base events pay results.
 */
public class GBTracker extends AnalysisTracker {
    /**
     * Read again on every post, so a missing entry silences all events without failing.
     */
    static final String URL_KEY = "sdk.gb.report.url";
    /**
     * Type codes written into each event's type field; the first four go out as life events, ad
     * show and pay in their own forms.
     */
    static final int EVENT_START = 1;
    static final int EVENT_REGISTER = 2;
    static final int EVENT_DEEP = 3;
    static final int EVENT_RETENTION = 4;
    static final int EVENT_AD_SHOW = 5;
    static final int EVENT_PAY = 6;

    public GBTracker(Application application) {
        this.context = application;
    }

    public void init() {
        // A device id already set is kept so it stays the same across launches; only a null or
        // empty one is replaced and saved.
        if (InitManager.GB_DEVICE_ID == null || InitManager.GB_DEVICE_ID.isEmpty()) {
            InitManager.GB_DEVICE_ID = DeviceConfig.getDeviceId(context);
            InitManager.saveGBDeviceID();
        }
        post(lifeEvent(EVENT_START));
    }

    @Override
    public void register() {
        // The flag is set and saved before posting, so later calls return here even if that single
        // POST fails.
        if (InitManager.IS_MONITER_REGISTER) {
            return;
        }
        InitManager.IS_MONITER_REGISTER = true;
        InitManager.saveMonitorRegister();
        post(lifeEvent(EVENT_REGISTER));
    }

    @Override
    public void coreMonoActive() {
        post(lifeEvent(EVENT_DEEP));
    }

    @Override
    public void retention() {
        post(lifeEvent(EVENT_RETENTION));
    }

    @Override
    public void trackAd(AdUnitProp adUnitProp, String trackType, String trackData) {
        // Only shows are reported; every other track type is ignored.
        if (!"trackShowAd".equals(trackType)) {
            return;
        }
        // Income is eCPM divided by 1000, the earning of one show: an eCPM of 25.0 gives 0.025. A
        // null network becomes -1, otherwise its enum ordinal; ds is the clock in whole seconds,
        // cast to int.
        AdMonitorEvent event = AdMonitorEvent.builder()
                .setAppId(InitManager.GB_APP_ID)
                .setDeviceId(InitManager.GB_DEVICE_ID)
                .setPackageName(InitManager.packageName)
                .setVersionName(InitManager.versionName)
                .setEventType(EVENT_AD_SHOW)
                .setEventTime(System.currentTimeMillis())
                .setDs((int) (System.currentTimeMillis() / 1000))
                .setAdNetwork(adUnitProp.netWork == null ? -1 : adUnitProp.netWork.ordinal())
                .setAdSourceId(adUnitProp.adsourceId)
                .setAdEcpm((float) adUnitProp.adECPM)
                .setAdIncome((float) (adUnitProp.adECPM / 1000.0))
                .build();
        post(event.toJson());
    }

    @Override
    public void trackPay(String trackType, AdCallback order) {
        BaseMonitorEvent event = new BaseMonitorEvent(new BaseMonitorEvent.BaseMonitorEventBuilder<>()
                .setAppId(InitManager.GB_APP_ID)
                .setDeviceId(InitManager.GB_DEVICE_ID)
                .setPackageName(InitManager.packageName)
                .setVersionName(InitManager.versionName)
                .setEventType(EVENT_PAY)
                .setEventTime(System.currentTimeMillis()));
        // A JSONException from the extra keys is only printed; the event is still posted, possibly
        // without them.
        JSONObject json = event.toJson();
        try {
            json.put("track_type", trackType);
            json.put("product_id", order.productId);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        post(json);
    }

    private JSONObject lifeEvent(int type) {
        return LifeMonitorEvent.builder()
                .setAppId(InitManager.GB_APP_ID)
                .setDeviceId(InitManager.GB_DEVICE_ID)
                .setPackageName(InitManager.packageName)
                .setVersionName(InitManager.versionName)
                .setEventType(type)
                .setEventTime(System.currentTimeMillis())
                .setImei(InitManager.IMEI)
                .setAndroidid(InitManager.ANDROIDID)
                .setOaid(InitManager.OAID)
                .setDeviceType(android.os.Build.MODEL)
                .setDeviceBrand(android.os.Build.BRAND)
                .build()
                .toJson();
    }

    /**
     * The body becomes text on the calling thread; only the request runs on the new thread, so
     * callers never wait for the network.
     */
    private void post(JSONObject json) {
        String url = MetaValueUtils.getMetaValue(context, URL_KEY);
        if (url == null || url.isEmpty()) {
            LogUtil.d("GB report skipped: no " + URL_KEY);
            return;
        }
        String body = json.toString();
        new Thread(() -> {
            Response response = SettingsDownloader.request("POST", url, body);
            if (!response.isSuccessful()) {
                LogUtil.d("GB report failed: " + response);
            }
        }).start();
    }
}
