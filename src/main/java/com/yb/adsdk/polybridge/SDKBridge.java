package com.yb.adsdk.polybridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polysdk.UnclockSplashManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.xiaomi.Interface;
import com.yb.pay.listener.PayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ybad.AdManager;
import ybad.AdShowState;
import ybad.ApkDownloadChecker;
import ybad.ChannelListeners;
import ybad.SplashAdManager;
import ybad.TimeDiffUtil;
import ybad.VipStatusManager;

/**
 * The SDK's one static entry point for the app and the SDK's own classes: it holds the current
 * activities and context and hands each call on to the class that does the work (AdManager,
 * AdTimerManager, AnalysisManager, InitManager, VipStatusManager, the xiaomi Interface,
 * UnclockSplashManager, SplashAdManager). Networks this app does not use only log.
 */
@Keep
public class SDKBridge {
    private static final String TAG = "SDKBridge";
    private static final String KEY_AB_GROUP_ID = "ab_group_id";

    /**
     * The ad pause screen while it is open (set and cleared by AdPauseActivity).
     */
    public static Activity mAdActivity;

    private static ViewGroup splashContainer;

    // ---------------------------------------------------------------- state and context

    public static void setContext(Context context) {
        AdManager.setAppContext(context);
    }

    public static Context getContext() {
        return AdManager.getAppContext();
    }

    /**
     * The activity the SDK works on now; AdManager posts its UI work to it.
     */
    public static void setActivity(Activity activity) {
        AdManager.getInstance().setActivity(activity);
        AdManager.setCurrentActivity(activity);
    }

    public static Activity getActivity() {
        return AdManager.getInstance().getActivity();
    }

    public static void setUnitPlayerActivity(Activity activity) {
        AdManager.setUnityActivity(activity);
    }

    public static Activity getUnityPlayerActivity() {
        return AdManager.getUnityActivity();
    }

    public static void setLogEnable(boolean enable) {
        LogUtil.setLogEnable(enable);
    }

    // ---------------------------------------------------------------- init

    /**
     * Runs on every launch after the config is loaded: counts the launch, records the first run
     * and gives every ad scene but the splash an (empty) channel listener.
     */
    public static void initSDKManager(Application application) {
        AdManager.setAppContext(application);
        InitManager.launcher();
        if (InitManager.wj_first_run == 0) {
            InitManager.saveWjFirstRun();
        }
        for (EnumUtil.AdType adType : EnumUtil.AdType.values()) {
            if (adType != EnumUtil.AdType.Splash) {
                AdManager.getInstance().setChannelListener(ChannelListeners.createListener(), adType);
            }
        }
    }

    public static void initAnalysisManager(Application application, String projectName, String channel, String platform) {
        AnalysisManager.init(application, projectName, channel, platform);
    }

    public static void initUMAnalysis(String appKey, String messageSecret) {
        AnalysisManager.initUM(appKey, messageSecret);
    }

    public static void initReyunAnalysis(Application application, String reyunKey) {
        AnalysisManager.initReyun(application, reyunKey);
    }

    public static void initTTAnalysis(String appId) {
        AnalysisManager.initTT(appId);
    }

    public static void initGBAnalysis() {
        AnalysisManager.initGB();
    }

    public static void initUMPush() {
        AnalysisManager.initUMPush();
    }

    public static void initPolySDK(Context context, String projectName, String channel) {
        AdManager.getInstance().init(context, projectName, channel);
    }

    public static void initxiaomi(String appId) {
        Interface.init(getContext(), LogUtil.isLogEnable(), appId, RemoteConfig.Xiaomi_AppKey, InitManager.APP_SECRET);
    }

    /**
     * Platform (game centre) init on the game screen; it starts the login.
     */
    public static void initxiaomiPlatform(String appId, String appKey) {
        Interface.initPlatform(getUnityPlayerActivity(), LogUtil.isLogEnable(), appId, appKey,
                InitManager.um_app_key, InitManager.um_message_secret);
    }

    public static void initOppoPlatform(String appSecret) {
        LogUtil.d(TAG, "initOppoPlatform: oppo is not part of this build");
    }

    public static void initOppo(String appId) {
        LogUtil.d(TAG, "initOppo: oppo is not part of this build");
    }

    public static void initTopon(String appId, String appKey) {
        LogUtil.d(TAG, "initTopon: topon is not part of this build");
    }

    public static void initMobrain(String appId) {
        LogUtil.d(TAG, "initMobrain: mobrain is not part of this build");
    }

    public static void init233(String appId) {
        LogUtil.d(TAG, "init233: 233 is not part of this build");
    }

    /**
     * Builds the ad units of the network from the remote config keys.
     */
    public static void initPolyAdProp(String network) {
        AdManager.getInstance().loadConfig(network);
    }

    /**
     * Creates the agents of every unit: default scenes, top banner and splash, plus the blended
     * units of BLEND_AD_SETTING when it is set.
     */
    public static void initWaterFall(Activity activity) {
        AdManager adManager = AdManager.getInstance();
        adManager.initDefaultAgents(activity);
        adManager.initBannerAgents(activity);
        adManager.initSplashAgents(activity);
        if (InitManager.BLEND_AD_SETTING != null && !InitManager.BLEND_AD_SETTING.isEmpty()) {
            adManager.initFromJson(activity, InitManager.BLEND_AD_SETTING);
        }
    }

    /**
     * Starts loading the full-screen scenes that have a unit key.
     */
    public static void preloadAd(Activity activity) {
        if (!RemoteConfig.IVK.isEmpty()) {
            AdManager.getInstance().loadInterVideo();
        }
        if (!RemoteConfig.RVK.isEmpty()) {
            AdManager.getInstance().loadRewardVideo();
        }
        if (!RemoteConfig.IMK.isEmpty()) {
            AdManager.getInstance().loadInterImage();
        }
    }

    /**
     * Sends the next-day retention event once: on a launch one day after the first run.
     */
    public static void retention() {
        if (!InitManager.IS_SEND_RETENTION
                && TimeDiffUtil.diffDays(InitManager.wj_first_run, System.currentTimeMillis()) == 1) {
            AnalysisManager.retention();
            InitManager.IS_SEND_RETENTION = true;
            InitManager.saveIsSendRetention();
        }
    }

    /**
     * Push is off in this build (AnalysisManager.initUMPush only logs), so this only logs.
     */
    public static void pushAgent_onAppStart(Activity activity) {
        LogUtil.d(TAG, "pushAgent_onAppStart: push is off");
    }

    /**
     * The user's A/B group out of abSetting (groups separated by commas), chosen once at random
     * and kept in "user_config", so the same group comes back on every launch.
     */
    public static String getABGroupId(Context context, String abSetting) {
        List<String> groups = new ArrayList<>();
        if (abSetting != null) {
            for (String group : abSetting.split(",")) {
                if (!group.trim().isEmpty()) {
                    groups.add(group.trim());
                }
            }
        }
        if (groups.isEmpty()) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences(InitManager.CONFIG, Context.MODE_PRIVATE);
        String saved = preferences.getString(KEY_AB_GROUP_ID, "");
        if (groups.contains(saved)) {
            return saved;
        }
        String group = groups.get(new Random().nextInt(groups.size()));
        preferences.edit().putString(KEY_AB_GROUP_ID, group).apply();
        LogUtil.d(TAG, "AB group:" + group);
        return group;
    }

    // ---------------------------------------------------------------- ads

    public static void delayLoadBanner(Object watch, int delayTime) {
        AdTimerManager.delayLoadBanner(watch, delayTime);
    }

    /**
     * Loads the normal banner (the agents' loadAd); a loaded banner shows itself.
     */
    public static void loadBanner() {
        AdManager.getInstance().showBannerAgent();
    }

    /**
     * Loads the special (top) banner.
     */
    public static void loadExBanner() {
        AdManager.getInstance().loadBanner();
    }

    /**
     * Turns the automatic banner on and loads it; it shows once loaded.
     */
    public static void showBanner() {
        AdTimerManager.startAutoBanner();
        loadBanner();
    }

    /**
     * Turns the automatic banner off and closes both banners.
     */
    public static void stopBanner() {
        AdTimerManager.stopAutoBanner();
        AdManager.getInstance().hideBanner();
        AdManager.getInstance().closeBanner();
    }

    public static void loadInterVideo() {
        AdManager.getInstance().loadInterVideo();
    }

    public static void loadRewardVideo() {
        AdManager.getInstance().loadRewardVideo();
    }

    public static void showInterVideo() {
        AdManager.getInstance().showInterVideo();
    }

    public static boolean isInterVideoReady() {
        return AdManager.getInstance().isInterVideoReady();
    }

    public static void showInterImage() {
        AdManager.getInstance().showInterImage();
    }

    public static boolean isInterImageReady() {
        return AdManager.getInstance().isInterImageReady();
    }

    public static void closeAdPauseActivity() {
        if (mAdActivity != null) {
            mAdActivity.finish();
        }
    }

    // ---------------------------------------------------------------- splash and pay

    public static ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public static void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    /**
     * Warm-start splash over the given activity.
     */
    public static void openSplashActivity(Activity activity) {
        SplashAdManager.show(activity, false);
    }

    /**
     * A splash is due only for a non-VIP user, with splash ads on, a splash unit and no other ad
     * on screen.
     */
    public static boolean isNeedShowSplash() {
        return !InitManager.isVIPUser() && InitManager.HAS_SPLASH_AD && !AdShowState.isShowing()
                && !RemoteConfig.SK.isEmpty();
    }

    public static void checkAppInstalledOnStart() {
        ApkDownloadChecker.check();
    }

    /**
     * Opens the VIP pay screen over the game; the return from it shows no splash.
     */
    public static void openPayActivity(PayListener listener) {
        UnclockSplashManager.IsPay();
        VipStatusManager.startPayActivity(getUnityPlayerActivity(), listener);
    }
}
