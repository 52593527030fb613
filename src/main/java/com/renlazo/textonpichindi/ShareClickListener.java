/*
 * Shares the saved image from the save dialog by sending an ACTION_SEND intent of type image/jpeg,
 * carrying the saved Uri and a promotional text line, through a system chooser titled with the
 * share_collage string. It builds the same intent as the share branch of
 * ShowSaveDialogRunnable.run.
 */
package com.renlazo.textonpichindi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShowSaveDialogRunnable showDialogRunnable;

    ShareClickListener(ShowSaveDialogRunnable showDialogRunnable) {
        this.showDialogRunnable = showDialogRunnable;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, this.showDialogRunnable.savedUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by this awesome app https://share.example/app");
        shareIntent.setType("image/jpeg");
        Activity activity = this.showDialogRunnable.saveCallback.saveImageRunnable.activity;
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.share_collage)));
    }
}
