/*
 * Binds a ShopDetailFragment's view fields to views looked up by id in a root view, and clears
 * them again. The constructor stores the fragment and fills each field from the source view. Typed
 * fields go through Utils.findRequiredViewAsType, and the two plain View fields go through
 * Utils.findRequiredView. unbind nulls the same fields and the stored fragment, so it can run only
 * once per binding.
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

public class ShopDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; once it is null, the bindings count as cleared.
   */
  private ShopDetailFragment target;

  /**
   * Every id must be present under source. When one is missing, the Butter Knife lookups throw,
   * and the error text uses the quoted field description passed with each call. The typed variant
   * also fails if the view is not of the requested class.
   */
  public ShopDetailFragment_ViewBinding(ShopDetailFragment target, View source) {
    this.target = target;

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
    // tvTipsLine and mapPointLine are fetched without a class argument, so any view type with that
    // id is accepted.
    target.tvTipsLine = Utils.findRequiredView(source, R.id.tv_tips_line, "field 'tvTipsLine'");
    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mediaPlayer'", YCMediaPlayer.class);
    target.mediaPlayerLine = Utils.findRequiredViewAsType(source, R.id.media_player_line, "field 'mediaPlayerLine'", LinearLayout.class);
    target.markMapBtn = Utils.findRequiredViewAsType(source, R.id.mark_map_btn, "field 'markMapBtn'", LinearLayout.class);
    target.llBtnClose = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'llBtnClose'", LinearLayout.class);
    target.btnCloseDetail = Utils.findRequiredViewAsType(source, R.id.tv_btn_close_detail, "field 'btnCloseDetail'", TextView.class);
    target.mapPointLL=Utils.findRequiredViewAsType(source,R.id.map_point_ll,"field 'mapPointLL'",LinearLayout.class);
    target.mapPointLine=Utils.findRequiredView(source,R.id.map_point_line,"field 'mapPointLine'");
  }

  @Override
  public void unbind() {
    ShopDetailFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is copied into a local before the reference is cleared, so the fields below can
    // still be reached through it.
    this.target = null;

    // Dropping each view reference stops the fragment from keeping the old view tree reachable.
    // Code that reads these fields after unbind sees null.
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
    target.mapPointLL=null;
    target.mapPointLine=null;
  }
}
