/*
 * Counts resumed activities to tell whether any activity of the application is resumed now. init
 * ties one static instance to an application and registers it for lifecycle callbacks, and get
 * throws IllegalStateException until init has run. Only resume and pause change the count.
 */
package com.meldalin.android.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground: an activity of the app is resumed. Kept by the
 * activity lifecycle callbacks that {@link #init(Application)} registers.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private Application application;
    private int resumed;

    public static Foreground init(Application application) {
        // Calling init again with the same application returns the existing instance without
        // registering twice, so no resume is counted twice; a different application gets a new
        // instance whose count starts at zero.
        if (instance == null || instance.application != application) {
            instance = new Foreground();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised, call init(Application) first");
        }
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clamped so that a pause with no counted resume cannot go negative: from 0 it stays 0,
        // and the next resume gives 1, which is foreground; without the clamp it would be -1, then
        // 0, which reads as background.
        resumed = Math.max(0, resumed - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
