/*
 * Shows delivery addresses as rows with name, phone, full address, a default-address toggle, and
 * edit and delete buttons, plus a separator that is hidden on the last row. Data and context
 * arrive through setAddressAdapter, which must run before the list asks for a count. Taps are
 * forwarded by position, with the address id where needed, to three callback interfaces the owner
 * sets. No null check guards these callbacks, so each must be set before its button can be tapped.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.AddressList_Data;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddressList_Data.DataBean> addresses;
    private EditInterface editInterface;

    /**
     * Stores the given list reference as it is, so later changes to that list appear once the
     * adapter is refreshed.
     */
    public void setAddressAdapter(Context context, List<AddressList_Data.DataBean> address) {
        mContext = context;
        addresses = address;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            // The row is inflated with no parent, so it is built without the list's layout params.
            view = View.inflate(mContext, R.layout.item_address,null);
            holder = new ViewHolder();
            holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView)view.findViewById(R.id.tv_phone);
            holder.llSplit =(LinearLayout)view.findViewById(R.id.ll_split);
            holder.tv_address = (TextView)view.findViewById(R.id.tv_address);
            holder.tv_selected = (TextView)view.findViewById(R.id.tv_selected);
            holder.tv_edit = (TextView)view.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView)view.findViewById(R.id.tv_delete);
            holder.lay_address=(LinearLayout)view.findViewById(R.id.lay_address);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        final AddressList_Data.DataBean listBean = addresses.get(position);
        // Concatenating with an empty string turns a null name or phone into the text "null"
        // instead of throwing.
        holder.tv_name.setText(""+listBean.getdeliveryName());
        holder.tv_phone.setText(""+listBean.getPhone());
        // Province, city, district and the receive field are joined by single spaces, so A, B, C
        // and D give "A B C D".
        holder.tv_address.setText(listBean.getprovinceName()+" "+listBean.getcityName()+" "+listBean.getdistrictName()+" "+listBean.getReceive());
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editInterface.editPos(position);
            }
        });

        // A def of 1 marks the default address. Both branches set the label and the start
        // drawable, so a recycled row never shows the previous row's state.
        if(listBean.getDef()==1){
            holder.tv_selected.setText("默认地址");
            Drawable drawableStart = mContext.getResources().getDrawable(R.drawable.spxzx);
            holder.tv_selected.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null,null);
        }else{
            holder.tv_selected.setText("设为默认");
            Drawable drawableStart = mContext.getResources().getDrawable(R.drawable.spxz);
            holder.tv_selected.setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, null,null);
        }

        holder.tv_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the address id along with the position, so the owner can act on the id
                // without looking the row up.
                defaultInterface.defaultPos(position,listBean.getId());
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteInterface.deletePos(position,listBean.getId());
            }
        });
        holder.lay_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Tapping the whole address area reports a selection through the delete
                    // callback, not through a separate interface.
                    deleteInterface.selectPos(position);
            }
        });

        // Hides the separator only on the row whose index plus one equals the list size. With 3
        // distinct entries, position 2 gives 2+1 == 3, so its separator is hidden.
        if(addresses.size() == (addresses.indexOf(addresses.get(position))+1)){
            holder.llSplit.setVisibility(View.GONE);
        }else{
            holder.llSplit.setVisibility(View.VISIBLE);
        }
        return view;
    }
    class ViewHolder{
        LinearLayout llSplit;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_address;
        TextView tv_selected;
        TextView tv_edit;
        TextView tv_delete;
        LinearLayout lay_address;
    }

    public interface EditInterface{
        void editPos(int position);
    }
    public interface DefaultInterface{
        void defaultPos(int position, int adsId);
    }
    public interface DeleteInterface{
        void deletePos(int positon, int adsId);
        void selectPos(int position);
    }
    public void setEditInterface(EditInterface editInterface){
        this.editInterface=editInterface;
    }
    private DefaultInterface defaultInterface;
    public void setDefaultInterface(DefaultInterface defaultInterface){
        this.defaultInterface=defaultInterface;
    }
    private DeleteInterface deleteInterface;
    public void setDeleteInterface(DeleteInterface deleteInterface){
        this.deleteInterface=deleteInterface;
    }
}
