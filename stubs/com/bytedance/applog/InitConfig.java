package com.bytedance.applog;

/**
 * Stand-in for the ByteDance AppLog SDK's InitConfig: a value holder read by {@link AppLog#init}.
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private ILogger logger;
    private boolean enablePlay;
    private boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    String getAppId() {
        return appId;
    }

    String getChannel() {
        return channel;
    }

    int getUriConfig() {
        return uriConfig;
    }

    ILogger getLogger() {
        return logger;
    }

    boolean isEnablePlay() {
        return enablePlay;
    }

    boolean isAutoStart() {
        return autoStart;
    }
}
