// Stand-in for Glide: fetches the image bytes through the OkHttp client that OkHttpUtils holds (a local file path is read from the file), decodes them and shows them; on failure it shows the error image.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DrawableTypeRequest {
    private final Context context;
    private final String url;
    private final int resourceId;
    private int errorId;
    private int width;
    private int height;

    DrawableTypeRequest(Context context, String url, int resourceId) {
        this.context = context;
        this.url = url;
        this.resourceId = resourceId;
    }

    public DrawableTypeRequest asBitmap() {
        return this;
    }

    /**
     * Returns the request unchanged and adds no transform, unlike Glide, where fitCenter scales
     * the loaded image to fit inside the target size.
     */
    public DrawableTypeRequest fitCenter() {
        return this;
    }

    public DrawableTypeRequest error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public DrawableTypeRequest override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(final ImageView view) {
        if (url == null) {
            view.setImageResource(resourceId);
            return;
        }
        if (url.startsWith("/")) {
            try (InputStream in = new FileInputStream(url)) {
                show(view, BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                showError(view);
            }
            return;
        }
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            showError(view);
            return;
        }
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.runOnMain(() -> showError(view));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.isSuccessful() ? response.body().bytes() : null;
                response.close();
                show(view, bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        });
    }

    private void show(final ImageView view, Bitmap decoded) {
        // With override set, the bitmap is stretched to exactly width by height, ignoring aspect
        // ratio; Glide with fitCenter keeps the aspect ratio within those bounds.
        final Bitmap bitmap = decoded != null && width > 0 && height > 0
                ? Bitmap.createScaledBitmap(decoded, width, height, true) : decoded;
        OkHttpUtils.getInstance().runOnMain(() -> {
            if (bitmap == null) showError(view);
            else view.setImageBitmap(bitmap);
        });
    }

    private void showError(ImageView view) {
        if (errorId != 0) view.setImageResource(errorId);
    }
}
