/*
 * Connects MapNavActivity's mMapView and backBtn fields to the views with ids map_view_root and
 * back_btn. It searches the window's decor view unless another root is given, and each lookup
 * fails if the view is missing or of the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belronia.leyoutu.R;

public class MapNavActivity_ViewBinding implements Unbinder {
  private MapNavActivity target;

  public MapNavActivity_ViewBinding(MapNavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapNavActivity_ViewBinding(MapNavActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_root, "field 'mMapView'", MapView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapNavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.backBtn = null;
  }
}
