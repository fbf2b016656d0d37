/*
 * Writes debug messages under the OAID tag, but only while the private enabled flag is true.
 */
package ybad;

import android.util.Log;

public final class OaidLogger {
    private static boolean enabled = false;
    public static void log(Object msg) {
        if (!enabled) {
            return;
        }
        // Null becomes a placeholder so toString is never called on null.
        if (msg == null) {
            msg = "<null>";
        }
        Log.d("OAID", msg.toString());
    }
}
