// Stand-in for the tsy Alipay wrapper: no Alipay here, so every payment answers cancelled on the main looper, unless a test's own call has made it answer paid.
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private static volatile boolean testPaid;

    /** Test hook: true makes payments answer paid until it is set back to false. */
    public static void setTestResultPaid(boolean paid) {
        testPaid = paid;
    }

    private final AlipayResultCallBack callback;

    public Alipay(Context context, String orderInfo, AlipayResultCallBack callback) {
        this.callback = callback;
    }

    public void doPay() {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (paid) callback.onSuccess();
            else callback.onCancel();
        });
    }
}
