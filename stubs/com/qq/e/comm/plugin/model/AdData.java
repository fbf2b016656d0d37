package com.qq.e.comm.plugin.model;

import java.util.List;

/**
 * Stand-in for the ad SDK's ad data: the texts, icon, tags and app info a guide card shows.
 */
public class AdData {
    public String title;
    public String description;
    public String iconUrl;
    public String buttonText;
    public List<AppTag> tags;
    public AppInfo appInfo;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public List<AppTag> getTags() {
        return tags;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }
}
