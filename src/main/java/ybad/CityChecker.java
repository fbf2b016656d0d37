package ybad;

import android.app.Activity;

import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the city-check server whether the user is in a safe city (the pay features are shown only
 * there). Address: manifest meta-data "sdk.city.url", answered with {"safe": true|false}. Without
 * an address or an answer the last stored status counts (false on a fresh install). Blocking:
 * call off the UI thread.
 */
public class CityChecker {
    static final String URL_KEY = "sdk.city.url";
    private static final int MAX_ATTEMPTS = 3;
    private static final long RETRY_DELAY_MS = 1000;

    /** Asks again and stores the answer; attempt counts the tries made so far. */
    public static void refresh(Activity activity, int attempt) {
        Boolean safe = query(activity);
        if (safe != null) {
            InitManager.SAFE_CITY = safe;
            InitManager.saveCityStatus(safe);
            return;
        }
        if (attempt + 1 < MAX_ATTEMPTS && address(activity) != null) {
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
            refresh(activity, attempt + 1);
        }
    }

    public static boolean checkSafeCity(Activity activity) {
        Boolean safe = query(activity);
        return safe != null ? safe : InitManager.SAFE_CITY;
    }

    private static String address(Activity activity) {
        String url = MetaValueUtils.getMetaValue(activity, URL_KEY);
        return url == null || url.isEmpty() ? null : url;
    }

    /** The server's answer, or null when there is none. */
    private static Boolean query(Activity activity) {
        String url = address(activity);
        if (url == null) {
            LogUtil.d("city check skipped: no " + URL_KEY);
            return null;
        }
        Response response = SettingsDownloader.request("GET", url, null);
        if (!response.isSuccessful()) {
            LogUtil.d("city check failed: " + response);
            return null;
        }
        try {
            return new JSONObject(response.body()).getBoolean("safe");
        } catch (JSONException e) {
            LogUtil.d("city check answer unreadable: " + response.body());
            return null;
        }
    }
}
