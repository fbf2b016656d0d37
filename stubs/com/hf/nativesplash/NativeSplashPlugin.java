package com.hf.nativesplash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the native splash plugin: lays a full-screen white overlay with the app icon over the
 * activity and removes it {@link #SHOW_MS} later on the main looper. Counts the calls.
 */
public class NativeSplashPlugin {
    static final long SHOW_MS = 1500;
    private static int showCount;

    public static void showNativeSplash(Activity activity) {
        showCount++;
        Log.d("NativeSplashPlugin", "showNativeSplash #" + showCount);
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setClickable(true);
        ImageView icon = new ImageView(activity);
        icon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        overlay.addView(icon, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(-1, -1));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        }, SHOW_MS);
    }
}
