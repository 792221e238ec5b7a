/*
 * Shows shipper cargo postings in a plain RecyclerView.Adapter. The adapter starts with no list:
 * setDatas supplies one and redraws all rows. Until then getItemCount reports zero, so
 * onBindViewHolder is not asked for any row. Each row inflates item_shipperinfo, binds its views
 * through ButterKnife in the holder, and gets route, vehicle and time text from one
 * ShipperBean.DataBean.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ShipperBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

/**
 * 货主信息
 */

public class ShipperInfoAdapter extends RecyclerView.Adapter<ShipperInfoAdapter.ViewHolder> {
    private Context context;
    /**
     * Keeps the caller's list by reference. Later changes to that list show only after another
     * setDatas or notify call.
     */
    private List<ShipperBean.DataBean> dataBeans;

    public ShipperInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipperinfo, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShipperBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_loadingName.setText(dataBean.getLoadingCity());
        holder.tv_unloadingName.setText(dataBean.getUnloadingCity());
        holder.tv_useCarType.setText(dataBean.getUseCarType() + " " );

        // Each optional part carries its unit and a trailing space only when it is non-empty. For
        // example, conductor "9.6", weight "", volume "30" and vehicle type V give "9.6米 V 30方 "
        // followed by the name.
        String weight = TextUtils.isEmpty(dataBean.getWeight()) ? "" : dataBean.getWeight() + "吨 ";
        String volume = TextUtils.isEmpty(dataBean.getVolume()) ? "" : dataBean.getVolume() + "方 ";
        String conductor = TextUtils.isEmpty(dataBean.getConductor()) ? "" : dataBean.getConductor() + "米 ";
        holder.tv_carinfo.setText(conductor + dataBean.getVehicleType() + " " + weight + volume  + dataBean.getName());

        // Unlike SendGoodsAdapter1, this adapter formats the time with MyUtils.getSecondTime.
        holder.tv_time.setText(MyUtils.getSecondTime(dataBean.getAddTime()));
    }

    @Override
    public int getItemCount() {
        // Null until the first setDatas. Reporting 0 keeps dataBeans.get from running on a null
        // list.
        if (dataBeans == null) return 0;
        return dataBeans.size();
    }

    public void setDatas(List<ShipperBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // Sends a full refresh with no item-level change notices, so every visible row rebinds.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loadingName)
        TextView tv_loadingName;
        @BindView(R.id.tv_unloadingName)
        TextView tv_unloadingName;
        @BindView(R.id.tv_carinfo)
        TextView tv_carinfo;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_useCarType)
        TextView tv_useCarType;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
