package com.renlazo.textonpichindi.listeners;

/**
 * Told where on the collage the user asked for an image.
 */
public interface OnImagePickListener {
    void onImagePick(float x, float y);
}
