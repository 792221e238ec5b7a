/*
 * Drives an in-app plate keyboard: a GridView of keys edits the given EditText. It shows province
 * keys while the text is empty and letter and digit keys once there is a character. Each tap
 * appends or deletes, then calls ischange with whether the text is non-empty, and ischange swaps
 * the adapter only when the mode changes. hideSoftInputMethod keeps the system keyboard from
 * showing for the field.
 */
package gcl.lanlin.fuloil.utils;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import gcl.lanlin.fuloil.R;

/**
 * 车牌号键盘: 第一位选省份简称, 之后输入字母和数字
 */
public class KeyboardUtil {
    /**
     * 31 province keys plus a delete key, which fill four rows of eight.
     */
    private static final String[] PROVINCES = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣",
            "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "删除"};
    private static final String[] LETTERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W", "E", "R", "T", "Y", "U",
            "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M", "删除"};
    private Activity activity;
    private EditText editText;
    private GridView keyboardView;
    private boolean isProvince = true;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setNumColumns(8);
        keyboardView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = (String) parent.getItemAtPosition(position);
                Editable editable = KeyboardUtil.this.editText.getText();
                if ("删除".equals(key)) {
                    if (editable.length() > 0) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                } else if (editable.length() < 8) {
                    editable.append(key);
                }
                ischange(editable.length() > 0);
            }
        });
        ischange(editText.getText().length() > 0);
    }

    /** 隐藏系统软键盘 */
    public void hideSoftInputMethod() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        editText.setShowSoftInputOnFocus(false);
    }

    /** true: 字母数字键盘; false: 省份键盘 */
    public void ischange(boolean letters) {
        // Skips rebuilding the adapter when the mode is unchanged. The first call always sets one,
        // because the adapter starts out null.
        if (isProvince == !letters && keyboardView.getAdapter() != null) {
            return;
        }
        isProvince = !letters;
        keyboardView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, letters ? LETTERS : PROVINCES));
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }
}
