/*
 * Stand-in for the ad service (this host has none): only the members the app calls. Loads succeed
 * at once on the calling thread; a rewarded ad grants its reward when shown, a full-screen ad is
 * dismissed when shown, and a banner shows the word "Ad".
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        if (mCallback != null) {
            mCallback.onAdDismissedFullScreenContent();
        }
    }
}
