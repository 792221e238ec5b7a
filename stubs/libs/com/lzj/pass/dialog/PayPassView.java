// Stand-in for the lzj pay-password dialog: six digit boxes over a number pad; the sixth digit hands the password to the listener.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {
    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();

        void onPayForget();
    }

    private static final int LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final TextView forget;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(context);
        TextView close = text("×");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        top.addView(close);
        top.addView(text("请输入支付密码"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("");
            row.addView(boxes[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
        forget = text("忘记密码?");
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(v -> {
            if (listener != null) listener.onPayForget();
        });
        addView(forget);
        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (final String key : keys) {
            TextView button = text(key);
            if (key.equals("删除")) {
                button.setOnClickListener(v -> delete());
            } else if (!key.isEmpty()) {
                button.setOnClickListener(v -> input(key));
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            pad.addView(button, params);
        }
        addView(pad);
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setPadding(16, 16, 16, 16);
        return view;
    }

    /** Types digits as the number pad does. */
    public void input(String digits) {
        for (char c : digits.toCharArray()) {
            if (password.length() == LENGTH || !Character.isDigit(c)) continue;
            boxes[password.length()].setText("●");
            password.append(c);
            if (password.length() == LENGTH && listener != null) listener.onPassFinish(password.toString());
        }
    }

    private void delete() {
        if (password.length() == 0) return;
        password.setLength(password.length() - 1);
        boxes[password.length()].setText("");
    }

    public void cleanAllTv() {
        password.setLength(0);
        for (TextView box : boxes) box.setText("");
    }

    public void setForgetText(String text) {
        forget.setText(text);
    }

    public void setForgetColor(int color) {
        forget.setTextColor(color);
    }

    public void setForgetSize(float sp) {
        forget.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}
