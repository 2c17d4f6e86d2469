/*
 * Resolves the seven views of a show row (title name, title container, detail container,
 * full-marker image, site, time and time message) and stores them on a ShowListAdapter.ViewHolder.
 * It throws if the layout lacks any of the ids.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class ShowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowListAdapter.ViewHolder target;

  @UiThread
  public ShowListAdapter$ViewHolder_ViewBinding(ShowListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the stated type and fails with the quoted field name in its message
    // when the id is missing or the view is of another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", RelativeLayout.class);
    target.fullImageView = Utils.findRequiredViewAsType(source, R.id.full_image_view, "field 'fullImageView'", ImageView.class);
    target.detailSite = Utils.findRequiredViewAsType(source, R.id.detail_site, "field 'detailSite'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.detailTimeMsg = Utils.findRequiredViewAsType(source, R.id.detail_time_msg, "field 'detailTimeMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowListAdapter.ViewHolder target = this.target;
    // unbind may run only once: the target is nulled before its seven fields are cleared, and a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleView = null;
    target.detailView = null;
    target.fullImageView = null;
    target.detailSite = null;
    target.detailTime = null;
    target.detailTimeMsg = null;
  }
}
