// Stand-in for the tsy WeChat Pay wrapper: no WeChat here, so every payment answers cancelled on the main looper, unless a test's own call has made it answer paid (then, as WeChat would, it first posts the payment notice to the notify_url the pay parameters carry).
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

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

    /**
     * Only onSuccess or onCancel ever comes back here, even with no WeChat installed or bad
     * params, where the tsy wrapper answers onError.
     */
    public void doPay(String payParams, WXPayResultCallBack callback) {
        final boolean paid = testPaid;
        if (paid) {
            new Thread(() -> {
                notifyServer(payParams);
                answer(callback, true);
            }).start();
        } else {
            answer(callback, false);
        }
    }

    private static void answer(WXPayResultCallBack callback, boolean paid) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (paid) callback.onSuccess();
            else callback.onCancel();
        });
    }

    /** Posts prepayid and result_code=SUCCESS to the notify_url of the pay parameters. */
    private static void notifyServer(String payParams) {
        JsonObject params = new JsonParser().parse(payParams).getAsJsonObject();
        if (!params.has("notify_url")) return;
        FormBody form = new FormBody.Builder().add("result_code", "SUCCESS")
                .add("prepayid", params.get("prepayid").getAsString()).build();
        try {
            OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(params.get("notify_url").getAsString()).post(form).build()).execute().close();
        } catch (IOException ignored) {
            // the notice is lost, as when WeChat cannot reach the server
        }
    }
}
