/*
 * Static hub that sends analytics events to several third-party trackers. init stores the
 * application, channel, project and platform. Each initX call starts one SDK with that channel and
 * appends a matching tracker to a shared list, and the event methods loop over every tracker added
 * so far. init must run before the initX calls, because they read mContext and Channel.
 * checkRegister and checkDeepActive fire events once per user through InitManager flags, and deep
 * activation can start the Umeng and Reyun SDKs late.
 */
package com.yb.adsdk.analysis;

import android.app.Application;

import androidx.annotation.Keep;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.push.UMPushConfig;

import java.util.ArrayList;
import java.util.List;

import ybad.AnalysisTracker;
import ybad.AppConfig;
import ybad.GBTracker;
import ybad.AdCallback;
import ybad.ReyunTracker;
import ybad.TTTracker;
import ybad.UmengAnalysisTracker;

@Keep
public class AnalysisManager {

    /**
     * Set only by init; initializers called before init get a null context.
     */
    private static Application mContext;
    /**
     * Trackers in the order they were added. An event reaches only trackers added before it fires,
     * and calling the same initX twice adds a second tracker, so that SDK gets every event twice.
     */
    private static List<AnalysisTracker> list = new ArrayList<>();

    public static String AppName,Platform;
    public static String Channel;
    /**
     * Stored by setPushConfig; nothing in this class reads it.
     */
    public static UMPushConfig mConfig;

    /**
     * Only stores values; no SDK is started here.
     */
    public static void init(Application application, String projectName, String channel, String platform){
        mContext = application;
        Channel = channel;
        AppName = projectName;
        Platform = platform;
    }

    /**
     * Starts Umeng with the channel from init, then adds its tracker so that later events reach
     * it.
     */
    public static void initUM(String uAppKey, String uMessageSecret) {
        UMConfigure.init(mContext, uAppKey, Channel, UMConfigure.DEVICE_TYPE_PHONE, uMessageSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        list.add(new UmengAnalysisTracker(mContext));
        LogUtil.d("友盟监测初始化完成");
    }

    /**
     * Builds the AppLog config with the channel from init, routes the SDK's log output through
     * LogUtil.tt_d, and turns on auto start before calling AppLog.init.
     */
    public static void initTT(String ttAppId) {
        LogUtil.d("");
        InitConfig config = new InitConfig(ttAppId, Channel);
        config.setUriConfig(0);
        config.setLogger((message, throwable) -> LogUtil.tt_d(message));
        config.setEnablePlay(true);

        config.setAutoStart(true);
        AppLog.init(mContext, config);
        list.add(new TTTracker());
        LogUtil.d("头条监测初始化完成");
    }

    /**
     * The SDK is started with the given application, while the tracker gets mContext from init.
     */
    public static void initReyun(Application application, String reYunKey) {
        Tracking.initWithKeyAndChannelId(application, reYunKey, Channel);
        list.add(new ReyunTracker(mContext));
        LogUtil.d("热云监测初始化完成");
    }

    /**
     * The tracker is initialised before it joins the list, so no event reaches it while it is half
     * set up.
     */
    public static void initGB() {
        GBTracker tracker = new GBTracker(mContext);
        tracker.init();
        list.add(tracker);
    }

    /**
     * Only logs; it does not start anything.
     */
    public static void initUMPush() {
        LogUtil.d("友盟推送初始化完成");
    }

    public static void setPushConfig(UMPushConfig config) {
        mConfig = config;
    }

    public static void coreMonoActive() {
        for (AnalysisTracker tracker : list) {
            tracker.coreMonoActive();
        }
    }

    public static void trackPay(String source, AdCallback bean) {
        for (AnalysisTracker tracker : list) {
            tracker.trackPay(source, bean);
        }
    }

    public static void purchase(AdCallback bean) {
        for (AnalysisTracker tracker : list) {
            tracker.purchase(bean);
        }
        LogUtil.d("用户付费");
    }

    public static void register() {
        for (AnalysisTracker tracker : list) {
            tracker.register();
        }
    }

    /**
     * Fires register only for InterVideo, RewardVideo and InterImage ads, and only once, because
     * registerUser sets the flag that isRegisterUser checks. For example, the first rewarded video
     * sends register to every tracker, a later one is skipped, and a banner never triggers it.
     */
    public static void checkRegister(AdUnitProp adUnitProp) {
        EnumUtil.AdType adType = adUnitProp.adScene;
        if (adType == EnumUtil.AdType.InterVideo || adType == EnumUtil.AdType.RewardVideo || adType == EnumUtil.AdType.InterImage) {
            if (!InitManager.isRegisterUser()) {
                register();
                InitManager.registerUser();
                LogUtil.d("注册用户激活");
            }
        }
    }

    /**
     * Runs at most once per user: it returns early once activeDeepUser has set the deep flag. It
     * fires when any one of lifetime ad shows, highest eCPM or LTV reaches its threshold in the
     * remote config, or when the user has paid. For example, with deepAdShowCount 5, the fifth
     * lifetime show activates.
     */
    public static void checkDeepActive() {
       if (InitManager.isDeepUser()) return;
       if (InitManager.getLifeMvpAdShowCount() >= AppConfig.getInstance().getConfig().deepAdShowCount
               || InitManager.getLifeHighEcpm() >= AppConfig.getInstance().getConfig().deepEcpm
               || InitManager.getLifeLTV() >= AppConfig.getInstance().getConfig().deepLtv
               || InitManager.isPayUser()) {
           // Reaches only trackers already in the list, because the SDKBridge initializers below
           // run after it.
           coreMonoActive();
           InitManager.activeDeepUser();
           // In custom deep-activation mode, InitUtils.initAnalytics skips Umeng and Reyun for
           // users who are not yet deep, so they are started here instead.
           if(InitManager.CUSTOM_DEEP_ACTIVE) {
               SDKBridge.initUMAnalysis(InitManager.um_app_key, InitManager.um_message_secret);
               SDKBridge.initReyunAnalysis(SDKBridge.getActivity().getApplication(), InitManager.REYUN_KEY);
               if (InitManager.AQY_ENABLE) {
                   LogUtil.d("爱奇艺激活中");
                   // The callback stores whatever arrives, including null or empty, in AQY_OAID
                   // and only logs whether it succeeded.
                   UMConfigure.getOaid(SDKBridge.getActivity().getApplicationContext(), new OnGetOaidListener() {
                       @Override
                       public void onGetOaid(String oaid) {
                           InitManager.AQY_OAID = oaid;
                           if (oaid == null || oaid.isEmpty()) {
                               LogUtil.d("爱奇艺激活失败");
                           } else {
                               LogUtil.d("爱奇艺激活成功oaid=" + InitManager.AQY_OAID);
                           }
                       }
                   });
               }
           }
           LogUtil.d("深度用户/关键行为激活");
       }
    }

    public static void errorRetry() {
        for (AnalysisTracker tracker : list) {
            tracker.errorRetry();
        }
    }

    public static void retention() {
        for (AnalysisTracker tracker : list) {
            tracker.retention();
        }
    }

    public static void customEvent(String eventName, String eventParam) {
        for (AnalysisTracker tracker : list) {
            tracker.customEvent(eventName, eventParam);
        }
    }

    public static void trackGame(String tag, String data) {
        for (AnalysisTracker tracker : list) {
            tracker.trackGame(tag, data);
        }
    }

    /**
     * Passes the ad unit, position id and error text unchanged to every tracker.
     */
    public static void trackAd(AdUnitProp adUnitProp, String adPositionId, String error) {
        for (AnalysisTracker tracker : list) {
            tracker.trackAd(adUnitProp, adPositionId, error);
        }
    }
}
