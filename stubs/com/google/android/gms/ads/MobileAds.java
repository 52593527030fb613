/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
