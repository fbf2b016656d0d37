package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * Stand-in for the Xiaomi ad mediation SDK's splash loader. load shows a full-size "广告" view with a
 * "跳过" button in the config's container and removes it after {@link #SHOW_MS}; every load ends in
 * exactly one onError or one onAdDismissed, all on the main looper.
 */
public class MMAdSplash {
    private static final String TAG = "MMAdSplash";
    /** How long the splash stays up; shorter than the 5 s timeout the project passes. */
    static final long SHOW_MS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String tagId;
    private boolean dismissed;

    public MMAdSplash(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
        Log.d(TAG, "onCreate " + tagId);
    }

    /**
     * This stub never reads config.splashAdTimeOut, so no load timeout applies and nothing is
     * fetched; once the checks pass, the splash always shows for SHOW_MS. The SDK instead requests
     * an ad within that timeout.
     */
    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        main.post(() -> {
            ViewGroup container = config.getSplashContainer();
            if (TextUtils.isEmpty(tagId)) {
                listener.onError(new MMAdError(-100, "", "empty tagId"));
            } else if (container == null || config.getSplashActivity() == null) {
                listener.onError(new MMAdError(-2000, "", "no splash container or activity"));
            } else if (!MiMoNewSdk.isReady()) {
                listener.onError(new MMAdError(-400));
            } else {
                show(container, listener);
            }
        });
    }

    private void show(ViewGroup container, final SplashAdInteractionListener listener) {
        Context ctx = container.getContext();
        final FrameLayout view = new FrameLayout(ctx);
        view.setBackgroundColor(Color.rgb(63, 81, 181));
        TextView label = new TextView(ctx);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button skip = new Button(ctx);
        skip.setText("跳过");
        view.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));

        final Runnable timeUp = () -> dismiss(view, listener);
        view.setOnClickListener(v -> listener.onAdClicked());
        skip.setOnClickListener(v -> {
            if (dismissed) return;
            main.removeCallbacks(timeUp);
            listener.onAdSkip();
            dismiss(view, listener);
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        main.postDelayed(timeUp, SHOW_MS);
    }

    private void dismiss(FrameLayout view, SplashAdInteractionListener listener) {
        if (dismissed) return;
        dismissed = true;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdSkip();
    }
}
