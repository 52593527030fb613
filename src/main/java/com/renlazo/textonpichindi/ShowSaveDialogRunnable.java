/*
 * Runs on the UI thread once an image is saved, and either shares it or shows the after-save
 * dialog, depending on the share flag from SaveImageRunnable. Sharing starts a chooser with the
 * saved Uri. Otherwise an interstitial ad may show first, followed by a fullscreen dialog with a
 * banner ad, a preview of the saved bitmap, and share, rate, more-apps and invite buttons. The
 * listeners for those buttons reach the activity and the Uri through this object's saveCallback
 * chain, and dismissing the dialog finishes the activity.
 */
package com.renlazo.textonpichindi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class ShowSaveDialogRunnable implements Runnable {
    final SaveImageCallback saveCallback;
    final Uri savedUri;

    ShowSaveDialogRunnable(SaveImageCallback saveImageCallback, Uri savedUri) {
        this.saveCallback = saveImageCallback;
        this.savedUri = savedUri;
    }

    @Override
    public void run() {
        // Both branches dismiss the progress dialog from SaveImageRunnable; the share branch does
        // so after starting the chooser.
        if (this.saveCallback.saveImageRunnable.share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, this.savedUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by this awesome app https://share.example/app");
            shareIntent.setType("image/jpeg");
            Activity activity = this.saveCallback.saveImageRunnable.activity;
            activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_collage)));
            this.saveCallback.saveImageRunnable.progressDialog.dismiss();
        } else {
            this.saveCallback.saveImageRunnable.progressDialog.dismiss();
            // The interstitial is shown only when one exists and has finished loading; no ad is
            // requested or waited for here.
            if (!this.saveCallback.saveImageRunnable.share && this.saveCallback.saveImageRunnable.activity.interstitialAd != null && this.saveCallback.saveImageRunnable.activity.interstitialAd.isLoaded()) {
                this.saveCallback.saveImageRunnable.activity.interstitialAd.show();
            }

            // The translucent, fullscreen, title-less theme makes the dialog cover the whole
            // screen while the activity shows through any transparent parts.
            Dialog saveDialog = new Dialog(this.saveCallback.saveImageRunnable.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            saveDialog.setContentView(R.layout.save_dialog);
            LinearLayout saveDialogAdViewLayout = (LinearLayout) saveDialog.findViewById(R.id.saveDialogAdView);
            AdView adView = new AdView(this.saveCallback.saveImageRunnable.activity);
            adView.setAdUnitId(this.saveCallback.saveImageRunnable.activity.getString(R.string.mediation_banner_my_work));
            adView.setAdSize(AdSize.BANNER);
            // Starts GONE so an empty slot takes no space; SaveDialogAdListener makes it visible
            // when an ad loads.
            adView.setVisibility(View.GONE);
            adView.setAdListener(new SaveDialogAdListener(this, adView));
            adView.loadAd(AdRequestFactory.createAdRequest(this.saveCallback.saveImageRunnable.activity));
            saveDialogAdViewLayout.addView(adView);
            ImageView saveDialogMainImageView = (ImageView) saveDialog.findViewById(R.id.afterSaveMainImage);
            saveDialogMainImageView.setImageBitmap(this.saveCallback.bitmap);
            ImageView shareCollageView = (ImageView) saveDialog.findViewById(R.id.imageButtonShareCollage);
            shareCollageView.setOnClickListener(new ShareClickListener(this));
            ImageButton rateAppButton = (ImageButton) saveDialog.findViewById(R.id.imageButtonRateApp);
            rateAppButton.setOnClickListener(new RateAppClickListener(this));
            ImageButton moreAppsButton = (ImageButton) saveDialog.findViewById(R.id.imageButtonMoreApps);
            moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
            saveDialog.findViewById(R.id.buttonInviteFromSave).setOnClickListener(new InviteClickListener(this));
            // Closing this dialog in any way also ends the activity.
            saveDialog.setOnDismissListener(new SaveDialogDismissListener(this));
            saveDialog.show();
        }
    }
}
