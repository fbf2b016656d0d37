/*
 * An AdAgent that does nothing: it never reports ready, its load, show, listener and init calls
 * are empty, and its top eCPM is always 0.
 */
package com.yb.adsdk.agent;

import android.app.Activity;

import androidx.annotation.Keep;

import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polysdk.AdAgent;

/**
 * Keeps the class and its name through code shrinking.
 */
@Keep
public class AdAgentProp extends AdAgent {
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showAd() {

    }

    @Override
    public void setChannelSDKListener(ChannelSDKListener channelSDKListener) {

    }

    @Override
    public void init(Activity activity) {
        
    }

    @Override
    public double getTopEcpm() {
        return 0;
    }
}
