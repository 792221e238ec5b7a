// Stand-in for the bigkoo picker: a dialog of three linked wheels (android NumberPickers); 确定 or select() hands the chosen indices to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends Dialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<String> first = new ArrayList<>();
    private List<List<String>> second;
    private List<List<List<String>>> third;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener((picker, old, value) -> link(value, 0));
        wheels[1].setOnValueChangedListener((picker, old, value) -> link(wheels[0].getValue(), value));
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> select(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()));
        content.addView(ok);
        content.addView(row);
        setContentView(content);
    }

    public void setPicker(ArrayList<String> options1, ArrayList<List<String>> options2,
                          ArrayList<List<List<String>>> options3, boolean linkage) {
        // The linkage flag is ignored here, and the second and third wheels are always refilled
        // from the chosen first and second index; the bigkoo picker relinks the wheels only when
        // linkage is true.
        first = options1;
        second = options2;
        third = options3;
        fill(wheels[0], first);
        link(0, 0);
    }

    private void link(int index1, int index2) {
        List<String> seconds = second != null && index1 < second.size() ? second.get(index1) : Collections.emptyList();
        fill(wheels[1], seconds);
        wheels[1].setValue(Math.min(index2, wheels[1].getMaxValue()));
        List<List<String>> thirds = third != null && index1 < third.size() ? third.get(index1) : null;
        int i2 = wheels[1].getValue();
        fill(wheels[2], thirds != null && i2 < thirds.size() ? thirds.get(i2) : Collections.emptyList());
    }

    private static void fill(NumberPicker wheel, List<String> values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.size() - 1));
        wheel.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        wheel.setValue(0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        link(option1, option2);
        wheels[2].setValue(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Chooses these indices as turning the wheels and pressing 确定 does, and closes the picker. */
    public void select(int option1, int option2, int option3) {
        setSelectOptions(option1, option2, option3);
        dismiss();
        if (listener != null) listener.onOptionsSelect(option1, option2, option3);
    }
}
