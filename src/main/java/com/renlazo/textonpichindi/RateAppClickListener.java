/*
 * On click, calls ImageUtils.openStorePage with the save dialog's activity and true, the only
 * difference from MoreAppsClickListener, which passes false.
 */
package com.renlazo.textonpichindi;

import android.view.View;

import com.renlazo.textonpichindi.utils.ImageUtils;

class RateAppClickListener implements View.OnClickListener {
    final ShowSaveDialogRunnable showDialogRunnable;

    RateAppClickListener(ShowSaveDialogRunnable showDialogRunnable) {
        this.showDialogRunnable = showDialogRunnable;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.openStorePage(this.showDialogRunnable.saveCallback.saveImageRunnable.activity, true);
    }
}
