package com.renlazo.textonpichindi;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the request that the editor's banners and interstitial send.
 */
class AdRequestFactory {
    static AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
