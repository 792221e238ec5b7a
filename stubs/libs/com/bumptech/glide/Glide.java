// Stand-in for Glide: hands out a request manager for a context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
