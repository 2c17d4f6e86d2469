/*
 * Contract for a point that can be clustered: its position, title, an attached raw object and a
 * time description.
 */
package com.belronia.leyoutu.customerview.amapwidget;

import com.amap.api.maps.model.LatLng;

/**
 * 点聚合元素
 *
 */

public interface ClusterItem {
  //获取点的位置
  LatLng getPosition();

  //获取点的标题
  String getTitle();

  Object getRawObject();

  String getTimeDes();
}
