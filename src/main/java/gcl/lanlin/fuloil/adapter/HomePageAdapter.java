/*
 * Fills the home page's entry grid, where each cell shows an icon and a label taken from a HomeTab
 * item. Cells are reused when recycled, and both views are looked up and set on every bind.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.HomeTab;

/**
 * 首页功能入口网格
 */
public class HomePageAdapter extends BaseAdapter {
    private List<HomeTab> list;

    public HomePageAdapter(List<HomeTab> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no empty fallback here.
        return list.size();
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
            // The value from getImgUrl goes to setImageResource, so it must be a drawable resource
            // id.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tab, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.img_tab)).setImageResource(list.get(position).getImgUrl());
        ((TextView) convertView.findViewById(R.id.tv_tab)).setText(list.get(position).getTabTex());
        return convertView;
    }
}
