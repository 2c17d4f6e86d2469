/*
 * Connects a PickUpListActivity to its list and back bar: the constructors resolve ids under the
 * window or a given root and assign typed views, and unbind later clears them.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the pick-up address list's recycler view and top bar into the activity's
 * fields. unbind() clears them and may run only once.
 */
public class PickUpListActivity_ViewBinding implements Unbinder {
    private PickUpListActivity target;

    public PickUpListActivity_ViewBinding(PickUpListActivity target) {
        // Lookups under the decor view find these ids only after the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public PickUpListActivity_ViewBinding(final PickUpListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PickUpListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are nulled so the activity keeps no view after unbinding.
        target.mRecyclerView = null;
        target.backTopLL = null;
    }
}
