/*
 * Stores and reads integers in the private "fuloil_settings" preferences, which are separate from
 * the "fuloil_preferences" file that PreferencesUtils uses. putInt writes with apply, so it
 * returns before the write reaches disk.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;

/**
 * 整数配置 (提示音开关 music)
 */
public class PreferencesUtil {

    private static final String PREFERENCE_NAME = "fuloil_settings";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
