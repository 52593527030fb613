package com.renlazo.textonpichindi.listeners;

/**
 * Receives the colour picked in a palette or picker.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int colorCode);
}
