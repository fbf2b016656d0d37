package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Unity engine's player view: a plain dark view labelled "Unity" that reads the
 * activity's "unity" launch extra, counts the input events forwarded to it and records the lifecycle
 * calls (paused/resumed, focus, low memory, last configuration, destroyed).
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    private final String launchCommand;
    private final Map<String, Integer> injected = new HashMap<>();
    private boolean paused;
    private boolean focused;
    private boolean destroyed;
    private int lowMemoryCount;
    private Configuration lastConfiguration;

    public UnityPlayer(Context context) {
        super(context);
        launchCommand = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("unity") : null;
        setBackgroundColor(Color.rgb(33, 33, 33));
        setFocusable(true);
        setFocusableInTouchMode(true);
        TextView label = new TextView(context);
        label.setText("Unity");
        label.setTextColor(Color.WHITE);
        addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Log.d(TAG, "created, unity extra: " + launchCommand);
    }

    /**
     * Unlike Unity, which hands the event on to the running engine, this stub only tallies it
     * under a key such as "KeyEvent:0" and then returns true until destroy has been called.
     */
    public boolean injectEvent(InputEvent event) {
        int action = event instanceof KeyEvent ? ((KeyEvent) event).getAction()
                : event instanceof MotionEvent ? ((MotionEvent) event).getAction() : -1;
        String key = event.getClass().getSimpleName() + ":" + action;
        Integer count = injected.get(key);
        injected.put(key, count == null ? 1 : count + 1);
        return !destroyed;
    }

    public void configurationChanged(Configuration config) {
        lastConfiguration = new Configuration(config);
    }

    public void destroy() {
        destroyed = true;
        Log.d(TAG, "destroyed; events " + injected);
    }

    public void lowMemory() {
        lowMemoryCount++;
        Log.d(TAG, "low memory #" + lowMemoryCount);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }
}
