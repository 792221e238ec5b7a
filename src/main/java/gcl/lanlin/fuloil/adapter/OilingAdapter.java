/*
 * Binds station records to rows of the item_oil layout: name, price, address, distance, brand
 * logo, type badge and price-cut label. getView inflates a row once and keeps its child views in a
 * ViewHolder stored as the row's tag, then reuses it for recycled rows. The list is supplied
 * through the OilingAdapter method and the navigation callback through setGtToMap. Tapping a row's
 * navigation view passes that station's coordinates to the callback.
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
import gcl.lanlin.fuloil.sever.StationBean;

import java.math.BigDecimal;
import java.util.List;

public class OilingAdapter extends BaseAdapter {

    private List<StationBean.MapBean.ListBean> demOrder;
    private Context context;
    private gotToMapInterface gotToMap;

    /**
     * An ordinary void method despite its name, not a constructor, so the list stays null and
     * getCount returns 0 until this is called.
     */
    public void OilingAdapter(List<StationBean.MapBean.ListBean> demOrder) {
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
        // Recycled rows already carry their ViewHolder as tag, so the findViewById lookups run
        // only when a row is first inflated.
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
            viewHolder.sign = view.findViewById(R.id.sign);
            viewHolder.img_oiltype = view.findViewById(R.id.img_oiltype);
            viewHolder.tv_jprice = view.findViewById(R.id.tv_jprice);
            viewHolder.tv_oldprice = view.findViewById(R.id.tv_oldprice);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StationBean.MapBean.ListBean dataBean = demOrder.get(position);

        viewHolder.tv_name.setText(dataBean.getName());

        // Only an exact 0.0 shows the placeholder text; any other price prints as the double's
        // default string, e.g. 7.5 gives "7.5".
        if (dataBean.getPrice() == 0.0) {
            viewHolder.tv_price.setText("暂无油价");
        } else {
            viewHolder.tv_price.setText(dataBean.getPrice() + "");
        }

        String address = dataBean.getAddress();
        // The marker's visibility is set in both branches because a recycled row would otherwise
        // keep the state of the item it showed before.
        if (TextUtils.isEmpty(address)) {
            viewHolder.tv_address.setText("暂无地址");
            viewHolder.sign.setVisibility(View.GONE);

        } else {
            viewHolder.tv_address.setText(address);
            viewHolder.sign.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_distance.setText(dataBean.getDistance() + "km");
        // Codes "1" and "2" pick bundled logos; any other code loads the remote small logo, with a
        // bundled image if loading fails. getC() must be non-null here.
        if (dataBean.getC().equals("1")) {
            Glide.with(context).load(R.mipmap.img_zsy).override(120, 120).into(viewHolder.image);
        } else if (dataBean.getC().equals("2")) {
            Glide.with(context).load(R.mipmap.img_zsh).override(120, 120).into(viewHolder.image);
        } else {
            Glide.with(context).load(dataBean.getGasLogoSmall()).error(R.mipmap.img_other).override(120, 120).into(viewHolder.image);
        }
        if (dataBean.getType() == 1) {
            viewHolder.img_oiltype.setImageResource(R.mipmap.img_lv);
        } else if (dataBean.getType() == 2) {
            viewHolder.img_oiltype.setImageResource(R.mipmap.img_ty);
        } else {
            viewHolder.img_oiltype.setImageResource(R.mipmap.img_ymm);
        }
        viewHolder.tv_jprice.setText("已降" + dataBean.getJprice());
        // compareTo ignores scale, so 0.00 also counts as zero, whereas new
        // BigDecimal("0.00").equals(BigDecimal.ZERO) is false. At zero both price-cut views are
        // hidden.
        if (dataBean.getJprice().compareTo(BigDecimal.ZERO) == 0) {
            viewHolder.tv_jprice.setVisibility(View.GONE);
            viewHolder.tv_oldprice.setVisibility(View.GONE);
        } else {
            viewHolder.tv_jprice.setVisibility(View.VISIBLE);
            viewHolder.tv_oldprice.setVisibility(View.VISIBLE);

        }
        viewHolder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseDouble throws on null or non-numeric text, and gotToMap is used without a
                // check, so setGtToMap must have been called before a tap.
                gotToMap.navigateTo(Double.parseDouble(dataBean.getLatitude()), Double.parseDouble(dataBean.getLongitude()));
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
        private TextView tv_name, tv_price, tv_distance, tv_address, tv_phone, tv_navigation, sign,tv_jprice,tv_oldprice;
        private ImageView image,img_oiltype;


    }
}
