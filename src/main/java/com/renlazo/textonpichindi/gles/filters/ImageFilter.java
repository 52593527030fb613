// Software stand-in for the OpenGL renderer's filters: the renderer itself is not rebuilt.
package com.renlazo.textonpichindi.gles.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * A look made with a colour matrix; with no matrix it is the identity and gives the bitmap back.
 */
public class ImageFilter {
    private final ColorMatrix matrix;

    public ImageFilter() {
        this(null);
    }

    public ImageFilter(ColorMatrix matrix) {
        this.matrix = matrix;
    }

    /** The bitmap with this look applied, as a new bitmap (or the same one for the identity). */
    public Bitmap apply(Bitmap src) {
        if (matrix == null) {
            return src;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
