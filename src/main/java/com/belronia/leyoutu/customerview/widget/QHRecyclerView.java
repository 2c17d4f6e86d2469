/*
 * A RecyclerView that hides itself when its adapter has no items and shows a companion empty view
 * in its place. setLayoutManager inflates that view and adds it to the current parent. setAdapter
 * hooks an observer, so every insert, remove or full change runs checkIfEmpty again. Nothing is
 * toggled until both an empty view and an adapter exist.
 */
package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;

import org.weldefen.baselibrary.log.XLog;

/**
 * 带空数据视图的RecyclerView.
 *
 */

public class QHRecyclerView extends RecyclerView {
    /**
     * Read from attribute 0 of the QHRecyclerView styleable, with a default of true; it gates only
     * the empty view, not the hiding of the list itself.
     */
    private boolean showEmptyView = true;
    private View emptyView;
    private static final String TAG = "QHRecyclerView";

    public QHRecyclerView(Context context) {
        super(context);
    }

    public QHRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QHRecyclerView, 0, 0);
        showEmptyView = a.getBoolean(0, true);
        a.recycle();
    }

    public QHRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QHRecyclerView, defStyle, 0);
        showEmptyView = a.getBoolean(0, true);
        a.recycle();
    }

    /**
     * Takes effect at the next checkIfEmpty, which runs on data changes and not here.
     */
    public void setShowEmptyView(boolean show) {
        this.showEmptyView = show;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Inflated with a null root, so the XML layout params are dropped and the MATCH_PARENT
        // params below apply. Each call replaces emptyView, and only the newest one is toggled.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_def_empty_data, null);
        emptyView.setVisibility(View.GONE);
        // With no parent yet, the empty view is created but never attached.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            XLog.i(TAG,"onItemRangeInserted"+itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    /**
     * With 0 items the list goes GONE, and the empty view shows only when showEmptyView is true;
     * with 0 items and the flag false, both are GONE.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;

            emptyView.setVisibility(emptyViewVisible && showEmptyView ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    /**
     * Unregistering before the swap keeps the observer on one adapter at a time. Setting the same
     * adapter again unregisters and then re-registers it, so the adapter never holds the observer
     * twice, which Observable rejects with IllegalStateException.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        checkIfEmpty();
    }

    /**
     * Only stores the view; the caller must already have placed it in the layout.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

}
