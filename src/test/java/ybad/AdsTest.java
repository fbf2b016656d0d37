/*
 * Runs each ad job of the game screen end to end under Robolectric. The app's init and
 * UnityPlayerActivity start the SDK, SDKBridge and AdManager are called as the game would call
 * them, and results are read off the view tree, started intents, dialogs, toasts and the recorded
 * tracking. App time comes from the main looper, moved by advance and idle, while the SDK's
 * wall-clock cool-downs are passed by backdating recorded times with ago. setUp resets the SDK's
 * statics before each test and tearDown waits for AdManager's worker threads, so neither state nor
 * threads carry into the next test.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ybad.AdsTestSupport.advance;
import static ybad.AdsTestSupport.agents;
import static ybad.AdsTestSupport.ago;
import static ybad.AdsTestSupport.content;
import static ybad.AdsTestSupport.findText;
import static ybad.AdsTestSupport.idle;
import static ybad.AdsTestSupport.recordTracking;
import static ybad.AdsTestSupport.set;
import static ybad.AdsTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrobex.road.UnityPlayerActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.yb.adsdk.R;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.listener.ChannelSDKListener;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdPauseActivity;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polysdk.UnclockSplashManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.EnumUtil.AdType;
import com.yb.adsdk.process.InitType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ad jobs on the game screen, through SDKBridge, AdManager and the xiaomi agents, with the
 * Xiaomi stand-ins answering through their callbacks: banner, interstitial (pause screen, reload,
 * image chain, auto timer), rewarded video, native template ad, splash (cold and warm start), the
 * offline dialog and the analytics of each ad status.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;
    /**
     * The game screen's controller; banners, nextStarted and returnAfter read it, so each test
     * calls startGame before them.
     */
    private ActivityController<UnityPlayerActivity> game;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this reset, static flags such as InitUtils.isInit would keep an earlier test's
        // state and skip this test's init.
        AdsTestSupport.resetAdState();
    }

    @After
    public void tearDown() throws InterruptedException {
        // One test sets the gap to 0; putting it back keeps later tests from showing interstitials
        // back to back.
        RemoteConfig.INTER_AD_GAP = Integer.MAX_VALUE;
        // A closed video ad reloads from a worker thread 5 s later: let it end within this test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // Any frame in AdManager or a nested class of it counts, since a name like
                // AdManager$1 also starts with AdManager's name.
                if (frame.getClassName().startsWith(AdManager.class.getName())) {
                    // Up to 7 s, longer than the 5 s reload delay; the idle after it runs whatever
                    // the reload posted to the main looper.
                    thread.join(7000);
                    idle();
                    break;
                }
            }
        }
    }

    /** A later launch up to the game screen: the app's init, then UnityPlayerActivity. */
    private UnityPlayerActivity startGame() {
        // The init runs before the activity is built, so the SDK is set up when the game screen
        // asks for ads.
        InitUtils.normalInit(app);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Runs the loads and shows posted during setup, so the ads are in place when this returns.
        idle();
        return game.get();
    }

    private List<FrameLayout> banners() {
        List<FrameLayout> banners = new ArrayList<>();
        ViewGroup content = (ViewGroup) content(game.get());
        for (int i = 0; i < content.getChildCount(); i++) {
            // Looks one level down, under each direct child of the content view; a child without
            // the banner container id is skipped.
            View container = content.getChildAt(i).findViewById(com.xiaomi.sdk.R.id.hf_activity_banner_container);
            if (container != null) {
                banners.add((FrameLayout) container);
            }
        }
        // Ordered as the content's children are, so the banner added first comes first.
        return banners;
    }

    private static boolean shown(FrameLayout banner) {
        // findText returns null under a hidden view, so the ad label must be visible as well as
        // the container's parent.
        return ((View) banner.getParent()).getVisibility() == View.VISIBLE && findText(banner, "广告") != null;
    }

    private static int gravity(View view) {
        // The cast throws if the view's parent does not use FrameLayout layout params.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    private String nextStarted() {
        // Each call takes the next started intent off the queue, so a second call sees a later
        // start or null.
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void bannerShowsAtTheBottomOfTheGameScreenAndComesBack30sAfterAClose() {
        startGame();
        FrameLayout banner = banners().get(0);
        assertTrue(shown(banner));
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));

        findText(banner, "×").performClick(); // the player closes it
        idle();
        assertFalse(shown(banner));
        // The 30 s come-back is checked on both sides: still hidden at 28 s, shown by 31 s.
        advance(28_000);
        assertFalse(shown(banner));
        advance(3_000);
        assertTrue(shown(banner));

        // A close by the game restarts the same 30 s timer as a close by the player.
        AdManager.getInstance().closeBannerAgent(); // the game closes it
        assertFalse(shown(banner));
        advance(28_000);
        assertFalse(shown(banner));
        advance(3_000);
        assertTrue(shown(banner));

        // The new activity shows the banner at once without another init, since the SDK's state
        // lives on in the process.
        game.pause().stop().destroy(); // the app is opened again in the same process
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        idle();
        assertTrue(shown(banners().get(0)));
    }

    @Test
    public void bannerLoadErrorIsRetried5sLaterAndMetaDataPutsItOnTop() {
        // The meta-data is set before init so the banner is laid out with TOP gravity.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sdk.banner.gravity", "TOP");
        ConfigLoader.getConfigMap().get("BK").value = ""; // no banner unit in the config
        startGame();
        // A one-unit waterfall whose banner key is empty, so its load fails.
        AdUnitProp unit = new AdUnitProp(1, 0f, EnumUtil.NetWork.xiaomi, RemoteConfig.NAK, "", AdType.Banner, AdType.Banner);
        AdManager.getInstance().initWaterFall(game.get(), Collections.singletonList(unit));
        SDKBridge.loadBanner(); // no ad for an empty unit id: load error
        idle();
        FrameLayout banner = banners().get(0);
        assertFalse(shown(banner));

        // Giving the same unit object a key lets the timed retry succeed: still hidden at 4 s,
        // shown by 6 s.
        unit.adKey = "banner-unit"; // the network has an ad now
        advance(4_000);
        assertFalse(shown(banner));
        advance(2_000);
        assertTrue(shown(banner));
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner));
    }

    @Test
    public void specialBannerRunsOnItsOwnUnitAndVipStopsBothBanners() {
        // Recording starts before the launch so the launch's own shows are captured.
        List<String> tracked = recordTracking();
        startGame();
        SDKBridge.loadExBanner();
        idle();
        List<FrameLayout> banners = banners();
        // The regular banner is first and the special one second.
        assertEquals(2, banners.size());
        FrameLayout special = banners.get(1);
        assertTrue(shown(special));
        // The special banner reports its show under BSK, its own unit key.
        assertTrue(tracked.contains("Banner trackShowAd start " + RemoteConfig.BSK));
        findText(special, "×").performClick();
        idle();
        assertFalse(shown(special));
        // 31 s is past the 30 s come-back, so the special banner returns like the regular one.
        advance(31_000);
        assertTrue(shown(special));

        VipStatusManager.activateVipOnUiThread(); // the test buys VIP
        // VIP hides both banners at once.
        assertFalse(shown(banners.get(0)));
        assertFalse(shown(special));
        advance(65_000); // their reloads stay hidden
        assertFalse(shown(banners.get(0)));
        assertFalse(shown(special));
    }

    @Test
    public void interstitialShowsOverThePauseScreenReloadsChainsAnImageAdAndRunsOnTheTimer() throws Exception {
        startGame();
        // The first InterVideo agent in AdManager's agents map.
        AdAgent video = agents("agents").get(AdType.InterVideo).get(0);
        assertTrue(video.isReady()); // preloaded on the game screen
        // Makes the SDK see this ad as loaded 20 s ago, since its cool-downs read the wall clock.
        ago(AdAgent.class, video, "lastLoadTime", 20_000); // loaded a while ago
        AppConfig.getInstance().getConfig().interImageEnabled = true;
        // xiaomi has no image interstitial agent: a test agent stands in for one
        AdsTestSupport.FakeAgent image = new AdsTestSupport.FakeAgent(AdType.InterImage, 0, true);
        // A ready FakeAgent becomes the only InterImage agent, and its shows counter proves the
        // chain reached it.
        agents("agents").put(AdType.InterImage, new ArrayList<>(Collections.singletonList((AdAgent) image)));
        // With a gap of 0 the image ad may follow the video at once; tearDown puts the gap back.
        RemoteConfig.INTER_AD_GAP = 0;

        SDKBridge.showInterVideo();
        // The show first opens AdPauseActivity, and the test builds that activity from the same
        // intent because Robolectric does not start it by itself.
        Intent pauseIntent = shadowOf(game.get()).getNextStartedActivity();
        assertEquals(AdPauseActivity.class.getName(), pauseIntent.getComponent().getClassName());
        AdPauseActivity pause = Robolectric.buildActivity(AdPauseActivity.class, pauseIntent).setup().get();
        // 200 ms lets the pause screen post the ad dialog.
        advance(200);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(pause.isFinishing());

        advance(5_000); // played to the end: closed
        assertFalse(ad.isShowing());
        // Closing the ad also finishes the pause screen under it.
        assertTrue(pause.isFinishing());
        assertEquals(1, image.shows); // the image interstitial follows, over its own pause screen
        assertEquals(AdPauseActivity.class.getName(), nextStarted());
        assertFalse(video.isReady());
        // The reload runs on a worker thread after a real 5 s delay, so it is awaited in
        // wall-clock time, for up to 10 s.
        assertTrue("reloaded 5 s after the close", waitFor(video::isReady, 10_000));

        // the close restarted the auto-interstitial interval (settings: 60 s)
        advance(57_000);
        // 57 s after the close nothing has started yet; by 62 s the 60 s timer has opened the
        // pause screen again.
        assertNull(nextStarted());
        advance(5_000);
        assertEquals(AdPauseActivity.class.getName(), nextStarted());
    }

    @Test
    public void rewardedVideoRewardsTheRewardListenerAndAnUnreadyOneShowsTheToast() {
        startGame();
        final List<String> heard = new ArrayList<>();
        // Registered for RewardVideo; only reward and close are recorded, and the other callbacks
        // do nothing.
        AdManager.getInstance().setChannelListener(new ChannelSDKListener() {
            @Override
            public void onChannelRequestVideoSuccess() {
            }

            @Override
            public void onChannelRequestVideoFailure(String errorCode, String errorMessage) {
            }

            @Override
            public void onChannelRewarded(boolean videoFinish) {
                heard.add("rewarded " + videoFinish);
            }

            @Override
            public void onAdClose() {
                heard.add("closed");
            }

            @Override
            public void onChannelShowSplashFinished() {
            }
        }, AdType.RewardVideo);

        AdManager.getInstance().showRewardVideo();
        advance(200);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is up after 200 ms, but nothing is rewarded before the video ends.
        assertTrue(heard.isEmpty());
        advance(5_000);
        // The reward for a finished video comes before the close.
        assertEquals(Arrays.asList("rewarded true", "closed"), heard);

        AdManager.getInstance().showRewardVideo(); // that ad is used up
        idle();
        // The SDK's toast for a rewarded ad that is not ready.
        assertEquals("广告未加载完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeTemplateAdShowsInAContainerSizedByTheManifestAndCloseRemovesItAndEndsItsShow() {
        // Set before startGame so the native container is built with 10% left and 5% top padding.
        InitManager.LEFT_PADDING_NATIVE = 0.1f;
        InitManager.TOP_PADDING_NATIVE = 0.05f;
        UnityPlayerActivity screen = startGame();
        AdManager ads = AdManager.getInstance();
        assertFalse(ads.isNativeReady()); // the lookup starts its load
        ads.showAgents(AdType.Native); // a second load while the first runs
        idle();
        assertTrue(ads.isNativeReady());
        ads.loadNativeAdOnUi(); // loadAgents ends in the agent's showAd: this one shows
        idle();

        // The id is on the inner view; its parent is the container that is sized and padded.
        View container = (View) screen.findViewById(R.id.hf_activity_native_container).getParent();
        assertNotNull(findText(container, "广告"));
        DisplayMetrics dm = screen.getResources().getDisplayMetrics();
        // For example, a 480 px wide screen gives (int) (480 * 0.35f) = 168 px.
        assertEquals((int) (dm.widthPixels * 0.35f), container.getLayoutParams().width);
        assertEquals((int) (dm.heightPixels * 0.5f), container.getLayoutParams().height);
        assertEquals((int) (dm.widthPixels * 0.1f), container.getPaddingLeft());
        assertEquals((int) (dm.heightPixels * 0.05f), container.getPaddingTop());
        // AdShowState is on while the card is on screen, and the dismiss clears it.
        assertTrue(AdShowState.isShowing());
        findText(container, "×").performClick(); // the player dismisses the card
        idle();
        assertFalse(AdShowState.isShowing());

        ads.closeNativeAd();
        // closeNativeAd detaches the container and the view with the native id from the screen.
        assertNull(container.getParent());
        assertNull(screen.findViewById(R.id.hf_activity_native_container));
        returnAfter(11_000); // the close holds back the next return's splash
        assertTrue(returnAfter(11_000)); // and ends the card's show: the warm-start splash comes back
    }

    @Test
    public void coldStartSplashEndsOnDismissOrErrorAndTheLaunchFlowGoesOn() {
        set(InitFlow.class, null, "current", InitType.InitActivity); // the init screen just handed over
        set(YSDKApi.class, null, "loginPlatform", null);
        // With InitActivity as the current step, the launch runs the cold-start splash, whose
        // label is found on the screen.
        UnityPlayerActivity screen = startGame();
        assertNotNull(findText(content(screen), "跳过"));
        // After 3 s the splash has ended.
        advance(3_000);
        assertNull(findText(content(screen), "跳过"));
        assertEquals(ePlatform.Guest, AdsTestSupport.get(YSDKApi.class, null, "loginPlatform")); // anti-addiction step

        // an error ends it too (the ad SDK is not ready)
        int views = ((ViewGroup) content(screen)).getChildCount();
        set(MiMoNewSdk.class, null, "ready", false);
        set(YSDKApi.class, null, "loginPlatform", null);
        set(InitFlow.class, null, "current", InitType.InitActivity);
        set(InitFlow.class, null, "finished", false);
        // Runs the flow from InitActivity again while the ad SDK is not ready, so the splash
        // fails.
        InitFlow.next();
        idle();
        // The failed splash leaves no view behind: the child count is the same as before.
        assertEquals(views, ((ViewGroup) content(screen)).getChildCount());
        // The flow still reaches the guest login after the error.
        assertEquals(ePlatform.Guest, AdsTestSupport.get(YSDKApi.class, null, "loginPlatform"));
    }

    /** The player leaves the game and comes back ms later; true when a splash shows. */
    private boolean returnAfter(long ms) {
        game.pause().stop();
        // Backdating lastShowTime makes the splash timer see ms as having passed.
        ago(UnclockSplashManager.class, null, "lastShowTime", ms);
        game.restart().resume();
        // 600 ms lets the resume post the splash.
        advance(600);
        boolean shown = findText(content(game.get()), "跳过") != null;
        // 3 s more lets a shown splash end, so the next call starts from the game screen.
        advance(3_000);
        return shown;
    }

    @Test
    public void splashShowsOnAReturnAfterMoreThan10sButNotSoonerNotAfterPayNotForVip() {
        startGame();
        advance(1_000);
        // 11 s is over the 10 s threshold and a splash shows; 5 s is under it and none shows.
        assertTrue(returnAfter(11_000));
        assertFalse(returnAfter(5_000));
        // The pay screen suppresses only the next return's splash; the return after it shows one
        // again.
        SDKBridge.openPayActivity(null); // the pay screen
        assertFalse(returnAfter(11_000));
        assertTrue(returnAfter(11_000));
        VipStatusManager.activateVipOnUiThread(); // the test buys VIP
        // With VIP the warm-start splash no longer shows.
        assertFalse(returnAfter(11_000));
    }

    @Test
    public void videoLoadErrorPopsTheNetworkErrorDialogWhenOffline() {
        UnityPlayerActivity screen = startGame();
        // An empty key makes this unit's load fail.
        AdUnitProp noAd = new AdUnitProp(2, 0f, EnumUtil.NetWork.xiaomi, RemoteConfig.NAK, "", AdType.InterVideo, AdType.InterVideo);
        AdManager.getInstance().initWaterFall(screen, Collections.singletonList(noAd));
        SDKBridge.loadInterVideo(); // online: the load error shows nothing
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no active network the device counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Makes the SDK see the second InterVideo agent's last load as 11 s old, so it loads
        // again.
        ago(AdAgent.class, agents("agents").get(AdType.InterVideo).get(1), "lastLoadTime", 11_000);
        SDKBridge.loadInterVideo();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message must match the SDK's text exactly.
        assertEquals("网络连接失败，请检查网络设置后重试", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void eachAdStatusReachesTheAnalyticsTrackers() {
        List<String> tracked = recordTracking();
        UnityPlayerActivity screen = startGame();
        FrameLayout banner = banners().get(0);
        ((View) findText(banner, "广告").getParent()).performClick();
        findText(banner, "×").performClick();
        idle();
        AdUnitProp noAd = new AdUnitProp(2, 0f, EnumUtil.NetWork.xiaomi, RemoteConfig.NAK, "", AdType.InterVideo, AdType.InterVideo);
        AdManager.getInstance().initWaterFall(screen, Collections.singletonList(noAd));
        SDKBridge.loadInterVideo();
        idle();

        // Each tracked string is "adType trackType data adKey", so the banner entries end in BK's
        // key.
        String bk = " " + RemoteConfig.BK;
        // The failed video's unit key is empty, so its entry ends in a bare space.
        assertTrue(tracked.toString(), tracked.containsAll(Arrays.asList(
                "Banner trackLoadAd start" + bk, "Banner trackLoadAd complete" + bk, "Banner trackShowAd start" + bk,
                "Banner trackClickAd 1" + bk, "Banner trackShowAdend close" + bk,
                "InterVideo trackLoadAd onAdLoadFailed errorMsg=no ad ")));
        // the app's own trackers got them too (Umeng: all but the loads)
        List<String> umeng = new ArrayList<>();
        for (MobclickAgent.Event event : new ArrayList<>(MobclickAgent.EVENTS)) {
            // Only events with id track_ad count; their track_type value names the status.
            if (event.id.equals("track_ad")) {
                umeng.add(event.map.get("track_type"));
            }
        }
        assertTrue(umeng.toString(), umeng.containsAll(Arrays.asList("trackShowAd", "trackClickAd", "trackShowAdend")));
    }
}
