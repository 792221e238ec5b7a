package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.HomeTab;

import java.util.List;

/**
 * 首页宫格: 图标和文字
 */
public class HomePageAdapter extends BaseAdapter {
    private List<HomeTab> list;

    public HomePageAdapter(List<HomeTab> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage, parent, false);
        }
        HomeTab tab = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_tab)).setImageResource(tab.getImgUrl());
        ((TextView) convertView.findViewById(R.id.tv_tab)).setText(tab.getTabTex());
        return convertView;
    }
}
