package com.renlazo.textonpichindi.l;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size conversions for the stickers.
 */
public class ImageUtils {

    public static float dpToPx(int dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPixels(Context context, int dp) {
        return dpToPx(dp, context);
    }

    /** A sticker type below zero marks a disabled sticker. */
    public static boolean isEnabled(int type) {
        return type >= 0;
    }
}
