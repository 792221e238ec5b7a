/*
 * Lists locations in a ListView. Each row shows the name, address, distance in km, the first of
 * the location's images and a button for opening a map. setData supplies the list and setGtToMap
 * the map callback. The button checks the coordinates and either shows a toast or passes latitude
 * and longitude to the callback.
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
import gcl.lanlin.fuloil.sever.ConsumptionList_Data;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.List;

public class ConsumptionListAdapter extends BaseAdapter {

    private List<ConsumptionList_Data.DataBean> demOrder;
    private Context context;
    /**
     * Must be set through setGtToMap before a row with coordinates is tapped, since the handler
     * calls it unchecked.
     */
    private gotToMapInterface gotToMap;

    public void setData( List<ConsumptionList_Data.DataBean> demOrder) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Taken from the parent each time; the click handler's toast uses it as well.
        context = parent.getContext();
        View view;
        if(convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_consumption_list , parent ,false);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            viewHolder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            viewHolder.tv_goToMap = (TextView) view.findViewById(R.id.tv_goToMap);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final ConsumptionList_Data.DataBean dataBean = demOrder.get(position);
        viewHolder.tv_name.setText(dataBean.getName());
        viewHolder.tv_address.setText(dataBean.getAddress());
        // Dividing by 1000.0 keeps the fraction even when the distance is an integer type: 2500
        // becomes 2.5 before MyUtils.moneyFormat formats it between the two labels.
        viewHolder.tv_distance.setText("距离" + MyUtils.moneyFormat(dataBean.getDistance() / 1000.0) + "km");
        // Only the first entry of a comma-separated image field is used. An empty field leaves img
        // empty, so the bare host prefix is requested and the error icon shows if that fails.
        // override asks for a 125×125 pixel image.
        String img = "";
        if(!TextUtils.isEmpty(dataBean.getImg())){
            img =  dataBean.getImg().split(",")[0];
        }
        Glide.with(context).load("http://203.0.113.10"+img)
                .error(R.mipmap.icon_oils)
                .override(125,125)
                .into(viewHolder.iv);
        viewHolder.tv_goToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero latitude or longitude is treated as missing coordinates and produces only
                // a toast.
                if(dataBean.getLatitude() == 0 || dataBean.getLongitude() == 0){
                    ToastUtil.show(context,"暂无经纬度");
                }else{
                    gotToMap.openMap(dataBean.getLatitude() , dataBean.getLongitude());
                }
            }
        });
        return view;
    }

    public void setGtToMap(gotToMapInterface gtToMap){
        this.gotToMap = gtToMap;
    }

    public interface gotToMapInterface{
        void openMap(double latitude , double longitude);
    }

    class ViewHolder{
        private TextView tv_name;
        private TextView tv_address;
        private TextView tv_distance;
        private ImageView iv;
        private TextView tv_goToMap;
    }

}
