/*
 * Loads and shows one banner from the Xiaomi mediation SDK inside an overlay added on top of the
 * game activity obtained from SDKBridge. loadAd lazily inflates the overlay, creates the loader
 * when no ad is held and starts a load. onBannerAdLoaded keeps the first ad and either shows it,
 * when AdTimerManager reports auto-banner mode, or hides the overlay. displayBanner sizes the
 * container to the screen width, scaling it in landscape, and pins it bottom or top according to
 * the sdk.banner.gravity meta value. Closing hides the overlay and queues a delayed reload, and
 * each impression queues the next refresh.
 */
package com.yb.adsdk.xiaomi;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.sdk.R;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.polyutils.MetaValueUtils;

import java.util.List;

public class BannerAdAgent extends AdAgent implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {
    /**
     * bannerRoot is the full-screen overlay added to the activity, and bannerContainer is the
     * inner frame the SDK draws into. A null bannerRoot means no overlay has been inflated.
     */
    private FrameLayout bannerRoot, bannerContainer;
    private MMAdBanner bannerLoader;
    private MMBannerAd bannerAd;

    /**
     * Set only after initBanner finds an activity and inflates the overlay. While false, loadAd
     * retries initBanner and displayBanner refuses to show.
     */
    private boolean initialized = false;

    @Override
    public void init(Activity activity) {

    }

    private void initBanner() {
        AdTimerManager.initOrigin(this);
        Activity activity = SDKBridge.getUnityPlayerActivity();
        // initialized stays false on this path, so the next loadAd tries initBanner again.
        if (activity == null) {
            Log.e("BannerAdActivity", "init failed, unityActivity is null");
            //异常处理，延时重启广告
            SDKBridge.delayLoadBanner(this, 5);
            return;
        }
        inflateBanner();
        initialized = true;
    }

    private void inflateBanner() {
        // Inflating with a null parent gives the root no layout params, so decorLP below makes the
        // overlay fill the content area.
        ViewGroup decorView = (ViewGroup) SDKBridge.getUnityPlayerActivity().getLayoutInflater().inflate(R.layout.hf_activity_banner, null);
        bannerRoot = (FrameLayout) decorView;
        FrameLayout.LayoutParams decorLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SDKBridge.getUnityPlayerActivity().addContentView(decorView, decorLP);
        bannerContainer = decorView.findViewById(R.id.hf_activity_banner_container);

        String gravity = MetaValueUtils.getMetaValue(SDKBridge.getUnityPlayerActivity(),"sdk.banner.gravity");
        // Bottom-centre is the default placement. Only the exact string TOP moves the banner to
        // top-centre, and a missing value keeps bottom because TextUtils.equals treats null as
        // unequal.
        bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (TextUtils.equals("TOP", gravity)){
            bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        }
    }

    private boolean isBannerInflated() {
        return bannerRoot != null;
    }


    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public void loadAd() {
        // The loader is only recreated while no ad is held; after the first load bannerAd stays
        // set, so later loads reuse the old loader.
        // A new game screen (the app relaunched in the same process) gets its own overlay.
        if (!initialized || bannerRoot.getContext() != SDKBridge.getUnityPlayerActivity()) {
            initialized = false;
            initBanner();
        }
        if (initialized && bannerAd == null) {
            bannerLoader = new MMAdBanner(SDKBridge.getUnityPlayerActivity().getApplicationContext(), mAdUnitProp.adKey);
        }
        if (initialized) {
            setAdStatusChange(AdStatus.onLoadAdStart);
            // Clearing the container removes the previous banner's view before the new one is
            // requested into it.
            bannerContainer.removeAllViews();
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth = 640;//期望的图片尺寸，单位px，建议与广告位宽高比一致
            adConfig.imageHeight = 320;//期望的图片尺寸单位px，建议与广告位宽高比一致
            adConfig.viewWidth = 600;
            adConfig.viewHeight = 90;
            adConfig.setBannerContainer(bannerContainer);
            adConfig.setBannerContainer(bannerContainer);//设置banner容器
            adConfig.setBannerActivity(SDKBridge.getUnityPlayerActivity());//设置banner广告展示的页面
            // The result arrives on this object's onBannerAdLoaded or onBannerAdLoadError.
            bannerLoader.load(adConfig, this);
        }
    }


    private void displayBanner() {
        if (!initialized) {
            LogUtil.e("横幅没有初始化!!!");
            return;
        }
        if (SDKBridge.getUnityPlayerActivity() != null && !isBannerInflated()) {
            inflateBanner();
        }
        // closeAd, or a load made outside auto-banner mode, leaves the overlay INVISIBLE, so it is
        // made visible again before showing.
        if (bannerRoot.getVisibility() == View.INVISIBLE) {
            bannerRoot.setVisibility(View.VISIBLE);
        }
        if (SDKBridge.getUnityPlayerActivity() != null && isBannerInflated()) {
            Activity unityActivity = getUnityActivity();
            DisplayMetrics dm = unityActivity.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // In landscape, the width is the screen width times InitManager.T_BANNER_WIDTH,
            // rounded. For example, 2400 px with a factor of 0.5 gives 1200 px, while portrait
            // keeps the full width.
            int orientation = unityActivity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)//横屏
                width = Math.round(width * InitManager.T_BANNER_WIDTH);
            bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

            String gravity = MetaValueUtils.getMetaValue(SDKBridge.getUnityPlayerActivity(),"sdk.banner.gravity");
            if (TextUtils.equals("TOP", gravity)){

                bannerContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

            }
            // Needs a prior successful load, since bannerAd is only assigned in onBannerAdLoaded.
            bannerAd.show(BannerAdAgent.this);
        }
    }

    @Override
    public void showAd() {
        AdTimerManager.startAutoBanner();
        displayBanner();
    }

    @Override
    public void closeAd() {
        LogUtil.d("关闭横幅");
        // Before initialization there is no overlay, so nothing is hidden, no status is sent and
        // no reload is queued.
        if (!initialized) return;
        if (bannerRoot != null) bannerRoot.setVisibility(View.INVISIBLE);
        setAdStatusChange(AdStatus.onCloseAd);
        // The reload after a close uses a delay of 30, while the error paths use 5.
        AdTimerManager.delayLoadBanner(this, 30);
    }

    @Override
    public double getTopEcpm() {
        // No eCPM is read from the loaded ad, so 0 is reported.
        return 0D;
    }

    @Override
    public void loadAd(FrameLayout.LayoutParams params) {
        // The layout params are ignored; placement comes from the sdk.banner.gravity meta value
        // instead.
        loadAd();
    }

    @Override
    public void onAdDismissed() {
        Log.i("BannerAdActivity", "onBannerClose:");
        // A dismissal from the SDK takes the same path as a manual close, including the delayed
        // reload.
        closeAd();
    }

    @Override
    public void onAdShow() {
        Log.i("BannerAdActivity", "onBannerShow:");
        setAdStatusChange(AdStatus.onShowAd);
        // Each impression schedules the next refresh through the single-argument delayLoadBanner
        // overload.
        AdTimerManager.delayLoadBanner(this);
    }

    @Override
    public void onAdClicked() {
        Log.i("BannerAdActivity", "onBannerClicked:");
        setAdStatusChange(AdStatus.onClickAd);
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> ads) {
        if (ads != null && ads.size() > 0) {
            // Only the first ad in the list is kept.
            bannerAd = ads.get(0);
            setAdStatusChange(AdStatus.onLoadAdFinished);
            // Outside auto-banner mode the ad stays hidden until showAd is called; otherwise it is
            // shown immediately.
            if (!AdTimerManager.isAutoBanner()) {
                bannerRoot.setVisibility(View.INVISIBLE);
            } else {
                showAd();
            }

        } else {
            // A null or empty list becomes a load error with code -1000, so it takes the same
            // status and retry path.
            onBannerAdLoadError(new MMAdError(-1000, "", "mimo的onBannerAdLoaded返回list为null或者长度为0"));
        }
    }

    @Override
    public void onBannerAdLoadError(MMAdError error) {
        Log.e("BannerAdAgent", "errorCode " + error.errorCode + " errorMsg " + error.errorMessage);
        setAdStatusChange(AdStatus.onLoadAdError);
        //异常处理，延时重启广告
        SDKBridge.delayLoadBanner(this, 5);
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        // A render failure only reports status; unlike a load error, it queues no retry.
        setAdStatusChange(AdStatus.onShowAdError);
        LogUtil.d("onRenderFail errorCode " + code + " errorMsg " + message);
    }
}
