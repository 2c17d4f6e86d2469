/*
 * Binds twenty-eight view fields of a TicketItemActivity to views found by id under a root view,
 * and clears them in unbind(). Each lookup goes through ButterKnife's Utils, which throws
 * IllegalStateException when an id is missing or the view has the wrong class, so the layout must
 * contain every one of these ids. The ids match the scenic-service binding except for its banner,
 * and add an avatar, an ID-card input and row, and two date-selection views.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;

public class TicketItemActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is what makes a second unbind() throw.
   */
  private TicketItemActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public TicketItemActivity_ViewBinding(TicketItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketItemActivity_ViewBinding(TicketItemActivity target, View source) {
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    // The view under user_avatar must be a Fresco SimpleDraweeView; a plain ImageView there would
    // fail the typed lookup.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", TextView.class);
    target.ticketRV = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'ticketRV'", RecyclerView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.totalPriceTab = Utils.findRequiredViewAsType(source, R.id.total_price_tab, "field 'totalPriceTab'", TextView.class);
    target.payRL = Utils.findRequiredViewAsType(source, R.id.pay_rl, "field 'payRL'", RelativeLayout.class);
    target.realNameET = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'realNameET'", EditText.class);
    target.telET = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'telET'", EditText.class);
    // idCardET here and idCardLL below are both required lookups, so removing the ID-card views
    // from the layout makes construction throw.
    target.idCardET = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardET'", EditText.class);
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
    // selectDateRL, selectDateLL and selectDateTV use three separate ids; construction stops at
    // the first one that is missing, and the fields assigned before it stay set.
    target.selectDateLL = Utils.findRequiredViewAsType(source, R.id.select_date_ll, "field 'selectDateLL'", LinearLayout.class);
    target.selectDateTV = Utils.findRequiredViewAsType(source, R.id.select_date_tv, "field 'selectDateTV'", TextView.class);
    target.idCardLL = Utils.findRequiredViewAsType(source, R.id.id_card_ll, "field 'idCardLL'", LinearLayout.class);
    target.couponRL = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRL'", RelativeLayout.class);
    // couponNameText and couponNameTV are bound to the distinct ids coupon_name and
    // coupon_name_tv, so swapping them changes which view each one updates.
    target.couponNameText = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponNameText'", TextView.class);
    target.couponMsgLL = Utils.findRequiredViewAsType(source, R.id.coupon_msg_ll, "field 'couponMsgLL'", LinearLayout.class);
    target.couponNameTV = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTV'", TextView.class);
  }

  /**
   * Copies the target to a local and nulls this.target before clearing the fields, so a repeated
   * call fails the null check and throws.
   */
  @Override
  public void unbind() {
    TicketItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here; a field added there needs a matching
    // line here, or the target keeps that view after unbind.
    target.rootview = null;
    target.backTopLL = null;
    target.userAvatar = null;
    target.ticketName = null;
    target.ticketRV = null;
    target.totalPrice = null;
    target.totalPriceTab = null;
    target.payRL = null;
    target.realNameET = null;
    target.telET = null;
    target.idCardET = null;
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
    target.selectDateLL = null;
    target.selectDateTV = null;
    target.idCardLL = null;
    target.couponRL = null;
    target.couponNameText = null;
    target.couponMsgLL = null;
    target.couponNameTV = null;
  }
}
