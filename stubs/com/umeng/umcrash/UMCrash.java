package com.umeng.umcrash;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng crash SDK's UMCrash: each custom log is recorded as {log, type} in a
 * bounded in-memory list and logged with Log.w. Works without init. Tests read {@link #LOGS}.
 */
public class UMCrash {
    private static final String TAG = "UMCrash";
    private static final int MAX = 500;

    /** Recorded generateCustomLog calls as {log, type}, oldest first; the oldest are dropped past {@value #MAX}. */
    public static final List<String[]> LOGS = Collections.synchronizedList(new ArrayList<String[]>());

    /**
     * Only recorded locally; Umeng's UMCrash uploads it.
     */
    public static void generateCustomLog(String log, String type) {
        synchronized (LOGS) {
            LOGS.add(new String[]{log, type});
            while (LOGS.size() > MAX) {
                LOGS.remove(0);
            }
        }
        Log.w(TAG, "customLog [" + type + "] " + log);
    }
}
