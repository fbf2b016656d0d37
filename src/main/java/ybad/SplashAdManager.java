package ybad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.LogUtil;

/**
 * Shows the splash ad in a full-screen container over the host activity: at cold start as a step
 * of the launch flow, and on a return from the background. The splash agent loads and shows in
 * one go and reports its end (after an error too) through onChannelShowSplashFinished.
 */
public class SplashAdManager {

    /**
     * @param host      the activity the splash covers
     * @param coldStart true when called from the launch flow, which goes on when the splash ends
     */
    public static void show(Activity host, final boolean coldStart) {
        // Each early exit still advances a cold-start flow; otherwise the launch would stop at the
        // splash step.
        if (!InitManager.HAS_SPLASH_AD || InitManager.isVIPUser() || RemoteConfig.SK.isEmpty() || host == null) {
            LogUtil.d("SplashAdManager: no splash");
            if (coldStart) {
                InitFlow.next();
            }
            return;
        }
        final FrameLayout container = new FrameLayout(host);
        // Added on top of the activity's existing content, filling the window.
        host.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SDKBridge.setSplashContainer(container);
        SDKBridge.setActivity(host);
        // Every call replaces the channel listener for splash ads.
        AdManager.getInstance().setChannelListener(new ChannelSDKListener() {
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
                ViewGroup parent = (ViewGroup) container.getParent();
                // A null parent means the container was already removed, so a second finish report
                // does no harm here.
                if (parent != null) {
                    parent.removeView(container);
                }
                // The bridge is cleared only if it still holds this container, so a later splash's
                // container is kept.
                if (SDKBridge.getSplashContainer() == container) {
                    SDKBridge.setSplashContainer(null);
                }
                LogUtil.d("SplashAdManager: splash finished");
                // A splash shown on a return from the background must not advance the launch flow.
                if (coldStart) {
                    InitFlow.next();
                }
            }
        }, EnumUtil.AdType.Splash);
        AdManager.getInstance().loadSplash();
    }
}
