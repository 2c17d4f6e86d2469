/*
 * Binds the web activity's root frame from a root view into flAdvWebviewRoot and nulls that field
 * on unbind. unbind clears the target reference before releasing the field, so a second call finds
 * it null and throws.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class AdvWebviewActivity_ViewBinding implements Unbinder {
  private AdvWebviewActivity target;

  public AdvWebviewActivity_ViewBinding(AdvWebviewActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdvWebviewActivity_ViewBinding(AdvWebviewActivity target, View source) {
    this.target = target;

    target.flAdvWebviewRoot = Utils.findRequiredViewAsType(source, R.id.fl_adv_webview_root, "field 'flAdvWebviewRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AdvWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAdvWebviewRoot = null;
  }
}
