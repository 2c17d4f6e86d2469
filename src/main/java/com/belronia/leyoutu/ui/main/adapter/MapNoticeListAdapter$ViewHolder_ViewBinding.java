/*
 * Wires the notice row's text view into a MapNoticeListAdapter.ViewHolder when constructed with
 * the row view. unbind clears that reference again, and may run only once per instance.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class MapNoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapNoticeListAdapter.ViewHolder target;

  @UiThread
  public MapNoticeListAdapter$ViewHolder_ViewBinding(MapNoticeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItemNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_item_notice_content, "field 'tvItemNoticeContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MapNoticeListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemNoticeContent = null;
  }
}
