// Stand-in for the UMeng share SDK: shows or closes a progress dialog without failing when the screen is gone.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && alive(dialog.getContext())) dialog.show();
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && alive(dialog.getContext())) dialog.dismiss();
    }

    private static boolean alive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
