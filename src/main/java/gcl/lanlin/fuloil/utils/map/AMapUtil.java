/*
 * Small helpers for map code: a blank-string test that treats null and whitespace-only text as
 * empty, and a converter from search-service points to map coordinates.
 */
package gcl.lanlin.fuloil.utils.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图工具
 */
public class AMapUtil {

    /** 字符串是否为空 */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 把 LatLonPoint 转成地图上的 LatLng */
    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
