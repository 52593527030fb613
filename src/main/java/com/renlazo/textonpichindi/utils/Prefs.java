package com.renlazo.textonpichindi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's few stored settings. get returns the stored value, or the key's default.
 */
public class Prefs {
    /** Integer: where the exit dialog's promotion list starts next time. */
    public static final String KEY_EXIT_AD_INDEX = "exit_ad_index";
    /** Long: when the last reward was earned, in ms. */
    public static final String KEY_REWARD_TIME = "reward_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("text_on_pic_prefs", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key) {
        SharedPreferences p = prefs(context);
        if (KEY_REWARD_TIME.equals(key)) {
            return p.getLong(key, 0L);
        }
        return p.getInt(key, 0);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else {
            e.putInt(key, (Integer) value);
        }
        e.apply();
    }
}
