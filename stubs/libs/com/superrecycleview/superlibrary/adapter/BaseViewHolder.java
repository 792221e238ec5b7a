// Stand-in for SuperRecyclerView: a row's holder with view lookups and setters; it tells the adapter's child-click listeners which row they belong to.
package com.superrecycleview.superlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        if (listener instanceof SuperBaseAdapter.OnItemChildClickListener) {
            ((SuperBaseAdapter<?>.OnItemChildClickListener) listener).holder = this;
        }
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
