package ybad;

/**
 * Something that shows an ad and can show it again (retry) for the same callback.
 */
public interface AdDisplayer {
    boolean showAd(AdClickCallback callback);

    void destroy();
}
