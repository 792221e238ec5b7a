// Stand-in for Tinker: formats its log lines into android.util.Log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
