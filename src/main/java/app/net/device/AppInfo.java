/*
 * Reads the app's own package name, version name, version code and label from the Context and its
 * PackageManager. Each getter catches any exception and returns "" or 0, so callers never handle a
 * failure.
 */
package app.net.device;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own package values the transport sends; "" (or 0) when they cannot be read.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Both version getters go through packageInfo, so a failed lookup lands in the catch.
            String versionName = packageInfo(context).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Flags 0 ask for no extra sections; an unknown package throws, which the getters catch.
     */
    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}
