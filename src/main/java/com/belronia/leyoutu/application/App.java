/*
 * Registers lifecycle callbacks in onCreate that add each created activity to a static list, drop
 * it when it is destroyed, and record the simple class name of each resumed one. The static
 * getters and ExitApp read that shared state, so getContext returns null until onCreate has run.
 */
package com.belronia.leyoutu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the context, the open activities and the simple name of the one on top,
 * and initialises what the screens use before their first page.
 */
public class App extends Application {

    /**
     * The application context, not an activity, so holding it statically keeps no screen alive.
     */
    private static Context context;
    /**
     * Simple class name of the activity last resumed.
     */
    public static String TOP_TASK_ACTIVITY_NAME = "";
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Both are set up before any activity exists, so the first screen can already use
        // preferences and Fresco images.
        SharedPreferencesUtil.init(this);
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                TOP_TASK_ACTIVITY_NAME = activity.getClass().getSimpleName();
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this, destroyed activities would stay referenced and ExitApp would
                // finish them again.
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Finishes every open activity.
     */
    public static void ExitApp() {
        // Loops over a copy, so a change to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
