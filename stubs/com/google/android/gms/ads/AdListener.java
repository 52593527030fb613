/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
