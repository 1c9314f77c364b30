/*
 * Wraps a single SharedPreferences file named after the app_name string, with typed getters and
 * setters plus fixed keys for the premium level, a go-back flag and a download flag. Every setter
 * writes through the one editor made in the constructor and calls apply at once, which updates
 * memory right away and saves to disk in the background.
 */
package com.prilevio.coffemug.photoframe.frames.purchase;

import android.content.Context;
import android.content.SharedPreferences;

import com.karumi.dexter.R;

public class Prefs {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public Prefs(Context c) {
        this.context = c;
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
        editor = sharedPreferences.edit();
    }

    public void setInt(String str, int i) {
        editor.putInt(str, i);
        editor.apply();
    }

    public void setString(String str, String i) {
        editor.putString(str, i);
        editor.apply();
    }

    public void setPremium(int green) {
        editor.putInt("Premium", green);
        editor.apply();
    }

    public void setBoolean(String str, boolean c) {
        editor.putBoolean(str, c);
        editor.apply();
    }

    public boolean getBoolean(String str, boolean c) {
        return sharedPreferences.getBoolean(str, c);

    }

    public int getInt(String str, int c) {
        return sharedPreferences.getInt(str, c);
    }

    public String getString(String str, String c) {
        return sharedPreferences.getString(str, c);
    }

    public int getPremium() {
        // Gives 0 when no value was ever stored, and the frame loader reads 0 as not premium.
        return sharedPreferences.getInt("Premium", 0);
    }

    public boolean isGoBack() {
        return getBoolean("isGoBack", false);
    }

    public boolean canDownload() {
        return getBoolean("canDownload", false);
    }

    public void setCanDownload(boolean value) {
        editor.putBoolean("canDownload", value);
        editor.apply();
    }
}
