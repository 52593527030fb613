/*
 * Finishes the CreateTextActivity that opened the save dialog as soon as that dialog is dismissed,
 * so closing the dialog also closes that screen.
 */
package com.renlazo.textonpichindi;

import android.content.DialogInterface;

class SaveDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShowSaveDialogRunnable showDialogRunnable;

    SaveDialogDismissListener(ShowSaveDialogRunnable showDialogRunnable) {
        this.showDialogRunnable = showDialogRunnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.showDialogRunnable.saveCallback.saveImageRunnable.activity.finish();
    }
}
