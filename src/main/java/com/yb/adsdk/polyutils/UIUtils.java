package com.yb.adsdk.polyutils;

import android.app.Activity;

import androidx.annotation.Keep;

/**
 * Small activity helpers.
 */
@Keep
public class UIUtils {

    /**
     * True when the activity is null, finishing or already destroyed.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
