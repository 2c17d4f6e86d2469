/*
 * Connects a FindActivity to its layout's views: the one-argument constructor takes the window's
 * decor view as root, so the content view must already be set; unbind nulls the link before the
 * fields.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the discovery list's recycler view and top bar into the activity's fields.
 * unbind() clears them and may run only once.
 */
public class FindActivity_ViewBinding implements Unbinder {
    private FindActivity target;

    public FindActivity_ViewBinding(FindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FindActivity_ViewBinding(final FindActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or its view is not the requested class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view reference.
        target.mRecyclerView = null;
        target.backTopLL = null;
    }
}
