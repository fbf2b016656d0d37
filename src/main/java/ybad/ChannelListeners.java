/*
 * Factory methods that each build a new ChannelSDKListener whose callbacks all have empty bodies,
 * so video request success or failure, rewards, ad close and splash completion are received and
 * ignored.
 */
package ybad;

import com.yb.adsdk.listener.ChannelSDKListener;

public class ChannelListeners {
    /**
     * Each call returns a fresh anonymous instance; listeners share no state.
     */
    public static ChannelSDKListener createListener() {
        return new ChannelSDKListener() {

            @Override
            public void onChannelRequestVideoSuccess() {

            }

            @Override
            public void onChannelRequestVideoFailure(String errorCode, String errorMessage) {

            }

            @Override
            public void onChannelRewarded(boolean videoFinish) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onChannelShowSplashFinished() {

            }
        };
    }

    /**
     * Behaves the same as createListener: every callback is a no-op, so picking one over the other
     * changes nothing when a callback fires.
     */
    public static ChannelSDKListener createFallbackListener() {
        return new ChannelSDKListener() {
            @Override
            public void onChannelRequestVideoSuccess() {

            }

            @Override
            public void onChannelRequestVideoFailure(String errorCode, String errorMessage) {

            }

            @Override
            public void onChannelRewarded(boolean videoFinish) {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onChannelShowSplashFinished() {

            }
        };
    }

}
