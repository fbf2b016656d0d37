package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi ad mediation SDK's loaded banner: show puts a small "广告" strip with a "×"
 * button into its container; tapping the strip reports a click, "×" removes it and reports dismissal.
 */
public class MMBannerAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private FrameLayout view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Unlike the SDK, which renders the ad it was served, this stub always draws the same fixed
     * local strip, 56 dp high (168 px at density 3), whatever ad was requested.
     */
    public void show(final AdBannerActionListener listener) {
        main.post(() -> {
            if (container == null) {
                listener.onAdRenderFail(-2000, "no banner container");
                return;
            }
            // A repeated show replaces this ad's earlier strip.
            if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            Context ctx = container.getContext();
            final FrameLayout strip = new FrameLayout(ctx);
            strip.setBackgroundColor(Color.rgb(255, 152, 0));
            TextView label = new TextView(ctx);
            label.setText("广告");
            label.setTextColor(Color.WHITE);
            strip.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            Button close = new Button(ctx);
            close.setText("×");
            strip.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.END));
            strip.setOnClickListener(v -> listener.onAdClicked());
            close.setOnClickListener(v -> {
                if (strip.getParent() != null) ((ViewGroup) strip.getParent()).removeView(strip);
                listener.onAdDismissed();
            });
            int height = (int) (56 * ctx.getResources().getDisplayMetrics().density);
            container.addView(strip, new ViewGroup.LayoutParams(-1, height));
            view = strip;
            listener.onAdShow();
        });
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
