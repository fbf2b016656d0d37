/*
 * Reads device values: the wlan0 MAC, the active network type, the IMEI, the ANDROID_ID and the
 * model. Each method is independent and needs no call order. Every method that takes a Context
 * wraps its work in a catch that returns "", so a missing permission, service or interface gives
 * an empty value instead of an exception.
 */
package app.net.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Device values the transport sends. Each returns "" when the value is unavailable or not
 * permitted, and never throws.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** MAC address of wlan0 as "aa:bb:..", or "" where the system hides it. */
    public static String getMac(Context context) {
        try {
            // Interfaces are scanned in the order the system lists them, and any exception from
            // listing them is caught below.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the first interface named wlan0, in any letter case, is read. The other
                // interfaces are skipped.
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    if (mac == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // A colon goes only between bytes, so the bytes 0x0a and 0xff give
                        // "0a:ff".
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        // Masking with 0xff turns the signed byte into 0..255, so -1 prints "ff".
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        // Reached when no wlan0 interface exists or listing failed.
        return "";
    }

    /** "wifi", "mobile" (or the connection's type name in lower case), "" when offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as offline.
            if (info == null || !info.isConnected()) {
                return "";
            }
            // A non-wifi type name is lowercased with Locale.US, so "MOBILE" becomes "mobile"
            // whatever the device locale is.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI where READ_PHONE_STATE is granted and the system still gives it out (before Android 10). */
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            // API level 29 is Android 10. From that level on, or without the permission, the IMEI
            // is not requested at all.
            if (Build.VERSION.SDK_INT >= 29 || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null, which is mapped to "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId == null ? "" : androidId;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        // Build.MODEL is guarded against null like the other values.
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
