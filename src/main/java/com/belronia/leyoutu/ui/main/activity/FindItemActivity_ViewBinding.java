/*
 * Connects FindItemActivity's annotated view fields to the views of its layout and clears them
 * again. Each field is looked up by id under a root view and cast to its declared type. unbind
 * nulls the same fields and can succeed only once.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.shop.views.SquareImageView;

public class FindItemActivity_ViewBinding implements Unbinder {
    private FindItemActivity target;

    /**
     * Searches the window's decor view, so it must be called after setContentView has inflated the
     * layout.
     */
    public FindItemActivity_ViewBinding(FindItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindItemActivity_ViewBinding(FindItemActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so all twelve views must exist in the bound layout.
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.htmlTV = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'htmlTV'", WebView.class);
        target.itemTitleTop = Utils.findRequiredViewAsType(source, R.id.item_title_top, "field 'itemTitleTop'", TextView.class);
        target.squareImageView = Utils.findRequiredViewAsType(source, R.id.square_image_view, "field 'squareImageView'", SquareImageView.class);
        target.goodsLL = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLL'", LinearLayout.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.goodsBuyBtn = Utils.findRequiredViewAsType(source, R.id.goods_buy_btn, "field 'goodsBuyBtn'", Button.class);
        target.heartLL = Utils.findRequiredViewAsType(source, R.id.heart_ll, "field 'heartLL'", LinearLayout.class);
        target.heartIV = Utils.findRequiredViewAsType(source, R.id.heart_iv, "field 'heartIV'", ImageView.class);
        target.heartCount = Utils.findRequiredViewAsType(source, R.id.heart_count, "field 'heartCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        FindItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity holds no references to these views, and any later callback that
        // touches them finds null.
        target.backTopLL = null;
        target.itemTitle = null;
        target.htmlTV = null;
        target.itemTitleTop = null;
        target.squareImageView = null;
        target.goodsLL = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.goodsBuyBtn = null;
        target.heartLL = null;
        target.heartIV = null;
        target.heartCount = null;
    }
}
