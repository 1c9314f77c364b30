package com.prilevio.coffemug.photoframe.frames.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.controller.activity.MyWorksActivity;

import java.util.List;

/**
 * Loads and shows the app's ads: the native ad in a container and the full-screen ad before a
 * screen goes on.
 */
public class AdAdmob {
    /**
     * "a" shows ads; AdmobRewardAdController loads its rewarded ad only with "a" and a single ad id.
     */
    public static String REMOTE_AD = "a";
    public static boolean isSingleadId = true;
    /**
     * Shared by all calls: each Ad_Popup replaces it, and the load callbacks dismiss whichever one
     * it holds then.
     */
    public static ProgressDialog progressDialog;

    private final Activity mActivity;

    public AdAdmob(Activity activity) {
        mActivity = activity;
    }

    public static void Ad_Popup(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_ad));
        // Cannot be cancelled, so it stays until a load callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Replaces the container's content (its progress bar) with the ad.
     */
    public void loadNativeAd(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        // The load starts before the view is attached. The container shows the view whatever the
        // result.
        adView.loadAd(new AdRequest.Builder().build());
        container.removeAllViews();
        container.addView(adView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the full-screen ad, then goes on with what the tag names: "mywork" opens the saved
     * works. The ad ids are not read.
     */
    public void FullscreenAd(Activity activity, List<String> adIds, String tag) {
        // The popup covers the wait, and both callbacks dismiss it before going on.
        Ad_Popup(activity);
        // The ad id comes from the string resources, not from adIds.
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_ad_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        progressDialog.dismiss();
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Goes on only after the ad is closed, so the next screen does not
                                // open behind it.
                                goOn(tag);
                            }
                        });
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        progressDialog.dismiss();
                        // A failed load still goes on, so the user reaches the next screen without
                        // an ad.
                        goOn(tag);
                    }
                });
    }

    private void goOn(String tag) {
        // Starts from the constructor's activity, which may differ from the one passed to
        // FullscreenAd. Any other tag does nothing more.
        if ("mywork".equals(tag)) {
            mActivity.startActivity(new Intent(mActivity, MyWorksActivity.class));
        }
    }
}
