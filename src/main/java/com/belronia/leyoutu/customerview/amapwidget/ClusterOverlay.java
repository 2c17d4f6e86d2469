package com.belronia.leyoutu.customerview.amapwidget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belronia.leyoutu.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合: draws cluster items on the map as markers, one per group of items lying within
 * clusterSize screen pixels of the item that started the group. The pixel radius is turned into
 * metres from the camera's zoom, so the items are grouped again when a camera move ends at a new
 * zoom. Each marker carries its Cluster (marker.getObject()); a tap on one goes to the
 * ClusterClickListener with the cluster's items.
 * Grouping and the renderer's icons are made on a worker thread (renderers may block on image
 * loads), the markers are then put on the map on the main thread. The first grouping runs after
 * the constructor's caller has set the renderer and the click listener.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    private final List<Marker> mAddMarkers = new ArrayList<>();
    private int mClusterSize;
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;
    private float mLastZoom = -1;
    private int mGeneration;
    private boolean mIsCanceled;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread mWorkThread = new HandlerThread("ClusterOverlay");
    private final Handler mWorkHandler;
    private final Runnable mAssignTask = new Runnable() {
        @Override
        public void run() {
            assignClusters();
        }
    };

    public ClusterOverlay(AMap amap, int clusterSize, Context context) {
        this(amap, null, clusterSize, context);
    }

    /**
     * @param clusterSize grouping radius in screen pixels
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterSize = clusterSize;
        if (clusterItems != null) {
            mClusterItems.addAll(clusterItems);
        }
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        requestAssign();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void addClusterItem(ClusterItem item) {
        mClusterItems.add(item);
        requestAssign();
    }

    /**
     * The markers now on the map, one per cluster.
     */
    public List<Marker> getmAddMarkers() {
        return mAddMarkers;
    }

    /**
     * Takes this overlay's markers off the map and stops any grouping under way.
     */
    public void onDestroy() {
        mIsCanceled = true;
        mMainHandler.removeCallbacksAndMessages(null);
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkThread.quit();
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition.zoom != mLastZoom) {
            requestAssign();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!(marker.getObject() instanceof Cluster)) {
            return false;
        }
        if (mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, ((Cluster) marker.getObject()).getClusterItems());
        }
        return true;
    }

    /**
     * Posted, so several calls in one main-thread task lead to one grouping, after the caller's
     * setters.
     */
    private void requestAssign() {
        mMainHandler.removeCallbacks(mAssignTask);
        mMainHandler.post(mAssignTask);
    }

    private void assignClusters() {
        if (mIsCanceled) return;
        mLastZoom = mAMap.getCameraPosition().zoom;
        // Metres covered by the pixel radius at the current zoom.
        final double clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        final List<ClusterItem> items = new ArrayList<>(mClusterItems);
        final ClusterRender render = mClusterRender;
        final int generation = ++mGeneration;
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<Cluster> clusters = calculateClusters(items, clusterDistance);
                final List<BitmapDescriptor> icons = new ArrayList<>();
                for (Cluster cluster : clusters) {
                    icons.add(render.getDrawAble(cluster));
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mIsCanceled && generation == mGeneration) {
                            showClusters(clusters, icons);
                        }
                    }
                });
            }
        });
    }

    private static List<Cluster> calculateClusters(List<ClusterItem> items, double clusterDistance) {
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : items) {
            Cluster cluster = null;
            for (Cluster c : clusters) {
                double metres = LocationUtil.gps2m(c.getCenterLatLng().latitude, c.getCenterLatLng().longitude,
                        item.getPosition().latitude, item.getPosition().longitude) * 1000;
                if (metres < clusterDistance) {
                    cluster = c;
                    break;
                }
            }
            if (cluster == null) {
                cluster = new Cluster(item.getPosition());
                clusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        return clusters;
    }

    private void showClusters(List<Cluster> clusters, List<BitmapDescriptor> icons) {
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
        for (int i = 0; i < clusters.size(); i++) {
            Cluster cluster = clusters.get(i);
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.getCenterLatLng())
                    .icon(icons.get(i)));
            marker.setObject(cluster);
            mAddMarkers.add(marker);
        }
    }
}
