/*
 * Each test plants values in the preferences file named by InitManager.CONFIG, clears
 * InitUtils.isInit and reruns the application's onCreate through start(). It then checks the
 * statics and getters of InitManager, RemoteConfig and InitUtils, and what was written back to the
 * preferences. Within a test, statics left over from one start remain for the next, so the first
 * test sets sentinel values beforehand to show that the start wrote them. Expected config values
 * are read from the same asset file and manifest meta-data that the app reads, not written into
 * the test.
 */
package com.ralrobex.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import ybad.ConfigEntry;
import ybad.ConfigLoader;
import ybad.FileHelper;

/**
 * App start (MainApplication.onCreate): the channel config asset and the manifest values land in
 * InitManager/RemoteConfig, stored user state comes back, daily counters reset on a new day, VIP
 * expires after 30 days. Each "start" runs the app's own onCreate again over planted preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * 86,400,000 ms; offsets below are whole days plus one HOUR, which keeps them clear of exact
     * day boundaries.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long HOUR = 60L * 60 * 1000;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The same preferences file the app reads at start, so values planted here are what onCreate
     * finds.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(InitManager.CONFIG, Context.MODE_PRIVATE);
    }

    /** A new start of the app over the stored state (statics of the last start cleared). */
    private void start() {
        InitUtils.isInit = false;
        app.onCreate();
    }

    /**
     * A meta-data value can be stored as an integer or a float, so it goes through String.valueOf
     * before parsing: 100 becomes "100", then 100.0f.
     */
    private float meta(String key) throws Exception {
        Bundle metaData = app.getPackageManager()
                .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return Float.parseFloat(String.valueOf(metaData.get(key)));
    }

    @Test
    public void startLoadsConfigAssetManifestValuesAndStoredState() throws Exception {
        // Sentinel values: each assertion below can pass only if the start overwrote them.
        InitManager.NETWORK = null;
        RemoteConfig.SK = "";
        RemoteConfig.NAK = "";
        InitManager.PAY_BTN_SIZE = -1;
        InitManager.WIDTH_NATIVE = -1;
        // Today's date stops the daily counters from being reset, and life_launcher_count 2 is
        // expected to become 3 after one start.
        prefs().edit().putBoolean("first_blood", false).putBoolean("pay_user", true)
                .putBoolean("deep_user", true).putString("date", InitManager.getDate())
                .putInt("today_inter_count", 4).putInt("novice_inter_count", 9)
                .putInt("life_launcher_count", 2).commit();

        start();

        JSONObject asset = new JSONObject(FileHelper.readAsset(app, "channel_xiaomi_base.json"));
        assertEquals("xiaomi", InitManager.NETWORK);
        assertEquals(asset.getJSONObject("SK").getString("value"), RemoteConfig.SK);
        assertEquals(asset.getJSONObject("NAK").getString("value"), RemoteConfig.NAK);
        assertTrue(InitManager.HAS_SPLASH_AD);
        // A delta of 0 requires the value from the manifest exactly.
        assertEquals(meta("PAY_BTN_SIZE"), InitManager.PAY_BTN_SIZE, 0f);
        assertEquals(meta("WIDTH_NATIVE"), InitManager.WIDTH_NATIVE, 0f);
        assertEquals("1.0", InitManager.versionName);

        assertFalse(InitManager.isFirstBlood());
        assertTrue(InitManager.isPayUser());
        assertTrue(InitManager.isDeepUser());
        assertEquals(4, InitManager.getTodayInterCount());
        assertEquals(9, InitManager.getLifeInterCount());
        assertEquals(3, prefs().getInt("life_launcher_count", 0));
        assertFalse(InitManager.isFirstLauncher());
        // a later launch starts analytics and ads at once
        assertTrue(InitUtils.isInit);
    }

    @Test
    public void firstLaunchWaitsForConsentAndRetentionIsSentOnTheNextDayOnly() {
        // fresh install: nothing stored, so this is the first launch
        prefs().edit().clear().commit();
        start();
        assertTrue(InitManager.isFirstBlood());
        assertTrue(InitManager.isFirstLauncher());
        assertFalse(InitUtils.isInit);
        // The first start records its time in a static and stores the same value under
        // WJ_FIRST_RUN.
        assertTrue(InitManager.wj_first_run > 0);
        assertEquals(InitManager.wj_first_run, prefs().getLong("WJ_FIRST_RUN", 0));

        // A first run 3 days back is too late for retention, so the flag stays unsent.
        prefs().edit().putBoolean("first_blood", false)
                .putLong("WJ_FIRST_RUN", System.currentTimeMillis() - 3 * DAY).commit();
        start();
        assertTrue(InitUtils.isInit);
        assertFalse(prefs().getBoolean("IS_SEND_RETENTION", false));

        // A first run 25 hours back falls on the next day, and the flag is then set both in the
        // static and in the preferences.
        prefs().edit().putLong("WJ_FIRST_RUN", System.currentTimeMillis() - DAY - HOUR).commit();
        start();
        assertTrue(InitManager.IS_SEND_RETENTION);
        assertTrue(prefs().getBoolean("IS_SEND_RETENTION", false));
    }

    @Test
    public void dailyCountersResetOnlyOnANewDay() {
        // With today's date stored, both counters survive the start unchanged.
        prefs().edit().putString("date", InitManager.getDate()).putInt("today_inter_count", 5)
                .putInt("DIALOG_COUNT_KEY", 3).commit();
        start();
        assertEquals(5, InitManager.getTodayInterCount());
        assertEquals(3, InitManager.DIALOG_COUNT);

        // A stored date in the past makes the start zero the daily counters, while the lifetime
        // count of 7 is kept. The date is rewritten to today and a 0 daily count is stored.
        prefs().edit().putString("date", "2000-01-01").putInt("today_inter_count", 5)
                .putInt("DIALOG_COUNT_KEY", 3).putInt("SKIP_DIALOG_COUNT_KEY", 4).putInt("baidu_inter_show_count", 2)
                .putInt("novice_inter_count", 7).commit();
        start();
        assertEquals(0, InitManager.getTodayInterCount());
        assertEquals(0, InitManager.DIALOG_COUNT);
        assertEquals(0, InitManager.SKIP_DIALOG_COUNT);
        assertEquals(0, InitManager.baidu_inter_show_count);
        assertEquals(7, InitManager.getLifeInterCount());
        assertEquals(InitManager.getDate(), prefs().getString("date", ""));
        assertEquals(0, prefs().getInt("today_inter_count", -1));
    }

    @Test
    public void vipLastsThirtyDaysAndExpiresOnDayThirtyOne() {
        long now = System.currentTimeMillis();
        // 30 days and 1 hour after the start time, the user still counts as VIP.
        prefs().edit().putBoolean("vip_user", true).putLong("vip_start_time", now - 30 * DAY - HOUR).commit();
        start();
        assertTrue(InitManager.isVIPUser());

        // At 31 days and 1 hour, VIP ends and the stored flag is set to false.
        prefs().edit().putLong("vip_start_time", now - 31 * DAY - HOUR).commit();
        start();
        assertFalse(InitManager.isVIPUser());
        assertFalse(prefs().getBoolean("vip_user", true));
    }

    @Test
    public void configBooleansOtherThanTrueOrFalseAreIgnoredAndTheAbFileLoadsOnce() {
        start();
        // Entries are put into the map that getConfigMap returns, and RemoteConfig.initData reads
        // them from there.
        Map<String, ConfigEntry> config = ConfigLoader.getConfigMap();
        RemoteConfig.WJ_ENABLE = true;
        RemoteConfig.DEBUG_MODE = false;
        RemoteConfig.CRAZY_NETWORK_CHECKER = false;
        // Only the exact strings "true" and "false" count: "no" leaves true and "TRUE" leaves
        // false, while "true" sets true.
        config.put("WJ_ENABLE", new ConfigEntry("boolean", "no"));
        config.put("DEBUG_MODE", new ConfigEntry("boolean", "TRUE"));
        config.put("CRAZY_NETWORK_CHECKER", new ConfigEntry("boolean", "true"));
        RemoteConfig.initData();
        assertTrue(RemoteConfig.WJ_ENABLE);
        assertFalse(RemoteConfig.DEBUG_MODE);
        assertTrue(RemoteConfig.CRAZY_NETWORK_CHECKER);
        // Reset so this flag does not stay true after the test.
        RemoteConfig.CRAZY_NETWORK_CHECKER = false;

        // an A/B setting loads the group's file once and keeps the user's group
        InitManager.AB_SETTING = "A,B";
        InitManager.initData(app, "channel_xiaomi_base.json");
        assertEquals("", InitManager.AB_SETTING);
        String group = prefs().getString("ab_group_id", "");
        assertTrue(Arrays.asList("A", "B").contains(group));
        assertEquals(group, SDKBridge.getABGroupId(app, "A,B"));
    }
}
