/*
 * Looks up the type, time and distance text views in a route row and stores them on a
 * RouteAdapter.ViewHolder; each lookup throws if the layout lacks that id. unbind clears the three
 * references and nulls the target, so a second call throws IllegalStateException.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class RouteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RouteAdapter.ViewHolder target;

  @UiThread
  public RouteAdapter$ViewHolder_ViewBinding(RouteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemType = Utils.findRequiredViewAsType(source, R.id.tv_item_type, "field 'itemType'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'itemTime'", TextView.class);
    target.itemDistancePeople = Utils.findRequiredViewAsType(source, R.id.tv_item_distance_people, "field 'itemDistancePeople'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType = null;
    target.itemTime = null;
    target.itemDistancePeople = null;
  }
}
