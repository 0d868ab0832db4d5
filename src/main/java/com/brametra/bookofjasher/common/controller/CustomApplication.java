/*
 * Stores the application context in a static field when the application is created, so helpers
 * without a view can reach it; getContext returns null before onCreate has run.
 */
package com.brametra.bookofjasher.common.controller;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have no view context of their own.
 */
public class CustomApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
