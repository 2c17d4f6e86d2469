package com.belronia.leyoutu.customerview.amapwidget;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of cluster items shown as one marker: the marker sits at the position of the item
 * that started the group, and the marker's object is this Cluster.
 */
public class Cluster {
    private LatLng mLatLng;
    private List<ClusterItem> mClusterItems;

    Cluster(LatLng latLng) {
        mLatLng = latLng;
        mClusterItems = new ArrayList<>();
    }

    void addClusterItem(ClusterItem clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    LatLng getCenterLatLng() {
        return mLatLng;
    }

    public List<ClusterItem> getClusterItems() {
        return mClusterItems;
    }
}
