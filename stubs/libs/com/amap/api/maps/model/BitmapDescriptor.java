// Stand-in for the AMap map SDK: an icon image given as a resource id or a Bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
