// Stand-in for the cesgroup NumberPickerView: minus button, number field, plus button; keeps the number within the minimum, the stock and the maximum and warns the app when a step would leave them.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPickerView extends LinearLayout {
    public interface OnClickInputListener {
        void onWarningForInventory(int maxInventory);

        void onWarningMinInput(int minInputNum);

        void onWarningMaxInput(int maxInputNum);
    }

    public interface OnInputNumberListener extends TextWatcher {
    }

    private final EditText number;
    private int maxValue = Integer.MAX_VALUE;
    private int inventory = Integer.MAX_VALUE;
    private int minValue = 1;
    private OnClickInputListener warnings;
    private OnInputNumberListener inputListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        minus.setOnClickListener(v -> step(-1));
        number = new EditText(context);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        number.setGravity(Gravity.CENTER);
        number.setMinEms(2);
        Button plus = new Button(context);
        plus.setText("+");
        plus.setOnClickListener(v -> step(1));
        addView(minus);
        addView(number);
        addView(plus);
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (inputListener != null) inputListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputListener != null) inputListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !allowed(s.length() > 9 ? Long.MAX_VALUE : Long.parseLong(s.toString()))) return;
                if (inputListener != null) inputListener.afterTextChanged(s);
            }
        });
    }

    /** Warns and puts the nearest allowed number back when a typed number is out of range. */
    private boolean allowed(long value) {
        int fixed = (int) Math.max(minValue, Math.min(value, Math.min(inventory, maxValue)));
        if (fixed == value) return true;
        warn(value);
        setCurrentNum(fixed);
        return false;
    }

    private void warn(long value) {
        if (warnings == null) return;
        if (value < minValue) warnings.onWarningMinInput(minValue);
        else if (value > inventory) warnings.onWarningForInventory(inventory);
        else warnings.onWarningMaxInput(maxValue);
    }

    private void step(int delta) {
        int next = current() + delta;
        if (next < minValue || next > inventory || next > maxValue) warn(next);
        else setCurrentNum(next);
    }

    private int current() {
        String text = number.getText().toString();
        return text.isEmpty() ? minValue : Integer.parseInt(text);
    }

    public NumberPickerView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    public NumberPickerView setCurrentInventory(int inventory) {
        this.inventory = inventory;
        return this;
    }

    public NumberPickerView setMinDefaultNum(int minValue) {
        this.minValue = minValue;
        return this;
    }

    public NumberPickerView setCurrentNum(int num) {
        number.setText(String.valueOf(num));
        number.setSelection(number.length());
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener listener) {
        warnings = listener;
        return this;
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        inputListener = listener;
    }
}
