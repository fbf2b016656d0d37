package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ByteDance AppLog analytics SDK: init keeps the config, marks the SDK started when
 * autoStart is set and sends a few lines through the config's logger. Events (from WhalerGameHelper)
 * are queued in a bounded in-memory list and logged, also before init.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final int MAX = 500;

    private static InitConfig config;
    private static boolean started;
    private static final List<Map<String, Object>> events = new ArrayList<>();

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
        started = initConfig != null && initConfig.isAutoStart();
        Log.i(TAG, "init started=" + started);
        if (initConfig == null || initConfig.getLogger() == null) {
            return;
        }
        ILogger logger = initConfig.getLogger();
        logger.log("AppLog init appId=" + initConfig.getAppId() + " channel=" + initConfig.getChannel(), null);
        logger.log("uriConfig=" + initConfig.getUriConfig() + " enablePlay=" + initConfig.isEnablePlay(), null);
        logger.log(started ? "AppLog started" : "AppLog waiting for start", null);
    }

    /** Queues one event with a copy of its params; called by the game helper. */
    public static synchronized void onEvent(String name, Map<String, Object> params) {
        Map<String, Object> event = new HashMap<>();
        if (params != null) {
            event.putAll(params);
        }
        event.put("event", name);
        events.add(event);
        while (events.size() > MAX) {
            events.remove(0);
        }
        String line = "event " + event + (started ? "" : " (queued before start)");
        Log.i(TAG, line);
        if (config != null && config.getLogger() != null) {
            config.getLogger().log(line, null);
        }
    }
}
