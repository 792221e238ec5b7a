/*
 * Binds a second station record type to the same item_oil row layout, showing station name,
 * per-litre price, opening hours, address, distance in km and a remote picture. Rows are recycled
 * through a ViewHolder kept in the view tag. The list is set through the OilingAdapter2 method,
 * and the navigation view hands the station's numeric lat and lng to the callback set by
 * setGtToMap.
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
import gcl.lanlin.fuloil.sever.OilingBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class OilingAdapter2 extends BaseAdapter {

    private List<OilingBean.MapBean.List2Bean> demOrder;
    private Context context;
    private gotToMapInterface gotToMap;

    /**
     * Not a constructor despite the class name; until this method runs the list is null and the
     * adapter reports no rows.
     */
    public void OilingAdapter2(List<OilingBean.MapBean.List2Bean> demOrder) {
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
        context = parent.getContext();
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_oil, parent, false);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_distance = view.findViewById(R.id.tv_distance);
            viewHolder.tv_address = (view.findViewById(R.id.tv_address));
            viewHolder.tv_price = (view.findViewById(R.id.tv_price));
            viewHolder.tv_phone = (view.findViewById(R.id.tv_phone));
            viewHolder.tv_navigation = (view.findViewById(R.id.tv_navigation));
            viewHolder.image = view.findViewById(R.id.image);
            viewHolder.tv_time = view.findViewById(R.id.tv_time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OilingBean.MapBean.List2Bean dataBean = demOrder.get(position);

        viewHolder.tv_name.setText(dataBean.getStationName());
        // A price of exactly 0.0 shows a placeholder; otherwise the number is followed by a
        // per-litre unit, e.g. 7.2 gives "7.2元/升".
        if (dataBean.getLvPrice()==0.0){
            viewHolder.tv_price.setText("暂无油价");
        }else {
            viewHolder.tv_price.setText(dataBean.getLvPrice() + "元/升");
        }
        // The opening-hours view is switched to visible on every bind, so each row shows it
        // whatever the layout's default is.
        viewHolder.tv_time.setVisibility(View.VISIBLE);
        viewHolder.tv_time.setText("营业时间："+dataBean.getOpentime());

        String address = dataBean.getAddress();
        if (TextUtils.isEmpty(address)) {
            viewHolder.tv_address.setText("暂无地址");

        } else {
            viewHolder.tv_address.setText(address+"");
        }
        // The raw distance is divided by 1000.0 before formatting, e.g. 2500 becomes 2.5, then
        // goes through MyUtils.moneyFormat and gets a km suffix.
        viewHolder.tv_distance.setText("距离："+MyUtils.moneyFormat(dataBean.getDistance()/1000.0)+"km");
        // The picture path is appended to a fixed server base; if the load fails, a bundled oil
        // icon is shown at 124 by 124.
        Glide.with(context).load("http://203.0.113.10" + dataBean.getPictures()).error(R.mipmap.icon_oils).override(124,124).into(viewHolder.image);
        viewHolder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so setGtToMap must be called before
                // any navigation tap.
                gotToMap.navigateTo(dataBean.getLat(), dataBean.getLng());
            }
        });

        return view;
    }

    public void setGtToMap(gotToMapInterface gotToMap){
        this.gotToMap = gotToMap;
    }

    public interface gotToMapInterface{
        public void navigateTo(double lat,double lng);
    }

    class ViewHolder {
        private TextView tv_name, tv_price, tv_distance, tv_address, tv_phone, tv_navigation,tv_time;
        private ImageView image;


    }
}
