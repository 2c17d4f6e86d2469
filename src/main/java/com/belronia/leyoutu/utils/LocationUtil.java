/*
 * Computes the great-circle distance in kilometres between two latitude/longitude points, and
 * finds the device's most recent last-known location. That lookup runs only with location
 * permission granted, and it takes the newest fix across the enabled providers.
 */
package com.belronia.leyoutu.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationUtil {
    private static final double EARTH_RADIUS = 6378.137; //地球半径，单位千米

    /**
     * 两个经纬度之间的球面距离
     *
     * @return 距离，单位千米
     */
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = Math.toRadians(lat_a);
        double radLat2 = Math.toRadians(lat_b);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng_a) - Math.toRadians(lng_b);
        // This is the haversine form, and s is the central angle in radians. Example: two equator
        // points 1° of longitude apart give a = 0 and s ≈ 0.017453, so the distance is about 111.3
        // km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 系统最近一次已知位置，取各个可用定位源中最新的一个；没有定位权限或没有位置时为null
     */
    public static Location getMyLocation(Context context) {
        // Either permission is enough; null comes back only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are listed, and a provider with no fix returns null and is
        // skipped.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The newest fix by time wins, whatever its accuracy, and on equal times the one found
            // first is kept.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
