/* Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad ever loads or shows. Members carry the names the app calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds a native ad's views, registered by role. */
public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) { headlineView = v; }
    public View getHeadlineView() { return headlineView; }
    public void setBodyView(View v) { bodyView = v; }
    public View getBodyView() { return bodyView; }
    public void setCallToActionView(View v) { callToActionView = v; }
    public View getCallToActionView() { return callToActionView; }
    public void setIconView(View v) { iconView = v; }
    public View getIconView() { return iconView; }
    public void setPriceView(View v) { priceView = v; }
    public View getPriceView() { return priceView; }
    public void setStarRatingView(View v) { starRatingView = v; }
    public View getStarRatingView() { return starRatingView; }
    public void setStoreView(View v) { storeView = v; }
    public View getStoreView() { return storeView; }
    public void setAdvertiserView(View v) { advertiserView = v; }
    public View getAdvertiserView() { return advertiserView; }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
