package com.yb.adsdk.polyactivity;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.Keep;

/**
 * Tells the user that a video ad could not load because the device is offline.
 */
@Keep
public class NetErrorDialog {

    public static void popDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("网络错误")
                .setMessage("网络连接失败，请检查网络设置后重试")
                .setPositiveButton("确定", null)
                .show();
    }
}
