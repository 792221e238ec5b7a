/*
 * Renders LineList_Data.DataBean items in a ListView, one row per route with its name and the
 * route it passes through. Row views are recycled through a ViewHolder stored in the view's tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.LineList_Data;

import java.util.List;

public class LineAdapter extends BaseAdapter {
    private List<LineList_Data.DataBean> demOrder;
    private Context context;
   /**
    * Has a void return type, so it runs only when called explicitly; until then the list is null
    * and getCount returns 0.
    */
   public void  LineAdapter(List<LineList_Data.DataBean> dataBeans){
        this.demOrder  = dataBeans;
    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        // The context is taken from the parent on each call because nothing else sets it.
        context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_line, parent, false);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_wayToRoute = (TextView) view.findViewById(R.id.tv_wayToRoute);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        LineList_Data.DataBean dataBean = demOrder.get(position);
        holder.tv_name.setText(dataBean.getName());
        // Prefixes the value with a fixed label; a null route is concatenated as the text "null".
        holder.tv_wayToRoute.setText("途径路线："+dataBean.getWayToRoute());
        return view;
    }

    class ViewHolder {
        private TextView tv_name;
        private TextView tv_wayToRoute;

    }
}
