package app.net.ping.format;

import org.json.JSONArray;

/**
 * The transport's request settings and parsed cloud config: the URL overrides a caller sets
 * (ping-back URL, cloud config URL), the request id of the last query URL, and the values
 * {@link ConfigParser#parseConfig} reads ("c", "m", "d", switches, intervals, "u" section).
 * The code stays -1 until a config has been parsed.
 */
public class PingBackConfig {
    /**
     * Fields are plain, not volatile; sharing one instance across threads needs outside
     * synchronization.
     */
    private int code = -1;
    private String message;
    /**
     * The int settings stay 0 and the object fields null until set, so a 0 alone does not show a
     * parsed value.
     */
    private int debug;
    private int mls;
    private String sdkVersion;
    private int uploadSwitch;
    private int pingSwitch;
    /**
     * The setter keeps the array it is given, so later changes to that array show here.
     */
    private JSONArray eventBlackList;
    private int heartbeatInterval;
    private int batchInterval;
    private int uploadInterval;
    private String cc;
    private String ul;
    private String pb;
    private String lu;
    /**
     * url overrides the ping-back endpoint and customUrl the cloud config endpoint; both are null
     * unless a caller sets them.
     */
    private String url;
    private String customUrl;
    /**
     * Each new query URL overwrites it, so older request ids are lost.
     */
    private String requestId;

    public int getCode() {
        return code;
    }

    /**
     * Any value but -1 makes the config look parsed to code that checks it.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDebug() {
        return debug;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public int getMls() {
        return mls;
    }

    public void setMls(int mls) {
        this.mls = mls;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int getUploadSwitch() {
        return uploadSwitch;
    }

    public void setUploadSwitch(int uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
    }

    public int getPingSwitch() {
        return pingSwitch;
    }

    public void setPingSwitch(int pingSwitch) {
        this.pingSwitch = pingSwitch;
    }

    public JSONArray getEventBlackList() {
        return eventBlackList;
    }

    public void setEventBlackList(JSONArray eventBlackList) {
        this.eventBlackList = eventBlackList;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public int getBatchInterval() {
        return batchInterval;
    }

    public void setBatchInterval(int batchInterval) {
        this.batchInterval = batchInterval;
    }

    public int getUploadInterval() {
        return uploadInterval;
    }

    public void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    /** Cloud config URL from the "u" section. */
    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    /** Upload URL from the "u" section. */
    public String getUl() {
        return ul;
    }

    public void setUl(String ul) {
        this.ul = ul;
    }

    /** Ping-back URL from the "u" section. */
    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getLu() {
        return lu;
    }

    public void setLu(String lu) {
        this.lu = lu;
    }

    /** Ping-back URL set by the caller; wins over the cached and the built-in one. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Cloud config URL set by the caller; wins over the cached and the built-in one. */
    public String getCustomUrl() {
        return customUrl;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    /** Request id of the last query URL built with this config. */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
