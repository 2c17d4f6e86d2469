/*
 * Connects the four annotated view fields of CouponUserSelectActivity to views in its layout and
 * clears them again. The one-argument constructor looks them up in the activity's decor view. Each
 * lookup fails if the id is missing or the view has a different type. unbind may run only once.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class CouponUserSelectActivity_ViewBinding implements Unbinder {
  private CouponUserSelectActivity target;

  public CouponUserSelectActivity_ViewBinding(CouponUserSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponUserSelectActivity_ViewBinding(CouponUserSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    target.viewInvalidLL = Utils.findRequiredViewAsType(source, R.id.view_invalid_ll, "field 'viewInvalidLL'", LinearLayout.class);
    target.noDataLL = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'noDataLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponUserSelectActivity target = this.target;
    // A second unbind call throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.backTopLL = null;
    target.viewInvalidLL = null;
    target.noDataLL = null;
  }
}
