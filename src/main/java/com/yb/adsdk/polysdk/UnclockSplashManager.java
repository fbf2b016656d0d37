/*
 * Decides whether to show a splash ad when the app comes back to the foreground. onStop records
 * whether the user was present and a splash was wanted. onStart waits 500 ms and then calls
 * executStor. executStor opens the splash only when the feature is on, no suppression flag is set,
 * a splash is needed, and more than 10 seconds have passed since the last check. Every check
 * resets the timestamp and clears the one-time isShowSplash flag.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.Keep;

import com.yb.adsdk.polybridge.SDKBridge;

@Keep
public class UnclockSplashManager {
    private static long lastShowTime = 0;
    private static boolean isNeedShowSplash = false;

    private static boolean isShowSplash = false;

    private static int COOL_DOWN_TIME = 10 * 1000;

    public static void IsPay() {
        isShowSplash = true;
    }

    public static void executStor(Activity activity) {
        SDKBridge.checkAppInstalledOnStart();

        if (!InitManager.HAS_UNLOCK_SPLASH_AD || isShowSplash || !isNeedShowSplash || !SDKBridge.isNeedShowSplash()) {
            // The timestamp is updated even when nothing is shown, so the cooldown is measured
            // from the last foreground check, not from the last splash.
            lastShowTime = System.currentTimeMillis();
            isShowSplash = false;
            return;
        }
        // For example, coming back 4 seconds after the last check gives 4000 ≤ 10000, so no splash
        // is shown, and the 10-second wait starts again.
        if ((System.currentTimeMillis() - lastShowTime > COOL_DOWN_TIME)) {
            SDKBridge.openSplashActivity(activity);
        }
        lastShowTime = System.currentTimeMillis();
        isShowSplash = false;
    }

    public static void onStop(boolean isUserPresent) {
        isNeedShowSplash = isUserPresent && SDKBridge.isNeedShowSplash();
    }

    public static void onStart(Activity activity) {
        // With an interval equal to the full 500 ms, this works as a single delay, and onFinish
        // does the actual work.
        new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                executStor(activity);
            }
        }.start();

    }

    public static void setShowSplash(boolean showSplash) {
        isShowSplash = showSplash;
    }


}
