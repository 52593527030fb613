/*
 * On click, calls ImageUtils.openStorePage with the activity behind the save dialog and false;
 * RateAppClickListener makes the same call with true.
 */
package com.renlazo.textonpichindi;

import android.view.View;

import com.renlazo.textonpichindi.utils.ImageUtils;

class MoreAppsClickListener implements View.OnClickListener {
    final ShowSaveDialogRunnable showDialogRunnable;

    MoreAppsClickListener(ShowSaveDialogRunnable showDialogRunnable) {
        this.showDialogRunnable = showDialogRunnable;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.openStorePage(this.showDialogRunnable.saveCallback.saveImageRunnable.activity, false);
    }
}
