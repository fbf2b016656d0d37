/*
 * Checks the city check that runs at launch: the SDK asks a local HTTP server whether the city is
 * safe, keeps the answer in InitManager statics and in the CONFIG preferences, and the pay button
 * follows from it. Before each test, reset clears the SDK statics and reruns the application's
 * onCreate. After each test, the server is stopped and the statics are cleared again.
 */
package ybad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrobex.road.UnityPlayerActivity;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.PayBtnManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job: the city check at launch. */
@RunWith(RobolectricTestRunner.class)
public class CityCheckerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void setUp() {
        AppRun.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        AppRun.clear();
    }

    @Test
    public void cityIsAskedStoredAndPayFollows() throws Exception {
        AppRun.put(tmp.getRoot(), "city.json", "{\"safe\":true}");
        server = AppRun.serve(tmp.getRoot());
        AppRun.setMeta("sdk.city.url", server.url() + "city.json");
        AppRun.keptSettings("\"payEnabled\":true");

        UnityPlayerActivity game = AppRun.launchToGame();
        // settle polls until a worker thread's answer sets haveGetCityMsg, then idles a few more
        // rounds so the work it posted to the main looper also runs.
        AppRun.settle(() -> InitManager.haveGetCityMsg);
        assertTrue(InitManager.SAFE_CITY);
        assertTrue(InitManager.haveGetCityMsg);
        assertTrue(AppRun.app().getSharedPreferences(InitManager.CONFIG, 0).getBoolean("is_safe_city", false));
        // Ten seconds of looper time lets the delayed pay button appear.
        AppRun.idle(10000);
        assertNotNull(PayBtnManager.mPayBtn);
        // a later answer counts; without an answer the stored one does
        AppRun.put(tmp.getRoot(), "city.json", "{\"safe\":false}");
        // city.json now says false, and a new request reads it, so the later answer replaces the
        // stored true.
        assertFalse(CityChecker.checkSafeCity(game));
        server.stop();
        // With the server gone the request fails, and checkSafeCity falls back to the true stored
        // by the first answer.
        assertTrue(CityChecker.checkSafeCity(game));
    }
}
