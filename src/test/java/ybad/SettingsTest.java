/*
 * Checks where the channel settings come from and which entry wins. A launch downloads them from a
 * local server, applies the channel's entry and keeps a copy. A later start reads the kept copy. A
 * failed download is reported and changes nothing. The last test builds AppConfig directly to show
 * the order of sources: the downloaded copy for the plan, then the channel asset, then built-in
 * defaults. Each test starts from AppRun.reset, and tearDown stops any server and clears statics.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrobex.road.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job: the settings of the channel (download at launch, kept copy, assets, defaults). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One document with both a "default" and a "xiaomi" entry, so the tests can show which one
     * wins.
     */
    private static final String SERVED =
            "{\"default\":{\"bannerInterval\":1000},\"xiaomi\":{\"payEnabled\":true,\"bannerInterval\":12000}}";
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
    public void launchDownloadsAppliesAndKeepsTheChannelSettings() throws Exception {
        // The server serves the temporary root, so the file sits under the hex-encoded package
        // folder with the channel's file name.
        AppRun.put(tmp.getRoot(), HexEncoder.encode("com.ralrobex.road") + "/xiaomi_setting.json", SERVED);
        server = AppRun.serve(tmp.getRoot());
        AppRun.setMeta("sdk.settings.url", server.url());

        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(() -> InitManager.isRemoteConfig);

        // The xiaomi entry's 12000 wins over the default 1000.
        assertEquals(12000, AppConfig.getInstance().getConfig().bannerInterval);
        assertTrue(AppConfig.getInstance().getConfig().payEnabled);
        assertTrue(InitManager.isRemoteConfig);
        // The kept copy matches the served text exactly.
        assertEquals(SERVED, FileHelper.readDownloaded(AppRun.app(), "xiaomi_setting.json"));
        // the next start reads the kept copy
        AppRun.reset();
        assertEquals(12000, AppConfig.getInstance().getConfig().bannerInterval);
        assertTrue(InitManager.isRemoteConfig);
    }

    @Test
    public void failedDownloadIsReportedAndLeavesTheSettings() throws Exception {
        // The root is empty, so the download fails.
        server = AppRun.serve(tmp.getRoot());
        AppRun.setMeta("sdk.settings.url", server.url());

        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(() -> !MobclickAgent.ERRORS.isEmpty());

        assertTrue(MobclickAgent.ERRORS.toString(), MobclickAgent.ERRORS.get(0).contains("onDownloadFailure"));
        // 30000 is the value already in place, which stays after the failure. An empty string
        // means no copy was kept.
        assertEquals(30000, AppConfig.getInstance().getConfig().bannerInterval);
        assertFalse(InitManager.isRemoteConfig);
        assertEquals("", FileHelper.readDownloaded(AppRun.app(), "xiaomi_setting.json"));

        // settings with no entry for the channel and no default are not taken
        AppRun.put(tmp.getRoot(), HexEncoder.encode("com.ralrobex.road") + "/xiaomi_setting.json", "{\"other\":{}}");
        // The document has neither a xiaomi entry nor a default, so isRemoteConfig stays false and
        // settle runs its full ten seconds before the checks.
        AppConfig.getInstance().downloadSettings(HexEncoder.encode("com.ralrobex.road"), "xiaomi");
        AppRun.settle(() -> InitManager.isRemoteConfig);
        assertEquals(30000, AppConfig.getInstance().getConfig().bannerInterval);
        assertEquals("", FileHelper.readDownloaded(AppRun.app(), "xiaomi_setting.json"));
    }

    @Test
    public void sourceOrderAndChannelOverDefault() {
        // The plan id becomes part of the file name: xiaomiP1_setting.json.
        InitManager.GB_PLAN_ID = "P1";
        // nothing downloaded, no asset for the plan: the channel asset, switched off until remote
        AppSettings settings = new AppConfig().getConfig();
        assertEquals(30000, settings.bannerInterval);
        assertFalse(settings.enabled);
        assertFalse(InitManager.isRemoteConfig);
        // a downloaded copy for the plan comes first; the channel's entry wins over "default"
        FileHelper.writeFile(AppRun.app(), "xiaomiP1_setting.json", SERVED);
        assertEquals(12000, new AppConfig().getConfig().bannerInterval);
        assertTrue(InitManager.isRemoteConfig);
        // without an entry for the channel, "default"
        FileHelper.writeFile(AppRun.app(), "xiaomiP1_setting.json", SERVED.replace("xiaomi", "other"));
        assertEquals(1000, new AppConfig().getConfig().bannerInterval);
        // no file at all: the defaults keep features off
        InitManager.um_app_channel = "none";
        settings = new AppConfig().getConfig();
        assertFalse(settings.payEnabled);
        assertEquals(Integer.MAX_VALUE, settings.interVideoInterval);
        assertEquals(Integer.MAX_VALUE, settings.deepAdShowCount);
    }
}
