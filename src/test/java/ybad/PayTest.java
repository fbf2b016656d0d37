/*
 * Drives the pay features through the real launch flow: the timed pay button and its arrow, the
 * pay tips after an ad, the pay screen and the purchase outcome, the gates that allow pay, and VIP
 * and temp-VIP expiry. Each test starts from AppRun.reset and ends with AppRun.clear. The clear
 * also drops the payProvider that one test swaps in through reflection. Outcomes are read from
 * InitManager statics and preferences, PayBtnManager.mPayBtn and the events recorded in
 * MobclickAgent.EVENTS.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralrobex.road.UnityPlayerActivity;
import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.R;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PayBtnManager;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.pay.PayActivity;
import com.yb.pay.listener.PayListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs: the pay button and pay tips, the pay screen and the purchase outcome; rules: pay gates, VIP and temp-VIP expiry. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * One day in milliseconds, used to backdate vip_start_time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @After
    public void tearDown() {
        AppRun.clear();
    }

    /** Game screen with remote settings that allow pay, in a city stored as safe. */
    private UnityPlayerActivity payGame() {
        AppRun.keptSettings("\"payEnabled\":true");
        // Marks the city safe before launch, so only the pay delay separates the game screen from
        // the pay button.
        InitManager.SAFE_CITY = true;
        UnityPlayerActivity game = AppRun.launchToGame();
        AppRun.settle(() -> InitManager.haveGetCityMsg);
        return game;
    }

    @Test
    public void payButtonShowsSwapsToItsArrowOpensPayAndTipFollowsAnAd() {
        UnityPlayerActivity game = payGame();
        // The pay button is absent at 8 s and present at 10 s after launch.
        AppRun.idle(8000);
        assertNull(PayBtnManager.mPayBtn);
        AppRun.idle(2000);
        View pay = PayBtnManager.mPayBtn.getView();
        assertEquals(View.VISIBLE, pay.getVisibility());
        // about 7 s at rest: the arrow takes its place; tapping the arrow brings it back
        AppRun.idle(7500);
        assertEquals(View.GONE, pay.getVisibility());
        // The arrow is found by searching the decor view for the image made from bg_jt2.
        View arrow = AppRun.findImage(game.getWindow().getDecorView(), R.drawable.bg_jt2);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, pay.getVisibility());
        // the button opens the pay screen for "vip"
        pay.performClick();
        // getNextStartedActivity removes the intent it returns, so later reads see only newer
        // starts.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vip", intent.getStringExtra("goods_id"));
        // an interstitial closes (after its 5 s): the pay tip shows a second later, until 5 s after the close
        SDKBridge.showInterVideo();
        // The ad closes at 5 s, so the tip shows from 6 s. At 7 s it is visible, and at 11.5 s it
        // is gone, past the 10 s point, which is 5 s after the close.
        AppRun.idle(7000);
        View tip = game.getWindow().getDecorView().findViewById(R.id.yl_pay_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        AppRun.idle(4500);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void payScreenHandsTheOrderToTheUnpaidChannelPaidOnlyThroughTheTestsOwnChannel() throws Exception {
        UnityPlayerActivity game = payGame();
        // Ten seconds make the pay button exist before it is clicked.
        AppRun.idle(10000);
        // 取消 changes nothing
        PayBtnManager.mPayBtn.getView().performClick();
        tapOnPayScreen(game, "取消");
        // No track_pay event has been recorded.
        assertNull(lastPayEvent());
        // 支付 hands the goods to the billing channel, which answers unpaid to the caller's listener
        AdCallback[] failed = new AdCallback[1];
        // openPayActivity starts a new PayActivity with this listener, and tapOnPayScreen picks
        // that start up.
        SDKBridge.openPayActivity(new PayListener() {
            @Override public void onPayRequest(AdCallback callback) { }
            @Override public void onPayStart(AdCallback callback) { }
            @Override public void onPaySuccess(AdCallback callback) { }
            @Override public void onPayFailure(AdCallback callback, String message) { failed[0] = callback; }
        });
        tapOnPayScreen(game, "支付");
        AppRun.idle(0);
        List<String> types = new ArrayList<>();
        for (MobclickAgent.Event event : MobclickAgent.EVENTS) {
            if (event.id.equals("track_pay")) {
                types.add(event.map.get("track_type"));
                assertEquals("vip", event.map.get("product_id"));
                assertEquals("VIP免广告(无限奖励)", event.map.get("product_name"));
                assertEquals("ZYF", event.map.get("pay_channel"));
            }
        }
        // Exactly two track_pay events, in this order. Each carries the vip product, its name and
        // the ZYF channel.
        assertEquals(Arrays.asList("trackPayFinish", "trackPayFail"), types);
        assertEquals("9.9", failed[0].cash);
        assertFalse(InitManager.isVIPUser());
        assertFalse(InitManager.isPayUser());
        assertFalse(InitManager.isDeepUser());
        // An unpaid order leaves every user flag false and the button in place.
        assertNotNull(PayBtnManager.mPayBtn);

        // The test's own billing channel answers paid.
        AdCallback order = new AdCallback();
        order.productId = "vip";
        // The static payProvider is replaced by a subclass that runs the normal pay and then
        // reports success on the same order.
        java.lang.reflect.Field provider = VipStatusManager.class.getDeclaredField("payProvider");
        provider.setAccessible(true);
        provider.set(null, new PayProvider() {
            @Override
            public void pay(int type, AdCallback order, PayListener listener) {
                super.pay(type, order, listener);
                listener.onPaySuccess(order);
            }
        });
        // Any PayType works here. The first one is used.
        VipStatusManager.startPay(EnumUtil.PayType.values()[0], order);
        AppRun.idle(0);
        // Success records trackPaySuccess, makes the user VIP, paying and deep, stops the auto
        // banner and removes the pay button.
        assertEquals("trackPaySuccess", lastPayEvent());
        assertTrue(InitManager.isVIPUser());
        assertTrue(InitManager.isPayUser());
        assertTrue(InitManager.isDeepUser());
        assertFalse(AdTimerManager.isAutoBanner());
        assertNull(PayBtnManager.mPayBtn);
    }

    @Test
    public void vipBoughtBeforeThePayButtonsDelayKeepsItAway() {
        payGame();
        AppRun.idle(5000);
        // VIP is activated at 5 s, before the 10 s delay, and 11 s in total still show no button.
        VipStatusManager.activateVipOnUiThread();
        AppRun.idle(6000);
        assertNull(PayBtnManager.mPayBtn);
    }

    @Test
    public void payNeedsRemoteSettingsKnownSafeCityPayEnabledAndNoVip() {
        // No kept settings here: gates sets each condition by hand.
        UnityPlayerActivity game = AppRun.launchToGame();
        AppRun.settle(() -> InitManager.haveGetCityMsg);
        // each gate alone keeps the pay button away
        for (int off = 0; off < 5; off++) {
            gates(off);
            VipStatusManager.initPayIfAllowed(game);
        }
        // VIP from the last round is cleared, so an empty result after 11 s means none of the five
        // calls scheduled the button.
        InitManager.lostVIPUser();
        AppRun.idle(11000);
        assertNull(PayBtnManager.mPayBtn);
        gates(-1);
        VipStatusManager.initPayIfAllowed(game);
        AppRun.idle(11000);
        assertNotNull(PayBtnManager.mPayBtn);
    }

    /**
     * off picks the one closed gate: 0 remote settings, 1 city answer, 2 safe city, 3 payEnabled,
     * 4 VIP. -1 opens all five.
     */
    private static void gates(int off) {
        AppRun.set(VipStatusManager.class, "payInitialized", false);
        InitManager.isRemoteConfig = off != 0;
        InitManager.haveGetCityMsg = off != 1;
        InitManager.SAFE_CITY = off != 2;
        AppConfig.getInstance().getConfig().payEnabled = off != 3;
        if (off == 4) {
            InitManager.activeVIPUser();
        } else {
            InitManager.lostVIPUser();
        }
    }

    @Test
    public void vipLastsThirtyDaysTempVipItsMonthsThenAdsComeBack() {
        AppRun.keptSettings("\"tempVipDuration\":2");
        AppRun.launchToGame();
        InitManager.activeVIPUser();
        InitManager.tempVIPUser();
        // The banner is stopped first, so the later auto banner true shows that the expiry turned
        // ads back on.
        SDKBridge.stopBanner();
        // the game's timer checks every second
        InitManager.saveLong("vip_start_time", System.currentTimeMillis() - 20 * DAY);
        // One second lets that check run once.
        AppRun.idle(1000);
        assertTrue(InitManager.isVIPUser());
        // At 35 days VIP has lapsed, but the temp-VIP flag stays and banners stay off. At 65 days
        // the flag is cleared and the auto banner returns.
        InitManager.saveLong("vip_start_time", System.currentTimeMillis() - 35 * DAY);
        AppRun.idle(1000);
        assertFalse(InitManager.isVIPUser());
        assertTrue(tempVip());
        assertFalse(AdTimerManager.isAutoBanner());
        InitManager.saveLong("vip_start_time", System.currentTimeMillis() - 65 * DAY);
        AppRun.idle(1000);
        assertFalse(tempVip());
        assertTrue(AdTimerManager.isAutoBanner());
    }

    /**
     * Builds the PayActivity from the next started intent, taps the view with the given text and
     * expects the screen to finish.
     */
    private static void tapOnPayScreen(UnityPlayerActivity game, String button) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        AdsTestSupport.findText(AdsTestSupport.content(pay), button).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void coldStartChecksVipOnTheChannelsSettings() {
        // a cold start begins in a new process: the channel config is not applied yet
        AppRun.keptSettings("\"tempVipDuration\":3");
        InitManager.activeVIPUser();
        InitManager.tempVIPUser();
        // A start 10 days back lies within VIP.
        InitManager.saveLong("vip_start_time", System.currentTimeMillis() - 10 * DAY);
        // Clearing the statics and nulling the channel lets onCreate load the channel settings
        // again, as a new process would. tempVipDuration 3 then comes from the kept copy.
        AppRun.clear();
        InitManager.um_app_channel = null;
        AppRun.app().onCreate();
        assertTrue(InitManager.isVIPUser());
        assertTrue(tempVip());
        assertEquals(3, AppConfig.getInstance().getConfig().tempVipDuration);

        // Backdated to 35 days, the same cold start finds VIP expired.
        InitManager.saveLong("vip_start_time", System.currentTimeMillis() - 35 * DAY);
        AppRun.clear();
        InitManager.um_app_channel = null;
        AppRun.app().onCreate();
        assertFalse(InitManager.isVIPUser());
    }

    /**
     * The temp-VIP flag as stored in the CONFIG preferences.
     */
    private static boolean tempVip() {
        return AppRun.app().getSharedPreferences(InitManager.CONFIG, 0).getBoolean("temp_vip_user", false);
    }

    /**
     * The track_type of the last track_pay event, or null if there is none.
     */
    private static String lastPayEvent() {
        String type = null;
        for (MobclickAgent.Event event : MobclickAgent.EVENTS) {
            if (event.id.equals("track_pay")) {
                type = event.map.get("track_type");
            }
        }
        return type;
    }
}
