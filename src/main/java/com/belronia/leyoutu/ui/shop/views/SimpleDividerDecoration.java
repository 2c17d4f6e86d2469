/*
 * Reserves a fixed-height gap below each row and paints it in a colour from resources.
 * getItemOffsets adds the gap during layout, and onDraw fills that same gap under each attached
 * child, so both depend on the same dividerHeight. The colour and height are read once, when the
 * decoration is built.
 */
package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;

/**
 * A thin line under every row, drawn between the list's left and right padding.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint dividerPaint;

    public SimpleDividerDecoration(Context context) {
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.simple_divider_decoration_color));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.simple_divider_decoration_height);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any bottom offset that super set, so every row gets exactly dividerHeight of
        // space, the last row included.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The strip spans the list's width inside its padding, not the child's own left and right
        // edges.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // The strip starts at the child's bottom edge, which is exactly where getItemOffsets
            // left the gap.
            float top = view.getBottom();
            c.drawRect(left, top, right, top + dividerHeight, dividerPaint);
        }
    }
}
