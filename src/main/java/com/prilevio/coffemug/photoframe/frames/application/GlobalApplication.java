package com.prilevio.coffemug.photoframe.frames.application;

import android.app.Application;

import com.prilevio.coffemug.photoframe.frames.util.AppSharedUtil;

/**
 * The app's Application: gives the tasks a context and the shared preferences outside of any
 * screen.
 */
public class GlobalApplication extends Application {
    private static GlobalApplication sInstance;
    private AppSharedUtil mAppSharedUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set on every process start; getInstance() returns null until onCreate has run.
        sInstance = this;
        // Built once here, so every caller of getAppSharedPref() gets the same instance.
        mAppSharedUtil = new AppSharedUtil(this);
    }

    public static GlobalApplication getInstance() {
        return sInstance;
    }

    public AppSharedUtil getAppSharedPref() {
        return mAppSharedUtil;
    }
}
