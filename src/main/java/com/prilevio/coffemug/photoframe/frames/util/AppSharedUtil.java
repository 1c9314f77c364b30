/*
 * Wraps the preferences file named after the package, opened in private mode once in the
 * constructor, and reads boolean values from it. A missing key yields the default that the caller
 * passes in.
 */
package com.prilevio.coffemug.photoframe.frames.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's shared preferences, with the context they belong to.
 */
public class AppSharedUtil {
    private final Context mContext;
    private final SharedPreferences mSharedPreferences;

    public AppSharedUtil(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }
}
