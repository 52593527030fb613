/*
 * Receives the saved image's Uri from ImageUtils.saveImage and hands it, with the saved bitmap, to
 * a ShowSaveDialogRunnable posted to the activity's UI thread, because that runnable creates
 * dialogs and views.
 */
package com.renlazo.textonpichindi;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renlazo.textonpichindi.utils.UriCallback;

class SaveImageCallback implements UriCallback {
    final SaveImageRunnable saveImageRunnable;
    final Bitmap bitmap;

    SaveImageCallback(SaveImageRunnable saveImageRunnable, Bitmap bitmap) {
        this.saveImageRunnable = saveImageRunnable;
        this.bitmap = bitmap;
    }

    @Override
    public void onImageSaved(Uri savedUri) {
        this.saveImageRunnable.activity.runOnUiThread(new ShowSaveDialogRunnable(this, savedUri));
    }
}
