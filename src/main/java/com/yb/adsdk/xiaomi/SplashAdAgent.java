/*
 * Loads a Xiaomi mediation splash ad and reports its show and click events as AdAgent status
 * changes. showAd is empty, because display is driven by the load call, which receives the splash
 * activity and container. Each loadAd builds a new MMAdSplash with a portrait config and a fixed
 * timeout, and passes one listener to load. Either an error or a dismissal ends the splash through
 * finishSplash, which tells the channel listener the splash is done.
 */
package com.yb.adsdk.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class SplashAdAgent extends AdAgent {

    private MMAdSplash splashAd;

    @Override
    public boolean isReady() {
        return isCached();
    }

    @Override
    public void loadAd() {
        LogUtil.d("splash: 小米开屏加载");
        // A new MMAdSplash is made on every load and replaces any earlier one.
        splashAd = new MMAdSplash(SDKBridge.getContext(), mAdUnitProp.adKey);
        splashAd.onCreate();
        setAdStatusChange(AdAgent.AdStatus.onLoadAdStart);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = 5000;
        // Uses SDKBridge.getActivity and the bridge's splash container, unlike the other agents,
        // which use the Unity player activity.
        adConfig.setSplashActivity(SDKBridge.getActivity());
        adConfig.setSplashContainer(SDKBridge.getSplashContainer());
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onError(MMAdError error) {
                LogUtil.d("splash: 小米开屏回调 onError： errorCord:" + error.errorCode + "|errorMsg:" + error.errorMessage);

                // Every error is reported as a load error and still calls finishSplash, so the
                // flow moves on.
                setAdStatusChange(AdAgent.AdStatus.onLoadAdError, error.errorMessage);

                finishSplash();
            }

            @Override
            public void onAdShow() {
                LogUtil.d("splash: 小米开屏回调 onAdShow");

                setAdStatusChange(AdAgent.AdStatus.onShowAd);

            }

            @Override
            public void onAdDismissed() {
                LogUtil.d("splash: 小米开屏回调 onAdDismissed");

                // A dismissal reports no onCloseAd; it only ends the splash.
                finishSplash();
            }

            @Override
            public void onAdClicked() {
                LogUtil.d("splash: 小米开屏回调 onAdClicked");

                setAdStatusChange(AdAgent.AdStatus.onClickAd);

            }

            @Override
            public void onAdSkip() {
                // A skip only logs; finishSplash runs from onAdDismissed or onError.
                LogUtil.d("splash: 小米开屏回调 onAdSkip");

            }
        });
    }

    private void finishSplash() {
        logMessage("jumpToMainActivity");
        logMessage(String.valueOf(mChannelSDKListener));
        // Read once into a local, so the null check and the call see the same listener.
        ChannelSDKListener listener = mChannelSDKListener;
        if(listener != null) {
            listener.onChannelShowSplashFinished();
        }
    }

    @Override
    public void init(Activity activity) {

    }

    @Override
    public void showAd() {

    }

    private void logMessage(String msg){
        // Logs under the base class TAG only when LogUtil logging is enabled.
        if(LogUtil.isLogEnable()){
            Log.d(TAG,msg);
        }
    }


    @Override
    public double getTopEcpm() {
        return 0;
    }
}
