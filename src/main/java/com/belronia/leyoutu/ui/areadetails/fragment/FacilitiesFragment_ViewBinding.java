/*
 * Binds FacilitiesFragment's view fields to the views with matching ids inside a given root view,
 * and clears them again on unbind. The constructor looks up each id in source and assigns the
 * result to the fragment field of the same role. unbind nulls those same fields and the stored
 * target, and a binding can be unbound only once.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.main.views.YCMediaPlayer;
import com.belronia.leyoutu.utils.MyListView;

public class FacilitiesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as cleared.
   */
  private FacilitiesFragment target;

  public FacilitiesFragment_ViewBinding(FacilitiesFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name goes into the error message.
    target.co_list = Utils.findRequiredViewAsType(source, R.id.co_list, "field 'co_list'", MyListView.class);
    target.ivAreaImg = Utils.findRequiredViewAsType(source, R.id.iv_area_img, "field 'ivAreaImg'", RoundedImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llAreaTags = Utils.findRequiredViewAsType(source, R.id.ll_area_tags, "field 'llAreaTags'", LinearLayout.class);
    target.tvAreaDetailItem1 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_1, "field 'tvAreaDetailItem1'", TextView.class);
    target.llAreaDetailItem1 = Utils.findRequiredViewAsType(source, R.id.ll_area_detail_item_1, "field 'llAreaDetailItem1'", LinearLayout.class);
    target.tvAreaDetailItem2 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_2, "field 'tvAreaDetailItem2'", TextView.class);
    target.tvAreaDetailItem6 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_6, "field 'tvAreaDetailItem6'", TextView.class);
    target.tvAreaTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_tips_title, "field 'tvAreaTipsTitle'", TextView.class);
    target.tvAreaTips = Utils.findRequiredViewAsType(source, R.id.tv_area_tips, "field 'tvAreaTips'", TextView.class);
    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mediaPlayer'", YCMediaPlayer.class);
    target.mediaPlayerLine = Utils.findRequiredViewAsType(source, R.id.media_player_line, "field 'mediaPlayerLine'", LinearLayout.class);
    target.markMapBtn = Utils.findRequiredViewAsType(source, R.id.mark_map_btn, "field 'markMapBtn'", LinearLayout.class);
    target.llBtnClose = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'llBtnClose'", LinearLayout.class);
    target.btnCloseDetail = Utils.findRequiredViewAsType(source, R.id.tv_btn_close_detail, "field 'btnCloseDetail'", TextView.class);
    target.mapPointLL = Utils.findRequiredViewAsType(source, R.id.map_point_ll, "field 'mapPointLL'", LinearLayout.class);
    // mapPointLine is declared as a plain View, so it is fetched without a type check.
    target.mapPointLine = Utils.findRequiredView(source, R.id.map_point_line, "field 'mapPointLine'");
  }

  @Override
  public void unbind() {
    FacilitiesFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding holds no reference to the fragment once unbind
    // returns.
    this.target = null;

    // Nulling these drops the fragment's references to its view tree; non-bound fields such as
    // detailBean and isListIn keep their values.
    target.co_list = null;
    target.ivAreaImg = null;
    target.tvAreaName = null;
    target.llAreaTags = null;
    target.tvAreaDetailItem1 = null;
    target.llAreaDetailItem1 = null;
    target.tvAreaDetailItem2 = null;
    target.tvAreaDetailItem6 = null;
    target.tvAreaTipsTitle = null;
    target.tvAreaTips = null;
    target.mediaPlayer = null;
    target.mediaPlayerLine = null;
    target.markMapBtn = null;
    target.llBtnClose = null;
    target.btnCloseDetail = null;
    target.mapPointLL = null;
    target.mapPointLine = null;
  }
}
