package com.belronia.leyoutu.ui.shop.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.ui.shop.views.ShopInfoContainer;

/**
 * 商店主页面头部（AppBarLayout）的Behavior：头部收起时，商家提示容器随之淡出。
 * cutExpHeight is the header height that scrolls away, measured at the first layout after it was
 * reset to -1 (ShopActivity resets it in onDestroy); the fade runs over that height.
 */
public class AppBarBehavior extends AppBarLayout.Behavior {

    public static int cutExpHeight = -1;

    private ShopInfoContainer shopInfoContainer;

    public AppBarBehavior() {
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (cutExpHeight == -1) {
            cutExpHeight = abl.getTotalScrollRange();
            shopInfoContainer = findShopInfoContainer(abl);
            abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset runs from 0 (expanded) down to -cutExpHeight (collapsed),
                    // so the alpha runs from 1 to 0.
                    if (shopInfoContainer != null && cutExpHeight > 0) {
                        shopInfoContainer.setWgAlpha(Math.max(0f, 1f + (float) verticalOffset / cutExpHeight));
                    }
                }
            });
        }
        return handled;
    }

    private ShopInfoContainer findShopInfoContainer(View view) {
        if (view instanceof ShopInfoContainer) {
            return (ShopInfoContainer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ShopInfoContainer found = findShopInfoContainer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
