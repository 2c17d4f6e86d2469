// Stand-in for AMap's com.amap.api.location.AMapLocationListener: receives each location result of
// an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
