package ybad;

import android.app.Application;

import com.yb.adsdk.polyutils.LogUtil;

/**
 * Reyun install tracking. The SDK is set up by AnalysisManager.initReyun and reports installs by
 * itself; the user-level events are only logged here.
 */
public class ReyunTracker extends AnalysisTracker {

    public ReyunTracker(Application application) {
        this.context = application;
    }

    /**
     * These overrides only write to the log. No event leaves the app from this class.
     */
    @Override
    public void register() {
        LogUtil.d("Reyun register");
    }

    @Override
    public void coreMonoActive() {
        LogUtil.d("Reyun deep active");
    }

    @Override
    public void purchase(AdCallback order) {
        LogUtil.d("Reyun purchase " + order.productId + " " + order.cash);
    }
}
