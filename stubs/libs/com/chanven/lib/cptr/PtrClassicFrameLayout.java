// Stand-in for the chanven pull-to-refresh library: the classic header keeps the object whose last update time it would show.
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private Object lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateTimeKey = object;
    }
}
