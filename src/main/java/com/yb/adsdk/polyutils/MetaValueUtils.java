package com.yb.adsdk.polyutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Keep;

/**
 * Reads application meta-data values from the manifest.
 */
@Keep
public class MetaValueUtils {

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("MetaValueUtils: " + e.getMessage());
            return null;
        }
    }

    /**
     * A float meta-data value, or def when the key is absent. Values written as integers in the
     * manifest are read as numbers too.
     */
    public static float getMetaValue(Context context, String key, float def) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || !metaData.containsKey(key)) {
            return def;
        }
        Object value = metaData.get(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            return Float.parseFloat(String.valueOf(value));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A meta-data value as text, or null when the key is absent.
     */
    public static String getMetaValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || !metaData.containsKey(key)) {
            return null;
        }
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
