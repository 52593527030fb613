package com.renlazo.textonpichindi.utils;

import com.renlazo.textonpichindi.R;

/**
 * The bundled art by category, the items a reward unlocks, the promoted apps and the rainbow
 * text colours.
 */
public class Constants {
    public static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};
    /** b0 is plain white; the camera, gallery and colour tiles start those flows. */
    public static final int[] BACKGROUNDS = {R.drawable.b0, R.drawable.b_camera, R.drawable.b_gallery,
            R.drawable.text_color_picker, R.drawable.bg_texture1, R.drawable.bg_texture2, R.drawable.bg_texture3};
    public static final int[] HEARTS = {R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3};
    public static final int[] FEATHERS = {R.drawable.feather_1, R.drawable.feather_2, R.drawable.feather_3};
    public static final int[] STROKES = {R.drawable.stroke_1, R.drawable.stroke_2, R.drawable.stroke_3};
    public static final int[] SMILEYS = {R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3};
    public static final int[] XMAS_STICKERS = {R.drawable.xmas_1, R.drawable.xmas_2, R.drawable.xmas_3};
    public static final int[] DIWALI_STICKERS = {R.drawable.diwali_1, R.drawable.diwali_2, R.drawable.diwali_3};
    public static final int[] SYMBOLS = {R.drawable.symbol_1, R.drawable.symbol_2, R.drawable.symbol_3};
    public static final int[] ILU_STICKERS = {R.drawable.ilu_1, R.drawable.ilu_2, R.drawable.ilu_3};
    public static final int[] COUPLE_STICKERS = {R.drawable.couple_1, R.drawable.couple_2, R.drawable.couple_3};
    /** Open only within a day of watching a rewarded video. */
    public static final int[] LOCKED_ITEMS = {R.drawable.heart_3, R.drawable.sticker_3, R.drawable.bg_texture3};
    public static final String[] PROMO_APP_PACKAGES = {"com.example.promo.one", "com.example.promo.two"};
    public static final int[] PROMO_APP_IMAGES = {R.drawable.promo_1, R.drawable.promo_2};
    public static final int[] RAINBOW_COLORS = {0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff1e88e5, 0xff3949ab, 0xff8e24aa};
}
