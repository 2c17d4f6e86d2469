/*
 * Binds a MyOrderListAdapter.ViewHolder's three text views and its nested RecyclerView with
 * ButterKnife. The constructor assigns each field from the row view. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class MyOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderListAdapter.ViewHolder target;

  @UiThread
  public MyOrderListAdapter$ViewHolder_ViewBinding(MyOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderMsg = Utils.findRequiredViewAsType(source, R.id.order_msg, "field 'orderMsg'", TextView.class);
    target.orderSum = Utils.findRequiredViewAsType(source, R.id.order_sum, "field 'orderSum'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    // MyOrderListAdapter fills this nested RecyclerView with a MyOrderDetailAdapter holding the
    // order's products.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.orderMsg = null;
    target.orderSum = null;
    target.orderPrice = null;
    target.recyclerView = null;
  }
}
