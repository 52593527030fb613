package com.renlazo.textonpichindi.listeners;

import com.renlazo.textonpichindi.TextSticker;

/**
 * Called when the user taps the already selected text again to edit it.
 */
public interface OnTextEditListener {
    void onTextEdit(TextSticker textSticker);
}
