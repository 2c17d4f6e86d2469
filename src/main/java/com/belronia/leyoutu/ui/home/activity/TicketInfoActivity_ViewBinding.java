/*
 * Binds the two view fields of a TicketInfoActivity to views found by id under a root, and
 * unbind() nulls them again; a second unbind() throws.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class TicketInfoActivity_ViewBinding implements Unbinder {
  private TicketInfoActivity target;

  public TicketInfoActivity_ViewBinding(TicketInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketInfoActivity_ViewBinding(TicketInfoActivity target, View source) {
    this.target = target;

    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    // The field named htmlTV is bound to web_view and must be a WebView, not a TextView.
    target.htmlTV = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'htmlTV'", WebView.class);
  }

  @Override
  public void unbind() {
    TicketInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTopLL = null;
    target.htmlTV = null;
  }
}
