/*
 * A custom title bar built from layout_actionbar, with left, center and right text slots and a
 * bottom line. Each setter fills one slot with text, an optional icon and a click listener, then
 * makes the slot visible. Every setter returns the bar so calls can be chained, for example
 * setBarLeft(...).setBarCenter(...).isShowBottemLine(false).
 */
package gcl.lanlin.fuloil.base.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import gcl.lanlin.fuloil.R;

/**
 * 标题栏: 左侧返回, 中间标题, 右侧按钮, 底部分割线; 每个设置方法返回自身以便链式调用
 */
public class ActionBar extends RelativeLayout {
    TextView bar_center, bar_left, bar_right_1, bar_right_2, bar_right_3;
    ImageView bar_line;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children are added straight into this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows the line or removes it entirely; GONE also frees the space it took.
     */
    public ActionBar isShowBottemLine(boolean show) {
        bar_line.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionBar setBarLeft(String text, int drawableRes, OnClickListener listener) {
        return setBar(bar_left, text, drawableRes, listener);
    }

    public ActionBar setBarCenter(String text, int drawableRes, OnClickListener listener) {
        return setBar(bar_center, text, drawableRes, listener);
    }

    public ActionBar setBarRight1(String text, int drawableRes, OnClickListener listener) {
        return setBar(bar_right_1, text, drawableRes, listener);
    }

    /**
     * The icon goes on the left of the text, and passing 0 as drawableRes clears it; the slot
     * becomes visible whatever text is passed.
     */
    private ActionBar setBar(TextView view, String text, int drawableRes, OnClickListener listener) {
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        view.setOnClickListener(listener);
        view.setVisibility(View.VISIBLE);
        return this;
    }
}
