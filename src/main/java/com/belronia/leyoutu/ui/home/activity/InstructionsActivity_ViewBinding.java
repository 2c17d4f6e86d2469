/*
 * Connects InstructionsActivity's backTopLL and htmlTV fields to the views with ids back_top_ll
 * and web_view. It searches the window's decor view unless another root is given. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails if the view is missing or of the wrong type.
 * unbind nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class InstructionsActivity_ViewBinding implements Unbinder {
  private InstructionsActivity target;

  public InstructionsActivity_ViewBinding(InstructionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
    this.target = target;

    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    target.htmlTV = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'htmlTV'", WebView.class);
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTopLL = null;
    target.htmlTV = null;
  }
}
