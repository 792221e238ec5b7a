/*
 * Lists recharge amounts given as strings, each shown with the yuan unit appended.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;

import java.util.List;

/**
 * 充值金额列表
 */
public class MoneyListAdapter extends BaseAdapter {
    private List<String> list;

    public MoneyListAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // New rows are inflated only when none is recycled; each amount gets 元 appended, so
            // "50" reads "50元".
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_money, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_money)).setText(list.get(position) + "元");
        return convertView;
    }
}
