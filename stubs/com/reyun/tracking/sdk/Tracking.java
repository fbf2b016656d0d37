package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Reyun tracking SDK: initWithKeyAndChannelId stores the key and channel, sets the
 * init flag and logs.
 */
public class Tracking {
    private static final String TAG = "Tracking";

    private static volatile boolean inited;
    private static String appKey;
    private static String channelId;

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Tracking.appKey = appKey;
        Tracking.channelId = channelId;
        inited = true;
        Log.i(TAG, "initWithKeyAndChannelId appKey=" + appKey + " channelId=" + channelId);
    }
}
