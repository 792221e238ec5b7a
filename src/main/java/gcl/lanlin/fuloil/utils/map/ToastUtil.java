/*
 * Shows long-duration toasts from text, from a string resource id, or from an error code after a
 * fixed label.
 */
package gcl.lanlin.fuloil.utils.map;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    /**
     * The int is taken as a string resource id, not shown as a number.
     */
    public static void show(Context context, int info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void showerror(Context context, int rCode) {
        Toast.makeText(context, "错误码: " + rCode, Toast.LENGTH_LONG).show();
    }
}
