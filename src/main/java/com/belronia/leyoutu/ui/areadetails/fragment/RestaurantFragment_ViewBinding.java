/*
 * Connects RestaurantFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id under the given source view and stores the
 * result in the matching field. A required view that is missing or of the wrong class fails with
 * an exception that names the field. unbind drops the held fragment first and then nulls every
 * bound field, so the fragment keeps no references to the old views. It may run only once for each
 * binding.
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

public class RestaurantFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; becoming null marks the binding as cleared.
   */
  private RestaurantFragment target;

  public RestaurantFragment_ViewBinding(RestaurantFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.co_list = Utils.findRequiredViewAsType(source, R.id.co_list, "field 'co_list'", MyListView.class);
    target.ivAreaImg = Utils.findRequiredViewAsType(source, R.id.iv_area_img, "field 'ivAreaImg'", ImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llAreaTags = Utils.findRequiredViewAsType(source, R.id.ll_area_tags, "field 'llAreaTags'", LinearLayout.class);
    target.tvAreaDetailItem1 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_1, "field 'tvAreaDetailItem1'", TextView.class);
    target.tvAreaDetailItem2 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_2, "field 'tvAreaDetailItem2'", TextView.class);
    target.tvAreaDetailItem3 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_3, "field 'tvAreaDetailItem3'", TextView.class);
    target.tvAreaDetailItem4 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_4, "field 'tvAreaDetailItem4'", TextView.class);
    target.tvAreaDetailItem5 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_5, "field 'tvAreaDetailItem5'", TextView.class);
    target.tvAreaDetailItem6 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_6, "field 'tvAreaDetailItem6'", TextView.class);
    target.tvAreaTips = Utils.findRequiredViewAsType(source, R.id.tv_area_tips, "field 'tvAreaTips'", TextView.class);
    target.tvAreaTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_tips_title, "field 'tvAreaTipsTitle'", TextView.class);
    // Both divider fields are typed as plain View, so they are found without a class check.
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
    RestaurantFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the old layout's views be released while the fragment object lives
    // on.
    target.co_list = null;
    target.ivAreaImg = null;
    target.tvAreaName = null;
    target.llAreaTags = null;
    target.tvAreaDetailItem1 = null;
    target.tvAreaDetailItem2 = null;
    target.tvAreaDetailItem3 = null;
    target.tvAreaDetailItem4 = null;
    target.tvAreaDetailItem5 = null;
    target.tvAreaDetailItem6 = null;
    target.tvAreaTips = null;
    target.tvAreaTipsTitle = null;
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
