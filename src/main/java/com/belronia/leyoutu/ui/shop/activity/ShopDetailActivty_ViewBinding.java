/*
 * Binds seven view fields of ShopDetailActivty by id from a source view, among them the name and
 * price texts, the banner and the web view, and nulls them all on unbind. Every lookup is
 * required, so a layout lacking one of the ids, or holding another view type there, fails while
 * binding with the field name in the message.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;

public class ShopDetailActivty_ViewBinding implements Unbinder {
  private ShopDetailActivty target;

  /**
   * The decor view serves as the source, so binding must come after setContentView.
   */
  public ShopDetailActivty_ViewBinding(ShopDetailActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivty_ViewBinding(ShopDetailActivty target, View source) {
    // target is kept so that unbind can reach the same fields later.
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backImage'", LinearLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    target.detailName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'detailName'", TextView.class);
    target.detailPrice = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'detailPrice'", TextView.class);
    target.bannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'bannerDetail'", LeYuBanner.class);
    target.webDetailImgs = Utils.findRequiredViewAsType(source, R.id.web_detail_imgs, "field 'webDetailImgs'", WebView.class);
    target.backShopLL = Utils.findRequiredViewAsType(source, R.id.back_shop_ll, "field 'backShopLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivty target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.rootview = null;
    target.detailName = null;
    target.detailPrice = null;
    target.bannerDetail = null;
    target.webDetailImgs = null;
    target.backShopLL = null;
  }
}
