// Stand-in for AMap's com.amap.api.maps.AMap (the real map renders through native libraries that
// run only on devices). Keeps the overlays (markers, polygons, polylines, tile overlays) and the
// camera in memory. moveCamera applies a move at once; animateCamera applies it when its duration
// has passed on the main looper (a later move cancels it: CancelableCallback.onCancel). Each
// applied move reports to the OnCameraChangeListener. Zoom is kept within the min/max levels and
// the camera target within setMapStatusLimits. Touches on the MapView reach the
// OnMapTouchListener; a drag pans the camera; a tap on a marker's icon reaches the
// OnMarkerClickListener, any other tap the OnMapClickListener with the tapped coordinate. The
// camera starts over Beijing at zoom 10.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the real AMap, which draws the base map, labels, polygons, polylines and tile overlays,
 * this stub draws only marker icons. The other overlays are only held in lists and never shown.
 */
public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoomLevel = 3;
    private float maxZoomLevel = 20;
    private LatLngBounds statusLimits;
    private boolean mapTextShown = true;

    private OnMapClickListener onMapClickListener;
    private OnMapTouchListener onMapTouchListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;

    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays);
        tileOverlays.add(overlay);
        return overlay;
    }

    /**
     * The markers whose position falls inside the map view for the current camera.
     */
    public List<Marker> getMapScreenMarkers() {
        Projection projection = getProjection();
        List<Marker> result = new ArrayList<>();
        for (Marker marker : markers) {
            Point point = projection.toScreenLocation(marker.getPosition());
            if (point.x >= 0 && point.y >= 0 && point.x <= mapView.getWidth() && point.y <= mapView.getHeight()) {
                result.add(marker);
            }
        }
        return result;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    /**
     * Metres per screen pixel at the camera target.
     */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(cameraPosition.target.latitude))
                / (256 * Math.pow(2, cameraPosition.zoom)));
    }

    public void setMapStatusLimits(LatLngBounds bounds) {
        statusLimits = bounds;
    }

    public void setMaxZoomLevel(float zoomLevel) {
        maxZoomLevel = zoomLevel;
    }

    public void setMinZoomLevel(float zoomLevel) {
        minZoomLevel = zoomLevel;
    }

    /**
     * Here the flag is only stored and nothing reads it, whereas the real map hides or shows its
     * text labels.
     */
    public void showMapText(boolean shown) {
        mapTextShown = shown;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        applyCamera(update.cameraPosition, true);
    }

    /**
     * The real map moves through intermediate positions and reports each one while animating. Here
     * the camera stays where it is for the whole duration and then jumps to the target.
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelPendingAnimation();
        final CameraPosition target = update.cameraPosition;
        pendingCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                pendingAnimation = null;
                pendingCallback = null;
                applyCamera(target, true);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(pendingAnimation, durationMs);
    }

    private void cancelPendingAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void applyCamera(CameraPosition position, boolean finished) {
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, position.zoom));
        LatLng target = position.target;
        if (statusLimits != null && statusLimits.southwest != null) {
            target = new LatLng(
                    Math.max(statusLimits.southwest.latitude, Math.min(statusLimits.northeast.latitude, target.latitude)),
                    Math.max(statusLimits.southwest.longitude, Math.min(statusLimits.northeast.longitude, target.longitude)));
        }
        cameraPosition = new CameraPosition(target, zoom, position.tilt, position.bearing);
        mapView.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            if (finished) {
                onCameraChangeListener.onCameraChangeFinish(cameraPosition);
            }
        }
    }

    /**
     * MapView's touches: every event goes to the touch listener; a move past the touch slop pans the
     * camera; an up without such a move is a tap.
     */
    boolean onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
        // Only single-pointer down, move and up are handled, so there is no pinch or two-finger
        // zoom or rotation, which the real map supports. Panning also ignores the UiSettings,
        // whereas the real map pans only while scroll gestures are enabled.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    cancelPendingAnimation();
                }
                if (dragging) {
                    Point centre = new Point(Math.round(mapView.getWidth() / 2f + lastX - event.getX()),
                            Math.round(mapView.getHeight() / 2f + lastY - event.getY()));
                    LatLng target = getProjection().fromScreenLocation(centre);
                    applyCamera(new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt,
                            cameraPosition.bearing), false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (onCameraChangeListener != null) {
                        onCameraChangeListener.onCameraChangeFinish(cameraPosition);
                    }
                } else {
                    onTap(Math.round(event.getX()), Math.round(event.getY()));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onTap(int x, int y) {
        Marker hit = markerAt(x, y);
        if (hit != null) {
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(hit);
            }
            return;
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    /**
     * The top visible marker whose icon covers (x, y), or null.
     */
    private Marker markerAt(int x, int y) {
        List<Marker> sorted = markersByZIndex();
        Collections.reverse(sorted);
        Projection projection = getProjection();
        for (Marker marker : sorted) {
            Rect rect = iconRect(marker, projection);
            if (rect != null && rect.contains(x, y)) {
                return marker;
            }
        }
        return null;
    }

    private List<Marker> markersByZIndex() {
        List<Marker> sorted = new ArrayList<>(markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return sorted;
    }

    private static Rect iconRect(Marker marker, Projection projection) {
        if (!marker.isVisible() || marker.getIcon() == null || marker.getIcon().getBitmap() == null) {
            return null;
        }
        Point point = projection.toScreenLocation(marker.getPosition());
        int width = marker.getIcon().getWidth();
        int height = marker.getIcon().getHeight();
        int left = Math.round(point.x - marker.getAnchorU() * width);
        int top = Math.round(point.y - marker.getAnchorV() * height);
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Draws the visible markers' icons, lowest zIndex first.
     */
    void drawMarkers(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker marker : markersByZIndex()) {
            Rect rect = iconRect(marker, projection);
            if (rect != null) {
                Bitmap bitmap = marker.getIcon().getBitmap();
                canvas.drawBitmap(bitmap, rect.left, rect.top, null);
            }
        }
    }

    /**
     * MapView.onDestroy: drops the overlays, the listeners and a pending camera move.
     */
    void destroy() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            pendingCallback = null;
        }
        markers.clear();
        polygons.clear();
        polylines.clear();
        tileOverlays.clear();
        onMapClickListener = null;
        onMapTouchListener = null;
        onMarkerClickListener = null;
        onCameraChangeListener = null;
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }
}
