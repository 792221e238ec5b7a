// Stand-in for the tsy Alipay wrapper: no Alipay here, so every payment answers cancelled on the main looper, unless a test's own call has made it answer paid (then, as Alipay would, it first posts the payment notice to the order's notify_url).
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.Request;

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

    private final String orderInfo;
    private final AlipayResultCallBack callback;

    public Alipay(Context context, String orderInfo, AlipayResultCallBack callback) {
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    /**
     * Only onSuccess or onCancel ever comes back here, while the tsy wrapper also answers
     * onDealing and onError from Alipay's result.
     */
    public void doPay() {
        final boolean paid = testPaid;
        if (paid) {
            new Thread(() -> {
                notifyServer();
                answer(true);
            }).start();
        } else {
            answer(false);
        }
    }

    private void answer(boolean paid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (paid) callback.onSuccess();
            else callback.onCancel();
        });
    }

    /** Posts out_trade_no and trade_status=TRADE_SUCCESS to the notify_url that the order string names. */
    private void notifyServer() {
        String url = null;
        FormBody.Builder form = new FormBody.Builder().add("trade_status", "TRADE_SUCCESS");
        for (String pair : orderInfo == null ? new String[0] : orderInfo.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            String value = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("notify_url=")) url = value;
            if (pair.startsWith("out_trade_no=")) form.add("out_trade_no", value);
        }
        if (url == null) return;
        try {
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().close();
        } catch (IOException ignored) {
            // the notice is lost, as when Alipay cannot reach the server
        }
    }
}
