package app.net.config;

import app.net.common.StringUtil;
import app.net.transport.crypto.PreferenceStore;

/**
 * Values the transport keeps between requests: the encrypted cached cloud config, the session id
 * (sent as "devid"/"dfp") and the tokens the servers hand back (sdp, edp, cpc, cpp), plus the
 * IMEI state. Kept in {@link PreferenceStore}.
 */
public final class AppConfig {
    /**
     * Holds no state of its own; every value lives in PreferenceStore.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The cloud config as cached, encrypted with the qlid; null when none is cached. */
    public String getCachedCloudConf() {
        // Unlike the other getters, this one can return null.
        return PreferenceStore.get("cloud_conf");
    }

    public void setCachedCloudConf(String encryptedConf) {
        // Stored as given, so the caller must pass the already encrypted text.
        PreferenceStore.put("cloud_conf", encryptedConf);
    }

    public String getSessionId() {
        // orEmpty gives "" rather than null when nothing is stored.
        return StringUtil.orEmpty(PreferenceStore.get("session_id"));
    }

    public void setSessionId(String sessionId) {
        PreferenceStore.put("session_id", sessionId);
    }

    public String getSdp() {
        return StringUtil.orEmpty(PreferenceStore.get("sdp"));
    }

    public void setSdp(String sdp) {
        PreferenceStore.put("sdp", sdp);
    }

    public String getEdp() {
        return StringUtil.orEmpty(PreferenceStore.get("edp"));
    }

    public void setEdp(String edp) {
        PreferenceStore.put("edp", edp);
    }

    public String getCpc() {
        return StringUtil.orEmpty(PreferenceStore.get("cpc"));
    }

    public void setCpc(String cpc) {
        PreferenceStore.put("cpc", cpc);
    }

    public void setCpp(String cpp) {
        PreferenceStore.put("cpp", cpp);
    }

    /** "1" once an active_app upload carrying an IMEI went through. */
    public void setImeiState(String imeiState) {
        PreferenceStore.put("imei_state", imeiState);
    }
}
