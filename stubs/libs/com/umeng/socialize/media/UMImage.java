// Stand-in for the UMeng share SDK: a thumbnail taken from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
