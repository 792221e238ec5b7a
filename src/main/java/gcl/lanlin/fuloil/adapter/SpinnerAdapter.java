/*
 * Backs a drop-down of plain text options. It starts with an empty list. The method named
 * SpinnerAdapter has a void return, so it is an ordinary method rather than a constructor, and it
 * swaps in a new list and refreshes the view.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选项
 */
public class SpinnerAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before any list is set.
     */
    private List<String> mDatasets = new ArrayList<>();

    public void SpinnerAdapter(List<String> mDatasets) {
        this.mDatasets = mDatasets;
        // Tells the attached view to rebind with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatasets.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatasets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated root is cast to TextView below, so the root of item_filter_option must be a
        // TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_option, parent, false);
        }
        ((TextView) convertView).setText(mDatasets.get(position));
        return convertView;
    }
}
