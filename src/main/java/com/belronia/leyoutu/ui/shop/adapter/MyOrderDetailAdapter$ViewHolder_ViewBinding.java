/*
 * Binds the two views of a MyOrderDetailAdapter.ViewHolder with ButterKnife. The constructor fills
 * the holder's fields from the item view. unbind clears those fields and the target reference, so
 * a binding can be undone only once.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class MyOrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderDetailAdapter.ViewHolder target;

  @UiThread
  public MyOrderDetailAdapter$ViewHolder_ViewBinding(MyOrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or when the view has a different
    // type.
    target.orderDetailMsg = Utils.findRequiredViewAsType(source, R.id.order_detail_msg, "field 'orderDetailMsg'", TextView.class);
    target.orderDetailImg = Utils.findRequiredViewAsType(source, R.id.order_detail_img, "field 'orderDetailImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDetailMsg = null;
    target.orderDetailImg = null;
  }
}
