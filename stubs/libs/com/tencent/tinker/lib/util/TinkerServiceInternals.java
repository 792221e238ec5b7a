// Stand-in for Tinker: ends the app's ":patch" process if one is running.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class TinkerServiceInternals {
    public static void killTinkerPatchServiceProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return;
        // Tinker reads this name from the patch service's declared process; this stub fixes it as
        // the package name plus ":patch".
        String patchProcess = context.getPackageName() + ":patch";
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (patchProcess.equals(info.processName)) Process.killProcess(info.pid);
        }
    }
}
