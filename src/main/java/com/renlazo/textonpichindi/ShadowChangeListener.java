/*
 * Applies a picked shadow color: it records it in the activity's shadowColor and redraws the
 * EditText's shadow with the activity's current shadowRadius and no offset.
 */
package com.renlazo.textonpichindi;

import com.renlazo.textonpichindi.listeners.OnColorSelectedListener;

class ShadowChangeListener implements OnColorSelectedListener {
    final ShadowButtonClickListener shadowButtonClickListener;

    ShadowChangeListener(ShadowButtonClickListener shadowButtonClickListener) {
        this.shadowButtonClickListener = shadowButtonClickListener;
    }

    @Override
    public void onColorSelected(int shadowColor) {
        this.shadowButtonClickListener.activity.shadowColor = shadowColor;
        this.shadowButtonClickListener.text.setShadowLayer(this.shadowButtonClickListener.activity.shadowRadius, 0.0F, 0.0F, shadowColor);
        // postInvalidate queues a redraw and may be called from any thread.
        this.shadowButtonClickListener.text.postInvalidate();
    }
}
