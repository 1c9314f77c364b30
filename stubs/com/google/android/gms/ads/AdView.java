/*
 * Stand-in for the ad service (this host has none): only the members the app calls. Loads succeed
 * at once on the calling thread; a rewarded ad grants its reward when shown, a full-screen ad is
 * dismissed when shown, and a banner shows the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
