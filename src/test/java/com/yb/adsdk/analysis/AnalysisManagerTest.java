/*
 * Runs the analytics layer through the AppRun helper. Each test starts with AppRun.reset and ends
 * with AppRun.clear, and tearDown also stops the local HTTP server that receives report posts and
 * serves the ad-user file. The first test launches the whole app to the game screen. It then
 * checks the analytics agent's recorded event ids and the event types the server received. The
 * second test drives InitManager's counters directly and checks that reaching any one deep-user
 * threshold marks the user deep, and that it does so once.
 */
package com.yb.adsdk.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;
import java.util.List;

import standin.StandInServer;
import ybad.AdCallback;
import ybad.AppRun;

/** Job: analytics (Umeng, Reyun, TT, GB) from the app's start; rule: deep activation thresholds. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisManagerTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppRun.clear();
    }

    @Test
    public void trackersGetRegisterDeepRetentionPayCustomAndGbReportsAndPolls() throws Exception {
        // The served ad-user file. Its plan_id P7 is expected to end up both in
        // InitManager.GB_PLAN_ID and in the stored GB_PLAN_ID preference.
        AppRun.put(tmp.getRoot(), "aduser.json", "{\"plan_id\":\"P7\"}");
        server = AppRun.serve(tmp.getRoot());
        AppRun.setMeta("sdk.gb.report.url", server.url() + "report");
        AppRun.setMeta("sdk.gb.aduser.url", server.url() + "aduser.json");
        // A threshold of one ad show lets the first interstitial make the user deep.
        AppRun.keptSettings("\"deepAdShowCount\":1");
        InitManager.IS_NEED_GB_ANALYSIS = true;
        InitManager.IS_NEED_TT_ANALYSIS = true;
        // First run is set one day and one minute in the past, and the test then expects
        // IS_SEND_RETENTION to be true.
        InitManager.wj_first_run = System.currentTimeMillis() - DAY - 60000;

        AppRun.launchToGame();
        AppRun.idle(5000);
        // first launch: Umeng pre-init at start, full init after consent
        List<ShadowLog.LogItem> umeng = ShadowLog.getLogsForTag("UMConfigure");
        assertTrue(umeng.get(0).msg.startsWith("preInit"));
        assertTrue(umeng.get(1).msg.startsWith("init"));
        assertTrue(InitManager.IS_SEND_RETENTION);
        // the first interstitial shown registers the user and, one show being the threshold, makes him deep
        SDKBridge.showInterVideo();
        AppRun.idle(1000);
        assertTrue(InitManager.isRegisterUser());
        assertTrue(InitManager.isDeepUser());
        AdCallback order = new AdCallback();
        order.productId = "vip";
        AnalysisManager.trackPay("trackPayFail", order);
        AnalysisManager.customEvent("level_end", "3");
        // umengIds drops ids starting with track_ad or __cust, so exactly these four remain, in
        // this order.
        assertEquals(ids("mono_active", "__register", "track_pay", "level_end"), umengIds());
        // GB: monitor events (start, register once, deep, retention, ad shows, pay) and the ad user's plan
        AppRun.settle(() -> "P7".equals(InitManager.GB_PLAN_ID) && server.posts().size() >= 7);
        List<Integer> types = new ArrayList<>();
        for (String[] post : server.posts()) {
            types.add(new JSONObject(post[1]).getInt("event_type"));
        }
        // The TreeSet sorts the types and removes duplicates, so each type from 1 to 6 must appear
        // at least once. The frequency check then allows register (type 2) only once.
        assertEquals(ids(1, 2, 3, 4, 5, 6), new ArrayList<>(new TreeSet<>(types)));
        assertEquals(1, Collections.frequency(types, 2));
        assertEquals("P7", InitManager.GB_PLAN_ID);
        assertEquals("P7", AppRun.app().getSharedPreferences(InitManager.CONFIG, 0).getString("GB_PLAN_ID", ""));
    }

    @Test
    public void deepActivationOnAnyThresholdOnce() {
        // Thresholds used below: three ad shows, best eCPM 20, lifetime value 0.5.
        AppRun.keptSettings("\"deepAdShowCount\":3,\"deepEcpm\":20,\"deepLtv\":0.5");
        AnalysisManager.init(AppRun.app(), "road", "xiaomi", "none");
        AnalysisManager.initUM("key", "secret");
        fresh();
        InitManager.addMVPADShowCount();
        InitManager.addMVPADShowCount();
        InitManager.addLifeLTV(0.4);
        InitManager.refreshLifeHighEcpm(19);
        // Two shows, value 0.4 and eCPM 19 each sit just under their threshold, and being under
        // all three does not make the user deep.
        assertFalse(InitManager.isDeepUser());
        fresh();
        InitManager.addMVPADShowCount();
        InitManager.addMVPADShowCount();
        InitManager.addMVPADShowCount();
        // Shows, lifetime value and payment are each followed by an explicit checkDeepActive. An
        // eCPM of 20 alone is expected to make the user deep without that call.
        AnalysisManager.checkDeepActive();
        assertTrue(InitManager.isDeepUser());
        fresh();
        InitManager.addLifeLTV(0.5);
        AnalysisManager.checkDeepActive();
        assertTrue(InitManager.isDeepUser());
        fresh();
        InitManager.activePayUser();
        AnalysisManager.checkDeepActive();
        assertTrue(InitManager.isDeepUser());
        fresh();
        InitManager.refreshLifeHighEcpm(20);
        assertTrue(InitManager.isDeepUser());
        // once deep, not again
        AnalysisManager.checkDeepActive();
        // Each of the four deep activations recorded one mono_active. The final check adds none
        // because the user is already deep.
        assertEquals(ids("mono_active", "mono_active", "mono_active", "mono_active"), umengIds());
    }

    /** A user with no history. */
    private static void fresh() {
        // commit writes synchronously, so InitManager.init reads an empty config and every block
        // starts from zero.
        AppRun.app().getSharedPreferences(InitManager.CONFIG, 0).edit().clear().commit();
        InitManager.init(AppRun.app());
    }

    private static List<String> umengIds() {
        List<String> ids = new ArrayList<>();
        for (MobclickAgent.Event event : MobclickAgent.EVENTS) {
            // Ad events and custom-prefixed events are skipped, leaving only the ids the tests
            // compare.
            if (!event.id.startsWith("track_ad") && !event.id.startsWith("__cust")) {
                ids.add(event.id);
            }
        }
        return ids;
    }

    @SafeVarargs
    private static <T> List<T> ids(T... values) {
        // Fixed-size list of the arguments in order, used to compare against the collected ids.
        return java.util.Arrays.asList(values);
    }
}
