package app.net.common;

import app.net.transport.crypto.PreferenceStore;

import android.content.Context;

import java.util.UUID;

/**
 * The identifiers the transport sends: the app's qlid (also the key of the cached cloud config),
 * the channel id, the OAID, the per-install sid and the SDK switch. The app sets them once with
 * {@link #init}; the sid is made on first use and kept in {@link PreferenceStore}.
 */
public final class DeviceIdentity {
    private static final String KEY_SID = "sid";
    private static volatile String qlid;
    private static volatile String channelId;
    private static volatile String oaid;
    /**
     * Starts at 1, so the SDK counts as on until setSwitch(0) is called.
     */
    private static volatile int sdkSwitch = 1;

    private DeviceIdentity() {
    }

    /** Sets the identifiers and lets the sid and app config persist in the app's preferences. */
    public static void init(Context context, String appQlid, String appChannelId, String deviceOaid) {
        // A sid made before this call sits only in memory and is not read afterwards, so a second
        // sid would be made.
        PreferenceStore.init(context);
        qlid = appQlid;
        channelId = appChannelId;
        oaid = deviceOaid;
    }

    /** 0 turns the SDK off (no ping-backs); any other value turns it on. */
    public static void setSwitch(int value) {
        sdkSwitch = value;
    }

    public static String getQlid() {
        return qlid;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getOAID() {
        return oaid;
    }

    public static int getSwitch() {
        return sdkSwitch;
    }

    /** 32 hex characters, made once per install. */
    public static synchronized String getSid() {
        // The class lock keeps two first calls from storing different sids.
        String sid = PreferenceStore.get(KEY_SID);
        if (!StringUtil.isNotEmpty(sid)) {
            // A UUID string has 36 characters; removing the 4 dashes leaves 32 hex digits.
            sid = UUID.randomUUID().toString().replace("-", "");
            PreferenceStore.put(KEY_SID, sid);
        }
        return sid;
    }
}
