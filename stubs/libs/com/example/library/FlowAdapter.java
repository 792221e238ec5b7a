// Stand-in for the AutoFlowLayout library: the items of a flow layout and the view that shows each one.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> items;

    public FlowAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View getView(int position);
}
