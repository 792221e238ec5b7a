/*
 * Fills product rows from ShopListBean.DataBean through SuperBaseAdapter, in either a list or a
 * grid row layout. setType picks the mode, and getItemViewLayoutId reads it for every position, so
 * all rows share one layout at a time. convert loads the product image with Glide and sets the
 * sales count, price and name.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ShopListBean;

import java.util.List;

public class ShopListAdapter extends SuperBaseAdapter<ShopListBean.DataBean> {
    private Context context;
    private List<ShopListBean.DataBean> dataBeans;
    /**
     * Only stored and returned by the getter and setter below.
     */
    public ShopListAdapter.OnItemClickListener onItemClickLister;
    private int type;

    public ShopListAdapter(Context context, List<ShopListBean.DataBean> dataBeans) {
        super(context, dataBeans);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, ShopListBean.DataBean item) {
        // Type 1 gives item_shoplist. 0, the default, or any other value gives the grid layout.
        if (getItemViewType1(position) == 1){
            return R.layout.item_shoplist;
        } else {
            return R.layout.item_shoplist_gridview;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopListBean.DataBean dataBean, int position) {
        // The image path from the bean is appended to a fixed host. If loading fails, Glide shows
        // img_error1 in the row's image view.
        Glide.with(context).load("http://203.0.113.10" + dataBean.getImg1())
                .error(R.drawable.img_error1).into((ImageView) holder.getView(R.id.image));

        holder.setText(R.id.tv_num, "销售：" + dataBean.getSell());
        // The price shown is getOldPrice, prefixed with the yuan sign.
        holder.setText(R.id.tv_price, "￥" + dataBean.getOldPrice());
        holder.setText(R.id.tv_shopinfo, dataBean.getName());
    }

    @Override
    public void setDatas(List<ShopListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // The list also goes to the superclass so the shown rows change. The local field only
        // keeps a reference.
        super.setDatas(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * Takes effect for each row the next time that row's layout is chosen.
     */
    public void setType(int type){
        this.type = type;
    }

    public int getItemViewType1(int position){
        return type;
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
