package ybad;

import android.content.Context;

import com.yb.adsdk.polysdk.InitManager;

/**
 * Device-level values the settings need.
 */
public class DeviceInfo {

    /** The app's channel (um_app_channel from the channel config); "default" when unset. */
    public static String getChannel(Context context) {
        String channel = InitManager.um_app_channel;
        return channel == null || channel.isEmpty() ? "default" : channel;
    }
}
