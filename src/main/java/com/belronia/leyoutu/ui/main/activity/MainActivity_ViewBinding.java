/*
 * Attaches MainActivity's annotated view fields to views found in a source view and sends clicks
 * on the logo tab and the touch overlay to onViewClicked(). unbind() clears those fields and
 * listeners and can be called only once.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rlMainBtnTab3View;

  private View viewTouchView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Using the window's decor view means every id is searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or has the
    // wrong view type.
    target.tvMainBtnTab1 = Utils.findRequiredViewAsType(source, R.id.tv_main_btn_tab1, "field 'tvMainBtnTab1'", TextView.class);
    target.tvMainBtnTab2 = Utils.findRequiredViewAsType(source, R.id.tv_main_btn_tab2, "field 'tvMainBtnTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_main_btn_tab3, "field 'rlMainBtnTab3' and method 'onViewClicked'");
    target.rlMainBtnTab3 = Utils.castView(view, R.id.rl_main_btn_tab3, "field 'rlMainBtnTab3'", ImageView.class);
    // Clickable views are kept here so unbind() can detach their listeners.
    rlMainBtnTab3View = view;
    // A debouncing listener drops rapid repeat clicks before calling onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainTabsRoot = Utils.findRequiredViewAsType(source, R.id.ll_main_tabs_root, "field 'llMainTabsRoot'", LinearLayout.class);
    target.flMainLayout = Utils.findRequiredViewAsType(source, R.id.fl_main_layout, "field 'flMainLayout'", NoScrollViewPager.class);
    target.llMapNavLeft = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_left, "field 'llMapNavLeft'", LinearLayout.class);
    target.llMapNavRight = Utils.findRequiredViewAsType(source, R.id.ll_map_nav_right, "field 'llMapNavRight'", LinearLayout.class);
    // This view is bound only for its click and gets no field in the activity.
    view = Utils.findRequiredView(source, R.id.view_touch_view, "method 'onViewClicked'");
    viewTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainBtnTab1 = null;
    target.tvMainBtnTab2 = null;
    target.rlMainBtnTab3 = null;
    target.llMainTabsRoot = null;
    target.flMainLayout = null;
    target.llMapNavLeft = null;
    target.llMapNavRight = null;

    // Detaching listeners drops the anonymous classes' references to the activity.
    rlMainBtnTab3View.setOnClickListener(null);
    rlMainBtnTab3View = null;
    viewTouchView.setOnClickListener(null);
    viewTouchView = null;
  }
}
