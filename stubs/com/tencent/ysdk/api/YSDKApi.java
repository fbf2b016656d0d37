package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.user.UserListener;

/**
 * Stand-in for the YSDK entry point used for anti-addiction: records the init flag, the listeners
 * and the guest session, and logs. There are no callbacks to call; nothing throws before init.
 */
public class YSDKApi {
    private static final String TAG = "YSDKApi";

    private static volatile boolean inited;
    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;
    private static ePlatform loginPlatform;

    public static void init(boolean flag) {
        inited = true;
        Log.i(TAG, "init(" + flag + ")");
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
        Log.i(TAG, "setUserListener " + listener);
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
        Log.i(TAG, "setAntiAddictListener " + listener);
    }

    public static void login(ePlatform platform) {
        loginPlatform = platform;
        Log.i(TAG, "login " + platform + (inited ? "" : " (before init)"));
    }
}
