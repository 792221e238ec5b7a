/*
 * Stores and reads single values in the private preferences file named by FILE_NAME, choosing the
 * typed accessor from the runtime type of the value or the default. put writes Integer, Boolean,
 * Float and Long natively and anything else as its string form. get must be given a default of the
 * same type the key was written with.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据存储: 按默认值的类型读写 String / int / boolean / float / long
 */
public class SharePreferencesUtils {

    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is saved through String.valueOf, so null becomes the
            // text "null" and a Double loses its type.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Reached for String or null defaults; a default of any other type fails this cast with
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
