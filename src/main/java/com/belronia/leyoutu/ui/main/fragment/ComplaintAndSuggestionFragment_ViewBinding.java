/*
 * Binds ComplaintAndSuggestionFragment's views by id and routes clicks on both tab views to its
 * onViewClicked. It uses Butterknife's debouncing listener, which ignores a click arriving right
 * after another. It keeps its own references to the two clickable views because unbind nulls the
 * fragment's fields and still has to detach their listeners.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class ComplaintAndSuggestionFragment_ViewBinding implements Unbinder {
  private ComplaintAndSuggestionFragment target;

  /**
   * Kept so unbind can remove the click listener after target.tvTopTab1 has been cleared.
   */
  private View tvTopTab1View;

  private View tvTopTab2View;

  public ComplaintAndSuggestionFragment_ViewBinding(final ComplaintAndSuggestionFragment target,
      View source) {
    this.target = target;

    target.vpRootLayout = Utils.findRequiredViewAsType(source, R.id.vp_root_layout, "field 'vpRootLayout'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_top_tab_1, "field 'tvTopTab1' and method 'onViewClicked'");
    target.tvTopTab1 = Utils.castView(view, R.id.tv_top_tab_1, "field 'tvTopTab1'", TextView.class);
    tvTopTab1View = view;
    // The target parameter is final so this listener can call it; the click goes to onViewClicked,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_tab_2, "field 'tvTopTab2' and method 'onViewClicked'");
    target.tvTopTab2 = Utils.castView(view, R.id.tv_top_tab_2, "field 'tvTopTab2'", TextView.class);
    tvTopTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These indicator views are bound as plain Views, so any view type in the layout is accepted.
    target.woyao = Utils.findRequiredView(source, R.id.woyao, "field 'woyao'");
    target.wenjuan = Utils.findRequiredView(source, R.id.wenjuan, "field 'wenjuan'");
  }

  @Override
  public void unbind() {
    ComplaintAndSuggestionFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRootLayout = null;
    target.tvTopTab1 = null;
    target.tvTopTab2 = null;
    target.woyao = null;
    target.wenjuan = null;

    // Removing the listeners stops later clicks from reaching a fragment whose views are already
    // cleared.
    tvTopTab1View.setOnClickListener(null);
    tvTopTab1View = null;
    tvTopTab2View.setOnClickListener(null);
    tvTopTab2View = null;
  }
}
