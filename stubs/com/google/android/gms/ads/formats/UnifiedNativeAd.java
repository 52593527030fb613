/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A loaded native ad's assets. The stand-in never loads one. */
public abstract class UnifiedNativeAd {
    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Icon. */
    public abstract Image e();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    public abstract VideoController j();

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
