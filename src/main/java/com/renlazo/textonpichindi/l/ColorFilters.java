/*
 * Builds one colour filter by chaining four matrices with postConcat, so brightness runs first,
 * then contrast, saturation and hue, each on the previous step's output.
 */
package com.renlazo.textonpichindi.l;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour filters from brightness, contrast and saturation (-100..100, 0 leaves the image as it is)
 * and a hue shift in degrees.
 */
public class ColorFilters {

    public static ColorMatrixColorFilter create(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix cm = new ColorMatrix();
        // Maps -100..100 to an offset of -255..255 added to each channel; 50 gives 127.5.
        float b = brightness * 2.55f;
        cm.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0}));
        // Contrast scales about mid-grey 128: contrast 50 gives c 1.5 and offset -64, so 128 stays
        // 128 and 200 becomes 236.
        float c = 1f + contrast / 100f;
        float offset = 128f * (1f - c);
        cm.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, offset, 0, c, 0, 0, offset, 0, 0, c, 0, offset, 0, 0, 0, 1, 0}));
        ColorMatrix s = new ColorMatrix();
        // Saturation -100 gives factor 0, full grey; 100 gives 2, doubling it.
        s.setSaturation(1f + saturation / 100f);
        cm.postConcat(s);
        cm.postConcat(hueMatrix(hue));
        return new ColorMatrixColorFilter(cm);
    }

    /** Turns colours about the grey axis by the angle, keeping luminance. */
    private static ColorMatrix hueMatrix(float degrees) {
        float r = (float) Math.toRadians(degrees);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        // Luminance weights of red, green and blue; at 0 degrees cos is 1 and sin 0, which reduces
        // the matrix to the identity.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * -0.283f, 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
