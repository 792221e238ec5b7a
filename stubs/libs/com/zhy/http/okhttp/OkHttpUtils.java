// Stand-in for okhttputils: holds the OkHttp client and hands out form-post builders.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /**
     * Each call replaces the instance here, while okhttputils keeps the first one made.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        instance = new OkHttpUtils(client);
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) initClient(null);
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public void runOnMain(Runnable r) {
        delivery.post(r);
    }
}
