package com.yb.adsdk.plugin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.Keep;

import com.yb.adsdk.polyutils.LogUtil;

/**
 * Checks which permissions an activity's app holds.
 */
@Keep
public class PermissionsChecker {
    private final Activity activity;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when any of the permissions is not granted; log names the first missing one.
     */
    public boolean lacksPermissions(boolean log, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                if (log) {
                    LogUtil.d("缺少权限:" + permission);
                }
                return true;
            }
        }
        return false;
    }
}
