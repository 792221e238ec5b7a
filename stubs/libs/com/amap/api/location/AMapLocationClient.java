// Stand-in for the AMap location SDK: reports the location Android's LocationManager holds, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_LOCATION = 12;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Posts one report to the listener on the main thread. */
    public void startLocation() {
        // Unlike the AMap client, which keeps locating until stopped unless the option asks for
        // once-location, this posts one report and never reads the option, so it takes no fresh
        // fix.
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) listener.onLocationChanged(locate());
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            try {
                Location location = manager == null ? null : manager.getLastKnownLocation(provider);
                if (location != null) return new AMapLocation(location);
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        return new AMapLocation(ERROR_NO_LOCATION, "缺少定位权限或无法获取位置信息");
    }
}
