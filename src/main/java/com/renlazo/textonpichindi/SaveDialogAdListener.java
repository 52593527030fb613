/*
 * Reveals the save dialog's banner, which ShowSaveDialogRunnable adds as GONE, once an ad has
 * loaded; requestLayout lets the dialog make room for it.
 */
package com.renlazo.textonpichindi;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SaveDialogAdListener extends AdListener {
    final AdView adView;

    SaveDialogAdListener(ShowSaveDialogRunnable showSaveDialogRunnable, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adView.setVisibility(View.VISIBLE);
        this.adView.requestLayout();
    }
}
