// Stand-in for AMap's com.amap.api.maps.model.Marker: a marker kept in its map's list (the map
// view draws its icon at the projected position and hit-tests taps against it). Changes redraw
// the map view; remove() takes it off the map.
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final View mapView;
    private LatLng position;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private String title;
    private boolean visible;
    private float zIndex;
    private Object object;

    public Marker(MarkerOptions options, List<Marker> owner, View mapView) {
        this.owner = owner;
        this.mapView = mapView;
        this.position = options.getPosition();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mapView.invalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        mapView.invalidate();
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Draws this marker above all the others (and makes it the first hit by a tap).
     */
    public void setToTop() {
        for (Marker other : owner) {
            zIndex = Math.max(zIndex, other.zIndex + 1);
        }
        mapView.invalidate();
    }

    public void remove() {
        owner.remove(this);
        mapView.invalidate();
    }
}
