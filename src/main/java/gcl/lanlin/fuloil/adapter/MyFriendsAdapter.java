/*
 * Shows a ranked table of MyFrindsBean.MapBean.ListBean entries in a ListView, with striped row
 * backgrounds, a one-based rank number, a name and three values from getA, getB and getC. The list
 * is passed in the constructor and row views are recycled through a ViewHolder kept in the tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.MyFrindsBean;

import java.util.List;

public class MyFriendsAdapter extends BaseAdapter {
    private List<MyFrindsBean.MapBean.ListBean> demOrder;
    private Context context;
   public MyFriendsAdapter(List<MyFrindsBean.MapBean.ListBean> listBeans){
        this.demOrder  = listBeans;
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
        context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_myfrinds, parent, false);
            holder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
            holder.tv_usernum = (TextView) view.findViewById(R.id.tv_usernum);
            holder.tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            holder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Even positions get colorShadow and odd ones colorWhite, so the first row, position 0, is
        // shaded; both cases are set because a recycled row keeps its previous background.
        if (position%2==0){
            holder.ll_bg.setBackgroundResource(R.color.colorShadow);
        }else{
            holder.ll_bg.setBackgroundResource(R.color.colorWhite);
        }
        final MyFrindsBean.MapBean.ListBean dataBean = demOrder.get(position);
        holder.tv_username.setText(dataBean.getName1());
        // The rank is one-based, so position 0 shows 1.
        holder.tv_num.setText(""+(position+1));
        // Concatenating with an empty string turns each value into text, so setText takes a
        // CharSequence; if a getter returns an int, setText(int) would instead treat it as a
        // resource id.
        holder.tv_price1.setText(""+dataBean.getA());
        holder.tv_usernum.setText(""+dataBean.getB());
        holder.tv_price2.setText(""+dataBean.getC());
        return view;
    }
    class ViewHolder {
        private TextView tv_username;
        private TextView tv_num;
        private TextView tv_price1;
        private TextView tv_usernum;
        private TextView tv_price2;
        private LinearLayout ll_bg;
    }
}
