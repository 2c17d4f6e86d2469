/*
 * Looks up three views by id under a source view, stores them in the activity's fields, and later
 * nulls those fields so the activity stops referring to the views.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the invalid-coupon list, top bar and empty-state view into the activity's
 * fields. unbind() clears them and may run only once.
 */
public class InvalidCouponActivity_ViewBinding implements Unbinder {
    private InvalidCouponActivity target;

    public InvalidCouponActivity_ViewBinding(InvalidCouponActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public InvalidCouponActivity_ViewBinding(final InvalidCouponActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails here instead of
        // leaving a null field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        target.noDataLL = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InvalidCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.backTopLL = null;
        target.noDataLL = null;
    }
}
