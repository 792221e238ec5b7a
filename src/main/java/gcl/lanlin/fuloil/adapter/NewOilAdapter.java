/*
 * Shows titled items grouped under header rows, using BaseSectionQuickAdapter. Header rows take
 * their text from the entity's header field. Other rows show the wrapped item's title and
 * highlight the row whose layout position equals thisPosition. Taps on lay_all are reported
 * through the base adapter's child-click listener rather than through a listener defined here.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.a.MyApplication;
import gcl.lanlin.fuloil.sever.TopSectionEntity;

import java.util.List;

public class NewOilAdapter extends BaseSectionQuickAdapter<TopSectionEntity, BaseViewHolder> {

    private Context context;
    /**
     * Compared with the holder's layout position, which counts header rows too, so it must be an
     * index in the combined list of headers and items. Changing it does not redraw any rows by
     * itself.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public NewOilAdapter(List<TopSectionEntity> list) {
        // The first layout is used for ordinary items, the second for section headers.
        super(R.layout.item_newoil,R.layout.item_newoil_head, list);
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, TopSectionEntity topSectionEntity) {
        baseViewHolder.setText(R.id.tv_oil_name,topSectionEntity.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopSectionEntity item) {
        helper.setText(R.id.tv_oil,item.t.getTitle());
        helper.addOnClickListener(R.id.lay_all);

        Log.e("NeweAdpp","helper.getLayoutPosition()--"+helper.getLayoutPosition());

        helper.addOnClickListener(R.id.lay_all);
         // Colour and background are both set in each branch because holders are reused across
         // positions.
         if (helper.getLayoutPosition()==getthisPosition()){
             helper.setTextColor(R.id.tv_oil, ContextCompat.getColor(MyApplication.getContext(),R.color.colorBlue5));
             helper.getView(R.id.lay_all).setBackgroundResource(R.drawable.fillet_green_line);
        }else {
             helper.setTextColor(R.id.tv_oil, ContextCompat.getColor(MyApplication.getContext(),R.color.colorGray));
             helper.getView(R.id.lay_all).setBackgroundResource(R.drawable.fillet_grey_line);
        }
    }



}
