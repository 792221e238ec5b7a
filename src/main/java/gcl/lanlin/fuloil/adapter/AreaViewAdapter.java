/*
 * Shows area names from City_Bean data, highlights the selected one with an orange background, and
 * passes row clicks to an optional listener. The selection is kept both as an index and as the
 * name text, and getView highlights a row by comparing names, so areas that share a name are
 * highlighted together. Each row view carries its position as a tag, which one shared click
 * listener reads to update the selection, redraw, and then call the outside listener.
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

public class AreaViewAdapter extends BaseAdapter {

    List<City_Bean.CityBean.AreaBean> areaBeans;
    private Context mContext;
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;
    private int selectedPos = -1;// 当前选中的顶部列表

    private String selectedText = "";// 已选中的顶部文本

    public AreaViewAdapter(List<City_Bean.CityBean.AreaBean> areaBeans, Context context) {
        this.mContext = context;
        this.areaBeans = areaBeans;
        initListener();
    }

    /**
     * All rows share this listener; it finds the clicked row from the position tag set in getView.
     */
    private void initListener() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPos = (int) view.getTag();
                // The redraw happens before the outside listener runs, so the listener already
                // sees the new highlight.
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };
    }

    @Override
    public int getCount() {
        return areaBeans == null ? 0 : areaBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return areaBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list and index without redrawing; selectedText changes only for an in-range
     * index, otherwise the previous name stays as the highlight key.
     */
    public void setSelectedPositionNoNotify(int selectedPos, List<City_Bean.CityBean.AreaBean> areaBeans) {
        this.selectedPos = selectedPos;
        this.areaBeans = areaBeans;
        if (areaBeans != null) {
            if (selectedPos >= 0 && selectedPos < areaBeans.size()) {
                this.selectedText = areaBeans.get(selectedPos).getName();
            }
        }
    }

    /**
     * A null list or out-of-range index leaves the selection unchanged and skips the redraw.
     */
    public void setSelectedPosition(int selectedPos) {
        if (areaBeans != null && selectedPos >= 0 && selectedPos < areaBeans.size()) {
            AreaViewAdapter.this.selectedPos = selectedPos;
            selectedText = areaBeans.get(selectedPos).getName();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the tag and
        // listener are set on a fresh view each time.
        View view = View.inflate(mContext,
                R.layout.adapter_levellistview, null);
        TextView continent_text = (TextView) view
                .findViewById(R.id.continent_text);
        String text = areaBeans.get(position).getName();
        continent_text.setText(text);
        // Matching is by name, not by index, so the highlight follows selectedText even if
        // selectedPos points elsewhere.
        if (selectedText != null && selectedText.equals(text)) {
            continent_text
                    .setBackgroundResource(R.color.orange);

        } else {
            continent_text
                    .setBackgroundResource(R.color.colorWhite);
        }
        // Read back by the shared click listener to learn which row was tapped.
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
