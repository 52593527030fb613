/*
 * Saves the current edit as a JPEG: it names the file by the share flag, calls
 * activity.saveNameArt, takes the GPU view's filtered bitmap and passes it to ImageUtils.saveImage
 * with a SaveImageCallback. The progress dialog it holds is dismissed here only when there is no
 * screenshot; otherwise ShowSaveDialogRunnable dismisses it.
 */
package com.renlazo.textonpichindi;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.renlazo.textonpichindi.utils.ImageUtils;

class SaveImageRunnable implements Runnable {
    final CreateTextActivity activity;
    final boolean share;
    final ProgressDialog progressDialog;

    SaveImageRunnable(CreateTextActivity activity, boolean share, ProgressDialog progressDialog) {
        this.activity = activity;
        this.share = share;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // With no screenshot nothing is saved and no callback follows, so the dialog is closed here.
        if (activity.screenshotBitmap == null) {
            progressDialog.dismiss();
            return;
        }

        // The same name goes to both saveNameArt and saveImage, with a "_share" prefix variant for
        // the share flow.
        final String fileName = share
                ? "TextHindi_share" + ImageUtils.getFileNameSuffix() + ".jpg"
                : "TextHindi" + ImageUtils.getFileNameSuffix() + ".jpg";
        activity.saveNameArt(fileName);
        final Bitmap b = activity.glesView.getGPUImage().getBitmapWithFilterApplied();
        ImageUtils.saveImage("TextOnPicHindi", fileName, b, activity.getApplicationContext(), new SaveImageCallback(this, b));
    }
}
