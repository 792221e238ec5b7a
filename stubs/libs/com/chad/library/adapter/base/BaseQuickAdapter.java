// Stand-in for BaseRecyclerViewAdapterHelper: an adapter over a data list that inflates the row layout and lets convert() fill each row.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected List<T> mData;
    private final int layoutResId;
    private OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // Always builds a plain BaseViewHolder and casts it unchecked to K; BRVAH instead creates
        // the holder subclass that K names by reflection, so an adapter with its own holder type
        // fails here once the holder is used as that type.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }
}
