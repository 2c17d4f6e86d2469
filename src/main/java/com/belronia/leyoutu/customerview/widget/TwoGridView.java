package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Two-column GridView that measures all its rows, so it can sit inside a ScrollView and scroll
 * with the page instead of by itself.
 */
public class TwoGridView extends GridView {

    public TwoGridView(Context context) {
        super(context);
        setNumColumns(2);
    }

    public TwoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
