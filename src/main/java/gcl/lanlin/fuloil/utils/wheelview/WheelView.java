/*
 * Shows a scrollable vertical list of text rows; tapping a row makes it the selected one and
 * recolors it. setItems rebuilds the rows from a copy of the list and sets an initial selection.
 * Taps then call select and notify the listener, while getSelectedPosition and getSelectedItem
 * read the current choice.
 */
package gcl.lanlin.fuloil.utils.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: 竖排的选项, 点中的一项为选中项并高亮
 */
public class WheelView extends ScrollView {
    private final LinearLayout container;
    /**
     * Replaced by a fresh copy on each setItems call, so later edits to the caller's list do not
     * change the rows.
     */
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list, int selected) {
        items = new ArrayList<>(list);
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView text = new TextView(getContext());
            text.setText(items.get(i));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            final int index = i;
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    // The index captured for this row matches items because setItems replaces the
                    // list and the rows together.
                    if (listener != null) listener.onItemSelected(index, items.get(index));
                }
            });
            container.addView(text);
        }
        // The requested index is capped at the last row, e.g. 10 with four items selects 3; an
        // empty list stores 0.
        select(items.isEmpty() ? 0 : Math.min(selected, items.size() - 1));
    }

    private void select(int position) {
        selectedPosition = position;
        // Repaints every row, the selected one in the highlight color and the rest gray; the view
        // does not scroll to it.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == position ? Color.parseColor("#FF8C00") : Color.GRAY);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        // An empty list yields an empty string instead of indexing into it.
        return items.isEmpty() ? "" : items.get(selectedPosition);
    }
}
