/*
 * Callback interface that receives a clicked marker together with the cluster items grouped under
 * it.
 */
package com.belronia.leyoutu.customerview.amapwidget;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * clusterItem 点击监听器
 *
 */

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
