/*
 * Moves a name view inside a TextContainer in step with the AppBarLayout's scroll, from its
 * laid-out position toward a fixed spot near the top-left. The first dependency change records the
 * start position, the scroll range and the distance to travel. Every later change moves the view
 * by that distance scaled by how far the bar has scrolled. onLayoutChild must run first, because
 * it finds the name view that the other methods use.
 */
package com.belronia.leyoutu.ui.home.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.view.TextContainer;
import com.belronia.leyoutu.utils.ViewUtils;

import java.lang.ref.WeakReference;

/**
 * 随AppBarLayout滚动移动名称容器的位置
 */

public class TextContainerBehavior extends CoordinatorLayout.Behavior<TextContainer> {

    private WeakReference<TextContainer> mContainer;
    private float bgRange;
    private View name_container;
    private float startX;
    private float startY;
    private float dx;
    private float dy;
    private int iconHeight;
    private int iconWidth;
    private int totalRange;
    private Context mContext;

    public TextContainerBehavior() {
    }

    public TextContainerBehavior(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final TextContainer child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        // Only the first layout pass stores the child and looks up its name view, so later passes
        // keep the same references.
        if (mContainer == null) {
            mContainer = new WeakReference<TextContainer>(child);
            name_container = child.findViewById(R.id.name_container);
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextContainer child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextContainer child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            // iconHeight stays 0 until shouldInitProperties runs, so it marks whether setup is
            // done; setup runs again while the name view still has zero height.
            if (iconHeight > 0) {
                float offset = dependency.getTop();
                // The bar's top runs from 0 when expanded down to minus totalRange when collapsed,
                // so the percentage runs from 0 to -1.
                float expandedPercentage = offset / totalRange;

                // When fully collapsed the percentage is -1, so x = startX - (startX - baseSize -
                // 8) = baseSize + 8, whatever startX was.
                name_container.setX(startX + dx * expandedPercentage);
                name_container.setY(startY + dy * expandedPercentage);

            } else {
                totalRange = appBarLayout.getTotalScrollRange();
                shouldInitProperties();
            }
        }
        return true;
    }

    private void shouldInitProperties() {
        startX = name_container.getX();
        startY = name_container.getY();

        int statusHeight = ViewUtils.getStatusBarHeight(mContext);
        int baseSize = ViewUtils.dip2px(mContext, 56);
        float desX = startX - baseSize - 8;
        // Likewise y ends at startY - dy = baseSize / 2 + statusHeight - 10; baseSize / 2 uses
        // integer division.
        float desY = -(baseSize / 2 + statusHeight - 10 - startY);

        dx = desX;
        dy = desY;
        iconHeight = name_container.getHeight();
        iconWidth = name_container.getWidth();
        bgRange = (float) (totalRange - baseSize) / totalRange;
    }

    private TextContainer getContainer() {
        return mContainer.get();
    }
}
