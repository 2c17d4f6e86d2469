/*
 * Connects the fragment's view fields to the views in its layout. The constructor looks up each id
 * under the given root view and writes the result into the matching field of the target, and
 * unbind sets all of those fields back to null. The fields therefore hold views only between
 * construction and unbind, and a binding can be unbound only once.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.main.views.YCMediaPlayer;
import com.belronia.leyoutu.utils.MyListView;

public class PerformanceAndActivitiesFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; it is null once unbound, which marks the binding as
   * spent.
   */
  private PerformanceAndActivitiesFragment target;

  public PerformanceAndActivitiesFragment_ViewBinding(PerformanceAndActivitiesFragment target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the given class; ButterKnife
    // throws IllegalStateException naming the quoted field if the id is missing or the type does
    // not match. A layout that lacks any of these views therefore fails here instead of later in
    // initData.
    target.co_list = Utils.findRequiredViewAsType(source, R.id.co_list, "field 'co_list'", MyListView.class);
    target.ivAreaImg = Utils.findRequiredViewAsType(source, R.id.iv_area_img, "field 'ivAreaImg'", ImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llAreaTags = Utils.findRequiredViewAsType(source, R.id.ll_area_tags, "field 'llAreaTags'", LinearLayout.class);
    target.tvAreaDetailItem2 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_2, "field 'tvAreaDetailItem2'", TextView.class);
    target.tvAreaDetailItem3 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_3, "field 'tvAreaDetailItem3'", TextView.class);
    target.tvAreaDetailItem4 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_4, "field 'tvAreaDetailItem4'", TextView.class);
    target.tvAreaDetailItem5 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_5, "field 'tvAreaDetailItem5'", TextView.class);
    target.tvAreaDetailItem6 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_6, "field 'tvAreaDetailItem6'", TextView.class);
    target.tvAreaTips = Utils.findRequiredViewAsType(source, R.id.tv_area_tips, "field 'tvAreaTips'", TextView.class);
    target.tvAreaTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_tips_title, "field 'tvAreaTipsTitle'", TextView.class);
    target.timeMsg = Utils.findRequiredViewAsType(source, R.id.time_msg, "field 'timeMsg'", TextView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", TextView.class);
    target.timeDetailMsg = Utils.findRequiredViewAsType(source, R.id.time_detail_msg, "field 'timeDetailMsg'", TextView.class);
    target.showMsgLL = Utils.findRequiredViewAsType(source, R.id.show_msg_ll, "field 'showMsgLL'", LinearLayout.class);
    target.showMsgLL2 = Utils.findRequiredViewAsType(source, R.id.show_msg_ll2, "field 'showMsgLL2'", LinearLayout.class);
    target.showMsgLL3 = Utils.findRequiredViewAsType(source, R.id.show_msg_ll3, "field 'showMsgLL3'", LinearLayout.class);
    // tvTipsLine and mapPointLine are plain View fields, so they use the lookup without a cast.
    target.tvTipsLine = Utils.findRequiredView(source, R.id.tv_tips_line, "field 'tvTipsLine'");
    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mediaPlayer'", YCMediaPlayer.class);
    target.mediaPlayerLine = Utils.findRequiredViewAsType(source, R.id.media_player_line, "field 'mediaPlayerLine'", LinearLayout.class);
    target.markMapBtn = Utils.findRequiredViewAsType(source, R.id.mark_map_btn, "field 'markMapBtn'", LinearLayout.class);
    target.llBtnClose = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'llBtnClose'", LinearLayout.class);
    target.btnCloseDetail = Utils.findRequiredViewAsType(source, R.id.tv_btn_close_detail, "field 'btnCloseDetail'", TextView.class);
    target.mapPointLL = Utils.findRequiredViewAsType(source, R.id.map_point_ll, "field 'mapPointLL'", LinearLayout.class);
    target.mapPointLine = Utils.findRequiredView(source, R.id.map_point_line, "field 'mapPointLine'");
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released, so a second call
    // finds null and throws.
    PerformanceAndActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so those views can
    // be garbage-collected once the fragment's view is gone.
    target.co_list = null;
    target.ivAreaImg = null;
    target.tvAreaName = null;
    target.llAreaTags = null;
    target.tvAreaDetailItem2 = null;
    target.tvAreaDetailItem3 = null;
    target.tvAreaDetailItem4 = null;
    target.tvAreaDetailItem5 = null;
    target.tvAreaDetailItem6 = null;
    target.tvAreaTips = null;
    target.tvAreaTipsTitle = null;
    target.timeMsg = null;
    target.showName = null;
    target.timeDetailMsg = null;
    target.showMsgLL = null;
    target.showMsgLL2 = null;
    target.showMsgLL3 = null;
    target.tvTipsLine = null;
    target.mediaPlayer = null;
    target.mediaPlayerLine = null;
    target.markMapBtn = null;
    target.llBtnClose = null;
    target.btnCloseDetail = null;
    target.mapPointLL = null;
    target.mapPointLine = null;
  }
}
