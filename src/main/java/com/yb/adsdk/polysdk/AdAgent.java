/*
 * Abstract base for one ad unit: subclasses implement init, loadAd, showAd, isReady and
 * getTopEcpm, and report each lifecycle event through setAdStatusChange. That method is the shared
 * state machine. It updates the loading and cached flags, sends analytics and WhalerGameHelper
 * events, and notifies onLoadEnd and the optional ChannelSDKListener. On close it resets
 * countdowns, restores the global showing state and schedules the next video load. isLoading
 * combines the loading flag with the start time of the last load to throttle new requests.
 * compareTo orders agents by calECPM, highest first.
 */
package com.yb.adsdk.polysdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bytedance.applog.game.WhalerGameHelper;
import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polyactivity.NetErrorDialog;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.EnumUtil.AdType;
import com.yb.adsdk.polyutils.UIUtils;

import ybad.AdCountdownManager;
import ybad.AdManager;
import ybad.AdShowState;
import ybad.AppConfig;
import ybad.LoadCallback;
import ybad.NetworkUtil;
import ybad.VipStatusManager;

public abstract class AdAgent implements Comparable<AdAgent> {
    //加载超时时间
    private static final int TIME_OUT = 25000;
    //两次加载之间的最短间隔
    private static final int COOL_DOWN_TIME = 10000;
    /**
     * Describes the unit; dump, setChannelSDKListener with null and every tracking call
     * dereference it, and the close logic branches on its adType and adScene.
     */
    public AdUnitProp mAdUnitProp;
    public float ECPM;
    public int index;
    public String TAG;
    public Context mContext;
    /**
     * Gets true when a load finishes and false when it fails; it is called on each such transition
     * without a null check, so it must be set before the first load result arrives.
     */
    public LoadCallback<Boolean> onLoadEnd;
    /**
     * Last status passed to setAdStatusChange, including onShowSkip and onClickAdError, which have
     * no other effect.
     */
    protected AdStatus mAdStatus;
    /**
     * The only value compareTo reads; the public ECPM field plays no part in the ordering.
     */
    protected double calECPM;
    protected ChannelSDKListener mChannelSDKListener;
    //加载开始时间
    private long lastLoadTime = 0;
    //是否正在加载
    private boolean isLoading = false;
    //是否已缓存
    private boolean isCached = false;
    private Activity adsActivity;
    private Activity unityActivity;

    /**
     * Returns the held activity, or swaps in SDKBridge's current activity first when UIUtils
     * reports the held one destroyed, so a value from setAdsActivity is used only while it is
     * alive.
     */
    public Activity getAdsActivity() {
        if (UIUtils.isDestroy(adsActivity)) {
            adsActivity = SDKBridge.getActivity();
        }
        return adsActivity;
    }

    /**
     * Same lazy refresh as getAdsActivity, but from SDKBridge's Unity player activity.
     */
    protected Activity getUnityActivity() {
        if (UIUtils.isDestroy(unityActivity)) {
            unityActivity = SDKBridge.getUnityPlayerActivity();
        }
        return unityActivity;
    }

    public abstract void init(Activity activity);

    public abstract void loadAd();

    public abstract void showAd();

    /**
     * Default only logs; subclasses that can close an ad override it.
     */
    public void closeAd() {
        Log.e(TAG, "closeAd 方法未进行派生");
    }

    public abstract double getTopEcpm();

    /**
     * True from onLoadAdFinished until the next onShowAd or onShowAdError.
     */
    public boolean isCached() {
        return isCached;
    }

    public abstract boolean isReady();

    public String dump() {
        StringBuilder builder = new StringBuilder();
        builder.append("position:" + mAdUnitProp.dump() + "\n");
        builder.append("status:[isLoading:" + isLoading + "][isReady:" + isReady() + "][isCached:" + isCached + "]");
        return builder.toString();
    }

    /**
     * 第一次加载广告
     */
    public void firstLoadAd() {
        // Only delegates to loadAd; it exists as a separate hook that subclasses can override.
        loadAd();
    }

    /**
     * Returns true while a load is in flight for up to 25 s, or within 10 s of the last load start
     * once it has ended, so callers skip a new request. Example: a load starts at t=0 s and fails
     * at t=3 s. At t=5 s this returns true (cool-down), and at t=12 s it returns false. A load
     * still flagged at t=30 s reports false and logs a LoadingAdError event, while the flag itself
     * is cleared only by setAdStatusChange. Since lastLoadTime starts at 0, the first call falls
     * outside the cool-down.
     */
    public synchronized boolean isLoading() {
        if (isLoading) {
            if (System.currentTimeMillis() - lastLoadTime > TIME_OUT) {
                Log.e(TAG, "isLoading: 超时重置");
                AnalysisManager.customEvent("LoadingAdError", "超时重置");
                return false;
            } else {
                return isLoading;
            }
        } else {
            if (System.currentTimeMillis() - lastLoadTime < COOL_DOWN_TIME) {
                Log.e(TAG, "isLoading: 加载过于频繁");
                return true;
            } else {
                return isLoading;
            }
        }
    }

    /**
     * Layout-params overload only logs that the no-argument loadAd should be used.
     */
    public void loadAd(FrameLayout.LayoutParams params) {
        Log.e(TAG, "请使用无参方法,loadAd(FrameLayout.LayoutParams params) 方法未进行派生");
    }

    protected void onClick(final AdUnitProp prop) {
        // "常规" is passed as a fixed label to every Whaler event in this class.
        WhalerGameHelper.adButtonClick(prop.adType.toString(), prop.adKey, "常规", null);
        AnalysisManager.trackAd(prop, "trackClickAd", "1");
    }

    /**
     * Refreshes InitManager and the deep-active and register checks before the show itself is
     * reported.
     */
    protected void onShow(AdUnitProp prop, String type) {
        InitManager.refreshMonoStatus(prop);
        AnalysisManager.checkDeepActive();
        AnalysisManager.checkRegister(prop);
        WhalerGameHelper.adShow(prop.adType.toString(), prop.adKey, "常规", null);
        AnalysisManager.trackAd(prop, "trackShowAd", type);
    }

    /**
     * state is "true" or "false" for success; type carries the error message, or "complete" or
     * "close".
     */
    protected void onShowEnd(AdUnitProp prop, final String state, final String type) {
        WhalerGameHelper.adShowEnd(prop.adType.toString(), prop.adKey, "常规", state, null);
        AnalysisManager.trackAd(prop, "trackShowAdend", type);
    }

    public void setAdStatusChange(AdStatus status) {
        setAdStatusChange(status, "");
    }

    public void setAdsActivity(Activity adsActivity) {
        this.adsActivity = adsActivity;
    }

    /**
     * A null listener is accepted; every use of mChannelSDKListener below is null-guarded.
     */
    public void setChannelSDKListener(ChannelSDKListener mChannelSDKListener) {
        if (mChannelSDKListener != null) {
            Log.d(TAG, mChannelSDKListener.toString());
        } else {
            Log.d(TAG, "setChannelSDKListener" + mAdUnitProp.dump());
        }
        this.mChannelSDKListener = mChannelSDKListener;
    }

    public void setDownloadStatusChange(DownloadStatus status, final String type) {
        // Only start, finished and installed are tracked; onDownloadPause matches no case and does
        // nothing.
        switch (status) {
            case onDownloadStart:
                AnalysisManager.trackAd(mAdUnitProp, "trackDownloadStart", type);
                break;
            case onDownloadFinished:
                AnalysisManager.trackAd(mAdUnitProp, "trackDownloadFinished", type);
                break;
            case onInstalled:
                AnalysisManager.trackAd(mAdUnitProp, "trackInstalled", type);
                break;
        }
    }

    public void setUnityActivity(Activity unityActivity) {
        this.unityActivity = unityActivity;
    }

    @Override
    public int compareTo(AdAgent o) {
        // The arguments are reversed so the larger calECPM sorts first: with a at 2.0 and b at
        // 1.5, a.compareTo(b) is Double.compare(1.5, 2.0) = -1, so a comes before b.
        return Double.compare(o.calECPM, calECPM);
    }

    /**
     * The status is stored before any branch runs, so mAdStatus reflects this call even for
     * statuses without a case.
     */
    public void setAdStatusChange(AdStatus mAdStatus, final String message) {
        this.mAdStatus = mAdStatus;

        switch (mAdStatus) {
            case onLoadAdStart:

                Log.d(TAG, mAdStatus.toString());
                isLoading = true;
                // isLoading measures both its 25 s timeout and its 10 s cool-down from this
                // timestamp.
                lastLoadTime = System.currentTimeMillis();
                AnalysisManager.trackAd(mAdUnitProp, "trackLoadAd", "start");
                break;
            case onLoadAdFinished:

                Log.d(TAG, mAdStatus.toString());
                isLoading = false;
                isCached = true;
                AnalysisManager.trackAd(mAdUnitProp, "trackLoadAd", "complete");
                // The load callback fires before the channel listener is told of success.
                onLoadEnd.onResult(true);
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onChannelRequestVideoSuccess();
                }
                break;
            case onLoadAdError:

                Log.e(TAG, mAdStatus.toString() + "|" + message);
                isLoading = false;
                AnalysisManager.trackAd(mAdUnitProp, "trackLoadAd", message);

                onLoadEnd.onResult(false);
                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onChannelRequestVideoFailure(mAdUnitProp.adKey, message);
                }
                Log.d(TAG, "unityActivity:" + SDKBridge.getUnityPlayerActivity());
                // The network error dialog appears only when a Unity activity exists and the
                // device is offline, and only for inter-video or reward-video scenes.
                if (SDKBridge.getUnityPlayerActivity() != null && !NetworkUtil.isConnected(mContext)) {
                    AdType adScene = mAdUnitProp.adScene;
                    if (adScene == AdType.InterVideo || adScene == AdType.RewardVideo) {
                        NetErrorDialog.popDialog(SDKBridge.getUnityPlayerActivity());
                    }
                }
                break;
            case onShowAd:

                Log.d(TAG, mAdStatus.toString());
                onShow(mAdUnitProp, "start");
                // A shown ad counts as used, so isCached stays false until another load finishes.
                isCached = false;
                // Full-screen types and the native card mark the ad as showing and freeze the
                // inter-image countdown; onCloseAd undoes this.
                if (mAdUnitProp.adType != AdType.Banner && mAdUnitProp.adType != AdType.Splash) {
                    AdShowState.setShowing(true);
                    AdTimerManager.pauseInterImage(true);
                }
                if (mAdUnitProp.adType == AdType.Native) {
                    // While a native card is on screen the unlock splash is turned off; onCloseAd
                    // turns it back on.
                    UnclockSplashManager.setShowSplash(false);
                }

                break;
            case onShowAdError:

                Log.e(TAG, mAdStatus.toString() + "|" + message);

                onShowEnd(mAdUnitProp, "false", message);
                isCached = false;

                break;
            case onShowComplete:

                Log.d(TAG, mAdStatus.toString());
                onShowEnd(mAdUnitProp, "true", "complete");
                break;
            case onClickAd:

                Log.d(TAG, mAdStatus.toString());
                onClick(mAdUnitProp);
                break;
            case onCloseAd:

                Log.d(TAG, mAdStatus.toString());
                // The close ends the show, for the trackers too.
                onShowEnd(mAdUnitProp, "true", "close");
                // The pause activity is closed through SDKBridge before any countdown or reload
                // work.
                SDKBridge.closeAdPauseActivity();
                // Splash and banner units skip the countdown resets and the reload. Every other
                // type schedules delayLoadVideo for its scene, and video scenes first restart
                // their countdowns.
                if (mAdUnitProp.adType != AdType.Splash && mAdUnitProp.adType != AdType.Banner) {
                    if (mAdUnitProp.adScene == AdType.InterVideo || mAdUnitProp.adScene == AdType.RewardVideo) {
                        AdCountdownManager.resetCountdown();
                        AdTimerManager.resetInterVideoCountdown();
                        if (mAdUnitProp.adScene == AdType.RewardVideo) {
                            AdCountdownManager.resetRewardCountdown();
                        }
                        // The pay tip needs the InitManager flag, payEnabled in the app config and
                        // a non-VIP user, all three.
                        if (InitManager.PAY_ICON_ENABLE && AppConfig.getInstance().getConfig().payEnabled && !InitManager.isVIPUser()) {
                            VipStatusManager.showPayTip();
                        }
                    }
                    AdManager.getInstance().delayLoadVideo(mAdUnitProp.adScene);
                }
                // Clears the showing flag and resumes the inter-image countdown only for these
                // four types, not for every type that set them in onShowAd.
                if (mAdUnitProp.adType == AdType.InterVideo || mAdUnitProp.adType == AdType.RewardVideo || mAdUnitProp.adType == AdType.InterImage || mAdUnitProp.adType == AdType.Native) {
                    AdShowState.setShowing(false);
                    AdTimerManager.pauseInterImage(false);
                }
                // Closing an ad in the inter-video scene chains straight into an inter-image show
                // when that feature is enabled in config.
                if (mAdUnitProp.adScene == AdType.InterVideo && AppConfig.getInstance().getConfig().interImageEnabled) {
                    SDKBridge.showInterImage();
                }
                if (mAdUnitProp.adType == AdType.Native) {
                    UnclockSplashManager.setShowSplash(true);
                }

                if (mChannelSDKListener != null) {
                    mChannelSDKListener.onAdClose();
                }

                break;
        }
    }

    //the ad status
    @Keep
    public enum AdStatus {
        onLoadAdStart,
        onLoadAdFinished,
        onLoadAdError,
        onShowAd,
        onShowAdError,
        onShowComplete,
        /**
         * No case in setAdStatusChange handles this status; it is only stored in mAdStatus.
         */
        onShowSkip,
        onClickAd,
        /**
         * Like onShowSkip, this status is only stored.
         */
        onClickAdError,
        onCloseAd,
    }

    @Keep
    public enum DownloadStatus {
        onDownloadStart,
        onDownloadPause,
        onDownloadFinished,
        onInstalled,
    }
}
