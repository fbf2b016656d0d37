package ybad;

/**
 * The app's listener for a shown ad: its click, or the error that ended it.
 */
public interface AdInteractionListener {
    void onAdClick(AdLoader adLoader, AdClickInfo adClickInfo);

    void onAdError(int code);
}
