/*
 * Connects PlayItemDetailFragment's view fields to the views of an inflated layout and disconnects
 * them again. The constructor looks up each view in source by its id and writes it into the
 * matching field of target, and unbind sets each of those fields back to null. This class has to
 * match the @BindView fields: a field added there needs both a lookup here and a null assignment
 * in unbind, or it stays null or keeps its view.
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

public class PlayItemDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private PlayItemDetailFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field when the id is missing from source
   * or the view is not of the given class. A layout lacking any of these ids therefore cannot be
   * bound.
   */
  public PlayItemDetailFragment_ViewBinding(PlayItemDetailFragment target, View source) {
    this.target = target;

    target.co_list = Utils.findRequiredViewAsType(source, R.id.co_list, "field 'co_list'", MyListView.class);
    target.ivAreaImg = Utils.findRequiredViewAsType(source, R.id.iv_area_img, "field 'ivAreaImg'", ImageView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.llAreaTags = Utils.findRequiredViewAsType(source, R.id.ll_area_tags, "field 'llAreaTags'", LinearLayout.class);
    target.tvAreaTips = Utils.findRequiredViewAsType(source, R.id.tv_area_tips, "field 'tvAreaTips'", TextView.class);
    target.tvAreaDetailItem1 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_1, "field 'tvAreaDetailItem1'", TextView.class);
    target.tvAreaDetailItem2 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_2, "field 'tvAreaDetailItem2'", TextView.class);
    target.tvAreaDetailItem3 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_3, "field 'tvAreaDetailItem3'", TextView.class);
    target.tvAreaDetailItem4 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_4, "field 'tvAreaDetailItem4'", TextView.class);
    target.tvAreaDetailItem5 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_5, "field 'tvAreaDetailItem5'", TextView.class);
    target.tvAreaDetailItem6 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_6, "field 'tvAreaDetailItem6'", TextView.class);
    target.tvAreaTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_tips_title, "field 'tvAreaTipsTitle'", TextView.class);
    target.tvAreaDetailItem41 = Utils.findRequiredViewAsType(source, R.id.tv_area_detail_item_4_1, "field 'tvAreaDetailItem41'", TextView.class);
    target.llAreaDetailItem41 = Utils.findRequiredViewAsType(source, R.id.ll_area_detail_item_4_1, "field 'llAreaDetailItem41'", LinearLayout.class);
    target.llAreaDetailItem1 = Utils.findRequiredViewAsType(source, R.id.ll_area_detail_item_1, "field 'llAreaDetailItem1'", LinearLayout.class);
    target.play1 = Utils.findRequiredViewAsType(source, R.id.play, "field 'play1'", LinearLayout.class);
    target.timelong = Utils.findRequiredViewAsType(source, R.id.timelong, "field 'timelong'", LinearLayout.class);
    // tvTipsLine and mapPointLine are plain View fields, so they use findRequiredView with no type
    // check.
    target.tvTipsLine = Utils.findRequiredView(source, R.id.tv_tips_line, "field 'tvTipsLine'");
    target.personFit = Utils.findRequiredViewAsType(source, R.id.person_fit, "field 'personFit'", LinearLayout.class);
    target.mediaPlayer = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mediaPlayer'", YCMediaPlayer.class);
    target.mediaPlayerLine = Utils.findRequiredViewAsType(source, R.id.media_player_line, "field 'mediaPlayerLine'", LinearLayout.class);
    target.markMapBtn = Utils.findRequiredViewAsType(source, R.id.mark_map_btn, "field 'markMapBtn'", LinearLayout.class);
    target.llBtnClose = Utils.findRequiredViewAsType(source, R.id.ll_btn_close, "field 'llBtnClose'", LinearLayout.class);
    target.btnCloseDetail = Utils.findRequiredViewAsType(source, R.id.tv_btn_close_detail, "field 'btnCloseDetail'", TextView.class);
    target.mapPointLL = Utils.findRequiredViewAsType(source, R.id.map_point_ll, "field 'mapPointLL'", LinearLayout.class);
    target.mapPointLine = Utils.findRequiredView(source, R.id.map_point_line, "field 'mapPointLine'");
  }

  /**
   * Releases the fragment's references to the bound views. It can succeed only once per binding.
   */
  @Override
  public void unbind() {
    PlayItemDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, including co_list and the two plain View fields,
    // so the fragment keeps no reference to any of these views.
    target.co_list = null;
    target.ivAreaImg = null;
    target.tvAreaName = null;
    target.llAreaTags = null;
    target.tvAreaTips = null;
    target.tvAreaDetailItem1 = null;
    target.tvAreaDetailItem2 = null;
    target.tvAreaDetailItem3 = null;
    target.tvAreaDetailItem4 = null;
    target.tvAreaDetailItem5 = null;
    target.tvAreaDetailItem6 = null;
    target.tvAreaTipsTitle = null;
    target.tvAreaDetailItem41 = null;
    target.llAreaDetailItem41 = null;
    target.llAreaDetailItem1 = null;
    target.play1 = null;
    target.timelong = null;
    target.tvTipsLine = null;
    target.personFit = null;
    target.mediaPlayer = null;
    target.mediaPlayerLine = null;
    target.markMapBtn = null;
    target.llBtnClose = null;
    target.btnCloseDetail = null;
    target.mapPointLL = null;
    target.mapPointLine = null;
  }
}
