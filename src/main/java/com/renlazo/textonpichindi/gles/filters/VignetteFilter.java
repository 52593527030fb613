// Software stand-in for the OpenGL renderer's vignette: the renderer itself is not rebuilt.
package com.renlazo.textonpichindi.gles.filters;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Darkens towards black between the start and end radius (distance from the centre, with the
 * image's width and height each 1), fully black beyond the end. Start and end 1 leave the image.
 */
public class VignetteFilter extends ImageFilter {
    private float vignetteStart = 1f;
    private float vignetteEnd = 1f;

    public float getVignetteStart() {
        return vignetteStart;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }

    @Override
    public Bitmap apply(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x + .5f) / w - .5f, dy = (y + .5f) / h - .5f;
                float d = (float) Math.sqrt(dx * dx + dy * dy);
                float t = d >= vignetteEnd ? 1f : d <= vignetteStart ? 0f : (d - vignetteStart) / (vignetteEnd - vignetteStart);
                float keep = 1f - t * t * (3f - 2f * t);
                int c = px[y * w + x];
                px[y * w + x] = Color.argb(Color.alpha(c), (int) (Color.red(c) * keep), (int) (Color.green(c) * keep), (int) (Color.blue(c) * keep));
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
