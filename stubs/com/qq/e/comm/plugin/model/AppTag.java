package com.qq.e.comm.plugin.model;

/**
 * Stand-in for the ad SDK's app tag: a short label, optionally with an icon drawn before it.
 */
public class AppTag {
    public String iconUrl;
    public String text;

    public AppTag(String text, String iconUrl) {
        this.text = text;
        this.iconUrl = iconUrl;
    }
}
