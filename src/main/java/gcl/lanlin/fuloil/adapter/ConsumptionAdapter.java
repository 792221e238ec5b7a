/*
 * Lists consumption categories, one row per ShopList_Data entry with only its name shown. A
 * recycled row is reused, and its name view is looked up again on each bind.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ShopList_Data;

import java.util.List;

/**
 * 消费分类列表
 */
public class ConsumptionAdapter extends BaseAdapter {
    private List<ShopList_Data.DataBean> data;

    public ConsumptionAdapter(List<ShopList_Data.DataBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated only when there is no row to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getName());
        return convertView;
    }
}
