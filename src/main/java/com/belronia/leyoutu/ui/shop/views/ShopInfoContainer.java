/*
 * Shows the shop page's merchant notice by inflating the view_shopinfo layout into this container;
 * only the XML constructor with attributes inflates it, so a container built from code alone stays
 * empty.
 */
package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belronia.leyoutu.R;

/**
 * 商店主页面  商家提示容器
 */
public class ShopInfoContainer extends RelativeLayout {
    public ShopInfoContainer(Context context) {
        super(context);
    }

    public ShopInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_shopinfo, this);
    }


    public void setWgAlpha(float alpha) {
    }
}
