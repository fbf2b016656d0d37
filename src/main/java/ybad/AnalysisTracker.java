package ybad;

import android.content.Context;

import com.yb.adsdk.polysdk.AdUnitProp;

/**
 * One analytics backend that AnalysisManager forwards events to. Every event is a no-op unless the
 * backend overrides it.
 */
public abstract class AnalysisTracker {
    protected Context context;

    /** First interstitial, reward or image show of the user. */
    public void register() {
    }

    /** Deep activation reached. */
    public void coreMonoActive() {
    }

    public void customEvent(String eventName, String eventParam) {
    }

    public void trackAd(AdUnitProp adUnitProp, String trackType, String trackData) {
    }

    public void trackGame(String trackType, String trackData) {
    }

    public void trackPay(String trackType, AdCallback order) {
    }

    public void purchase(AdCallback order) {
    }

    public void errorRetry() {
    }

    /** Next-day retention, sent once. */
    public void retention() {
    }
}
