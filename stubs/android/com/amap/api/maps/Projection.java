// Stand-in for AMap's com.amap.api.maps.Projection: converts between coordinates and pixels of the
// map view for the camera at the time getProjection() was called. Web Mercator with 256-px tiles:
// the world is 256 * 2^zoom px wide; the camera target is at the view's centre and the map is
// turned by the camera's bearing (clockwise degrees from north).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360 * worldSize();
    }

    private double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    public Point toScreenLocation(LatLng latLng) {
        double dx = worldX(latLng) - worldX(camera.target);
        double dy = worldY(latLng) - worldY(camera.target);
        double angle = Math.toRadians(-camera.bearing);
        double sx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double sy = dx * Math.sin(angle) + dy * Math.cos(angle);
        return new Point((int) Math.round(width / 2.0 + sx), (int) Math.round(height / 2.0 + sy));
    }

    public LatLng fromScreenLocation(Point point) {
        double sx = point.x - width / 2.0;
        double sy = point.y - height / 2.0;
        double angle = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(angle) - sy * Math.sin(angle);
        double dy = sx * Math.sin(angle) + sy * Math.cos(angle);
        double x = worldX(camera.target) + dx;
        double y = worldY(camera.target) + dy;
        double longitude = x / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize()))));
        return new LatLng(latitude, longitude);
    }

    /**
     * The box holding the four corners of the view.
     */
    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(LatLngBounds.builder()
                .include(fromScreenLocation(new Point(0, 0)))
                .include(fromScreenLocation(new Point(width, 0)))
                .include(fromScreenLocation(new Point(0, height)))
                .include(fromScreenLocation(new Point(width, height)))
                .build());
    }
}
