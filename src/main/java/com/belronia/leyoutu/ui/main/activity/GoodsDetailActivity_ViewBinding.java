/*
 * Binds GoodsDetailActivity's five view fields to their layout views by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup throws when
 * an id is missing or the view has another type.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        target.bannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'bannerDetail'", LeYuBanner.class);
        target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
        target.tvDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvDetailPrice'", TextView.class);
        target.tvDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_detail_shop_name, "field 'tvDetailShopName'", TextView.class);
        target.webDetailImgs = Utils.findRequiredViewAsType(source, R.id.web_detail_imgs, "field 'webDetailImgs'", WebView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the banner, the text views and the
        // WebView.
        target.bannerDetail = null;
        target.tvDetailName = null;
        target.tvDetailPrice = null;
        target.tvDetailShopName = null;
        target.webDetailImgs = null;
    }
}
