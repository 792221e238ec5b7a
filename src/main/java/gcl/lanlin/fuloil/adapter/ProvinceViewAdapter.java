/*
 * Lists provinces as rows of adapter_levellistview and tracks one selection. The selection is kept
 * both as a position and as the selected item's name; rows are highlighted by matching the name.
 * One click listener, created in the constructor, reads the row's position from its tag, updates
 * the selection (which redraws), then forwards the click to any listener set with
 * setOnItemClickListener.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.City_Bean;

import java.util.List;

public class ProvinceViewAdapter extends BaseAdapter {
    List<City_Bean> mProvinceDatas;
    private Context mContext;

    public ProvinceViewAdapter(List<City_Bean> mProvinceDatas, Context mContext) {
        this.mContext = mContext;
        this.mProvinceDatas = mProvinceDatas;
        // A single listener is shared by all rows; it finds out which row was clicked from the
        // position getView stores as the view's tag.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is an Integer and is unboxed here. Assigning selectedPos first has no
                // effect of its own, since setSelectedPosition stores it again after its range
                // check.
                selectedPos = (int) view.getTag();
                ProvinceViewAdapter.this.setSelectedPosition(selectedPos);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };

    }

    @Override
    public int getCount() {
        return mProvinceDatas == null ? 0 : mProvinceDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mProvinceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Field initializers run before the constructor body, so these defaults apply even though they
     * appear below the constructor, and onClickListener keeps the value set there.
     */
    private int selectedPos = -1;
    private String selectedText = "";
    private View.OnClickListener onClickListener;

    /**
     * Replaces the data and selection without redrawing; the text follows only an in-range
     * position.
     */
    public void setSelectedPositionNoNotify(int selectedPos, List<City_Bean> mProvinceDatas) {
        this.selectedPos = selectedPos;
        this.mProvinceDatas = mProvinceDatas;

        // When the position is out of range, selectedPos is still stored but selectedText keeps
        // its old name.
        if (mProvinceDatas != null && selectedPos >= 0 && selectedPos < mProvinceDatas.size()) {
            // 1.内部更新..
            selectedText = mProvinceDatas.get(selectedPos).getName();
        }
    }

    public void setSelectedPosition(int selectedPos) {
        // Positions outside the list, or a null list, are ignored: no state change and no redraw.
        if (mProvinceDatas != null && selectedPos >= 0 && selectedPos < mProvinceDatas.size()) {
            // 1.内部更新..
            this.selectedPos = selectedPos;
            selectedText = mProvinceDatas.get(selectedPos).getName();

            // 2.外部調用是否更新..
            notifyDataSetChanged();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so no stale state
        // can carry over from a recycled row.
        convertView = View.inflate(mContext, R.layout.adapter_levellistview,
                null);

        TextView continentText = (TextView) convertView.findViewById(R.id.continent_text);
        String name = mProvinceDatas.get(position).getName(); // 名字
        continentText.setText(name);
        continentText.setText(name);
        // The highlight is chosen by name, not position, so any rows sharing the selected name all
        // turn orange.
        if (selectedText != null && selectedText.equals(name)) {
            continentText.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            continentText.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }
        convertView.setTag(position);
        convertView.setOnClickListener(onClickListener);

        return convertView;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
