/*
 * Static entry points for Xiaomi setup. init starts the Xiaomi mediation ad SDK, with debug mode
 * following logEnable, and logs whether it started. initPlatform begins the game-center login
 * through xiaomiLogin. xiaomiLogin posts a UI-thread block that records the user agreement in
 * SharedPreferences and tells MiCommplatform, then starts the login. The login result goes to
 * loginProcessListener, which retries after 5000 ms for codes it does not list.
 */
package com.yb.adsdk.xiaomi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polyutils.LogUtil;

@Keep
public class Interface {

    /**
     * Mirrors the logEnable flag of the last init call, and stays false until init runs.
     */
    public static boolean testMode = false;

    public static void init(Context context, boolean logEnable, String xiaomiAppId, String xiaomiAppKey, String xiaomiAppSecret) {
        LogUtil.d("小米广告 appid：" + xiaomiAppId + "| logEnable:" + logEnable);
        testMode = logEnable;
        // Staging is forced off, so logEnable only toggles the SDK's debug flag.
        MiMoNewSdk.init(context, xiaomiAppId, xiaomiAppSecret, new MIMOAdSdkConfig.Builder().setDebug(logEnable).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int code) {
                        LogUtil.d("小米广告初始化失败,错误信息 i :" + code);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.d("小米广告初始化成功");
                    }
                });
    }

    public static void initPlatform(Context context, boolean logEnable, String xiaomiAppId, String xiaomiAppKey, String UMAppId, String UMAppSecret) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(xiaomiAppId);
        appInfo.setAppKey(xiaomiAppKey);
        // The key and session id are logged as *** so their values never reach the log.
        LogUtil.d("小米appid：" + xiaomiAppId + "小米appkey：" + "***");
        LogUtil.d("小米appid" + context);
        xiaomiLogin();
        LogUtil.d("小米初始化调用" );
    }

    public static OnLoginProcessListener loginProcessListener = new OnLoginProcessListener() {
        @Override
        public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
            // Code 0 is success, and -102, -12 and -18006 are only logged. Any other code posts a
            // new login on the main thread after 5000 ms with this same listener, so repeated
            // failures keep retrying.
            switch (code) {
                case 0:
                    String uid = accountInfo.getUid();
                    accountInfo.getSessionId();
                    LogUtil.d("小米 登录成功!\nuid:" + uid + "\nsessionId:" + "***");
                    break;
                case -102:
                    LogUtil.d("小米：MI_XIAOMI_PAYMENT_ERROR_LOGIN_FAIL");
                    break;
                case -12:
                    // 取消登录，无法进入游戏（或应用）的主页面。退出游戏（或应用）或重新登录
                    LogUtil.d("小米：MI_XIAOMI_PAYMENT_ERROR_CANCEL");
                    break;
                case -18006: // 登录操作正在进行中
                    LogUtil.d("小米：MI_XIAOMI_PAYMENT_ERROR_ACTION_EXECUTED");
                    break;
                default: // 登录失败
                    LogUtil.d("小米：default");
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                            MiCommplatform.getInstance().miLogin(SDKBridge.getUnityPlayerActivity(), loginProcessListener), 5000);
                    break;
            }
        }
    };

    /**
     * 小米登录
     */
    public static void xiaomiLogin() {
        // Without a game activity nothing happens: no agreement is recorded and no login starts.
        if (SDKBridge.getUnityPlayerActivity() != null) {
            SDKBridge.getUnityPlayerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences preferences = SDKBridge.getUnityPlayerActivity().getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
                    preferences.getBoolean("userAgreementResult", false);
                    // Stores true under the userAgreementResult key in the preferences file of the
                    // same name, whatever was read before.
                    preferences.edit().putBoolean("userAgreementResult", true).apply();
                    MiCommplatform.getInstance().onUserAgreed(SDKBridge.getUnityPlayerActivity());
                    LogUtil.d("小米：用户同意隐私协议");
                }
            });

            // Runs on the calling thread. When that is not the UI thread, the posted agreement
            // block may not have run yet.
            MiCommplatform.getInstance().miLogin(SDKBridge.getUnityPlayerActivity(), loginProcessListener);
        }
    }

}
