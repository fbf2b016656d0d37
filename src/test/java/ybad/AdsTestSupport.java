package ybad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.core.InitUtils;
import com.yb.adsdk.polybridge.SDKBridge;
import com.yb.adsdk.polysdk.AdAgent;
import com.yb.adsdk.polysdk.AdTimerManager;
import com.yb.adsdk.polysdk.AdUnitProp;
import com.yb.adsdk.polysdk.InitManager;
import com.yb.adsdk.polysdk.UnclockSplashManager;
import com.yb.adsdk.polyutils.EnumUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by the ad tests. The SDK keeps its state in statics, which outlive a Robolectric test, so
 * each test starts from a fresh process state here. The SDK's cool-downs read the wall clock, which
 * Robolectric does not move; {@link #ago} moves a recorded time back instead of waiting.
 */
final class AdsTestSupport {

    private AdsTestSupport() {
    }

    /** The SDK's state as a new process has it. */
    static void resetAdState() {
        // Every static the ad tests rely on goes back to its new-process value here, because a
        // static set in one test would otherwise reach the next.
        InitUtils.isInit = false;
        InitManager.isInitWaterfall = false;
        set(AdManager.class, null, "instance", null);
        set(AppConfig.class, null, "instance", null);
        ((List<?>) get(AnalysisManager.class, null, "list")).clear();
        // AdTimerManager's counters and hash lookups are cleared in place, since the maps
        // themselves are held in statics.
        for (String map : new String[]{"countMap", "hashIndex", "indexHash"}) {
            ((Map<?, ?>) get(AdTimerManager.class, null, map)).clear();
        }
        AdTimerManager.autoRestartBanner = true;
        set(AdTimerManager.class, null, "currTime", 0);
        set(AdTimerManager.class, null, "currImageCount", 0);
        set(AdTimerManager.class, null, "imageFlag", true);
        set(AdTimerManager.class, null, "isRuning", true);
        AdShowState.setShowing(false);
        UnclockSplashManager.setShowSplash(false);
        set(UnclockSplashManager.class, null, "isNeedShowSplash", false);
        SDKBridge.mAdActivity = null;
        SDKBridge.setSplashContainer(null);
        set(InitFlow.class, null, "current", null);
        set(InitFlow.class, null, "finished", false);
        AdCountdownManager.resetCountdown();
        set(AdCountdownManager.class, null, "rewardCountdownStart", 0L);
        // MobclickAgent's recorded events are cleared, so a test sees only the events it caused.
        MobclickAgent.EVENTS.clear();
    }

    static Object get(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test, instead of leaving that state unreset.
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> owner, Object target, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves a wall-clock time the SDK recorded back by ms, as if ms had passed since. */
    static void ago(Class<?> owner, Object target, String name, long ms) {
        set(owner, target, name, (Long) get(owner, target, name) - ms);
    }

    /** The agents of one of AdManager's maps ("agents", "bannerAgents", "splashAgents"). */
    @SuppressWarnings("unchecked")
    static EnumMap<EnumUtil.AdType, List<AdAgent>> agents(String map) {
        // The cast is unchecked: the generic types of the map are not verified at runtime.
        return (EnumMap<EnumUtil.AdType, List<AdAgent>>) get(AdManager.class, AdManager.getInstance(), map);
    }

    /** Adds a tracker to AnalysisManager that records "adType trackType data adKey" of each trackAd. */
    @SuppressWarnings("unchecked")
    static List<String> recordTracking() {
        // Each trackAd call appends one line, for example "Banner trackShowAd start" followed by a
        // space and the banner key.
        final List<String> tracked = new ArrayList<>();
        ((List<AnalysisTracker>) get(AnalysisManager.class, null, "list")).add(new AnalysisTracker() {
            @Override
            public void trackAd(AdUnitProp unit, String trackType, String data) {
                tracked.add(unit.adType + " " + trackType + " " + data + " " + unit.adKey);
            }
        });
        return tracked;
    }

    static void idle() {
        // This runs only the main-looper tasks due now. advance also moves the looper's clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of app time (ad stand-ins, timers). */
    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits (real time, for worker threads) until check holds, running the main looper. */
    static boolean waitFor(java.util.function.BooleanSupplier check, long ms) throws InterruptedException {
        // If ms is 0 or less the check never runs and the result is false.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            if (check.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The first visible view under root with this text, or null. */
    static View findText(View root, String text) {
        // An invisible view hides its whole subtree, so nothing under it is ever returned.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first in child order, and the first match wins.
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** An agent the test controls: its readiness and eCPM, and it counts loads and shows. */
    static class FakeAgent extends AdAgent {
        boolean ready;
        final double ecpm;
        int loads;
        int shows;

        FakeAgent(EnumUtil.AdType scene, double ecpm, boolean ready) {
            this.ecpm = ecpm;
            this.ready = ready;
            TAG = "FakeAgent" + scene + ecpm;
            mAdUnitProp = new AdUnitProp(1, 0f, EnumUtil.NetWork.xiaomi, "app", "fake", scene, scene);
            onLoadEnd = result -> { };
        }

        @Override
        public void init(Activity activity) {
        }

        @Override
        public void loadAd() {
            // Loading only counts the call; readiness changes only through the ready field.
            loads++;
        }

        @Override
        public void showAd() {
            // Showing only counts the call, which the interstitial test reads to see that the
            // image ad followed.
            shows++;
        }

        @Override
        public double getTopEcpm() {
            return ecpm;
        }

        @Override
        public boolean isReady() {
            return ready;
        }
    }
}
