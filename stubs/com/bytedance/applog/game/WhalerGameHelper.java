package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

import java.util.HashMap;

/**
 * Stand-in for the ByteDance AppLog SDK's game-event helper: each ad event is queued in
 * {@link AppLog}, also when AppLog was never initialised. params may be null.
 */
public class WhalerGameHelper {

    public static void adButtonClick(String adType, String positionType, String position, HashMap<String, Object> params) {
        AppLog.onEvent("ad_button_click", fields(adType, positionType, position, null, params));
    }

    public static void adShow(String adType, String positionType, String position, HashMap<String, Object> params) {
        AppLog.onEvent("ad_show", fields(adType, positionType, position, null, params));
    }

    public static void adShowEnd(String adType, String positionType, String position, String result, HashMap<String, Object> params) {
        AppLog.onEvent("ad_show_end", fields(adType, positionType, position, result, params));
    }

    private static HashMap<String, Object> fields(String adType, String positionType, String position, String result,
                                                  HashMap<String, Object> params) {
        HashMap<String, Object> m = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        m.put("ad_type", adType);
        m.put("ad_position_type", positionType);
        m.put("ad_position", position);
        if (result != null) {
            m.put("result", result);
        }
        return m;
    }
}
