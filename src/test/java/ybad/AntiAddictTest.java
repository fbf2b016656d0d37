/*
 * Launches the app to the game screen through AppRun with logging on and checks the last launch
 * step. Kept settings with customAntiAddict on and level High open ysdkAntiAddictActivity;
 * otherwise no activity starts and a guest login is logged. Both paths must log the flow's end.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrobex.road.UnityPlayerActivity;
import com.yb.adsdk.polyutils.LogUtil;
import com.yb.ysdk.ysdkAntiAddictActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job: the anti-addiction step that ends the launch flow, after the splash. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictTest {

    @Before
    public void setUp() {
        AppRun.reset();
        // Logging is on because both tests read their results from the shadow log.
        LogUtil.setLogEnable(true);
    }

    @After
    public void tearDown() {
        LogUtil.setLogEnable(false);
        AppRun.clear();
    }

    @Test
    public void customHighLevelOpensTheNoticeAndTheFlowEnds() {
        // Kept before the launch, so the flow takes the custom notice path.
        AppRun.keptSettings("\"customAntiAddict\":true,\"antiAddictLv\":\"High\"");
        UnityPlayerActivity game = AppRun.launchToGame();
        // 5 s of app time lets the splash end, so the flow reaches its last step.
        AppRun.idle(5000);
        assertEquals(ysdkAntiAddictActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flowEnded());
    }

    @Test
    public void otherwiseTheGuestLoginRunsAndTheFlowEnds() {
        UnityPlayerActivity game = AppRun.launchToGame();
        AppRun.idle(5000);
        // No activity starts on this path.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(logged("YSDKApi", "login Guest"));
        assertTrue(flowEnded());
    }

    private static boolean flowEnded() {
        return logged("GBLog", "InitFlow: end");
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The whole message must match, not just part of it.
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
