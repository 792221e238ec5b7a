// Stand-in for SuperRecyclerView: an adapter that owns its data list and header views, inflates each row from getItemViewLayoutId and lets convert() fill it; a header spans the full width of a staggered grid. Positions given to the click listeners are the row's place in the list after the header views, which counts SuperRecyclerView's refresh-header row.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(SuperBaseAdapter adapter, View view, int position);
    }

    /** Created in convert() for a child view; reports the click with the row's position. */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder holder;

        @Override
        public void onClick(View v) {
            if (childClickListener != null && holder != null) {
                childClickListener.onItemChildClick(SuperBaseAdapter.this, v, positionOf(holder));
            }
        }
    }

    private List<T> data;
    private final List<View> headers = new ArrayList<>();
    private final Map<View, Integer> headerTypes = new HashMap<>();
    private OnItemClickListener itemClickListener;
    private OnRecyclerViewItemChildClickListener childClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public void setDatas(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (header == null || headers.contains(header)) return;
        headers.add(header);
        if (!headerTypes.containsKey(header)) headerTypes.put(header, -1 - headerTypes.size());
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (headers.remove(header)) notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        childClickListener = listener;
    }

    private int positionOf(BaseViewHolder holder) {
        return holder.getLayoutPosition() - headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + (data == null ? 0 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return headerTypes.get(headers.get(position));
        int index = position - headers.size();
        return getItemViewLayoutId(index, data.get(index));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<View, Integer> e : headerTypes.entrySet()) {
            if (e.getValue() == viewType) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(e.getKey().getLayoutParams());
                params.setFullSpan(true);
                e.getKey().setLayoutParams(params);
                return new BaseViewHolder(e.getKey());
            }
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, positionOf(holder));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) return;
        int index = position - headers.size();
        convert(holder, data.get(index), index);
    }
}
