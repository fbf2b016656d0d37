package ybad;

import com.yb.adsdk.analysis.AnalysisManager;
import com.yb.adsdk.polyutils.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared state of the view-based ad loaders; holds the show statistics tracker.
 */
public class AdContext {
    private final Tracker tracker = new Tracker();

    public Tracker getTracker() {
        return tracker;
    }

    /**
     * Show statistics per ad type (3 video, 2 other) since the last report: shows, successes
     * (clicks), ends, errors and the last error code.
     */
    public static class Tracker {
        private final Map<Integer, Stats> stats = new LinkedHashMap<>();

        public Stats getStats(int adType) {
            Stats s = stats.get(adType);
            if (s == null) {
                s = new Stats();
                stats.put(adType, s);
            }
            return s;
        }

        public void recordShow(int adType) {
            getStats(adType).shows++;
        }

        public void recordSuccess(int adType) {
            getStats(adType).successes++;
        }

        public void recordEnd(int adType) {
            getStats(adType).ends++;
        }

        public void recordError(int adType, int code, boolean willRetry) {
            Stats s = getStats(adType);
            s.errors++;
            s.lastErrorCode = code;
            LogUtil.d("ad type " + adType + " error " + code + (willRetry ? ", retrying" : ", giving up"));
        }

        /** Sends every type's counts as an "ad_show_stats" event and starts counting afresh. */
        public void report() {
            for (Map.Entry<Integer, Stats> e : stats.entrySet()) {
                Stats s = e.getValue();
                String param = "type=" + e.getKey() + ",show=" + s.shows + ",success=" + s.successes
                        + ",end=" + s.ends + ",error=" + s.errors + ",lastError=" + s.lastErrorCode;
                LogUtil.d("ad_show_stats " + param);
                AnalysisManager.customEvent("ad_show_stats", param);
            }
            stats.clear();
        }
    }

    /** Counts of one ad type. */
    public static class Stats {
        public int shows;
        public int successes;
        public int ends;
        public int errors;
        public int lastErrorCode;
    }
}
