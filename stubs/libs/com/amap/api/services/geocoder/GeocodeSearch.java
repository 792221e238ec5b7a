// Stand-in for the AMap search SDK: geocodes place names from its own table of places and rows that a test or the start adds.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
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

    /** The places it knows of itself: name, the area it lies in, area code, latitude, longitude; districts before their city. */
    private static final String[] PLACES = {
            "东城区,北京市,110101,39.93,116.42", "朝阳区,北京市,110105,39.92,116.44", "海淀区,北京市,110108,39.96,116.30",
            "北京市,,110100,39.90,116.40",
            "长安区,河北省石家庄市,130102,38.04,114.54", "桥西区,河北省石家庄市,130104,38.00,114.46", "石家庄市,河北省,130100,38.04,114.51",
            "路南区,河北省唐山市,130202,39.62,118.15", "路北区,河北省唐山市,130203,39.63,118.20", "唐山市,河北省,130200,39.63,118.18",
            "历下区,山东省济南市,370102,36.67,117.08", "市中区,山东省济南市,370103,36.65,116.99", "济南市,山东省,370100,36.65,117.12",
            "市南区,山东省青岛市,370202,36.07,120.41", "市北区,山东省青岛市,370203,36.09,120.37", "青岛市,山东省,370200,36.07,120.38",
            "越秀区,广东省广州市,440104,23.13,113.27", "天河区,广东省广州市,440106,23.12,113.36", "广州市,广东省,440100,23.13,113.26",
            "福田区,广东省深圳市,440304,22.54,114.05", "南山区,广东省深圳市,440305,22.53,113.93", "深圳市,广东省,440300,22.54,114.06",
            "中原区,河南省郑州市,410102,34.75,113.61", "二七区,河南省郑州市,410103,34.73,113.64", "管城回族区,河南省郑州市,410104,34.75,113.68",
            "金水区,河南省郑州市,410105,34.80,113.66", "中牟县,河南省郑州市,410122,34.72,113.98", "巩义市,河南省郑州市,410181,34.75,113.02",
            "郑州市,河南省,410100,34.75,113.62",
            "龙亭区,河南省开封市,410202,34.80,114.35", "开封市,河南省,410200,34.80,114.31",
            "西工区,河南省洛阳市,410303,34.66,112.43", "涧西区,河南省洛阳市,410305,34.66,112.40", "偃师市,河南省洛阳市,410381,34.73,112.79",
            "洛阳市,河南省,410300,34.62,112.45",
            "红旗区,河南省新乡市,410702,35.30,113.88", "新乡市,河南省,410700,35.30,113.93",
            "西安市,陕西省,610100,34.34,108.94"};

    /** Its own places whose name holds the text or is held by it, as {name, area, adcode, latitude, longitude}. */
    public static List<String[]> places(String text) {
        List<String[]> found = new ArrayList<>();
        for (String row : PLACES) {
            String[] p = row.split(",");
            if (!text.isEmpty() && (text.contains(p[0]) || p[0].contains(text))) found.add(p);
        }
        return found;
    }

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

    /** Answers on the main thread with the added address for the name, then its own places for it (an empty list if none). */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        // Only the added table and the fixed places are searched, with no network query, unlike
        // the AMap SDK, which asks its online geocoding service.
        List<GeocodeAddress> found = new ArrayList<>();
        String name = String.valueOf(query.getLocationName()).trim();
        GeocodeAddress address = TABLE.get(name);
        if (address != null) found.add(address);
        for (String[] p : places(name)) {
            found.add(new GeocodeAddress(p[1] + p[0], new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4])), p[2]));
        }
        GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
