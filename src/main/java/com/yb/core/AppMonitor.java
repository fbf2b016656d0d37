package com.yb.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's activities: counts the started ones, so it can tell whether the app is in the
 * background, and keeps the live ones, so exit() can close them all.
 */
@Keep
public class AppMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AppMonitor INSTANCE = new AppMonitor();

    private final List<Activity> activities = new ArrayList<>();
    private int startedCount = 0;
    private Application application;

    public static AppMonitor get() {
        return INSTANCE;
    }

    /**
     * Registers the activity callbacks on the application, once per application.
     */
    public void initialize(Application application) {
        if (this.application == application) {
            return;
        }
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this);
        }
        this.application = application;
        activities.clear();
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * True when no activity of the app is started. Inside an activity's onStop, after
     * super.onStop(), the stopping activity is already counted out.
     */
    public boolean isAppBackground() {
        return startedCount <= 0;
    }

    /**
     * Finishes every live activity, then ends the process.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
