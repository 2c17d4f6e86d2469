/*
 * Swaps the default smooth scroll for a NewLinearSmoothScroller aimed at the requested position.
 */
package com.belronia.leyoutu.customerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scroll uses NewLinearSmoothScroller, so AutoScrollRecyclerView
 * moves at that scroller's slower speed.
 */
public class NewLinearLayoutManager extends LinearLayoutManager {

    public NewLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The state argument is unused; the scroller finds its target by position alone.
        NewLinearSmoothScroller scroller = new NewLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
