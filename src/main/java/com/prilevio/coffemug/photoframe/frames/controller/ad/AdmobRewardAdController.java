/*
 * Shows a rewarded video ad and tells a listener which reward was earned. RewardAd first calls
 * AdAdmob.Ad_Popup. It then loads an ad only under the two flag checks below, and every path ends
 * by dismissing AdAdmob.progressDialog, immediately or in a load callback. A loaded ad is shown
 * right away, and the user's reward is routed by the type string to one of the two listener
 * methods.
 */
package com.prilevio.coffemug.photoframe.frames.controller.ad;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.prilevio.coffeemugphotoframes.R;
import com.prilevio.coffemug.photoframe.frames.util.AdAdmob;

import java.util.List;

public class AdmobRewardAdController {

    /**
     * Overwritten on each RewardAd call; the reward callback below uses the method parameter
     * instead.
     */
    private OnRewardedAdListener mOnRewardedAdListener;

    /**
     * Holds the most recently loaded ad; assigned in onAdLoaded just before it is shown.
     */
    private RewardedAd rewardedAd;

    public void RewardAd(final Activity activity, OnRewardedAdListener mOnRewardedListener, List<String> categoriesItem, final String type) {

        this.mOnRewardedAdListener = mOnRewardedListener;

        // Called before any branch because every branch later dismisses AdAdmob.progressDialog, so
        // that dialog must be set up by the time a branch reaches its dismiss call.
        AdAdmob.Ad_Popup(activity);

        // Only "a" loads an ad; any other value just dismisses the progress dialog.
        if (AdAdmob.REMOTE_AD.equals("a")) {

            AdRequest adRequest = new AdRequest.Builder().build();

            // When isSingleadId is false nothing loads and the progress dialog is dismissed.
            if (AdAdmob.isSingleadId) {
                // The load is asynchronous: RewardAd returns at once, and one of the two callbacks
                // later dismisses the dialog.
                RewardedAd.load(activity, activity.getResources().getString(R.string.admob_reward_ad_id_fix),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                // Handle the error.
                                AdAdmob.progressDialog.dismiss();
                                // On a failed load the user sees this toast and no listener method
                                // runs.
                                Toast.makeText(activity, "Video Not Available.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                rewardedAd = ad;
                                // The dialog is dismissed before show is called.
                                AdAdmob.progressDialog.dismiss();
                                if (rewardedAd != null) {
                                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(RewardItem rewardItem) {
                                            // The reward callback is chosen by type: "sticker"
                                            // calls onStickerRewarded, "frame" calls onRewarded, any
                                            // other type grants nothing.
                                            if (type.equals("sticker")) {
                                                mOnRewardedListener.onStickerRewarded();
                                            } else if (type.equals("frame")) {
                                                mOnRewardedListener.onRewarded();
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else {
                AdAdmob.progressDialog.dismiss();
            }
        }
        else
        {

            AdAdmob.progressDialog.dismiss();
        }
    }


    /**
     * Implemented by callers of RewardAd; which method fires depends on the type passed in.
     */
    public interface OnRewardedAdListener {
        void onRewarded();

        void onStickerRewarded();
    }
}
