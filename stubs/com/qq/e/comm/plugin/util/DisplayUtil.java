package com.qq.e.comm.plugin.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's display helper: dp to pixels with the context's density.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dpToPxFloat(context, dp));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
