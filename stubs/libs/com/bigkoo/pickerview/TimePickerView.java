// Stand-in for the bigkoo picker: a dialog with a date wheel and a time wheel; 确定 or select() hands the chosen time to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends Dialog {
    public enum Type {ALL}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            select(c.getTime());
        });
        content.addView(ok);
        content.addView(datePicker);
        content.addView(timePicker);
        setContentView(content);
    }

    /** The platform date and time wheels have no cyclic switch, so this changes nothing. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Chooses this time as setting the wheels and pressing 确定 does, and closes the picker. */
    public void select(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        dismiss();
        if (listener != null) listener.onTimeSelect(date);
    }
}
