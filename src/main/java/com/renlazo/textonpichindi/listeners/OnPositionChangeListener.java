package com.renlazo.textonpichindi.listeners;

/**
 * Receives a slider's new position, 0..100.
 */
public interface OnPositionChangeListener {
    void onPositionChanged(float percentage);
}
