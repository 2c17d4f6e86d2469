// Stand-in for AMap's com.amap.api.maps.model.PolylineOptions: the points and style of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    public enum LineCapType {
        LineCapButt, LineCapRound
    }

    public enum LineJoinType {
        LineJoinBevel, LineJoinRound
    }

    private final List<LatLng> points = new ArrayList<>();
    private float zIndex;
    private float width = 10;
    private int color = 0xFF000000;
    private LineCapType lineCapType = LineCapType.LineCapButt;
    private LineJoinType lineJoinType = LineJoinType.LineJoinBevel;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    /**
     * Only the points can be read back. The AMap class also has getters for width, colour, z-index
     * and the cap and join types.
     */
    public List<LatLng> getPoints() {
        return points;
    }
}
