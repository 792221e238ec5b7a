package gcl.lanlin.fuloil.utils.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: 一列选项, 点中的一项为选中项
 */
public class WheelView extends ScrollView {
    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    private int selected;
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setItems(List<String> list, int initialIndex) {
        items.clear();
        items.addAll(list);
        column.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setPadding(0, 20, 0, 20);
            tv.setOnClickListener(v -> select(index));
            column.addView(tv);
        }
        select(initialIndex);
    }

    private void select(int index) {
        if (index < 0 || index >= items.size()) return;
        selected = index;
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.LTGRAY);
        }
        if (listener != null) listener.onItemSelected(index, items.get(index));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selected);
    }
}
