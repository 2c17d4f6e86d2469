/*
 * Fills the welcome activity's single time text field from a root view and nulls it on unbind. A
 * second unbind throws because the target reference is cleared first.
 */
package com.belronia.leyoutu.ui.init;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.tvWelcomeTime = Utils.findRequiredViewAsType(source, R.id.tv_welcome_time, "field 'tvWelcomeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcomeTime = null;
  }
}
