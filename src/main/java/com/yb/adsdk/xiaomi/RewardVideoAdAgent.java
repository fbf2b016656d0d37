/*
 * Loads and shows a Xiaomi mediation rewarded video and maps its callbacks onto AdAgent status
 * changes. loadAd creates one MMAdRewardVideo per agent on first use and starts a load with a
 * fixed portrait config. On a successful load the listener stores the ad in a new LiveData holder;
 * otherwise it records an error. showAd plays the stored ad on the Unity player activity with the
 * interaction listener attached. Once the ad is shown the holder is emptied, so the same ad cannot
 * play twice, and a reward callback is passed to the channel listener as a granted reward.
 */
package com.yb.adsdk.xiaomi;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polyutils.LogUtil;

public class RewardVideoAdAgent extends AdAgent {
    private MMAdRewardVideo rewardVideo;
    /**
     * Holds the ad from the latest successful load. It is null before the first success and holds
     * a null value after the ad is shown.
     */
    private MutableLiveData<MMRewardVideoAd> rewardAdLiveData;
    /**
     * Receives every load error, including the -100 code used when the success callback brings a
     * null ad.
     */
    private MutableLiveData<MMAdError> errorLiveData = new MutableLiveData<>();
    private MMAdRewardVideo.RewardVideoAdListener loadListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            LogUtil.d("reward: 小米激励广告加载失败 + errorCode：" + error.errorCode + "|MMAdError:" + error.errorMessage);

            // The status text carries only the message; the error code goes only to the log.
            setAdStatusChange(AdAgent.AdStatus.onLoadAdError, "onRewardVideoAdLoadError errorMsg=" + error.errorMessage);
            errorLiveData.setValue(error);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            // A null ad on the success callback is handled as a failed load.
            if (mmRewardVideoAd != null) {
                LogUtil.d("reward: 小米激励广告加载成功");
                //广告成功加载的回调
                rewardAdLiveData = new MutableLiveData<>();
                rewardAdLiveData.setValue(mmRewardVideoAd);
                setAdStatusChange(AdAgent.AdStatus.onLoadAdFinished);

            } else {
                LogUtil.d("reward: 小米激励广告返回为空");
                //广告失败失败的回调
                setAdStatusChange(AdAgent.AdStatus.onLoadAdError, "onRewardVideoAdLoadFail errorMsg= 无广告返回");
                errorLiveData.setValue(new MMAdError(-100));
            }
        }
    };

    private MMRewardVideoAd.RewardVideoAdInteractionListener interactionListener = new MMRewardVideoAd.RewardVideoAdInteractionListener() {
        @Override
        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
            LogUtil.d("reward: 小米激励播放回调 onAdError");

            // Playback errors are reported as show errors.
            setAdStatusChange(AdAgent.AdStatus.onShowAdError, "onAdError: MMAdError:" + error.errorMessage);
        }

        @Override
        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
            LogUtil.d("reward: 小米激励播放回调 onAdShown");

            setAdStatusChange(AdAgent.AdStatus.onShowAd);
            // After this, showAd finds a null value and does nothing until a new load succeeds.
            if (rewardAdLiveData != null) {
                rewardAdLiveData.setValue(null);
            }
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            LogUtil.d("reward: 小米激励播放回调 onAdVideoComplete");

        }

        @Override
        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
            LogUtil.d("reward: 小米激励播放回调 onAdClicked");

            setAdStatusChange(AdAgent.AdStatus.onClickAd);
        }

        @Override
        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
            LogUtil.d("reward: 小米激励播放回调 onAdReward");

            // The reward reaches the game only through the channel listener; without one it is
            // logged and lost.
            if(mChannelSDKListener != null) {
                mChannelSDKListener.onChannelRewarded(true);
            } else {
                Log.e(TAG, "mChannelSDKListener is null!!!");
            }
        }

        @Override
        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
            LogUtil.d("reward: 小米激励播放回调 onAdClosed");

            setAdStatusChange(AdAgent.AdStatus.onCloseAd);

        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
            LogUtil.d("reward: 小米激励播放回调 onAdVideoSkipped");

        }
    };


    @Override
    public void init(Activity activity) {
        // Stores the activity on the base agent. Loading and showing use the Unity player activity
        // from SDKBridge instead.
        setAdsActivity(activity);
    }

    @Override
    public boolean isReady() {
        return isCached();
    }


    @Override
    public void loadAd() {
        // The MMAdRewardVideo is created once and reused, while onCreate runs before every load.
        if (rewardVideo == null) {
            rewardVideo = new MMAdRewardVideo(SDKBridge.getContext(), mAdUnitProp.adKey);
        }
        LogUtil.d("reward: 小米激励加载开始");
        rewardVideo.onCreate();
        setAdStatusChange(AdAgent.AdStatus.onLoadAdStart);
        // The config asks for a 1080x1920 portrait view with one reward unit, and binds the
        // rewarded video activity to the Unity player.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 1;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(SDKBridge.getUnityPlayerActivity());
        rewardVideo.load(adConfig, loadListener);
    }

    @Override
    public void showAd() {
        // the cached ad is cleared once shown
        if (rewardAdLiveData != null && rewardAdLiveData.getValue() != null) {
            LogUtil.d("inter: 小米激励视频展示");
            // The listener is attached just before showing, so playback callbacks reach this
            // agent.
            rewardAdLiveData.getValue().setInteractionListener(interactionListener);
            rewardAdLiveData.getValue().showAd(SDKBridge.getUnityPlayerActivity());
        }
    }

    @Override
    public double getTopEcpm() {
        return 0;
    }
}
