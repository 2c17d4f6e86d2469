/*
 * Adapts a subclass's per-tile input stream to the map's TileProvider. getTile asks getTileStream
 * for the stream at (x, y, zoom), reads it fully into memory, and wraps the bytes in a Tile of the
 * width and height given to the constructor. Once a non-null stream is obtained, it is closed
 * whether or not reading succeeds.
 */
package com.belronia.leyoutu.utils;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 以输入流提供瓦片：子类给出(x, y, zoom)处瓦片图片的流，这里读成字节交给地图。
 * A null stream, or one that fails while read, gives NO_TILE (the tile stays empty).
 */
public abstract class StreamTileProvider implements TileProvider {
    private final int mTileWidth;
    private final int mTileHeight;

    public StreamTileProvider(int width, int height) {
        mTileWidth = width;
        mTileHeight = height;
    }

    public abstract InputStream getTileStream(int x, int y, int zoom);

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // The subclass opens the stream, and this method owns closing it.
        InputStream in = getTileStream(x, y, zoom);
        if (in == null) {
            return Tile.NO_TILE;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1, so a stream of any length is copied
            // whole. An empty stream gives a tile with zero bytes.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new Tile(mTileWidth, mTileHeight, out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            return Tile.NO_TILE;
        } finally {
            // A failure on close is only logged, and the tile already built is still returned.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getTileWidth() {
        return mTileWidth;
    }

    @Override
    public int getTileHeight() {
        return mTileHeight;
    }
}
