/*
 * Routes SDK logging and toasts through static switches: debug logs are gated by logEnable, error
 * logs print unconditionally, and toasts obey their own flag. Both flags start off, and all output
 * uses Android's Log and Toast under shared tags.
 */
package com.yb.adsdk.polyutils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Keep;

@Keep
public class LogUtil {
    private static boolean logEnable = false;
    private static boolean toastEnable = false;
    private static String TAG = "GBLog"; //SDK日志统一TAG
    private static String TT_TAG = "TTLog";

    public static boolean isToastEnable() {
        return toastEnable;
    }

    //Toast开关
    public static void setToastEnable(boolean toastEnable) {
        LogUtil.toastEnable = toastEnable;
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void setLogEnable(String logCode) {
        // Only the exact lowercase strings "debug" and "beta" turn logging on, and any other value
        // such as "Debug" turns it off. A null logCode throws NullPointerException.
        logEnable = logCode.equals("debug") || logCode.equals("beta");
    }

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Exception exception) {
        Log.e(TAG, msg, exception);
    }

    public static void d(String msg) {
        if (logEnable) Log.d(TAG, msg);
    }

    /**
     * The parameter TAG shadows the static field, so this overload logs under the caller's tag.
     */
    public static void d(String TAG, String msg) {
        if (logEnable) Log.d(TAG, msg);
    }

    public static void tt_d(String msg) {
        if (logEnable) Log.d(TT_TAG, msg);
    }

    /**
     * Ignores toastEnable and shows whenever a context is given; a null context is only logged.
     */
    public static void exShowToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "logShowToast:context is null"); //context出现NPE异常
        }
    }

    public static void showToast(final Context context, final String text) {  //Toast异常
        if (toastEnable) {
            try {
                // Toast.makeText throws on a thread without a Looper, so the catch retries on the
                // UI thread. That retry needs context to be an Activity, or the cast throws.
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    public static void logShowToast(Context context, String msg) {
        if (context == null) {
            Log.e(TAG, "logShowToast:context is null");
            return;
        }
        // This toast depends on logEnable rather than toastEnable.
        if (logEnable) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }

}
