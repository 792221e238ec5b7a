/*
 * Builds a bottom-anchored menu dialog in code: a vertical white column holding a hidden title
 * row, one row per added option and a closing cancel row. builder() must run first because it
 * creates the column and the Dialog that every other method touches. setTitle, setCancelable and
 * the add calls then chain on it, and show() appends the cancel row and displays the dialog.
 * Clicking any option row dismisses the dialog before that option's listener runs.
 */
package gcl.lanlin.fuloil.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部选择菜单: 标题、若干选项和取消
 */
public class SelectDialog {
    /**
     * Text colors offered for option rows; each constant carries its ARGB value in color.
     */
    public enum SelectItemColor {
        Gray(0xFF666666), Red(0xFFE53935), Blue(0xFF1E88E5);

        final int color;

        SelectItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSelectItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;
    private TextView tvTitle;

    public SelectDialog(Context context) {
        this.context = context;
    }

    public SelectDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        tvTitle = item("", Color.GRAY);
        tvTitle.setVisibility(TextView.GONE);
        content.addView(tvTitle);
        dialog = new Dialog(context, gcl.lanlin.fuloil.R.style.dialog);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return this;
    }

    public SelectDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextView.VISIBLE);
        return this;
    }

    public SelectDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SelectDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public SelectDialog addSelectItem(String name, SelectItemColor color, final OnSelectItemClickListener listener) {
        // The title row is child 0 even while hidden, so the first option reports 1, the second 2,
        // and so on.
        final int which = content.getChildCount();
        TextView tv = item(name, color.color);
        tv.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(which);
        });
        content.addView(tv);
        return this;
    }

    /**
     * Each call appends another cancel row, so the menu is meant to be shown once per builder()
     * call.
     */
    public void show() {
        TextView cancel = item("取消", Color.BLACK);
        cancel.setOnClickListener(v -> dialog.dismiss());
        content.addView(cancel);
        dialog.show();
    }

    private TextView item(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Padding of 12 density-independent pixels converted to pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
