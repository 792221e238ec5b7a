// Stand-in for the lzj pay-password dialog: a dialog that shows its PayPassView as soon as it is built.
package com.lzj.pass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class PayPassDialog extends Dialog {
    private final PayPassView payPassView;

    public PayPassDialog(Context context, int themeResId) {
        super(context, themeResId);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public PayPassDialog setAlertDialog(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public PayPassDialog setWindowSize(int width, int height, float dimAmount) {
        Window window = getWindow();
        window.setLayout(width, height);
        window.setDimAmount(dimAmount);
        return this;
    }

    public PayPassDialog setOutColse(boolean closeOnTouchOutside) {
        setCanceledOnTouchOutside(closeOnTouchOutside);
        return this;
    }

    public PayPassDialog setGravity(int animationStyle, int gravity) {
        getWindow().setWindowAnimations(animationStyle);
        getWindow().setGravity(gravity);
        return this;
    }
}
