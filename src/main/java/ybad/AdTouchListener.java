package ybad;

import android.view.View;

/**
 * What an AdLoader reports from its ad view: a click, or an error while loading or showing.
 */
public interface AdTouchListener {
    void onAdClick(View adView, AdClickInfo adClickInfo);

    void onAdError(int code);
}
