/*
 * Wraps a Xiaomi mediation full-screen interstitial. loadAd creates the loader once and then
 * requests an ad with portrait 1080×1920 sizing. loadListener stores a successful ad in adLiveData
 * or an error in errorLiveData, reporting each outcome through setAdStatusChange. showAd waits up
 * to one second for SDKBridge.mAdActivity, then attaches interactionListener and shows the stored
 * ad there, falling back to the game activity. onAdShown clears the stored ad.
 */
package com.yb.adsdk.xiaomi;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class InterVideoAdAgent extends AdAgent {
    private MMAdFullScreenInterstitial fullScreenAd;
    /**
     * Holds the latest unshown ad. A new instance is created on each successful load, and its
     * value is cleared in onAdShown.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> adLiveData;
    /**
     * Receives each load error, including a generated code -100 when the SDK reports success but
     * returns no ad.
     */
    private MutableLiveData<MMAdError> errorLiveData = new MutableLiveData<>();

    @Override
    public void init(Activity activity) {

    }

    @Override
    public boolean isReady() {
        return isCached();
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener loadListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            // A success callback can still hand back null, which is treated as a load error with
            // code -100.
            if (mmFullScreenInterstitialAd == null) {
                LogUtil.d("inter: 小米全屏无广告返回");
                setAdStatusChange(AdStatus.onLoadAdError, "onAdLoadFailed errorMsg= 无广告返回");
                errorLiveData.setValue(new MMAdError(-100));
                return;
            }
            LogUtil.d("inter: 小米全屏加载成功");
            setAdStatusChange(AdStatus.onLoadAdFinished);
            adLiveData = new MutableLiveData<>();
            adLiveData.setValue(mmFullScreenInterstitialAd);
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {

            setAdStatusChange(AdStatus.onLoadAdError, "onAdLoadFailed errorMsg=" + error.errorMessage);
            LogUtil.d("inter: 小米全屏加载失败");
            errorLiveData.setValue(error);
        }
    };
    private MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener interactionListener = new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdClicked");
            setAdStatusChange(AdStatus.onClickAd);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdClosed");
            setAdStatusChange(AdStatus.onCloseAd);
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdRenderFail");
            setAdStatusChange(AdStatus.onShowAdError, "onAdRenderFail: i:" + code + " errorMsg=" + message);
        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdShown");
            setAdStatusChange(AdStatus.onShowAd);
            // Clearing the value after the impression keeps the same ad from being reused, so a
            // new load is needed before the next show.
            if (adLiveData != null) adLiveData.setValue(null);
        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdVideoComplete");
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            LogUtil.d("inter: 小米全屏展示监听 ： onAdVideoSkipped");
        }
    };


    @Override
    public void loadAd() {
        // The loader is created once per agent and reused by every later load.
        if (fullScreenAd == null) {
            fullScreenAd = new MMAdFullScreenInterstitial(SDKBridge.getContext(), mAdUnitProp.adKey);
        }
        LogUtil.d("inter: 小米全屏加载开始");
        setAdStatusChange(AdStatus.onLoadAdStart);
        fullScreenAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;//该参数用于标识应用内浏览器是否支持深层link
        // These sizes describe a portrait full-screen slot, 1080 px wide by 1920 px tall.
        adConfig.imageHeight = 1920;//期望的图片尺寸，单位px，建议与广告位宽高比一致
        adConfig.imageWidth = 1080;//期望的图片尺寸单位px，建议与广告位宽高比一致
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setInsertActivity(SDKBridge.getUnityPlayerActivity());

        fullScreenAd.load(adConfig, loadListener);
    }


    @Override
    public void showAd() {
        // Ticks every 100 ms for up to 1000 ms. The tick that finds SDKBridge.mAdActivity set
        // shows the ad there and cancels the timer, so onFinish does not show it again.
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (SDKBridge.mAdActivity != null) {
                    cancel();
                    // Requires a loaded ad, because getValue() is dereferenced without a check.
                    adLiveData.getValue().setInteractionListener(interactionListener);
                    adLiveData.getValue().showAd(SDKBridge.mAdActivity);
                }
            }

            @Override
            public void onFinish() {
                // Reached only if no tick saw the ad activity. The ad then goes to mAdActivity if
                // it appeared at the end, or otherwise to the game activity.
                cancel();
                if (SDKBridge.mAdActivity != null) {
                    adLiveData.getValue().setInteractionListener(interactionListener);
                    adLiveData.getValue().showAd(SDKBridge.mAdActivity);
                } else {
                    adLiveData.getValue().setInteractionListener(interactionListener);
                    adLiveData.getValue().showAd(SDKBridge.getUnityPlayerActivity());
                }
            }
        }.start();

        // Runs right after the timer starts and before any show, so it only logs that a show was
        // requested.
        if (adLiveData != null) {
            LogUtil.d("inter: 小米全屏视频展示");
        }
    }

    @Override
    public double getTopEcpm() {
        // No eCPM is read from the interstitial, so 0 is reported.
        return 0D;
    }

}
