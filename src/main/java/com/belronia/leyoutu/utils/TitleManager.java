package com.belronia.leyoutu.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

/**
 * 景区自定义瓦片（"title" = tile）。Tiles of the current area are served at
 * TILE_URL (area id, zoom, x, y) and kept under the cache dir once downloaded. A placeholder host
 * (*.example) stands for the app's server, which the {@code leyoutu.api} system property names
 * (default http://127.0.0.1:18080).
 */
public class TitleManager {
    private static final String TAG = "TitleManager";
    private static final String TILE_URL = "http://maps.example/Tiles/%s/%d/%d/%d.png";

    /**
     * Fetches the tile into the local cache unless it is there already. A failed fetch leaves no
     * file, so getTitle then gives the tile's URL.
     */
    public static void downloadTitle(Context context, int x, int y, int zoom) {
        File file = tileFile(context, x, y, zoom);
        if (file.exists()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(tileUrl(x, y, zoom)).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            tmp.renameTo(file);
        } catch (IOException e) {
            Log.e(TAG, "download tile " + zoom + "/" + x + "/" + y + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 本地已有瓦片时为文件路径，否则为瓦片的网络地址（以http开头）
     */
    public static String getTitle(Context context, int x, int y, int zoom) {
        File file = tileFile(context, x, y, zoom);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return tileUrl(x, y, zoom);
    }

    private static File tileFile(Context context, int x, int y, int zoom) {
        return new File(context.getCacheDir(), "tiles" + File.separator + AreaInfoUtils.getAreaId()
                + File.separator + zoom + File.separator + x + "_" + y + ".png");
    }

    private static String tileUrl(int x, int y, int zoom) {
        String url = String.format(Locale.US, TILE_URL, AreaInfoUtils.getAreaId(), zoom, x, y);
        URI uri = URI.create(url);
        if (uri.getHost() == null || !uri.getHost().endsWith(".example")) {
            return url;
        }
        String base = System.getProperty("leyoutu.api", "http://127.0.0.1:18080");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + uri.getRawPath();
    }
}
