package app.net.transport;

import java.util.Map;

/**
 * Told the outcome of a ping-back: report keys pingBackUrl, pingBackContent, pingBackStatus
 * ("0" sent, "1" connect/socket error, "2" other failure), requestCount, requestDuration.
 */
public interface PingBackListener {
    /**
     * Every report value is a string, counts and durations included.
     */
    void onReport(String url, Map<String, String> report);
}
