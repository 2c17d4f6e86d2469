// Stand-in for AMap's com.amap.api.maps.model.TileProvider: supplies the tile at (x, y) for a zoom
// level of a tile overlay.
package com.amap.api.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
