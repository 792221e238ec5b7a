/*
 * Shows a dialog from the dialog_security layout and watches its password field. Once the field
 * holds exactly six characters, it closes the dialog and passes the text to the registered
 * listener. The layout must contain et_security_pwd, or adding the watcher fails with
 * NullPointerException.
 */
package gcl.lanlin.fuloil.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import gcl.lanlin.fuloil.R;

/**
 * 支付密码输入框: 输满六位后关闭并交出密码
 */
public class SecurityDialog extends Dialog {
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete(String pwd);
    }

    public SecurityDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_security);
        final EditText et_pwd = (EditText) findViewById(R.id.et_security_pwd);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes 6, including after a delete and retype.
                if (s.length() == 6) {
                    dismiss();
                    if (inputCompleteListener != null) {
                        // The listener is optional; without one the dialog still closes.
                        inputCompleteListener.inputComplete(s.toString());
                    }
                }
            }
        });
    }

    public void setOnInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }
}
