// Stand-in for AMap's com.amap.api.maps.model.TileOverlay: a tile overlay kept in its map's list
// until remove().
package com.amap.api.maps.model;

import java.util.List;

public class TileOverlay {
    private final TileOverlayOptions options;
    private final List<TileOverlay> owner;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> owner) {
        this.options = options;
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
