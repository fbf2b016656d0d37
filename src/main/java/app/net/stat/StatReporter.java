package app.net.stat;

import app.net.common.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the outcome of transport requests (e.g. the cloud config fetch: 1801 network error,
 * 1802 timeout, 1803 parse error, otherwise the config's own code). Logs each and keeps the last.
 */
public final class StatReporter {
    private static final StatReporter INSTANCE = new StatReporter();
    /**
     * Volatile so another thread sees the latest map; each report replaces it rather than merging.
     */
    private volatile Map<String, String> lastReport;

    private StatReporter() {
    }

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    public void report(String transType, String code, String message, String response, String extra, String requestId, String sid) {
        // A new map each time, so a map returned earlier never changes with later reports.
        Map<String, String> report = new LinkedHashMap<>();
        report.put("transType", transType);
        report.put("code", code);
        report.put("message", message);
        report.put("response", response);
        report.put("extra", extra);
        report.put("requestId", requestId);
        report.put("sid", sid);
        lastReport = report;
        Logger.info("stat report " + report);
    }

    /** The last report (keys transType, code, message, response, extra, requestId, sid), or null. */
    public Map<String, String> getLastReport() {
        // Returns the stored map itself; changes by the caller show in it.
        return lastReport;
    }
}
