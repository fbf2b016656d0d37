package com.yb.adsdk.listener;

import androidx.annotation.Keep;

/**
 * Ad results an ad scene reports to its listener: load result, reward, close and splash end.
 */
@Keep
public interface ChannelSDKListener {
    void onChannelRequestVideoSuccess();

    void onChannelRequestVideoFailure(String errorCode, String errorMessage);

    void onChannelRewarded(boolean videoFinish);

    void onAdClose();

    void onChannelShowSplashFinished();
}
