/*
 * Attaches MapActivity's map view, lists, buttons, nav rows and tab labels to views found in a
 * source view. It sends clicks on the refresh, re-location, call and third-tab views to the
 * activity's onViewClicked(), which decides the action by view id. The four clickable views are
 * kept in fields so unbind() can clear their listeners once the activity's fields are nulled. The
 * binding is single-use: after unbind() the target is null, and a second call throws.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.AutoScrollRecyclerView;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View btnMapRefreshView;

  private View btnMapReLocationView;

  private View btnMapCallView;

  private View rlMapTabs3View;

  public MapActivity_ViewBinding(MapActivity target) {
    // The decor view is used as the source, so ids anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The map view, the RecyclerView and the AutoScrollRecyclerView are bound by type. A missing
    // id or a mismatched class fails here, before the activity runs.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_root, "field 'mMapView'", MapView.class);
    target.llMapLinesRoot = Utils.findRequiredViewAsType(source, R.id.ll_map_lines_root, "field 'llMapLinesRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This one lookup both fills btnMapRefresh and yields the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_map_refresh, "field 'btnMapRefresh' and method 'onViewClicked'");
    target.btnMapRefresh = Utils.castView(view, R.id.btn_map_refresh, "field 'btnMapRefresh'", Button.class);
    btnMapRefreshView = view;
    // All four click listeners debounce and forward to the same onViewClicked(), which must tell
    // the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_re_location, "field 'btnMapReLocation' and method 'onViewClicked'");
    target.btnMapReLocation = Utils.castView(view, R.id.btn_map_re_location, "field 'btnMapReLocation'", Button.class);
    btnMapReLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map_call, "field 'btnMapCall' and method 'onViewClicked'");
    target.btnMapCall = Utils.castView(view, R.id.btn_map_call, "field 'btnMapCall'", Button.class);
    btnMapCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMapNavLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_layout, "field 'llMapNavLayout'", LinearLayout.class);
    // The field name suggests a text button, but it is bound as an ImageView. Its layout element
    // must therefore be an ImageView or a subclass.
    target.tvTopBtnRecommend = Utils.findRequiredViewAsType(source, R.id.tv_top_btn_recommend, "field 'tvTopBtnRecommend'", ImageView.class);
    target.rlNoticeList = Utils.findRequiredViewAsType(source, R.id.rl_notice_list, "field 'rlNoticeList'", AutoScrollRecyclerView.class);
    target.showListView = Utils.findRequiredViewAsType(source, R.id.show_list_view, "field 'showListView'", ListView.class);
    target.llMapNavLeft = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_left, "field 'llMapNavLeft'", LinearLayout.class);
    target.llMapNavRight = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_right, "field 'llMapNavRight'", LinearLayout.class);
    target.tvMapTabs1 = Utils.findRequiredViewAsType(source, R.id.tv_map_tabs1, "field 'tvMapTabs1'", TextView.class);
    target.tvMapTabs2 = Utils.findRequiredViewAsType(source, R.id.tv_map_tabs2, "field 'tvMapTabs2'", TextView.class);
    // The third tab is click-only and is not assigned to any field on MapActivity.
    view = Utils.findRequiredView(source, R.id.rl_map_tabs3, "method 'onViewClicked'");
    rlMapTabs3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Nulling target first makes any later unbind() call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.llMapLinesRoot = null;
    target.recyclerView = null;
    target.btnMapRefresh = null;
    target.btnMapReLocation = null;
    target.btnMapCall = null;
    target.llMapNavLayout = null;
    target.tvTopBtnRecommend = null;
    target.rlNoticeList = null;
    target.showListView = null;
    target.llMapNavLeft = null;
    target.llMapNavRight = null;
    target.tvMapTabs1 = null;
    target.tvMapTabs2 = null;

    // Every stored clickable view loses its listener, so none of them can call back into the
    // released activity.
    btnMapRefreshView.setOnClickListener(null);
    btnMapRefreshView = null;
    btnMapReLocationView.setOnClickListener(null);
    btnMapReLocationView = null;
    btnMapCallView.setOnClickListener(null);
    btnMapCallView = null;
    rlMapTabs3View.setOnClickListener(null);
    rlMapTabs3View = null;
  }
}
