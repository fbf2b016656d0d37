package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

/**
 * Stand-in for the Umeng analytics SDK's UMConfigure: stores the keys given to preInit/init, sets
 * the init flags and logs; getOaid answers, on the main looper, with the stable device id of
 * {@link DeviceConfig#getDeviceId(Context)} ("" when there is no context).
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean preInited;
    private static volatile boolean inited;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static String pushSecret;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        preInited = true;
        Log.i(TAG, "preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        preInited = true;
        inited = true;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        final String oaid = context == null ? "" : DeviceConfig.getDeviceId(context);
        Log.i(TAG, "getOaid -> " + oaid);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(oaid);
            }
        });
    }
}
