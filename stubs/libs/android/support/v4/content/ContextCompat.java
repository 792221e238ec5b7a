// Stand-in for Android support library: ContextCompat, answering from the Context itself.
package android.support.v4.content;

import android.content.Context;

/**
 * Needs API 23, unlike ContextCompat.
 */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
