package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi ad SDK's template (native) ad. load succeeds for any non-empty ad id; show
 * puts a "广告" card with a "×" button into the container once loaded. Tapping the card reports a click,
 * "×" removes it and reports dismissal. All callbacks are posted to the main looper.
 */
public class TemplateAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private FrameLayout card;

    public void load(final String upId, final TemplateAdLoadListener listener) {
        main.post(() -> {
            if (TextUtils.isEmpty(upId)) {
                listener.onAdLoadFailed(-100, "empty upId");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(final ViewGroup container, final TemplateAdInteractionListener listener) {
        main.post(() -> {
            if (container == null) {
                listener.onAdRenderFailed(-2000, "no container");
                return;
            }
            if (!loaded) {
                listener.onAdRenderFailed(-100, "ad not loaded");
                return;
            }
            // A repeated show replaces the earlier card.
            if (card != null && card.getParent() != null) ((ViewGroup) card.getParent()).removeView(card);
            Context ctx = container.getContext();
            final FrameLayout view = new FrameLayout(ctx);
            view.setBackgroundColor(Color.rgb(76, 175, 80));
            TextView label = new TextView(ctx);
            label.setText("广告");
            label.setTextColor(Color.WHITE);
            label.setTextSize(20);
            view.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            Button close = new Button(ctx);
            close.setText("×");
            view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            view.setOnClickListener(v -> listener.onAdClick());
            close.setOnClickListener(v -> {
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdDismissed();
            });
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            card = view;
            listener.onAdShow();
        });
    }

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}
