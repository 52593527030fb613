// Software stand-in for the OpenGL renderer's filter factory: the renderer itself is not rebuilt.
package com.renlazo.textonpichindi.gles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.renlazo.textonpichindi.gles.filters.ImageFilter;

/**
 * The filter looks by id: 1 original, 2 mono, 3 sepia, 4 warm, 5 cool, 6 vivid. Unknown ids give
 * the original.
 */
public class FilterFactory {
    public static final int[] FILTER_IDS = {1, 2, 3, 4, 5, 6};

    /** The look for the id; the extra input is unused by this stand-in. */
    public static ImageFilter createFilter(int id, Context context, Object extra) {
        ColorMatrix m = new ColorMatrix();
        switch (id) {
            case 2:
                m.setSaturation(0f);
                break;
            case 3:
                m.set(new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 4:
                m.setScale(1.15f, 1.05f, .8f, 1f);
                break;
            case 5:
                m.setScale(.85f, 1f, 1.2f, 1f);
                break;
            case 6:
                m.setSaturation(1.6f);
                break;
            default:
                return new ImageFilter();
        }
        return new ImageFilter(m);
    }

    /** A thumbnail of the look: the bitmap with that filter applied. */
    public static Bitmap createPreview(int id, Bitmap bitmap, Context context) {
        return createFilter(id, context, null).apply(bitmap);
    }

    /** The value at percentage (0..100) of the way from min to max. */
    public static float mapRange(int percentage, float min, float max) {
        return min + (max - min) * percentage / 100f;
    }
}
