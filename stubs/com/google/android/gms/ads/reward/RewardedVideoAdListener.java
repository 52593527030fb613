/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** The ad opened. */
    void E();

    /** The video started. */
    void G();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    /** The ad closed. */
    void g0();

    /** The user left the app. */
    void i0();

    /** The video completed. */
    void j0();

    /** An ad has loaded. */
    void m0();
}
