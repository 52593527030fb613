/*
 * Opens the activity's color picker and, through a ShadowChangeListener, applies the chosen color
 * as the shadow of the given EditText.
 */
package com.renlazo.textonpichindi;

import android.view.View;
import android.widget.EditText;

class ShadowButtonClickListener implements View.OnClickListener {
    final CreateTextActivity activity;
    final EditText text;

    ShadowButtonClickListener(CreateTextActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        this.activity.showColorPickerWithListener(0, null, new ShadowChangeListener(this));
    }
}
