package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi ad mediation SDK's loaded full-screen interstitial. showAd opens a full-screen
 * dialog ("广告" with a "×" button) once; after {@link #VIDEO_MS} it reports video complete and closes,
 * "×" reports skipped and closes. Either way onAdClosed follows, on the main looper.
 */
public class MMFullScreenInterstitialAd {
    /**
     * The ad length is a fixed 5 s timer here, whatever was loaded, and showAd draws a fixed local
     * dialog; in the SDK the length and content follow the video actually served.
     */
    static final long VIDEO_MS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean shown;
    private boolean closed;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(final Activity activity) {
        main.post(() -> {
            if (shown) {
                listener.onAdRenderFail(this, -2200, "ad already shown");
                return;
            }
            if (activity == null || activity.isFinishing()) {
                listener.onAdRenderFail(this, -2000, "no activity to show on");
                return;
            }
            shown = true;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.rgb(0, 150, 136));
            TextView label = new TextView(activity);
            label.setText("广告");
            label.setTextColor(Color.WHITE);
            label.setTextSize(32);
            root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            Button close = new Button(activity);
            close.setText("×");
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            dialog.setContentView(root);

            final Runnable complete = () -> {
                if (closed) return;
                listener.onAdVideoComplete(this);
                close(dialog);
            };
            root.setOnClickListener(v -> listener.onAdClicked(this));
            close.setOnClickListener(v -> {
                if (closed) return;
                main.removeCallbacks(complete);
                listener.onAdVideoSkipped(this);
                close(dialog);
            });
            dialog.show();
            listener.onAdShown(this);
            main.postDelayed(complete, VIDEO_MS);
        });
    }

    private void close(Dialog dialog) {
        closed = true;
        dialog.dismiss();
        listener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
