/*
 * Stores and reads strings in the private "fuloil_preferences" file. getString returns null for a
 * missing key, and putString writes with apply, so it returns before the write reaches disk.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;

/**
 * 字符串配置 (城市, 支付密码)
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "fuloil_preferences";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
