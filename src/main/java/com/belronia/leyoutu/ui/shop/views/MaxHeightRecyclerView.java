/*
 * A RecyclerView whose measured height is always max_height, whatever it holds. When built from
 * XML through the attrs constructor, that height is 160 dp converted to pixels. When built from
 * code, it stays 160 raw pixels.
 */
package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.utils.ViewUtils;

public class MaxHeightRecyclerView extends RecyclerView {
    private int max_height = 160;
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        max_height = ViewUtils.dip2px(context,160);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Height is fixed at max_height whether or not there are children
        if(getChildCount() > 0){
            // The min of a value with itself is just max_height, so both branches set the same
            // size; the width spec is passed on unchanged as the measured width.
            heightSpec = Math.min(max_height,max_height);
            setMeasuredDimension(widthSpec,heightSpec);
        }else{
            heightSpec = Math.min(max_height,max_height);
            setMeasuredDimension(widthSpec,heightSpec);
        }
    }
}
