package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Xiaomi game-centre SDK's app info: the app id and key (a plain value holder).
 */
public class MiAppInfo {
    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
