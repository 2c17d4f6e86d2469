/*
 * Binds and unbinds the single image view of a GoodsDetailImgAdapter row holder.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class GoodsDetailImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDetailImgAdapter.ViewHolder target;

  /**
   * Fails at construction with an exception naming ivItemDetail if the id is missing or the view
   * is not an ImageView.
   */
  public GoodsDetailImgAdapter$ViewHolder_ViewBinding(GoodsDetailImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemDetail = Utils.findRequiredViewAsType(source, R.id.iv_item_detail, "field 'ivItemDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailImgAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemDetail = null;
  }
}
