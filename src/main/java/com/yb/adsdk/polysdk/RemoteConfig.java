/*
 * Holds ad keys, interstitial limits and feature switches as public static fields with default
 * values. initData copies values from ConfigLoader's map into every field whose name matches an
 * entry key. It uses reflection and converts each value according to the entry's declared type.
 * Other classes read these fields directly, so whatever they read before initData runs is the
 * default.
 */
package com.yb.adsdk.polysdk;

import android.util.Log;

import androidx.annotation.Keep;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.listener.RemoteConfigChangeListener;

import java.lang.reflect.Field;
import java.util.Map;

import ybad.ConfigEntry;
import ybad.ConfigLoader;

@Keep
public class RemoteConfig {

    public static final int FLAG_NON_EMPTY = 1;
    public static final int FLAG_NON_ZERO = 16;

    public static String IVK = "";
    public static String RVK = "";
    public static String BK = "";
    public static String SK = "";
    public static String NK = "";
    public static String IMK = "";
    public static String NAK = "";

    public static String BSK = "";

    public static String Xiaomi_AppKey = ""; //xiaomi app key


    public static int LAUNCH_FREE_INTER = 0;
    public static int NOVICE_FREE_INTER = 0;

    public static int DAILY_FREE_INTER = 0;

    public static int INTER_AD_GAP = Integer.MAX_VALUE;

    public static int INTERIMAGAE_COUNT_DOWN = Integer.MAX_VALUE;

    public static boolean WJ_ENABLE = true;

    /**
     * Builds a text string for logging that shows the channel and four ad keys in brackets.
     */
    public static String dumpParam(){
        return "[um_app_channel:" + InitManager.um_app_channel + "]"
                +"[INTER_VIDEO_KEY:"+IVK+"]"
                +"[REWARD_VIDEO_KEY:"+RVK+"]"
                +"[BANNER_KEY:"+BK+"]"
                +"[SPLASH_KEY:"+SK+"]";
    }

    public static boolean DEBUG_MODE = false;

    public static boolean CRAZY_NETWORK_CHECKER = false;

    public static boolean NEED_PERMANENT_PRIVACY = false;

    private static RemoteConfigChangeListener listener;

    // Overwrites the static fields whose names match a loaded entry, by the entry's declared type
    public static void initData() {
        Map<String, ConfigEntry> map = ConfigLoader.getConfigMap();
        try {
            // getDeclaredFields returns every field declared in this class, including private and
            // constant ones, and each one is compared by name.
            for (Field field : RemoteConfig.class.getDeclaredFields()) {
                if (map.containsKey(field.getName())) {
                    ConfigEntry configEntry = map.get(field.getName());

                    // The type names are matched exactly and case-sensitively; an entry with any
                    // other type leaves its field unchanged.
                    if (configEntry.type.equals("int")) {
                        // A value that is not a number throws here, and because the whole loop is
                        // inside the try block, no later fields are updated either.
                        field.setInt(RemoteConfig.class, Integer.parseInt(configEntry.value));
                    }
                    if (configEntry.type.equals("String")) {
                        field.set(RemoteConfig.class, configEntry.value);
                    }
                    if (configEntry.type.equals("boolean")) {
                        // Only the exact strings "true" and "false" are used; a value such as
                        // "TRUE" leaves the field as it was.
                        if (configEntry.value.equals("true")) {
                            field.set(RemoteConfig.class, true);
                        }
                        if (configEntry.value.equals("false")) {
                            field.set(RemoteConfig.class, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The failure is sent as an analytics event and also logged together with its stack
            // trace.
            AnalysisManager.customEvent("RemoteConfigError", e.getMessage());

            Log.e("RemoteConfig" , "RemoteConfigError:", e);
        }
    }

    public static void setListener(RemoteConfigChangeListener listener) {
        RemoteConfig.listener = listener;
    }

    /**
     * Equals 180000 ms, which is three minutes.
     */
    public static int EX_REWARD_COOL_DOWN = 3 * 60 * 1000;

}
