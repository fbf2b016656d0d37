package com.qq.e.comm.plugin.model;

/**
 * Stand-in for the ad SDK's download app info: the lines shown under a download ad.
 */
public class AppInfo {
    public String name;
    public String version;
    public String developer;

    public AppInfo(String name, String version, String developer) {
        this.name = name;
        this.version = version;
        this.developer = developer;
    }
}
