package app.net.event;

import app.net.common.Logger;
import com.iqiyi.qilin.trans.TransConfig;

/**
 * Receives log-level events (from the app or, with fromCloud, from the cloud config's "d") and
 * sets {@link Logger}'s level: debug logging is on while an enabled LOG_DEBUG event stands.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(TransConfig.LogLevel level, boolean enable, String extra, boolean fromCloud) {
        // Any other level, or enable false, turns debug logging off.
        Logger.setDebug(enable && level == TransConfig.LogLevel.LOG_DEBUG);
        // Logged after the change, so an "off" event itself is not printed.
        Logger.info("log level " + level + (enable ? " on" : " off") + (fromCloud ? " from cloud" : "") + " " + extra);
    }
}
