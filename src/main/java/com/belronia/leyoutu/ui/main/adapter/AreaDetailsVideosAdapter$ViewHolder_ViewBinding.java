/*
 * Binds and unbinds the single video view of an AreaDetailsVideosAdapter row holder.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuJzvd;

public class AreaDetailsVideosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaDetailsVideosAdapter.ViewHolder target;

  /**
   * Fills the holder's itemVideo field from source. A missing id, or a view that is not a
   * LeYuJzvd, throws at construction.
   */
  public AreaDetailsVideosAdapter$ViewHolder_ViewBinding(
      AreaDetailsVideosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemVideo = Utils.findRequiredViewAsType(source, R.id.item_video, "field 'itemVideo'", LeYuJzvd.class);
  }

  @Override
  public void unbind() {
    AreaDetailsVideosAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemVideo = null;
  }
}
