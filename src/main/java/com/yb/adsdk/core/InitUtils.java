/*
 * Runs the host app's SDK startup in two stages. Application-level setup starts analytics SDKs,
 * the Poly ad setup and the network-specific ad SDKs, then applies the remote WJ switch.
 * Activity-level steps (permissions, anti-addiction, init activity, banner and preloading) are
 * chained through InitFlow, and most of them end with InitFlow.next() or hand off to another
 * activity. Many steps read SDKBridge.getActivity(), so SDKBridge.setActivity must run first, as
 * startInitActivity and needActivityInit do. Shared state lives in static InitManager and
 * RemoteConfig fields.
 */
package com.yb.adsdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.yb.adsdk.R;
import com.yb.adsdk.listener.InitListener;
import com.yb.adsdk.listener.LifeCycleListener;
import com.yb.adsdk.plugin.PermissionsChecker;
import com.yb.adsdk.polyactivity.ExcuteInitActivity;
import com.yb.adsdk.polyactivity.PermissionsActivity;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polybridge.WJADSBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PrivacyEnter;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.adsdk.process.InitType;
import com.yb.core.AppMonitor;
import com.yb.ysdk.ysdkAntiAddictActivity;

import ybad.ActivityStatusManager;
import ybad.AppConfig;
import ybad.CityChecker;
import ybad.GBActivityTracker;
import ybad.HexEncoder;
import ybad.InitFlow;
import ybad.SplashAdManager;
import ybad.VipStatusManager;
import ybad.YSDKListener;

@Keep
public class InitUtils {
    /**
     * Set only by normalInit and used to turn its second call into a logged no-op; the listener
     * path from genInitListener does not touch it.
     */
    public static boolean isInit = false;
    /**
     * The same request code is used for ExcuteInitActivity and PermissionsActivity.
     */
    private static final int PERMISSIONS_ACTIVITY_CODE = 0;
    /**
     * startPermissionChecker may replace this with a list that has no location permission when
     * HAS_FILTER_PERMISSION is set.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static LifeCycleListener mLifeCycleListener;

    @Deprecated
    public static void exit() {
        AppMonitor.get().exit();
    }

    /**
     * The callbacks split startup across the init flow. Analytics start first. The ad setup waits
     * for the remote config, because WJ_ENABLE is read right after. The WJ bridge is only ever
     * switched off here, when the remote flag is off or the user is a VIP, and never switched back
     * on.
     */
    public static InitListener genInitListener(Application application) {
        return new InitListener() {
            @Override
            public void OnInitAnalytics() {
                initAnalytics(application);
            }

            @Override
            public void OnLoadedRemoteConfig() {
                initAdProp(application);
                LogUtil.d("首次开关:" + RemoteConfig.WJ_ENABLE);
                if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser())
                {
                    WJADSBridge.setEnable(false);
                    LogUtil.d("关了");
                }
            }

            @Override
            public void OnInitEnd() {
                LogUtil.d("MainApplication:" + RemoteConfig.dumpParam());
                LogUtil.d("===================MainApplication:Init Complete===================");
            }
        };
    }

    /**
     * Runs the analytics and ad setup in one go. The class lock and the flag together make a
     * second call return without doing anything.
     */
    public static synchronized void normalInit(Application application) {
        if (isInit) {
            Log.i("InitUtils", "twice init!!!");
            return;
        }
        initAnalytics(application);
        initAdProp(application);
        isInit = true;
    }

    /**
     * The ad network name in InitManager.NETWORK chooses the Poly ad setup; the context argument
     * is not read.
     */
    public synchronized static void initAdProp(Context appContext) {
        // Poly初始化
        SDKBridge.initPolyAdProp(InitManager.NETWORK);
    }

    public synchronized static void initAnalytics(Application application) {
        SDKBridge.initAnalysisManager(application, InitManager.PROJECT_NAME, InitManager.um_app_channel, InitManager.PLATFORM);

        // Umeng and Reyun start now unless CUSTOM_DEEP_ACTIVE is set and the user is not yet deep.
        // In that case AnalysisManager.checkDeepActive starts them once the user qualifies.
        if (!InitManager.CUSTOM_DEEP_ACTIVE || InitManager.isDeepUser()) {
            SDKBridge.initUMAnalysis(InitManager.um_app_key, InitManager.um_message_secret);
            SDKBridge.initReyunAnalysis(application, InitManager.REYUN_KEY);
            if (InitManager.AQY_ENABLE) {
                LogUtil.d("爱奇艺激活中");
                // The OAID arrives asynchronously, and it is stored even when it is null or empty.
                UMConfigure.getOaid(application.getApplicationContext(), new OnGetOaidListener() {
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

        // The TT and GB trackers are not gated by deep activation and start whenever their flags
        // are on.
        if (InitManager.IS_NEED_TT_ANALYSIS) {
            SDKBridge.initTTAnalysis(InitManager.TT_TRACK_APP_KEY);
        }
        if (InitManager.IS_NEED_GB_ANALYSIS) {
            SDKBridge.initGBAnalysis();
        }

        if (InitManager.PUSH_ENABLE)
            SDKBridge.initUMPush();

        // The general Poly SDK starts before any network-specific SDK below.
        SDKBridge.initPolySDK(application.getApplicationContext(), InitManager.PROJECT_NAME, InitManager.um_app_channel);
        // NETWORK must be non-null, because equals is called on it. Each name matches at most one
        // network, but oppo matches two branches: the platform init with APP_SECRET, then the ad
        // init with NAK.
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppoPlatform(InitManager.APP_SECRET);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.topon.name()))
        {
            SDKBridge.initTopon(RemoteConfig.NAK, InitManager.TOPON_APP_KEY);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.mobrain.name())) {
            SDKBridge.initMobrain(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.oppo.name())) {
            SDKBridge.initOppo(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.two.name())) {
            SDKBridge.init233(RemoteConfig.NAK);
        }
        if (InitManager.NETWORK.equals(EnumUtil.NetWork.xiaomi.name())) {
            SDKBridge.initxiaomi(RemoteConfig.NAK);
        }
        // Remote config data is loaded before the WJ check below reads WJ_ENABLE.
        RemoteConfig.initData();
        LogUtil.d("多次执行");
        if (!RemoteConfig.WJ_ENABLE || InitManager.isVIPUser())
        {
            WJADSBridge.setEnable(false);
            LogUtil.d("关了");
        }
        // Sends the retention event after all analytics SDKs have been set up.
        SDKBridge.retention();
    }

    /**
     * 接入瀑布流和聚合
     */
    private static void initPolyAndWaterFall() {
        // Runs once per process: the flag is set only after the waterfall setup and preloading
        // have finished.
        if (InitManager.isInitWaterfall)
            return;
        LogUtil.d("initUtils  initPolyAndWaterFall");
        SDKBridge.initWaterFall(SDKBridge.getActivity());
        // 提前加载广告
        SDKBridge.preloadAd(SDKBridge.getActivity());
        InitManager.isInitWaterfall = true;
    }

    /**
     * Sets the activity first, because every later step reads it from SDKBridge. On the first
     * call, ads are preloaded twice: once inside initPolyAndWaterFall and once below. It ends by
     * advancing the init flow.
     */
    public static void needActivityInit(Activity activity) {
        SDKBridge.setActivity(activity);
        SDKBridge.setUnitPlayerActivity(activity);
        VipStatusManager.initPayIfAllowed(activity);
        ActivityStatusManager.update(activity);
        PrivacyEnter.init(activity);
        AdTimerManager.start();
        if (InitManager.IS_NEED_GB_ANALYSIS) {
            GBActivityTracker.start();
        }
        initPolyAndWaterFall();
        SDKBridge.preloadAd(activity);
        // The banner runs on the game screen from the start; a VIP has no ads.
        if (!InitManager.isVIPUser()) {
            SDKBridge.showBanner();
        }
        InitFlow.next();
    }

    /**
     * Refreshes the city check on a background thread and starts the flow at the permission-check
     * step. InitManager.isAdUser()'s result is not used.
     */
    public static void start() {
        new Thread(() -> {
            CityChecker.refresh(SDKBridge.getActivity(), 0);
        }).start();
        InitManager.isAdUser();
        InitFlow.run(InitType.PermissionChecker);
    }

    /**
     * Shows the splash ad on the current SDKBridge activity.
     */
    public static void showSplash() {
        SplashAdManager.show(SDKBridge.getActivity(), true);
    }

    /**
     * Opens the target activity with no transition animation; it does not read any result.
     */
    public static void onActivityResult(Activity activity, Class<?> targetActivityClass) {
        Intent intent = new Intent(activity, targetActivityClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Only the custom configuration at the High level shows the app's own anti-addiction activity,
     * and it advances the flow right away. Every other case goes through the YSDK guest login,
     * which does not call InitFlow.next here.
     */
    public static void startAntiAddict() {
        if (AppConfig.getInstance().getConfig().customAntiAddict) {
            if (AppConfig.getInstance().getConfig().getAntiAddictLv() == EnumUtil.AntiAddictLv.High) {
                Intent intent = new Intent(SDKBridge.getActivity(), ysdkAntiAddictActivity.class);
                SDKBridge.getActivity().startActivity(intent);
                InitFlow.next();
            } else {
                startYSDKAntiAddict();
            }
        } else {
            startYSDKAntiAddict();
        }

    }

    public static void startYSDKAntiAddict() {
        // One listener is registered for both user and anti-addiction callbacks before login
        // starts, so login events reach it.
        YSDKApi.init(false);
        YSDKListener listener = new YSDKListener();
        YSDKApi.setUserListener(listener);
        YSDKApi.setAntiAddictListener(listener);
        YSDKApi.login(ePlatform.Guest);
    }

    /**
     * When both splash flags are set and the first splash network is neither bytedance nor qq,
     * this warns with a toast and then carries on.
     */
    public static void startInitActivity(Activity activity, String from) {
        SDKBridge.setActivity(activity);
        if (InitManager.HAS_FIRST_SPLASH_AD && InitManager.HAS_SPLASH_AD) {
            if (!(InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.bytedance.name()) || InitManager.FIRST_SPLASH_NET_WORK.equals(EnumUtil.NetWork.qq.name()))) {
                LogUtil.exShowToast(activity, "首次开屏广告平台配置错误");
            }
        }
        // The city check runs off the main thread. Its result is saved before haveGetCityMsg is
        // set, and the pay and activity status updates are posted back to the UI thread.
        new Thread(() -> {
            InitManager.SAFE_CITY = CityChecker.checkSafeCity(activity);
            InitManager.saveCityStatus(InitManager.SAFE_CITY);
            LogUtil.d("安全城市:" + InitManager.SAFE_CITY);
            InitManager.haveGetCityMsg = true;
            SDKBridge.getActivity().runOnUiThread(() -> VipStatusManager.initPayIfAllowed(SDKBridge.getUnityPlayerActivity()));
            SDKBridge.getActivity().runOnUiThread(() -> ActivityStatusManager.update(SDKBridge.getUnityPlayerActivity()));
        }).start();

        // Passes the caller's tag as the name extra and opens the init activity with no
        // transition.
        Intent intent = new Intent(activity, ExcuteInitActivity.class);
        intent.putExtra("name", from);
        activity.startActivityForResult(intent, PERMISSIONS_ACTIVITY_CODE);
        activity.overridePendingTransition(0, 0);
    }

    public static void startPermissionChecker() {
        /**
         * 权限的检查
         */
        AppConfig.getInstance().downloadSettings(HexEncoder.encode(SDKBridge.getActivity().getPackageName()), InitManager.um_app_channel + InitManager.GB_PLAN_ID);
        // Inflates the age-tip overlay and pins it at 70 by 95 pixels in the bottom-right corner,
        // with margins of 20 and 23 pixels. Tapping it opens the URL from the age_tip_url string
        // resource.
        View view = SDKBridge.getActivity().getLayoutInflater().inflate(R.layout.hf_age_tip, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(70, 95, Gravity.BOTTOM | Gravity.RIGHT);
        layoutParams.setMargins(0, 0, 20, 23);
        view.findViewById(R.id.age_tip_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(SDKBridge.getActivity().getString(R.string.age_tip_url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                SDKBridge.getActivity().startActivity(intent);
            }
        });
        SDKBridge.getActivity().addContentView(view, layoutParams);
        if (InitManager.HAS_FILTER_PERMISSION) {
            PERMISSIONS = new String[]{
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }
        // Skips straight to the next step only when this is not the first launch and
        // skipPermissionCheck is on. The first launch always shows PermissionsActivity. A later
        // launch with the skip off shows it only when a permission is missing, and a later launch
        // with the skip on shows nothing.
        if (!(InitManager.isFirstBlood() || !AppConfig.getInstance().getConfig().skipPermissionCheck)) {
            InitFlow.next();
        } else {
            if (new PermissionsChecker(SDKBridge.getActivity()).lacksPermissions(true, PERMISSIONS) || InitManager.isFirstBlood()) {
                PermissionsActivity.startActivityForResult(SDKBridge.getActivity(), PERMISSIONS_ACTIVITY_CODE, PERMISSIONS);
            } else {
                InitFlow.next();
            }
        }
    }

}
