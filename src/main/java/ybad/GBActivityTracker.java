package ybad;

import android.net.Uri;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;
import com.yb.adsdk.process.IdentityProcessStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds out whether the user came from an ad campaign: polls the ad-user server (manifest meta-data
 * "sdk.gb.aduser.url", GET with app_id and device_id, answered with {"plan_id": "..."}) until it
 * names a plan, which is stored as GB_PLAN_ID. Polling stops after a plan, after MAX_POLLS asks
 * in all, or a day after the first start; the user then counts as natural.
 */
public class GBActivityTracker {
    static final String URL_KEY = "sdk.gb.aduser.url";
    private static final int MAX_POLLS = 10;
    private static final long POLL_INTERVAL_MS = 30 * 1000;
    private static final long POLL_WINDOW_MS = 24 * 60 * 60 * 1000L;
    /**
     * volatile because start() writes it on the caller's thread and poll() writes it on its own
     * thread.
     */
    private static volatile IdentityProcessStatus status = IdentityProcessStatus.Start;

    public static void start() {
        // Only a poll still running blocks a new start. After any end status, start() may poll
        // again, and the shared count and time window then decide whether it asks anything.
        if (status == IdentityProcessStatus.Polling) {
            return;
        }
        // A known ad user needs no request and no thread.
        if (InitManager.isAdUser()) {
            status = IdentityProcessStatus.AdUser;
            return;
        }
        String url = MetaValueUtils.getMetaValue(SDKBridge.getContext(), URL_KEY);
        if (url == null || url.isEmpty()) {
            LogUtil.d("ad-user polling skipped: no " + URL_KEY);
            status = IdentityProcessStatus.UnKnown;
            return;
        }
        status = IdentityProcessStatus.Polling;
        new Thread(() -> poll(url)).start();
    }

    private static void poll(String url) {
        String request = Uri.parse(url).buildUpon()
                .appendQueryParameter("app_id", String.valueOf(InitManager.GB_APP_ID))
                .appendQueryParameter("device_id", String.valueOf(InitManager.GB_DEVICE_ID))
                .build().toString();
        // Both limits are read from InitManager rather than kept here. With 10 asks each followed
        // by a 30 s sleep, one run lasts a little over 300 s.
        while (InitManager.GB_AD_USER_POLLING_COUNT < MAX_POLLS
                && System.currentTimeMillis() - InitManager.GB_AD_USER_API_LAST_TIME < POLL_WINDOW_MS) {
            // The ask is counted before the request, so a failed or timed-out ask still uses up
            // one of the 10.
            InitManager.addGBAdUserPollingCount();
            String planId = planId(SettingsDownloader.request("GET", request, null));
            // An empty plan_id, a non-2xx answer and unparsable JSON all mean "not yet".
            if (!planId.isEmpty()) {
                InitManager.GB_PLAN_ID = planId;
                InitManager.saveGBPlanId();
                status = IdentityProcessStatus.AdUser;
                LogUtil.d("ad user, plan " + planId);
                return;
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                // An interrupt ends polling without marking the user natural.
                status = IdentityProcessStatus.UnKnown;
                return;
            }
        }
        status = IdentityProcessStatus.Natural;
    }

    private static String planId(Response response) {
        if (!response.isSuccessful()) {
            LogUtil.d("ad-user poll failed: " + response);
            return "";
        }
        try {
            return new JSONObject(response.body()).optString("plan_id", "");
        } catch (JSONException e) {
            return "";
        }
    }
}
