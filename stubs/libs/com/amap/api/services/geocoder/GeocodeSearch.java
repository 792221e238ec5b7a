// Stand-in for the AMap search SDK: geocodes place names from a table that a test or the start fills.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private static final Map<String, GeocodeAddress> TABLE = new ConcurrentHashMap<>();

    /** Makes {@code name} geocode to {@code address}. */
    public static void put(String name, GeocodeAddress address) {
        TABLE.put(name.trim(), address);
    }

    public static void clear() {
        TABLE.clear();
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with the table's address for the name (an empty list if none). */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        GeocodeAddress address = TABLE.get(String.valueOf(query.getLocationName()).trim());
        if (address != null) found.add(address);
        GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
