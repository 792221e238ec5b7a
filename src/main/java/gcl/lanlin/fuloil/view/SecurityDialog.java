package gcl.lanlin.fuloil.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;

/**
 * 支付密码输入框: 输满6位回调
 */
public class SecurityDialog extends Dialog {
    private InputCompleteListener listener;

    public interface InputCompleteListener {
        void inputComplete(String password);
    }

    public SecurityDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        layout.addView(title);
        final EditText et_pwd = new EditText(context);
        et_pwd.setId(R.id.et_pwd);
        et_pwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        et_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    dismiss();
                    if (listener != null) {
                        listener.inputComplete(s.toString());
                    }
                }
            }
        });
        layout.addView(et_pwd);
        setContentView(layout);
    }

    public void setOnInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }
}
