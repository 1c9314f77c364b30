package com.prilevio.coffemug.photoframe.frames.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Sticker positions unlocked by a watched ad, for as long as the app runs.
     */
    public static List<Integer> stickerList = new ArrayList<>();

    public static boolean isNetworkPresent(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null. One that exists but is not connected counts as absent.
        return info != null && info.isConnected();
    }
}
