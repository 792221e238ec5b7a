/*
 * Fills a ListView with fuel station rows from OilingStation_Data.DataBean: name, phone, address,
 * distance, price and an image loaded with Glide. setGtToMap supplies the gotToMapInterface
 * callback that the navigation text calls with the station's coordinates. Views are recycled
 * through a ViewHolder kept in the tag, so each bound field is reset on every call.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.OilingStation_Data;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class LineOilAdapter extends BaseAdapter {
    private List<OilingStation_Data.DataBean> demOrder;
    private Context context;
    /**
     * Must be set through setGtToMap before a navigation tap, since the click handler calls it
     * without a null check.
     */
    private gotToMapInterface gotToMap;
   /**
    * Has a void return type, so it must be called explicitly to supply the list; before that
    * getCount returns 0.
    */
   public void  LineOilAdapter(List<OilingStation_Data.DataBean> dataBeans){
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
        context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_line_oil, parent, false);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            holder.tv_navigation = (TextView) view.findViewById(R.id.tv_navigation);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_price1 = (TextView) view.findViewById(R.id.tv_price1);
            holder.tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final OilingStation_Data.DataBean dataBean = demOrder.get(position);
        holder.tv_name.setText(dataBean.getName());
        holder.tv_phone.setText("电话："+dataBean.getPhone());

        String address = dataBean.getAddress();
        // An empty or null address shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(address)){
            holder.tv_address.setText("暂无地址");
        }else{
            holder.tv_address.setText(""+address);
        }

        // The distance is divided by 1000.0 before formatting, so a value of 2500 is passed to
        // MyUtils.moneyFormat as 2.5 and shown with a "km" suffix.
        holder.tv_distance.setText("距离："+ MyUtils.moneyFormat(dataBean.getDistance()/1000.0)+"km");
        double  price = dataBean.getPrice();
        // A price of exactly 0.0 is treated as no price: a placeholder is shown and the two extra
        // price views are hidden. The else branch makes them visible again because a recycled row
        // may have hidden them.
        if (price ==0.0){
            holder.tv_price.setText("暂无");
            holder.tv_price1.setVisibility(View.GONE);
            holder.tv_price2.setVisibility(View.GONE);
        }else{
            holder.tv_price1.setVisibility(View.VISIBLE);
            holder.tv_price2.setVisibility(View.VISIBLE);
            holder.tv_price.setText(MyUtils.moneyFormat(price));
        }


        // The image path from the bean is appended to a fixed host; on failure the icon_oils
        // drawable is shown, and the image is sized to 124 by 124 pixels.
        Glide.with(context).
                load("http://203.0.113.10"+dataBean.getImg()).
                error(R.mipmap.icon_oils).
                override(124, 124).
                into(holder.image);
        holder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the coordinates from the bean bound in this call; rebinding the recycled
                // view replaces this listener with one for the new bean.
                gotToMap.navigate(dataBean.getLatitude(),dataBean.getLongitude());
            }
        });

        return view;
    }
    public interface gotToMapInterface{
        void  navigate(double latitude,double longitude);

    }
    public void setGtToMap(gotToMapInterface gtToMap) {
        this.gotToMap = gtToMap;

    }
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_distance;
        private TextView tv_address;
        private TextView tv_phone;
        private TextView tv_navigation;
        private TextView tv_price;

        private TextView tv_price1;
        private TextView tv_price2;
        private ImageView image;

    }
}
