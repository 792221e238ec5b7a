/*
 * Lays out a grid of buttons from a string array, three to a row, and reports which button was
 * pressed. setKeyboardKeys rebuilds the rows from scratch. The listener set through
 * setOnClickKeyboardListener receives the key's array index and text.
 */
package gcl.lanlin.fuloil.utils.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 数字键盘: 按键每行三个, 点击时回调按键位置和按键文字
 */
public class Keyboard extends LinearLayout {

    private OnClickKeyboardListener listener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 设置按键
     */
    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and so on; e.g. 12 keys give four rows.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            final String value = keys[i];
            Button key = new Button(getContext());
            key.setText(value);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // keys.
                    if (listener != null) {
                        listener.onKeyClick(position, value);
                    }
                }
            });
            // Zero width with weight 1 splits each row equally among its own buttons, so a final
            // row holding one key gives that button the full width.
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
