// Stand-in for the chanven pull-to-refresh library: decides whether a pull may refresh and starts the refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
