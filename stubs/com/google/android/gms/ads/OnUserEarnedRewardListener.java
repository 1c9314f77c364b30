/*
 * Stand-in for the ad service (this host has none): only the members the app calls. Loads succeed
 * at once on the calling thread; a rewarded ad grants its reward when shown, a full-screen ad is
 * dismissed when shown, and a banner shows the word "Ad".
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
