/*
 * Binds the fragment's annotated view fields to views found by id in its inflated layout, and
 * clears them again on unbind. The constructor looks up each of the eleven ids with
 * findRequiredViewAsType, which throws if a view is missing or has another type. The quoted field
 * name is used in that error. unbind nulls every field so the fragment no longer references the
 * old view tree.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.customerview.widget.TwoGridView;

public class GoodsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It is null after unbind, and that null is what marks the bindings as
     * cleared.
     */
    private GoodsFragment target;

    public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
        this.target = target;

        // Each lookup casts to the field's declared type, so a layout change to another view class
        // fails here rather than at first use.
        target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop, "field 'bannerShop'", LeYuBanner.class);
        target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", TwoGridView.class);
        target.srvGoodsList = Utils.findRequiredViewAsType(source, R.id.srv_goods_list, "field 'srvGoodsList'", ScrollView.class);
        target.bannerDetail = Utils.findRequiredViewAsType(source, R.id.banner_detail, "field 'bannerDetail'", LeYuBanner.class);
        target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
        target.tvDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_price, "field 'tvDetailPrice'", TextView.class);
        target.tvDetailShopName = Utils.findRequiredViewAsType(source, R.id.tv_detail_shop_name, "field 'tvDetailShopName'", TextView.class);
        target.webDetailImgs = Utils.findRequiredViewAsType(source, R.id.web_detail_imgs, "field 'webDetailImgs'", WebView.class);
        target.llGoodsDetailsLayout = Utils.findRequiredViewAsType(source, R.id.sc_goods_details_layout, "field 'llGoodsDetailsLayout'", ScrollView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsFragment target = this.target;
        // A second unbind fails fast instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so any repeat call hits the guard
        // above.
        this.target = null;

        // These are the same eleven fields assigned in the constructor, all released so the views
        // can be collected after the fragment's view is destroyed.
        target.bannerShop = null;
        target.lvShop = null;
        target.srvGoodsList = null;
        target.bannerDetail = null;
        target.tvDetailName = null;
        target.tvDetailPrice = null;
        target.tvDetailShopName = null;
        target.webDetailImgs = null;
        target.llGoodsDetailsLayout = null;
        target.backTopLL = null;
        target.toolbarTitle = null;
    }
}
