/*
 * Connects ScenicItemActivity's view fields to the views of its layout and later releases them.
 * The constructor looks up each id under a root view and assigns the result to the matching field,
 * failing at once if a view is absent or of the wrong class. unbind clears those same fields and
 * can succeed only once. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after the activity's content view is set.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.ui.home.view.LockableNestedScrollView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when it
 * should stop referencing its views.
 */
public class ScenicItemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private ScenicItemActivity target;

  public ScenicItemActivity_ViewBinding(ScenicItemActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the activity's content
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ScenicItemActivity_ViewBinding(ScenicItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted field name goes into that error to identify the failing field.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.scenicName = Utils.findRequiredViewAsType(source, R.id.scenic_name, "field 'scenicName'", TextView.class);
    target.rlGoToScenic = Utils.findRequiredViewAsType(source, R.id.rl_go_to_scenic, "field 'rlGoToScenic'", RelativeLayout.class);
    target.tvAreaTime = Utils.findRequiredViewAsType(source, R.id.tv_area_time, "field 'tvAreaTime'", TextView.class);
    target.tvAreaTel = Utils.findRequiredViewAsType(source, R.id.tv_area_tel, "field 'tvAreaTel'", TextView.class);
    target.tvAreaAddress = Utils.findRequiredViewAsType(source, R.id.tv_area_address, "field 'tvAreaAddress'", TextView.class);
    target.tvAreaDes = Utils.findRequiredViewAsType(source, R.id.tv_area_des, "field 'tvAreaDes'", TextView.class);
    // The banner is looked up as the app's LeYuBanner type, so the layout entry for this id must
    // be that class or a subclass.
    target.bannerAreaActiveImg = Utils.findRequiredViewAsType(source, R.id.banner_area_active_img, "field 'bannerAreaActiveImg'", LeYuBanner.class);
    target.lvAreaVideoList = Utils.findRequiredViewAsType(source, R.id.lv_area_video_list, "field 'lvAreaVideoList'", ListView.class);
    target.navLL = Utils.findRequiredViewAsType(source, R.id.nav_ll, "field 'navLL'", LinearLayout.class);
    target.scenicTopName = Utils.findRequiredViewAsType(source, R.id.scenic_top_name, "field 'scenicTopName'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.starBtn = Utils.findRequiredViewAsType(source, R.id.star_btn, "field 'starBtn'", ImageView.class);
    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.commentShow = Utils.findRequiredViewAsType(source, R.id.comment_show, "field 'commentShow'", RelativeLayout.class);
    // Bound without a type check and stored as a plain View, as ticketLine is below; only its
    // presence in the layout is required.
    target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
    // Field names do not always follow the id: scroll_container fills myScrollView, edit_btn fills
    // enditBtn and like_count fills likeCountText. Renaming an id or a field needs the matching
    // change here.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'myScrollView'", LockableNestedScrollView.class);
    target.commentListText = Utils.findRequiredViewAsType(source, R.id.comment_list_text, "field 'commentListText'", TextView.class);
    target.commentShowList = Utils.findRequiredViewAsType(source, R.id.comment_show_list, "field 'commentShowList'", LinearLayout.class);
    target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
    target.enditBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'enditBtn'", ImageButton.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.heartBtn = Utils.findRequiredViewAsType(source, R.id.heart_btn, "field 'heartBtn'", ImageView.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
    target.likeCountText = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountText'", TextView.class);
    target.ticketRV = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'ticketRV'", RecyclerView.class);
    target.ticketLine = Utils.findRequiredView(source, R.id.ticket_line, "field 'ticketLine'");
    target.ticketTitle = Utils.findRequiredViewAsType(source, R.id.ticket_title, "field 'ticketTitle'", TextView.class);
    target.ticketLL = Utils.findRequiredViewAsType(source, R.id.ticket_ll, "field 'ticketLL'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.couponImageBtn = Utils.findRequiredViewAsType(source, R.id.coupon_image_btn, "field 'couponImageBtn'", ImageButton.class);
    // The service sections come in three matching sets, Zero, One and Two, each with a title
    // TextView, a LinearLayout and a RecyclerView, and every one of them must be present in the
    // layout.
    target.scenicServiceTitleZero = Utils.findRequiredViewAsType(source, R.id.scenic_service_title_zero, "field 'scenicServiceTitleZero'", TextView.class);
    target.scenicServiceLLZero = Utils.findRequiredViewAsType(source, R.id.scenic_service_ll_zero, "field 'scenicServiceLLZero'", LinearLayout.class);
    target.scenicServiceRVZero = Utils.findRequiredViewAsType(source, R.id.scenic_service_rv_zero, "field 'scenicServiceRVZero'", RecyclerView.class);
    target.scenicServiceTitleOne = Utils.findRequiredViewAsType(source, R.id.scenic_service_title_one, "field 'scenicServiceTitleOne'", TextView.class);
    target.scenicServiceLLOne = Utils.findRequiredViewAsType(source, R.id.scenic_service_ll_one, "field 'scenicServiceLLOne'", LinearLayout.class);
    target.scenicServiceRVOne = Utils.findRequiredViewAsType(source, R.id.scenic_service_rv_one, "field 'scenicServiceRVOne'", RecyclerView.class);
    target.scenicServiceTitleTwo = Utils.findRequiredViewAsType(source, R.id.scenic_service_title_two, "field 'scenicServiceTitleTwo'", TextView.class);
    target.scenicServiceLLTwo = Utils.findRequiredViewAsType(source, R.id.scenic_service_ll_two, "field 'scenicServiceLLTwo'", LinearLayout.class);
    target.scenicServiceRVTwo = Utils.findRequiredViewAsType(source, R.id.scenic_service_rv_two, "field 'scenicServiceRVTwo'", RecyclerView.class);
    target.cevHeartCount = Utils.findRequiredViewAsType(source, R.id.cev_heart_count, "field 'cevHeartCount'", TextView.class);
    target.cevStartCount = Utils.findRequiredViewAsType(source, R.id.cev_start_count, "field 'cevStartCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target cleared before the fields, so a second
    // unbind call reaches the guard and throws instead of running again.
    ScenicItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, in the same order, so the activity
    // holds no view references after unbind and any later use of these fields sees null; a field
    // added to the constructor needs a matching line here.
    target.userAvatar = null;
    target.scenicName = null;
    target.rlGoToScenic = null;
    target.tvAreaTime = null;
    target.tvAreaTel = null;
    target.tvAreaAddress = null;
    target.tvAreaDes = null;
    target.bannerAreaActiveImg = null;
    target.lvAreaVideoList = null;
    target.navLL = null;
    target.scenicTopName = null;
    target.backBtn = null;
    target.starBtn = null;
    target.backTopLL = null;
    target.appBarLayout = null;
    target.commentShow = null;
    target.blackView = null;
    target.myScrollView = null;
    target.commentListText = null;
    target.commentShowList = null;
    target.commentBottom = null;
    target.enditBtn = null;
    target.editTv = null;
    target.heartBtn = null;
    target.commentTitle = null;
    target.likeCountText = null;
    target.ticketRV = null;
    target.ticketLine = null;
    target.ticketTitle = null;
    target.ticketLL = null;
    target.collapsingToolbar = null;
    target.couponImageBtn = null;
    target.scenicServiceTitleZero = null;
    target.scenicServiceLLZero = null;
    target.scenicServiceRVZero = null;
    target.scenicServiceTitleOne = null;
    target.scenicServiceLLOne = null;
    target.scenicServiceRVOne = null;
    target.scenicServiceTitleTwo = null;
    target.scenicServiceLLTwo = null;
    target.scenicServiceRVTwo = null;
    target.cevHeartCount = null;
    target.cevStartCount = null;
  }
}
