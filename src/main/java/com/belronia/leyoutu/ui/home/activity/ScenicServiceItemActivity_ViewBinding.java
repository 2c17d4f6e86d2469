/*
 * Binds twenty-four view fields of a ScenicServiceItemActivity to views found by id under a root
 * view, and clears them again in unbind(). The constructor looks up each id through ButterKnife's
 * Utils, casts the view to the field's declared type and assigns it on the target. unbind() then
 * nulls the same fields and drops the target reference. The layout must be inflated before
 * construction, and unbind() may run only once.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;

public class ScenicServiceItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind() has run, which is how a
   * repeated unbind is detected.
   */
  private ScenicServiceItemActivity target;

  /**
   * Searches from the window's decor view, so any id in the activity's window can be found; the
   * content view must already be set, or the first required lookup throws.
   */
  public ScenicServiceItemActivity_ViewBinding(ScenicServiceItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenicServiceItemActivity_ViewBinding(ScenicServiceItemActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view is not of the given class; lookups run in order, so a
    // failure leaves earlier fields assigned and later ones untouched.
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", TextView.class);
    target.ticketRV = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'ticketRV'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.totalPriceTab = Utils.findRequiredViewAsType(source, R.id.total_price_tab, "field 'totalPriceTab'", TextView.class);
    target.payRL = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'payRL'", RelativeLayout.class);
    target.realNameET = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'realNameET'", EditText.class);
    target.telET = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telET'", EditText.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view, "field 'timeRecyclerView'", RecyclerView.class);
    target.ticketTimeLL = Utils.findRequiredViewAsType(source, R.id.ticket_time_ll, "field 'ticketTimeLL'", LinearLayout.class);
    target.totalRL = Utils.findRequiredViewAsType(source, R.id.total_rl, "field 'totalRL'", RelativeLayout.class);
    // Looked up without a class, so the view under blackview may be of any View type.
    target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
    target.closePopLL = Utils.findRequiredViewAsType(source, R.id.close_pop_ll, "field 'closePopLL'", LinearLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTV'", TextView.class);
    target.selectDateRL = Utils.findRequiredViewAsType(source, R.id.select_date_rl, "field 'selectDateRL'", RelativeLayout.class);
    target.couponRL = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRL'", RelativeLayout.class);
    // couponNameText and couponNameTV are separate fields bound to the distinct ids coupon_name
    // and coupon_name_tv, so swapping them changes which view each one writes to.
    target.couponNameText = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponNameText'", TextView.class);
    target.couponMsgLL = Utils.findRequiredViewAsType(source, R.id.coupon_msg_ll, "field 'couponMsgLL'", LinearLayout.class);
    target.couponNameTV = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTV'", TextView.class);
    // The element with this id must be a LeYuBanner or a subclass, or the typed lookup fails.
    target.bannerAreaActiveImg = Utils.findRequiredViewAsType(source, R.id.banner_area_active_img, "field 'bannerAreaActiveImg'", LeYuBanner.class);
  }

  /**
   * Copies the target to a local and nulls this.target before clearing the fields, so a second
   * call hits the null check and throws.
   */
  @Override
  public void unbind() {
    ScenicServiceItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, code in the activity that reads these fields gets null.
    target.rootview = null;
    target.backTopLL = null;
    target.ticketName = null;
    target.ticketRV = null;
    target.totalPrice = null;
    target.totalPriceTab = null;
    target.payRL = null;
    target.realNameET = null;
    target.telET = null;
    target.appBarLayout = null;
    target.backBtn = null;
    target.timeRecyclerView = null;
    target.ticketTimeLL = null;
    target.totalRL = null;
    target.blackView = null;
    target.closePopLL = null;
    target.calendarView = null;
    target.titleTV = null;
    target.selectDateRL = null;
    target.couponRL = null;
    target.couponNameText = null;
    target.couponMsgLL = null;
    target.couponNameTV = null;
    target.bannerAreaActiveImg = null;
  }
}
