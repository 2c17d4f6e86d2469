// Stand-in for AMap's com.amap.api.maps.model.VisibleRegion: the box of coordinates the map view
// shows.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
