/*
 * Checks ad rules directly on AdManager, AdAgent and AdCountdownManager. AdsTestSupport provides
 * fake agents, ago(), which sets a named time field back by the given milliseconds, and agents(),
 * which reads AdManager's agent map by field name so a test can install its own list. setUp resets
 * the shared ad state and registers one plain activity with SDKBridge as both screens. tearDown
 * puts INTER_AD_GAP back to Integer.MAX_VALUE because one test lowers it.
 */
package ybad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ybad.AdsTestSupport.agents;
import static ybad.AdsTestSupport.ago;
import static ybad.AdsTestSupport.idle;

import android.app.Activity;

import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdAgent.AdStatus;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.RemoteConfig;
import com.yb.adsdk.polyutils.EnumUtil;
import com.yb.adsdk.polyutils.EnumUtil.AdType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules the ad jobs rest on: an agent's load state (timeout, cool-down), AdManager's pick of
 * the agent to show and its load limit, the waterfall after a load ends, and the gate of the
 * automatic interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private Activity screen;

    @Before
    public void setUp() {
        AdsTestSupport.resetAdState();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        SDKBridge.setActivity(screen);
        SDKBridge.setUnitPlayerActivity(screen);
    }

    @After
    public void tearDown() {
        RemoteConfig.INTER_AD_GAP = Integer.MAX_VALUE;
    }

    @Test
    public void loadingTimesOutAfter25sAndANewLoadWaits10sFromTheLastStart() {
        // The FakeAgent arguments are ad type, eCPM and ready flag, as the agent names in the next
        // test show.
        AdsTestSupport.FakeAgent agent = new AdsTestSupport.FakeAgent(AdType.InterVideo, 0, false);
        assertFalse(agent.isLoading());
        agent.setAdStatusChange(AdStatus.onLoadAdStart);
        assertTrue(agent.isLoading());
        // 26 s after the load start is past the 25 s timeout, so the agent no longer counts as
        // loading.
        ago(AdAgent.class, agent, "lastLoadTime", 26_000); // no answer for 26 s
        assertFalse(agent.isLoading());

        agent.setAdStatusChange(AdStatus.onLoadAdStart);
        agent.setAdStatusChange(AdStatus.onLoadAdFinished); // answered at once
        // A load that finishes at once still counts as loading until 10 s pass from its start, and
        // 10,001 ms clears it.
        assertTrue(agent.isLoading());
        ago(AdAgent.class, agent, "lastLoadTime", 10_001);
        assertFalse(agent.isLoading());
    }

    @Test
    public void theReadyAgentWithTheHighestEcpmIsShownAndAtMostTwoLoadsRun() {
        AdsTestSupport.FakeAgent unready = new AdsTestSupport.FakeAgent(AdType.InterVideo, 9, false);
        AdsTestSupport.FakeAgent low = new AdsTestSupport.FakeAgent(AdType.InterVideo, 3, true);
        AdsTestSupport.FakeAgent high = new AdsTestSupport.FakeAgent(AdType.InterVideo, 7, true);
        AdsTestSupport.FakeAgent idle1 = new AdsTestSupport.FakeAgent(AdType.InterVideo, 0, false);
        AdsTestSupport.FakeAgent idle2 = new AdsTestSupport.FakeAgent(AdType.InterVideo, 0, false);
        agents("agents").put(AdType.InterVideo, new ArrayList<AdAgent>(Arrays.asList(unready, low, high, idle1, idle2)));

        AdManager.getInstance().showInterVideo();
        // high (eCPM 7) beats low (3). unready, with 9, is skipped because it is not ready.
        assertEquals(1, high.shows);
        assertEquals(0, low.shows + unready.shows);
        // Only unready and idle1 start a load; idle2 stays idle because two loads are already
        // running.
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(unready.loads, idle1.loads, idle2.loads));
        AdManager.getInstance().isInterVideoReady(); // two loads still running: no more start
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(unready.loads, idle1.loads, idle2.loads));

        // ready agents reporting eCPM 0 never win: the first in order is used
        AdsTestSupport.FakeAgent first = new AdsTestSupport.FakeAgent(AdType.RewardVideo, 0, true);
        AdsTestSupport.FakeAgent second = new AdsTestSupport.FakeAgent(AdType.RewardVideo, 0, true);
        agents("agents").put(AdType.RewardVideo, new ArrayList<AdAgent>(Arrays.asList(first, second)));
        AdManager.getInstance().showRewardVideo();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(first.shows, second.shows));
    }

    @Test
    public void whenALoadEndsTheWaterfallLoadsTheNextUnit() {
        List<AdUnitProp> units = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Three xiaomi interstitial units with ids 1 to 3, eCPM 0 and unit names inter-1 to
            // inter-3.
            units.add(new AdUnitProp(i, 0f, EnumUtil.NetWork.xiaomi, "app", "inter-" + i, AdType.InterVideo, AdType.InterVideo));
        }
        AdManager.getInstance().initWaterFall(screen, units);
        List<AdAgent> agents = agents("agents").get(AdType.InterVideo);

        AdManager.getInstance().loadInterVideo();
        // Two of the three units start loading at once, which matches the two-load limit.
        assertEquals(Arrays.asList(true, true, false), loading(agents));
        idle(); // the first answers; the waterfall goes on to the third
        // Once the first load answers, a slot frees up for the third unit, so all three end up
        // ready.
        assertEquals(Arrays.asList(true, true, true), ready(agents));
    }

    private static List<Boolean> loading(List<AdAgent> agents) {
        List<Boolean> states = new ArrayList<>();
        for (AdAgent agent : agents) {
            states.add(agent.isLoading());
        }
        return states;
    }

    private static List<Boolean> ready(List<AdAgent> agents) {
        List<Boolean> states = new ArrayList<>();
        for (AdAgent agent : agents) {
            states.add(agent.isReady());
        }
        return states;
    }

    @Test
    public void autoInterstitialGateNeedsTheGapNoRecentRewardAndNoVip() {
        // A 30 s gap. Right after a reset the gate is closed, and moving the start back by exactly
        // 30,000 ms opens it.
        RemoteConfig.INTER_AD_GAP = 30_000;
        AdCountdownManager.resetCountdown(); // an ad has just closed
        assertFalse(AdCountdownManager.isCountdownEnabled());
        ago(AdCountdownManager.class, null, "countdownStart", 30_000);
        assertTrue(AdCountdownManager.isCountdownEnabled());

        AdCountdownManager.resetRewardCountdown(); // a reward video has just closed
        assertFalse(AdCountdownManager.isCountdownEnabled());
        // A reward close keeps the gate shut until EX_REWARD_COOL_DOWN has passed, even after the
        // interstitial gap is over.
        ago(AdCountdownManager.class, null, "rewardCountdownStart", RemoteConfig.EX_REWARD_COOL_DOWN);
        assertTrue(AdCountdownManager.isCountdownEnabled());

        InitManager.activeVIPUser(); // the test buys VIP
        // VIP status closes the gate even though both time conditions are met.
        assertFalse(AdCountdownManager.isCountdownEnabled());
    }
}
