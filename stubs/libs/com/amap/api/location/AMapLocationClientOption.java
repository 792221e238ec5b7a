// Stand-in for the AMap location SDK: the options the app sets on a location client.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * The SDK's mode enum also offers battery-saving and device-sensor modes; only high accuracy
     * exists in this stub.
     */
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn }

    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose purpose;
    private boolean onceLocation;
    private boolean mockEnable;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        this.mockEnable = enable;
        return this;
    }
}
