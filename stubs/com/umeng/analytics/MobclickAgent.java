package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent: records each event (with a copy of its
 * map) and each reported error in bounded in-memory lists, and logs them. Works without init.
 * Tests read {@link #EVENTS} and {@link #ERRORS}.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final int MAX = 500;

    /** One recorded onEvent call. */
    public static final class Event {
        public final String id;
        public final Map<String, String> map;

        Event(String id, Map<String, String> map) {
            this.id = id;
            this.map = map;
        }

        @Override
        public String toString() {
            return id + " " + map;
        }
    }

    /** Recorded events, oldest first; the oldest are dropped past {@value #MAX}. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());
    /** Recorded reportError texts (a Throwable is kept as its toString()), oldest first. */
    public static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<String>());

    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String id) {
        record(new Event(id, Collections.<String, String>emptyMap()));
    }

    public static void onEvent(Context context, String id, Map<String, String> m) {
        Map<String, String> copy = m == null ? new HashMap<String, String>() : new HashMap<String, String>(m);
        record(new Event(id, Collections.unmodifiableMap(copy)));
    }

    public static void reportError(Context context, String error) {
        addBounded(ERRORS, error);
        Log.e(TAG, "reportError " + error);
    }

    public static void reportError(Context context, Throwable e) {
        addBounded(ERRORS, String.valueOf(e));
        Log.e(TAG, "reportError", e);
    }

    private static void record(Event event) {
        addBounded(EVENTS, event);
        Log.i(TAG, "onEvent " + event);
    }

    private static <T> void addBounded(List<T> list, T item) {
        synchronized (list) {
            list.add(item);
            while (list.size() > MAX) {
                list.remove(0);
            }
        }
    }
}
