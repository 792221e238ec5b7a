/*
 * Binds a list of AllStationListBean records to list rows, filling each row's name, price,
 * address, distance, image and navigate button from one of two field sets chosen by the record's
 * type. Callers pass the list through setData and the navigation callback through setGtToMap, and
 * getView reads both on every bind. A click on a row's navigate button hands that record's
 * coordinates to the callback. Rows are recycled through a ViewHolder kept as the row view's tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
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
import gcl.lanlin.fuloil.sever.AllStationListBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class AllOilingAdapter extends BaseAdapter {
    /**
     * Taken from the parent on each getView call and used for inflation and Glide loads.
     */
    private Context context;

    /**
     * A null list gives zero rows because getCount returns 0, but getView indexes this list
     * directly, so any position it receives must be in range.
     */
    private List<AllStationListBean> demOrder;

    public void AllOilingAdapter(List<AllStationListBean> demOrder) {
        this.demOrder = demOrder;

    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so the caller must notify for the new
     * rows to be drawn.
     */
    public void setData(List<AllStationListBean> demOrder) {
        this.demOrder = demOrder;

    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        context = parent.getContext();
        // Inflates and looks up child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oil, parent, false);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_distance = convertView.findViewById(R.id.tv_distance);
            viewHolder.tv_address = convertView.findViewById(R.id.tv_address);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.tv_phone = convertView.findViewById(R.id.tv_phone);
            viewHolder.tv_navigation = convertView.findViewById(R.id.tv_navigation);
            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AllStationListBean dataBean = demOrder.get(position);
        String address;
        // Type 1 records use name, price, phone, img and latitude/longitude; every other type uses
        // stationName, lvPrice, opentime, pictures and lat/lng.
        if (dataBean.getType() == 1) {
            viewHolder.tv_name.setText(dataBean.getName());
            // A price of exactly 0 shows placeholder text instead of a figure; any other value is
            // shown followed by a per-litre unit.
            if (dataBean.getPrice() == 0) {
                viewHolder.tv_price.setText("暂无油价");
            } else {
                viewHolder.tv_price.setText(dataBean.getPrice() + "" + "元/升");
            }
            // Phone and opening-time views are both set on every bind because a recycled row may
            // last have shown the other record type.
            viewHolder.tv_phone.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setVisibility(View.GONE);
            viewHolder.tv_phone.setText("电话：" + dataBean.getPhone());
            address = dataBean.getAddress();
            // TextUtils.isEmpty treats null and empty the same, so either gets the placeholder
            // text.
            if (TextUtils.isEmpty(address)) {
                viewHolder.tv_address.setText("暂无地址");
            } else {
                viewHolder.tv_address.setText(address + "");
            }
            // Distance is divided by 1000d before formatting, so it is read as metres: 2500
            // becomes 2.5, which goes through MyUtils.moneyFormat and gets a km suffix.
            viewHolder.tv_distance.setText("距离：" + MyUtils.moneyFormat((dataBean.getDistance())/1000d) + "km");
            // The image path is appended to a fixed host prefix; Glide requests a 124x124 size and
            // shows icon_oils if the load fails.
            Glide.with(context).load("http://203.0.113.10" + dataBean.getImg()).error(R.mipmap.icon_oils).override(124, 124).into(viewHolder.image);
            // A new listener replaces the one left by the row's previous record and captures this
            // record; gotToMap must be set through setGtToMap before any click, since it is called
            // directly.
            viewHolder.tv_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotToMap.navigateTo(dataBean.getLatitude(), dataBean.getLongitude());
                }
            });
        } else {
            // The same zero-price and empty-address rules apply, but read from the
            // station-specific fields.
            viewHolder.tv_name.setText(dataBean.getStationName());
            if (dataBean.getLvPrice() == 0) {
                viewHolder.tv_price.setText("暂无油价");
            } else {
                viewHolder.tv_price.setText(dataBean.getLvPrice() + "" + "元/升");
            }
            // This branch shows opening hours and hides the phone line, the reverse of the type 1
            // branch.
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            viewHolder.tv_phone.setVisibility(View.GONE);
            viewHolder.tv_time.setText("营业时间：" + dataBean.getOpentime());
            address = dataBean.getAddress();
            if (TextUtils.isEmpty(address)) {
                viewHolder.tv_address.setText("暂无地址");
            } else {
                viewHolder.tv_address.setText(address + "");
            }
            viewHolder.tv_distance.setText("距离：" + MyUtils.moneyFormat((dataBean.getDistance())/1000d) + "km");
            Glide.with(context).load("http://203.0.113.10" + dataBean.getPictures()).error(R.mipmap.icon_oils).override(124, 124).into(viewHolder.image);
            viewHolder.tv_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the lat/lng fields, not the latitude/longitude pair read by the type 1
                    // branch.
                    gotToMap.navigateTo(dataBean.getLat(), dataBean.getLng());
                }
            });
        }
        return convertView;
    }

    public void setGtToMap(gotToMapInterface gotToMap) {
        this.gotToMap = gotToMap;
    }

    /**
     * Receives the clicked record's latitude first, then its longitude.
     */
    public interface gotToMapInterface {
        void navigateTo(double lat, double lng);
    }

    private gotToMapInterface gotToMap;

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_distance;
        private TextView tv_address;
        private TextView tv_price;
        private TextView tv_phone;
        private TextView tv_navigation;
        private ImageView image;
        private TextView tv_time;

    }
}
