package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the Xiaomi ad mediation SDK's entry point: init marks the SDK ready at once and
 * posts onSuccess (or onFailed(-400) for an empty app id) to the main looper.
 */
public class MiMoNewSdk {
    private static final String TAG = "MiMoNewSdk";
    private static volatile boolean ready;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(appId)) {
            Log.w(TAG, "init failed: empty appId");
            main.post(() -> listener.onFailed(-400));
            return;
        }
        ready = true;
        Log.d(TAG, "init appId=" + appId + " " + config);
        main.post(listener::onSuccess);
    }

    /** True once init has run with an app id; the splash loader refuses to show before that. */
    public static boolean isReady() {
        return ready;
    }
}
