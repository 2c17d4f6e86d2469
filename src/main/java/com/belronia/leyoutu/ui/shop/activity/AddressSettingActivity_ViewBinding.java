/*
 * Binds the activity's webView field to the WebView with id address_web_view, looking it up under
 * the window's decor view unless a root view is passed in, and nulls that field again on unbind,
 * which throws if called a second time.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class AddressSettingActivity_ViewBinding implements Unbinder {
  private AddressSettingActivity target;

  public AddressSettingActivity_ViewBinding(AddressSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressSettingActivity_ViewBinding(AddressSettingActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.address_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AddressSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
