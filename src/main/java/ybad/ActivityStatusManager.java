package ybad;

import android.app.Activity;

import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Status of the game screen's service (KF) entry. It is called on the game screen and again once
 * the city check is in; the entry is off (KF_ICON_ENABLE false) in this build, so it only logs.
 */
public class ActivityStatusManager {

    public static void update(Activity activity) {
        if (!InitManager.KF_ICON_ENABLE || activity == null) {
            return;
        }
        LogUtil.d("ActivityStatusManager: service entry on " + activity.getClass().getSimpleName());
    }
}
