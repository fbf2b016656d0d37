/*
 * Forwards application lifecycle calls and an enable flag to com.yb.adsdk.wjAd.WJADSBridge, and
 * hooks an ad-statistics listener into com.pksmo.lib_ads.AdsManager, reaching both only by
 * reflection so neither is needed at compile time. Each forwarder loads the target class by name,
 * finds a static method by its exact parameter types and invokes it with a null receiver. A
 * missing class is only logged, and other checked reflection failures print a stack trace.
 * WJADSetReYunCallback registers a dynamic proxy backed by ReYunCallbackHandler, so later show and
 * click callbacks become AdUnitProp records sent to AnalysisManager.
 */
package com.yb.adsdk.polybridge;

import android.app.Application;

import androidx.annotation.Keep;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Name:WJAd
 * Description:玩家SDK 的桥接器。通过反射技术，保持两个SDK的交互性
 * 只要拿到类名字符串、方法就能操控其它sdk。
 */
@Keep
public class WJADSBridge {
    private static final String TAG = "WJADSBridge";
    /**
     * WJSDK的类路径名
     */
    private static final String classpath = "com.hf.ASDKConfig";

    /**
     * Backs the dynamic proxy: every method called on the proxied callback arrives in invoke,
     * whatever its name, and invoke expects the ad info object as args[0].
     */
    static class ReYunCallbackHandler implements InvocationHandler
    {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            if(method == null)
                LogUtil.e(TAG,new Exception("ReYunCallbackHandler.method is null"));
            else {
                LogUtil.d(TAG,"invoke: "+method.toString());
                Class StatisticCallbackCls = null;

                Method GetEcpmM = null;
                Method GetAdTypeM = null;


                Method GetNetworkFirmIdM = null;
                Method GetTopOnPlacementIdM = null;
                Method GetNetworkPlacementIdM = null;
                Method GetAdsourceIdM = null;

                // The nested AdStatisInfo class and its six getters are looked up again on every
                // callback; checked exceptions thrown from here reach the caller wrapped in
                // UndeclaredThrowableException if the interface method does not declare them.
                StatisticCallbackCls = Class.forName("com.pksmo.lib_ads.IAdStatisticsCallback$AdStatisInfo");

                GetEcpmM = StatisticCallbackCls.getDeclaredMethod("getEcpm");
                GetAdTypeM = StatisticCallbackCls.getDeclaredMethod("getAdType");
                GetNetworkFirmIdM = StatisticCallbackCls.getDeclaredMethod("getNetworkFirmId");
                GetTopOnPlacementIdM = StatisticCallbackCls.getDeclaredMethod("getTopOnPlacementId");
                GetNetworkPlacementIdM = StatisticCallbackCls.getDeclaredMethod("getNetworkPlacementId");
                GetAdsourceIdM = StatisticCallbackCls.getDeclaredMethod("getAdsourceId");

                // These log calls run each getter once and the getters run again below, so each
                // getter is called at least twice per event.
                LogUtil.d(TAG,"getEcpm: "+GetEcpmM.invoke(args[0]));
                LogUtil.d(TAG,"getAdType: "+GetAdTypeM.invoke(args[0]));
                LogUtil.d(TAG,"getNetworkFirmId: "+GetNetworkFirmIdM.invoke(args[0]));
                LogUtil.d(TAG,"getTopOnPlacementId: "+GetTopOnPlacementIdM.invoke(args[0]));
                LogUtil.d(TAG,"getNetworkPlacementId: "+GetNetworkPlacementIdM.invoke(args[0]));
                LogUtil.d(TAG,"getAdsourceId: "+GetAdsourceIdM.invoke(args[0]));

                // The ad type's string form picks the local AdType, e.g. "AD_FULLVIDEO" maps to
                // InterVideo; a name outside these six leaves adType null, and that null is still
                // passed into AdUnitProp.
                String adTypeName = GetAdTypeM.invoke(args[0]).toString();
                EnumUtil.AdType adType = null;
                if("AD_INTERACTION".equals(adTypeName))adType = EnumUtil.AdType.InterImage;
                else if("AD_FULLVIDEO".equals(adTypeName))adType = EnumUtil.AdType.InterVideo;
                else if("AD_REWARD".equals(adTypeName))adType = EnumUtil.AdType.RewardVideo;
                else if("AD_SPLASH".equals(adTypeName))adType = EnumUtil.AdType.Splash;
                else if("AD_NATIVE".equals(adTypeName))adType = EnumUtil.AdType.Native;
                else if("AD_BANNER".equals(adTypeName))adType = EnumUtil.AdType.Banner;

                // getEcpm must return a boxed Double, narrowed to float (12.5 becomes 12.5f); any
                // other type makes the cast throw ClassCastException. The network is fixed to
                // topon and the placement is getTopOnPlacementId's string form.
                AdUnitProp product = new AdUnitProp(0,
                        ((Double)GetEcpmM.invoke(args[0])).floatValue(),
                        EnumUtil.NetWork.topon,
                        RemoteConfig.NAK,
                        GetTopOnPlacementIdM.invoke(args[0]).toString(),
                        adType,
                        adType);

                // getAdsourceId must not return null, since toString is called on its result.
                product.adsourceId = GetAdsourceIdM.invoke(args[0]).toString();
                product.adECPM = product.ECPM;

                Class cls = Class.forName("com.yb.adsdk.topon.ToponEnum");
                // getNetworkFirmId's result is unboxed by Method.invoke to fit the int parameter
                // of the static ToponEnum.GetReYunNetWorkEnum, and the string form of what that
                // returns becomes adPlatform.
                product.adPlatform = cls.getDeclaredMethod("GetReYunNetWorkEnum",int.class).invoke(null,GetNetworkFirmIdM.invoke(args[0])).toString();

                // Method.toString gives the full signature, so a substring search on the name
                // tells the two events apart; any other callback method still builds the product
                // but reports nothing.
                if(method.toString().indexOf("onAdShowEvent") != -1){
                    LogUtil.d(TAG,"reyun: TRACK_SHOW_AD");
                    AnalysisManager.trackAd(product, "trackShowAd", "start");
                    // Only show events refresh InitManager; click events are tracked without it.
                    InitManager.refreshMonoStatus(product);
                } else if(method.toString().indexOf("onAdClickEvent") != -1){
                    LogUtil.d(TAG,"reyun: TRACK_CLICK_AD");
                    AnalysisManager.trackAd(product, "trackClickAd", "1");
                }

            }
            // Returning null suits void interface methods; for a primitive return type the proxy
            // would throw NullPointerException.
            return null;
        }
    }
    /**
     * 设置热云回调
     */
    public static void WJADSetReYunCallback(){
        // Checked reflection failures are logged at debug level and swallowed, so startup
        // continues when the ad library is not packaged.
        try {
            Class ad = Class.forName("com.pksmo.lib_ads.AdsManager");
            Class StatisticCallbackCls = Class.forName("com.pksmo.lib_ads.IAdStatisticsCallback");


            Method GetInstanceM = ad.getDeclaredMethod("GetInstance");
            // getDeclaredMethod matches parameter types exactly, so the setter must be declared
            // with IAdStatisticsCallback itself.
            Method setAdStatisticsCallbackM = ad.getDeclaredMethod("setAdStatisticsCallback",StatisticCallbackCls);



            Object AdsManager = GetInstanceM.invoke(null);

            ReYunCallbackHandler handler = new ReYunCallbackHandler();

            // Proxy.newProxyInstance needs the callback interface to be visible from this class's
            // loader.
            setAdStatisticsCallbackM.invoke(AdsManager, Proxy.newProxyInstance(WJADSBridge.class.getClassLoader(),
                    new Class[]{StatisticCallbackCls},
                    handler));

        } catch (ClassNotFoundException e) {
            LogUtil.d(TAG,"WJADSetReYunCallback: "+e.getMessage());
        } catch (NoSuchMethodException e) {
            LogUtil.d(TAG,"WJADSetReYunCallback: "+e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtil.d(TAG,"WJADSetReYunCallback: "+e.getMessage());
        } catch (InvocationTargetException e) {
            LogUtil.d(TAG,"WJADSetReYunCallback: "+e.getMessage());
        }
    }

    /**
     * 对应WJSDK中的attachBaseContext方法
     * @param application 全局上下文application
     */
    public static void attachBaseContext(Application application ,boolean vpnstatus) {
        // The target is looked up with a single Application parameter, so only application is
        // passed on.
        try {
            Class ad = Class.forName("com.yb.adsdk.wjAd.WJADSBridge");

            Method method = ad.getDeclaredMethod("attachBaseContext", Application.class);
            method.invoke(null,application);
            LogUtil.d("WJADSBridge.attachBaseContext");
        } catch (ClassNotFoundException e) {
            // Only a missing target class is logged as expected; the other failures print a stack
            // trace and are swallowed too.
            LogUtil.d("WJADSBridge.attachBaseContext的方法不存在呢");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 对应WJSDK中的onCreate方法
     * 对sdk进行所有初始化所必须的参数信息进行传递，然后通知玩家开始初始化
     * @param application 全局上下文application
     * @param R_id 全局资源文件类
     * @param appId 当前app使用的聚合后台的appid
     * @param appKey 当前app使用的聚合后台的appKey
     * @param project_id 当前玩家后台新建的project_id
     */
    public static void onCreate(Application application , Class R_id , String appId , String appKey , boolean vpnstatus , boolean isPasserBykp, String channel , String project_id , long timeoutms , long relidvcount) {
        try {

            LogUtil.d("WJADSBridge.onCreate 进入");

            Class ad = Class.forName("com.yb.adsdk.wjAd.WJADSBridge");

            // Types must match the target exactly, with primitive boolean and long, in this order:
            // Application, Class, two Strings, two booleans, two Strings, two longs; Method.invoke
            // unboxes the values to fit.
            Method method = ad.getDeclaredMethod("onCreate", Application.class, Class.class, String.class, String.class, boolean.class, boolean.class, String.class, String.class,long.class,long.class);
            method.invoke(null,application,R_id,appId,appKey,vpnstatus,isPasserBykp, channel ,project_id,timeoutms,relidvcount);


            LogUtil.d("WJADSBridge.onCreate 完成");



        } catch (ClassNotFoundException e) {
            LogUtil.d("WJADSBridge.onCreate的方法不存在呢");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void onTerminate() {
        try {
            Class ad = Class.forName("com.yb.adsdk.wjAd.WJADSBridge");

            Method method = ad.getDeclaredMethod("onTerminate");
            method.invoke(null);
            LogUtil.d("WJADSBridge.onTerminate");
        } catch (ClassNotFoundException e) {
            LogUtil.d("WJADSBridge.onTerminate的方法不存在呢");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag to the reflected setEnable(boolean); if the class is absent the flag is
     * dropped after a log line.
     */
    public static void setEnable(boolean enable){

        try {
            Class ad = Class.forName("com.yb.adsdk.wjAd.WJADSBridge");

            Method method = ad.getDeclaredMethod("setEnable",boolean.class);
            method.invoke(null,enable);
            LogUtil.d("WJADSBridge.setEnable");
        } catch (ClassNotFoundException e) {
            LogUtil.d("WJADSBridge.setEnable的方法不存在呢");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
