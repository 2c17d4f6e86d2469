/*
 * Binds the four view fields of ShopActivity by id from a source view and nulls them again on
 * unbind. Each lookup is required, so a missing view, or one of the wrong type, fails while
 * binding with the field name in the message.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.shop.views.ShopRecommendContainer;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * The window's decor view is the source, so the content view must be set before binding.
   */
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backImage'", LinearLayout.class);
    target.shopRecommendContainer = Utils.findRequiredViewAsType(source, R.id.shop_recommend_container, "field 'shopRecommendContainer'", ShopRecommendContainer.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootview = null;
    target.backImage = null;
    target.shopRecommendContainer = null;
    target.appBarLayout = null;
  }
}
