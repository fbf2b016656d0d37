package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * Init steps the first-launch init screen runs once the user has agreed: analytics, then the ad
 * setup after the remote config, then the end of init.
 */
@Keep
public interface InitListener {
    /**
     * Names start upper case; implementers must match them exactly.
     */
    void OnInitAnalytics();

    void OnLoadedRemoteConfig();

    void OnInitEnd();
}
