// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: the settings of an
// AMapLocationClient. Only onceLocation changes what the stand-in client does; purpose, mode, HTTP
// timeout and cache are kept (the client always reads Android's last known GPS/network position).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationPurpose {
        Sport
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private AMapLocationPurpose locationPurpose;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long httpTimeOut = 30000;
    private boolean locationCacheEnable = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }
}
