// Stand-in for Glide: starts an image request from a URL or a resource id.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableTypeRequest load(String url) {
        return new DrawableTypeRequest(context, url, 0);
    }

    public DrawableTypeRequest load(Integer resourceId) {
        return new DrawableTypeRequest(context, null, resourceId);
    }
}
