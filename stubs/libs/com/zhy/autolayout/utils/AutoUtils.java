// Stand-in for AutoLayout: views keep the sizes their layouts give them, so scaling to the design size does nothing here.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
