/*
 * Builds the dependency component once when the process starts and tracks the activity most
 * recently created or resumed, exposing both through the static instance. onCreate stores the
 * instance first, then builds the component, starts Foreground counting and registers itself for
 * activity lifecycle callbacks. getApp returns null until onCreate has run. currentActivity
 * changes only on create, resume and destroy; the other callbacks are left empty.
 */
package com.meldalin.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meldalin.android.api.Foreground;
import com.meldalin.android.dagger.component.AppComponent;
import com.meldalin.android.dagger.component.DaggerAppComponent;
import com.meldalin.android.dagger.module.AppModule;

/**
 * The application. It builds the one Dagger component that the whole process shares, and keeps
 * the activity in front so that code without a screen of its own can start a dialog on it.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App app;
    private AppComponent component;
    private Activity currentActivity;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything run by the lines below can already reach App.getApp().
        app = this;
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        // Foreground registers its own callbacks on this application, separate from the ones
        // registered on the next line.
        Foreground.init(this);
        registerActivityLifecycleCallbacks(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When one activity opens another, the new one is resumed before the old one is destroyed,
        // so the old one must not clear the newer reference; hence the identity check.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
