// Stand-in for the tsy WeChat Pay wrapper: no WeChat here, so every payment answers cancelled on the main looper, unless a test's own call has made it answer paid.
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WXPay {
    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private static WXPay instance;
    private static volatile boolean testPaid;

    /** Test hook: true makes payments answer paid until it is set back to false. */
    public static void setTestResultPaid(boolean paid) {
        testPaid = paid;
    }

    public static void init(Context context, String appId) {
        if (instance == null) instance = new WXPay();
    }

    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(String payParams, WXPayResultCallBack callback) {
        final boolean paid = testPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (paid) callback.onSuccess();
            else callback.onCancel();
        });
    }
}
