/*
 * Single-method contract that supplies the marker bitmap used to draw a given cluster.
 */
package com.belronia.leyoutu.customerview.amapwidget;

import com.amap.api.maps.model.BitmapDescriptor;

public interface ClusterRender {
  BitmapDescriptor getDrawAble(Cluster cluster);
}
