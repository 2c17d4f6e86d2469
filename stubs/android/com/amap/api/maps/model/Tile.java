// Stand-in for AMap's com.amap.api.maps.model.Tile: the encoded image bytes of one map tile, as a
// TileProvider returns it. NO_TILE means "no tile here".
package com.amap.api.maps.model;

public final class Tile {
    public static final Tile NO_TILE = new Tile(-1, -1, null);

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
