// Stand-in for SmartRefreshLayout: a FrameLayout around the list that starts refreshes (autoRefresh, posted on the main looper) and load-mores (autoLoadMore) and tracks their state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Scrolling to the end is not simulated here: autoLoadMore() is what starts a load-more. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Starts a refresh as a pull would: the listener runs on the main looper. */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /** Starts loading more as reaching the end would, when load-more is enabled. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loading || refreshing) return false;
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /** The delays are the library's closing animation; there is none here, so they end at once. */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh();
    }

    public RefreshLayout finishLoadMore(int delayed) {
        loading = false;
        return this;
    }
}
