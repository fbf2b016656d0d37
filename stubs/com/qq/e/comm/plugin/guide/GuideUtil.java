package com.qq.e.comm.plugin.guide;

import android.text.TextUtils;

import com.qq.e.comm.plugin.model.AppInfo;

/**
 * Stand-in for the ad SDK's guide helper: one line of app info, its non-empty fields joined by
 * " | " ("" for null).
 */
public class GuideUtil {

    public static CharSequence formatAppInfo(AppInfo info) {
        if (info == null) {
            return "";
        }
        StringBuilder line = new StringBuilder();
        for (String field : new String[]{info.name, info.version, info.developer}) {
            if (!TextUtils.isEmpty(field)) {
                if (line.length() > 0) {
                    line.append(" | ");
                }
                line.append(field);
            }
        }
        return line.toString();
    }
}
