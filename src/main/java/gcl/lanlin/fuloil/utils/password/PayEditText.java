/*
 * Shows a six-cell row that fills with a dot per entered character and keeps the entered text in a
 * buffer. Callers feed it through add and remove, typically from a keypad. When the buffer reaches
 * six characters, the finish listener receives the whole text. getText returns the buffer at any
 * length.
 */
package gcl.lanlin.fuloil.utils.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位密码输入框: 每位显示一个圆点, 输满六位时回调
 */
public class PayEditText extends LinearLayout {

    /**
     * Fixes both the number of cells and the length that triggers the finish callback.
     */
    private static final int COUNT = 6;

    private final StringBuilder text = new StringBuilder();
    private final TextView[] boxes = new TextView[COUNT];
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundColor(0xFFEEEEEE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(2, 2, 2, 2);
            addView(boxes[i], params);
        }
    }

    /**
     * 输入一位
     */
    public void add(String value) {
        // Input beyond six is ignored, so the finish callback fires once each time the buffer
        // reaches six.
        if (text.length() >= COUNT) {
            return;
        }
        text.append(value);
        // The cell index tracks the buffer length, e.g. the third character marks cell 2; this
        // holds when each add supplies one character.
        boxes[text.length() - 1].setText("●");
        if (text.length() == COUNT && listener != null) {
            listener.onInputFinished(text.toString());
        }
    }

    /**
     * 删除一位
     */
    public void remove() {
        if (text.length() == 0) {
            return;
        }
        text.deleteCharAt(text.length() - 1);
        // After deleting, the new length is the index of the cell that held the removed character,
        // e.g. length 3 to 2 clears cell 2.
        boxes[text.length()].setText("");
    }

    public String getText() {
        return text.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
