/*
 * Wires the views of a MapTestActivity layout into the activity's fields and clears them again.
 * Construction looks up each view by id under a root view and stores it, typed, in the matching
 * field of the target. unbind later nulls the same fields and drops the target reference. An
 * instance can be unbound only once, and the field lists in the constructor and in unbind must be
 * kept in step whenever a view is added or removed.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.main.views.UpRollView;

public class MapTestActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MapTestActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the lookups fail.
   */
  public MapTestActivity_ViewBinding(MapTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below source is required. A missing id, or a view of another class, makes
   * construction fail with an exception whose message names the field given as the third argument.
   */
  public MapTestActivity_ViewBinding(MapTestActivity target, View source) {
    this.target = target;

    // The target fields are assigned directly, so each must be non-private and declared with a
    // type the found view can be cast to.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view_root, "field 'mMapView'", MapView.class);
    target.logoMapTabs = Utils.findRequiredViewAsType(source, R.id.logo_map_tabs, "field 'logoMapTabs'", ImageView.class);
    target.logoMapTabsSheet = Utils.findRequiredViewAsType(source, R.id.logo_map_tabs_sheet, "field 'logoMapTabsSheet'", ImageView.class);
    target.tvTopBtnRecommend = Utils.findRequiredViewAsType(source, R.id.tv_top_btn_recommend, "field 'tvTopBtnRecommend'", ImageView.class);
    target.llMapLinesRoot = Utils.findRequiredViewAsType(source, R.id.ll_map_lines_root, "field 'llMapLinesRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.designBottomSheet = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet1, "field 'designBottomSheet'", RelativeLayout.class);
    target.tvMapTabs1 = Utils.findRequiredViewAsType(source, R.id.tv_map_tabs1, "field 'tvMapTabs1'", TextView.class);
    target.tvMapTabs2 = Utils.findRequiredViewAsType(source, R.id.tv_map_tabs2, "field 'tvMapTabs2'", TextView.class);
    target.llMapNavLeft = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_left, "field 'llMapNavLeft'", LinearLayout.class);
    target.llMapNavRight = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_right, "field 'llMapNavRight'", LinearLayout.class);
    target.showListView = Utils.findRequiredViewAsType(source, R.id.show_list_view, "field 'showListView'", ListView.class);
    target.btnMine = Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btnMine'", Button.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", Button.class);
    target.mapCall = Utils.findRequiredViewAsType(source, R.id.btn_map_call, "field 'mapCall'", Button.class);
    target.mapReLocation = Utils.findRequiredViewAsType(source, R.id.btn_map_re_location, "field 'mapReLocation'", Button.class);
    target.btnRL = Utils.findRequiredViewAsType(source, R.id.btn_rl, "field 'btnRL'", RelativeLayout.class);
    target.noticeLL = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'noticeLL'", LinearLayout.class);
    // vf0 is bound as the app's own UpRollView, so the layout must use that class at this id.
    target.vf0 = Utils.findRequiredViewAsType(source, R.id.vf0, "field 'vf0'", UpRollView.class);
    target.mapClickRL = Utils.findRequiredViewAsType(source, R.id.map_click_rl, "field 'mapClickRL'", RelativeLayout.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llAreaTags = Utils.findRequiredViewAsType(source, R.id.ll_area_tags, "field 'llAreaTags'", LinearLayout.class);
    target.goneClickIV = Utils.findRequiredViewAsType(source, R.id.gone_click_iv, "field 'goneClickIV'", ImageView.class);
    target.llMapNavLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_layout, "field 'llMapNavLayout'", LinearLayout.class);
    target.goodsLL = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLL'", LinearLayout.class);
    target.rlGoBack = Utils.findRequiredViewAsType(source, R.id.rl_go_back, "field 'rlGoBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the remaining lines can still
    // reach it.
    MapTestActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the view tree. Any code
    // that touches these fields after unbind sees null.
    target.mMapView = null;
    target.logoMapTabs = null;
    target.logoMapTabsSheet = null;
    target.tvTopBtnRecommend = null;
    target.llMapLinesRoot = null;
    target.recyclerView = null;
    target.designBottomSheet = null;
    target.tvMapTabs1 = null;
    target.tvMapTabs2 = null;
    target.llMapNavLeft = null;
    target.llMapNavRight = null;
    target.showListView = null;
    target.btnMine = null;
    target.btnHome = null;
    target.btnSwitch = null;
    target.mapCall = null;
    target.mapReLocation = null;
    target.btnRL = null;
    target.noticeLL = null;
    target.vf0 = null;
    target.mapClickRL = null;
    target.tvAreaName = null;
    target.llAreaTags = null;
    target.goneClickIV = null;
    target.llMapNavLayout = null;
    target.goodsLL = null;
    target.rlGoBack = null;
  }
}
