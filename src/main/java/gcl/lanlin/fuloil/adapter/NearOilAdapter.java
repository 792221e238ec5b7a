/*
 * Lists nearby oil entries in a RecyclerView, with each row showing a price, name, price
 * reduction, address, distance and a type icon. setDatas replaces the list and redraws it, and
 * getItemCount is zero before any list is set. getItem returns an entry by index for callers. The
 * go-pay button and the navigation text both forward the row index to one OnItemClickListener, and
 * their taps are ignored while no listener is set.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.NearOilBean;

import java.math.BigDecimal;
import java.util.List;

public class NearOilAdapter extends RecyclerView.Adapter<NearOilAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setDatas is called; the list is held by reference.
     */
    private List<NearOilBean.MapBean.ListBean> dataBeans;
    /**
     * Plain stored index. Setting it does not redraw any row.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public NearOilAdapter(Context context){
        this.context = context;
    }

    public void setDatas(List<NearOilBean.MapBean.ListBean> dataBeans){
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataBeans==null){
            return 0;
        }else {
            return dataBeans.size();
        }
    }

    /**
     * Requires a list set through setDatas and a position from 0 up to getItemCount() - 1.
     */
    public NearOilBean.MapBean.ListBean getItem(int position) {
        return dataBeans.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_nearoil, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //绑定数据
        NearOilBean.MapBean.ListBean listBean = dataBeans.get(position);
        holder.tv_price.setText(String.valueOf(listBean.getPrice()));
        holder.tv_name.setText(listBean.getName());
        holder.tv_jprice.setText("已降"+listBean.getJprice());
        holder.tv_address.setText(listBean.getAddress());
        // The distance gets km appended, so a distance of 2.5 shows as 2.5km.
        holder.tv_distance.setText(listBean.getDistance()+"km");

        //直接改变资源图片
        if(listBean.getType()==1)
            holder.img_oiltype.setImageResource(R.mipmap.img_lv);
        else if (listBean.getType()==2)
            holder.img_oiltype.setImageResource(R.mipmap.img_ty);
        else holder.img_oiltype.setImageResource(R.mipmap.img_ymm);

        // compareTo is used rather than equals so that a zero of any scale, such as 0.00, counts
        // as no reduction and hides both price labels; equals would treat 0.00 and 0 as different.
        // Both branches set visibility because a recycled row may still carry the other state.
        if (listBean.getJprice().compareTo(BigDecimal.ZERO)==0){
            //隐藏
            holder.tv_jprice.setVisibility(View.GONE);
            holder.tv_oldprice.setVisibility(View.GONE);
        }else {
            holder.tv_jprice.setVisibility(View.VISIBLE);
            holder.tv_oldprice.setVisibility(View.VISIBLE);
        }

        // Handlers are set again on each bind, and the captured position is the row's index at
        // bind time.
        holder.btn_goPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NearOilAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.goPay(position);
                }
            }
        });

        holder.tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NearOilAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.onMapClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_jprice)
        TextView tv_jprice;
        @BindView(R.id.tv_oldprice)
        TextView tv_oldprice;
        @BindView(R.id.lay_location)
        LinearLayout lay_location;
        @BindView(R.id.btn_goPay)
        Button btn_goPay;
        @BindView(R.id.tv_navigation)
        TextView tv_navigation;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.img_oiltype)
        ImageView img_oiltype;


        /**
         * Unlike the order rows, no AutoUtils rescaling is applied before binding here.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    // 声明接口
    public interface OnItemClickListener {
        /**
         * Fired by the go-pay button with the row index.
         */
        void goPay(int position);
        /**
         * Fired by the navigation text. lay_location gets no click handler in this adapter.
         */
        void onMapClick(int position);
    }

    // 声明接口变量
    public OnItemClickListener onItemClickLister;

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    /**
     * Read at tap time, so it may be set before or after binding.
     */
    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
}
