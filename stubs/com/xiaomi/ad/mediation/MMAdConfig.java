package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Xiaomi ad mediation SDK's MMAdConfig: a value holder for one ad request
 * (sizes, splash timeout, reward data, and the activity/container the ad is shown in).
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public int rewardCount;
    public String rewardName;
    public String userId;

    private Activity splashActivity;
    private ViewGroup splashContainer;
    private ViewGroup bannerContainer;
    private Activity bannerActivity;
    private Activity insertActivity;
    private Activity rewardVideoActivity;

    public void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        bannerActivity = activity;
    }

    public void setInsertActivity(Activity activity) {
        insertActivity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        rewardVideoActivity = activity;
    }

    public Activity getSplashActivity() {
        return splashActivity;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
