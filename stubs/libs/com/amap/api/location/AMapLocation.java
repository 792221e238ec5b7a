// Stand-in for the AMap location SDK: one location report (a device Location plus error code, city and address).
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private final int errorCode;
    private final String errorInfo;

    /** A successful report of the device location; city and address come from its extras "city" and "address". */
    public AMapLocation(Location location) {
        super(location);
        errorCode = LOCATION_SUCCESS;
        errorInfo = "success";
    }

    /** A failed report. */
    public AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return extra("city");
    }

    public String getAddress() {
        return extra("address");
    }

    private String extra(String key) {
        Bundle extras = getExtras();
        String value = extras == null ? null : extras.getString(key);
        return value == null ? "" : value;
    }
}
