package ybad;

import android.content.Context;
import android.view.View;

import vendor.ad.core.base.config.model.AdConfig;

/**
 * Loads one ad into its own AdView and reports the view's clicks and failures to the touch
 * listener set by whoever shows it.
 */
public class AdLoader {
    public Context context;
    public AdConfig adConfig;
    public boolean draggable;
    public AdType adType;
    public AdContext adContext;
    public AdSettings adSettings;
    public AdRequestListener requestListener;
    public AdTouchListener touchListener;
    public AdView adView;

    public AdLoader(Context context, AdConfig adConfig, boolean draggable, AdType adType,
                    AdContext adContext, AdSettings adSettings) {
        this.context = context;
        this.adConfig = adConfig;
        this.draggable = draggable;
        this.adType = adType;
        this.adContext = adContext;
        this.adSettings = adSettings;
        this.adView = new AdView(context);
        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchListener != null) {
                    touchListener.onAdClick(v, new AdClickInfo());
                }
            }
        });
    }

    public void setRequestListener(AdRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public void setTouchListener(AdTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public AdView getAdView() {
        return adView;
    }

    /** The ad failed to load or render with this code. */
    public void onError(int code) {
        if (touchListener != null) {
            touchListener.onAdError(code);
        }
    }

    public void destroy() {
        if (adView != null) {
            adView.setOnClickListener(null);
            adView.removeAllViews();
        }
        adView = null;
        requestListener = null;
        touchListener = null;
    }
}
