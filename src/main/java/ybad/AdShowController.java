/*
 * Wraps an AdLoader for one ad placement: the constructor builds and configures the loader, showAd
 * records a show with the tracker and attaches a touch listener that turns clicks and errors into
 * tracker records and callbacks, and destroy releases the loader. The AdClickCallback passed to
 * showAd owns the handled flag, the retry decision and the interaction listener.
 */
package ybad;

import android.content.Context;
import android.view.View;

import vendor.ad.core.base.config.model.AdConfig;

/**
 * 广告视图展现控制器
 */
public class AdShowController implements AdDisplayer {

    public Context context;
    public AdContext adContext;
    public AdConfig adConfig;
    public AdRequestListener adListener;
    public AdLoader adLoader;
    // 3 for video ads, 2 for all others
    public int adType;

    public AdShowController(final Context context, AdContext adContext, AdConfig adConfig,
                            boolean draggable, AdType adType,
                            AdRequestListener adListener, AdSettings adSettings)
    {
        this.context   = context;
        this.adContext = adContext;
        this.adConfig = adConfig;
        this.adListener = adListener;

        // The loader receives the same context, config and settings, and the request listener is
        // attached here so load results go to adListener.
        this.adLoader = new AdLoader(context, adConfig, draggable, adType, adContext, adSettings);
        this.adLoader.setRequestListener(this.adListener);

        // This code, not the AdType object, is what every tracker call in showAd receives.
        this.adType = (adType instanceof VideoAdType) ? 3
                                                      : 2;
    }

    @Override
    public boolean showAd(final AdClickCallback callback) {
        // Recorded once per showAd call, before any click or error can arrive.
        adContext.getTracker().recordShow(this.adType);

        adLoader.setTouchListener(new AdTouchListener() {
            @Override
            public void onAdClick(View adView, AdClickInfo adClickInfo) {
                // Once the callback is marked handled, later clicks skip both the stats and the
                // listener, so a click is reported at most once per handled callback.
                if (callback.isHandled())
                    return;

                // update some ad stats data when ad clicked
                adContext.getTracker().recordSuccess(adType);
                adContext.getTracker().recordEnd(adType);
                adContext.getTracker().report();

                AdInteractionListener clickListener = callback.getInteractionListener();
                // With no interaction listener the callback stays unhandled, so the next click
                // records the stats again.
                if (clickListener == null)
                    return;

                clickListener.onAdClick(adLoader, adClickInfo);
                callback.setHandled(true);
            }

            @Override
            public void onAdError(int code) {
                // update ad errorCode status
                adContext.getTracker().recordError(adType, code,
                        callback.canRetry(AdShowController.this));
                // canRetry is asked twice, once for the tracker and once to choose between
                // retrying with this controller and reporting the error code to the listener.
                if (callback.canRetry(AdShowController.this)) {
                    callback.retry(AdShowController.this);
                } else {
                    AdInteractionListener clickListener = callback.getInteractionListener();
                    if (clickListener == null)
                        return;
                    // callback ad error
                    clickListener.onAdError(code);
                }
            }
        });

        return true;
    }


    public AdView getAdView() {
        if (adLoader != null) {
            return adLoader.getAdView();
        }
        return null;
    }


    @Override
    public void destroy() {
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}
