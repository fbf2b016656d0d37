package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi ad mediation SDK's loaded reward video. showAd opens a full-screen dialog
 * ("激励视频广告" with a "跳过" button) once. Played to the end ({@link #VIDEO_MS}):
 * onAdShown, onAdVideoComplete, onAdReward, onAdClosed. Skipped: onAdVideoSkipped, onAdClosed, no reward.
 */
public class MMRewardVideoAd {
    /**
     * Playback is a fixed 5 s timer rather than a real video, and onAdReward receives an empty
     * MMAdReward that carries no reward data.
     */
    static final long VIDEO_MS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;
    private boolean shown;
    private boolean closed;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(final Activity activity) {
        main.post(() -> {
            if (shown) {
                listener.onAdError(this, new MMAdError(-2200));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                listener.onAdError(this, new MMAdError(-2000));
                return;
            }
            shown = true;
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.rgb(156, 39, 176));
            TextView label = new TextView(activity);
            label.setText("激励视频广告");
            label.setTextColor(Color.WHITE);
            label.setTextSize(32);
            root.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            Button skip = new Button(activity);
            skip.setText("跳过");
            root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            dialog.setContentView(root);

            final Runnable complete = () -> {
                if (closed) return;
                listener.onAdVideoComplete(this);
                listener.onAdReward(this, new MMAdReward());
                close(dialog);
            };
            root.setOnClickListener(v -> listener.onAdClicked(this));
            skip.setOnClickListener(v -> {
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

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
