/*
 * Shows a Mimo template ad inside a FrameLayout laid over the Unity player activity, and reports
 * each load, show, click and close through setAdStatusChange. loadAd starts a TemplateAd load, and
 * its listener marks the unit as loaded or failed. showAd builds the container on first use, then
 * asks the TemplateAd to render into it with the interaction listener. The container is shared
 * state: while it is non-null, later loads reuse the same TemplateAd, and closeAd detaches it and
 * clears it so the next show builds a fresh one. showAd needs an earlier loadAd, because
 * templateAd is only created there.
 */
package com.yb.adsdk.xiaomi;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Adapts the Mimo template ad to the AdAgent lifecycle; the ad view is placed in a container added
 * to the Unity player activity and reused for every show until closeAd removes it.
 */
public class NativeAdAgent extends AdAgent {
    /**
     * Created only in loadAd; showAd dereferences it.
     */
    private  TemplateAd templateAd;
    /**
     * Set to the container by initContainer and never cleared, so after a close it still points at
     * the detached view.
     */
    public  View adView;
    private  FrameLayout adContainer;
    /**
     * Load results become AdAgent status changes. A failure message joins code and text with " -
     * ", so code 300 with "no fill" becomes "300 - no fill".
     */
    private  TemplateAd.TemplateAdLoadListener loadListener =
            new TemplateAd.TemplateAdLoadListener() {
                @Override
                public void onAdLoaded() {
                    setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);
                    LogUtil.showToast(mContext, "信息流加载成功");
                    LogUtil.d("信息流加载成功");
                }

                @Override
                public void onAdLoadFailed(int code, String message) {
                    LogUtil.d("信息流加载失败...");
                    LogUtil.d("加载失败：" + code + " - " + message);
                    setAdStatusChange(AdAgent.AdStatus.onLoadAdError, code + " - " + message);
                }
            };
    /**
     * Forwards SDK interaction events to the AdAgent status. A render failure counts as a show
     * error, not a load error, and uses the same code and message format.
     */
    private  TemplateAd.TemplateAdInteractionListener interactionListener =
            new TemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdClick() {
                    setAdStatusChange(AdAgent.AdStatus.onClickAd);

                }

                @Override
                public void onAdShow() {
                    setAdStatusChange(AdAgent.AdStatus.onShowAd);

                }

                @Override
                public void onAdDismissed() {
                    // Reports the close but leaves the container attached; only closeAd detaches
                    // it.
                    setAdStatusChange(AdAgent.AdStatus.onCloseAd);

                }

                @Override
                public void onAdRenderFailed(int code, String message) {
                    setAdStatusChange(AdAgent.AdStatus.onShowAdError, code + " - " + message);
                }
            };


    @Override
    public void closeAd() {
        // If nothing was ever shown there is no view, so removal is skipped.
        if (adView != null) {
            // The parent check means a repeated close skips the removal instead of casting a null
            // parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // The next show builds a new container.
            adContainer = null;
        }
        // Runs whether or not a view existed, so every closeAd call reports a close.
        setAdStatusChange(AdAgent.AdStatus.onCloseAd);
        LogUtil.d("信息流关闭");
    }


    @Override
    public double getTopEcpm() {
        // No price is tracked for this unit, so zero is returned.
        return 0;
    }


    @Override
    public void init(Activity activity) {

    }

    @Override
    public boolean isReady() {
        // Readiness comes from the base class cache state, which the load listener's status
        // changes feed.
        return isCached();
    }

    @Override
    public void loadAd() {
        // A load in progress keeps its instance and nothing more is done.
        if (isLoading()) return;
        // A new TemplateAd is created on every load until showAd has built the container.
        if (adContainer == null) {
            templateAd = new TemplateAd();
        }
        // While a container exists, the existing TemplateAd is loaded again in place.
        templateAd.load(mAdUnitProp.adKey, loadListener);
        setAdStatusChange(AdAgent.AdStatus.onLoadAdStart);
    }
    @Override
    public void loadAd(FrameLayout.LayoutParams params) {
        // The layout params are ignored; placement comes only from initContainer.
        loadAd();
    }
    @Override
    public void showAd() {
        // The container is built once per close cycle, and only when the Unity player activity
        // exists.
        if (SDKBridge.getUnityPlayerActivity() != null && !hasContainer()) {
            SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics();
            initContainer();
        }
        // From here on, the interaction listener's callbacks drive the status.
        templateAd.show(adContainer, interactionListener);
    }

    private boolean hasContainer() {
        return !(adContainer == null);
    }

    // Inflates the ad container and sizes it relative to the screen.
    private void initContainer() {

        // Inflated without a parent, then added on top of the activity content with wrap-content
        // params that are replaced further down.
        adContainer = (FrameLayout) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(R.layout.hf_activity_native, null);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SDKBridge.getUnityPlayerActivity().addContentView(adContainer, flp);
        // The container is the ad's view on the screen: closeAd removes it.
        adView = adContainer;
        FrameLayout nativeContainer = adContainer.findViewById(R.id.hf_activity_native_container);

        DisplayMetrics dm = SDKBridge.getUnityPlayerActivity().getResources().getDisplayMetrics();

        // Size is a fraction of the screen. With widthPixels 1080 and WIDTH_NATIVE 0.5 the width
        // is 540; the int cast truncates, so a factor of 0.333 gives 359, not 360.
        int width = (int) (dm.widthPixels * (InitManager.WIDTH_NATIVE));
        int height = (int) (dm.heightPixels * (InitManager.HEIGHT_NATIVE));

        // Padding uses the same screen-fraction rule: left and right from the width, top and
        // bottom from the height.
        int leftPadding = (int) (dm.widthPixels * (InitManager.LEFT_PADDING_NATIVE));
        int topPadding = (int) (dm.heightPixels * (InitManager.TOP_PADDING_NATIVE));
        int rightPadding = (int) (dm.widthPixels * (InitManager.RIGHT_PADDING_NATIVE));
        int bottomPadding = (int) (dm.heightPixels * (InitManager.BOTTOM_PADDING_NATIVE));

        adContainer.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

        Log.d("qiufenga", "initView: " + leftPadding + "|");

        // Pins the container to the top-left corner, so the padding sets the ad's offset.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
        adContainer.setLayoutParams(params);


    }





}
