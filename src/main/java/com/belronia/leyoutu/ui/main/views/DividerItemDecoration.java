/*
 * Reserves space after each RecyclerView item and paints the theme's divider drawable into it.
 * getItemOffsets adds the drawable's intrinsic height below each item, or its intrinsic width to
 * the right of each item. onDraw then paints the drawable into that gap for every attached child,
 * stretched across the parent's padded width or height. Both methods return early when the theme
 * gives no divider, so the list then gets neither the gap nor the lines.
 */
package com.belronia.leyoutu.ui.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider (android:listDivider) between the rows of a RecyclerView:
 * under each row for VERTICAL (1) lists, right of each column for HORIZONTAL (0) ones.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Mirrors RecyclerView's orientation values, so callers pass RecyclerView.VERTICAL or
     * HORIZONTAL; any value other than VERTICAL is drawn as horizontal.
     */
    private static final int HORIZONTAL_LIST = RecyclerView.HORIZONTAL;
    private static final int VERTICAL_LIST = RecyclerView.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads the attribute from the context's theme; the TypedArray is recycled as soon as the
        // drawable has been taken.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Starts past the child's bottom margin, which is where the decoration inset
                // begins; e.g. child bottom 200, margin 8, divider height 2 gives a line from 208
                // to 210.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // The same rule on the horizontal axis: the line starts after the right margin and
                // is as wide as the drawable.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a drawable no space is reserved, so items sit edge to edge.
        if (mDivider == null) return;
        if (mOrientation == VERTICAL_LIST) {
            // Every item gets the gap, the last one included.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
