/*
 * Fills OrderActivity's view fields from a root view, sends clicks on both top tabs to the
 * activity's onViewClicked, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is required, so a missing id or a view of
 * the wrong type throws while the binding is being built. The two tab views are also kept here so
 * unbind can detach their listeners after the activity's fields are cleared. unbind works once per
 * binding.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind can remove the first tab's click listener, because the activity's
   * tvTopTab1 is nulled before that step.
   */
  private View tvTopTab1View;

  private View tvTopTab2View;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backImage'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list_view, "field 'orderListView'", ListView.class);
    // One lookup serves both the field and the click listener, so the view is found untyped first
    // and cast on the next line.
    View view = Utils.findRequiredView(source, R.id.tv_top_tab_1, "field 'tvTopTab1' and method 'onViewClicked'");
    target.tvTopTab1 = Utils.castView(view, R.id.tv_top_tab_1, "field 'tvTopTab1'", TextView.class);
    tvTopTab1View = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the second tab, and both tabs call the same
    // onViewClicked with the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_top_tab_2, "field 'tvTopTab2' and method 'onViewClicked'");
    target.tvTopTab2 = Utils.castView(view, R.id.tv_top_tab_2, "field 'tvTopTab2'", TextView.class);
    tvTopTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.vpRootLayout = Utils.findRequiredViewAsType(source, R.id.vp_root_layout, "field 'vpRootLayout'", ViewPager.class);
    target.couponRL = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'couponRL'", RelativeLayout.class);
    target.couponNameText = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponNameText'", TextView.class);
    target.couponMsgLL = Utils.findRequiredViewAsType(source, R.id.coupon_msg_ll, "field 'couponMsgLL'", LinearLayout.class);
    target.couponNameTV = Utils.findRequiredViewAsType(source, R.id.coupon_name_tv, "field 'couponNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of reaching
    // the tab views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootview = null;
    target.backImage = null;
    target.tvAmount = null;
    target.orderListView = null;
    target.tvTopTab1 = null;
    target.tvTopTab2 = null;
    target.vOne = null;
    target.vTwo = null;
    target.vpRootLayout = null;
    target.couponRL = null;
    target.couponNameText = null;
    target.couponMsgLL = null;
    target.couponNameTV = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    tvTopTab1View.setOnClickListener(null);
    tvTopTab1View = null;
    tvTopTab2View.setOnClickListener(null);
    tvTopTab2View = null;
  }
}
