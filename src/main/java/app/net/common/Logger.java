package app.net.common;

import android.util.Log;

/**
 * Logging for app.net under one tag. Info lines appear only once debug logging is on (see
 * {@link app.net.event.EventReporter}); warnings and errors always. Never throws.
 */
public final class Logger {
    private static final String TAG = "AppNet";
    /**
     * Off by default, so info lines stay silent until EventReporter turns debug on.
     */
    private static volatile boolean debug = false;

    private Logger() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void info(String msg) {
        if (!debug) {
            return;
        }
        try {
            // String.valueOf turns a null message into "null" rather than throwing.
            Log.i(TAG, String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // logging must never break the caller
        }
    }

    public static void warn(String msg) {
        try {
            Log.w(TAG, String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // logging must never break the caller
        }
    }

    public static void error(String msg) {
        try {
            Log.e(TAG, String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // logging must never break the caller
        }
    }

    public static void error(String msg, Throwable throwable) {
        try {
            Log.e(TAG, String.valueOf(msg), throwable);
        } catch (RuntimeException ignored) {
            // logging must never break the caller
        }
    }
}
