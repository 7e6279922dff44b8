/*
 * Stores and reads app settings in one private SharedPreferences file named by prefsName, always
 * through the application context so no Activity is held. putValue picks the typed setter from the
 * value's runtime type and commits at once.
 */
package com.nortetix.online.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * Read on every call, so reassigning it moves all later reads and writes to another file.
     */
    public static String prefsName = "app_setting";

    /**
     * Reads booleans only; a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    /**
     * 根据value的类型向sharedPreference存数据
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String)object);
        } else if (object instanceof Double) {
            // SharedPreferences has no double type, so a Double is stored as its string form and
            // must be read back with getString and parsed.
            editor.putString(key, String.valueOf((Double)object));
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer)object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean)object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float)object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long)object);
        } else {
            // null also lands here, since it matches no instanceof test.
            throw new IllegalArgumentException("not support type");
        }
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }
}
