// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line kept in its map's list until
// remove().
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.points = new ArrayList<>(options.getPoints());
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
