// Stand-in for SuperRecyclerView: a RecyclerView whose first row is the pull-to-refresh header (so adapter rows start at position 1, the header spanning a staggered grid's full width); refresh() and loadMore() start what a pull or reaching the end would.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class SuperRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int REFRESH_HEADER_TYPE = Integer.MIN_VALUE;
    private final LinearLayout refreshHeader;
    private final ImageView arrow;
    private LoadingListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        TextView text = new TextView(context);
        text.setText("正在刷新...");
        refreshHeader.addView(arrow);
        refreshHeader.addView(text);
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        params.setFullSpan(true);
        refreshHeader.setLayoutParams(params);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new RefreshHeaderAdapter(adapter));
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** The header shows the arrow image and a text; the library's spinner styles are not drawn here. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The library shows a loading-more footer row drawn in this style; this stub adds no footer
     * row and ignores the style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    /** Starts a refresh as pulling the list down would: the header opens and onRefresh runs. */
    public void refresh() {
        if (!refreshEnabled || refreshing || listener == null) return;
        refreshing = true;
        showHeader(true);
        listener.onRefresh();
    }

    public void completeRefresh() {
        refreshing = false;
        showHeader(false);
    }

    /** Starts loading more as scrolling to the end would, when load-more is enabled. */
    public void loadMore() {
        if (loadMoreEnabled && !refreshing && listener != null) listener.onLoadMore();
    }

    private void showHeader(boolean open) {
        refreshHeader.getLayoutParams().height = open ? LayoutParams.WRAP_CONTENT : 0;
        refreshHeader.requestLayout();
    }

    /** Puts the refresh-header row in front of the app's adapter rows. */
    @SuppressWarnings("unchecked")
    private class RefreshHeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        /**
         * Only whole-set changes are relayed here, so an inner notifyItemInserted or other range
         * change does not reach the list, unlike the library, which also forwards range changes
         * shifted past its header row.
         */
        private final AdapterDataObserver relay = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        RefreshHeaderAdapter(Adapter inner) {
            this.inner = inner;
        }

        private int offset() {
            return refreshEnabled ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? REFRESH_HEADER_TYPE : inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == REFRESH_HEADER_TYPE) return new ViewHolder(refreshHeader) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= offset()) inner.onBindViewHolder(holder, position - offset());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.registerAdapterDataObserver(relay);
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(relay);
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
