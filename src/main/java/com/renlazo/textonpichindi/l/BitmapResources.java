/*
 * A process-wide cache of decoded drawables keyed by resource id; the map is static, so each
 * cached bitmap stays held for the life of the process.
 */
package com.renlazo.textonpichindi.l;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes each drawable once and hands out the cached bitmap afterwards.
 */
public class BitmapResources {
    private static final SparseArray<Bitmap> cache = new SparseArray<Bitmap>();

    /**
     * Synchronized so that two threads asking for the same id don't both decode it and overwrite
     * each other's entry.
     */
    public static synchronized Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            // A failed decode gives null, which is stored but still reads as missing, so the next
            // call decodes again.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }
}
