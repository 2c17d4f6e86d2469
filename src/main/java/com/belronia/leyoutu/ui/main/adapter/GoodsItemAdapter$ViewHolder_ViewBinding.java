/*
 * Binds and unbinds the image, name and price views of a GoodsItemAdapter row holder.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class GoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsItemAdapter.ViewHolder target;

  /**
   * Each of the three lookups is required. A missing id, or a view of the wrong class, throws with
   * the field name in the message.
   */
  public GoodsItemAdapter$ViewHolder_ViewBinding(GoodsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGoodsItem = Utils.findRequiredViewAsType(source, R.id.iv_goods_item, "field 'ivGoodsItem'", ImageView.class);
    target.tvGoodsItemName = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_name, "field 'tvGoodsItemName'", TextView.class);
    target.tvGoodsItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_item_price, "field 'tvGoodsItemPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsItemAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsItem = null;
    target.tvGoodsItemName = null;
    target.tvGoodsItemPrice = null;
  }
}
