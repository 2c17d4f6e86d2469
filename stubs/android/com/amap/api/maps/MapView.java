// Stand-in for AMap's com.amap.api.maps.MapView (the real one renders through native libraries that
// run only on devices): a FrameLayout that layouts can hold, owning one AMap. It draws the markers'
// icons and passes its touches to the map (see AMap). The activity forwards
// its lifecycle: onCreate restores the camera saved by onSaveInstanceState (keys
// "amap_camera_lat", "amap_camera_lng", "amap_camera_zoom", "amap_camera_tilt",
// "amap_camera_bearing"); onDestroy clears the map.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.init(context);
        map = new AMap(this);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_camera_lat")) {
            map.restoreCamera(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble("amap_camera_lat"), savedInstanceState.getDouble("amap_camera_lng")),
                    savedInstanceState.getFloat("amap_camera_zoom"),
                    savedInstanceState.getFloat("amap_camera_tilt"),
                    savedInstanceState.getFloat("amap_camera_bearing")));
        }
    }

    public void onResume() {
        invalidate();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("amap_camera_lat", camera.target.latitude);
        outState.putDouble("amap_camera_lng", camera.target.longitude);
        outState.putFloat("amap_camera_zoom", camera.zoom);
        outState.putFloat("amap_camera_tilt", camera.tilt);
        outState.putFloat("amap_camera_bearing", camera.bearing);
    }

    public void onDestroy() {
        map.destroy();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.drawMarkers(canvas);
    }
}
