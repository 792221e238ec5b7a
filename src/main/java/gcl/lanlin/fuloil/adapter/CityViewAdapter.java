/*
 * Shows city names, marks the selected one with orange text, and passes row clicks to an optional
 * listener. The selection is kept as an index plus the name, and getView colours a row by matching
 * names, so cities that share a name are marked together. Each row view is tagged with its
 * position, which one shared click listener reads to update the selection, redraw, and then call
 * the outside listener.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.City_Bean;

import java.util.List;

public class CityViewAdapter extends BaseAdapter {

    List<City_Bean.CityBean> cityBeans;
    private Context mContext;
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;
    private int selectedPos = -1;// 当前选中的顶部列表

    private String selectedText = "";// 已选中的顶部文本

    public CityViewAdapter(List<City_Bean.CityBean> cityBeans, Context context) {
        this.mContext = context;
        this.cityBeans = cityBeans;
        initListener();
    }

    /**
     * One listener serves every row and finds the clicked row from the position tag set in
     * getView.
     */
    private void initListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPos = (int) view.getTag();
                // Redraws before calling the outside listener, so that listener already sees the
                // new highlight.
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    @Override
    public int getCount() {
        return cityBeans == null ? 0 : cityBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the list and index without redrawing, so the caller must trigger the redraw;
     * selectedText changes only for an in-range index and otherwise keeps the previous name.
     */
    public void setSelectedPositionNoNotify(int selectedPos, List<City_Bean.CityBean> cityBean) {
        this.selectedPos = selectedPos;
        this.cityBeans = cityBean;
        if (cityBeans != null) {
            if (selectedPos >= 0 && selectedPos < cityBeans.size()) {
                this.selectedText = cityBeans.get(selectedPos).getName();
            }
        }
    }

    /**
     * Ignores a null list or an out-of-range index, leaving the selection and the display
     * unchanged.
     */
    public void setSelectedPosition(int selectedPos) {
        if (cityBeans != null && selectedPos >= 0 && selectedPos < cityBeans.size()) {
            CityViewAdapter.this.selectedPos = selectedPos;
            selectedText = cityBeans.get(selectedPos).getName();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call instead of reusing convertView, so the tag and listener
        // are always set on a fresh view.
        View view = View.inflate(mContext,
                R.layout.adapter_levellistview, null);
        TextView continent_text = (TextView) view
                .findViewById(R.id.continent_text);
        String text = cityBeans.get(position).getName();
        continent_text.setText(text);
        // Colour is chosen by comparing names, so it follows selectedText and not selectedPos.
        if (selectedText != null && selectedText.equals(text)) {
            continent_text.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            continent_text.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }
        // The shared click listener reads this tag back to learn which row was tapped.
        view.setTag(position);
        view.setOnClickListener(onClickListener);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickListener {

        /**
         * 条目点击事件回调
         *
         * @param view          当前点击的条目布局
         * @param selectedIndex 条目在列表中的索引
         */
        void onItemClick(View view, int selectedIndex);

    }
}
