// Stand-in for the chanven pull-to-refresh library: a FrameLayout around the content that starts a refresh through its handler (autoRefresh) and ends it (refreshComplete).
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrFrameLayout extends android.widget.FrameLayout {
    private PtrHandler handler;
    private boolean refreshing;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** Starts a refresh as a pull on the content would. */
    public void autoRefresh() {
        if (refreshing || handler == null) return;
        if (!handler.checkCanDoRefresh(this, getChildCount() > 0 ? getChildAt(0) : null, null)) return;
        refreshing = true;
        handler.onRefreshBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
    }
}
