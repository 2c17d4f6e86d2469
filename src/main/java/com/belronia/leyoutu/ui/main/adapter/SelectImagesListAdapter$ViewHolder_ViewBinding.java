/*
 * Binds the image, delete icon and add-button container of an image-picker row onto a
 * SelectImagesListAdapter.ViewHolder. The add container is looked up as a plain View and the other
 * two as typed views; any missing id throws.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belronia.leyoutu.R;

public class SelectImagesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImagesListAdapter.ViewHolder target;

  @UiThread
  public SelectImagesListAdapter$ViewHolder_ViewBinding(SelectImagesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", RoundedImageView.class);
    target.ivItemDelete = Utils.findRequiredViewAsType(source, R.id.iv_item_delete, "field 'ivItemDelete'", ImageView.class);
    target.llItemAdd = Utils.findRequiredView(source, R.id.ll_btn_item_add, "field 'llItemAdd'");
  }

  @Override
  public void unbind() {
    SelectImagesListAdapter.ViewHolder target = this.target;
    // unbind is single-use: it nulls the target first, so calling it again throws rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.ivItemDelete = null;
    target.llItemAdd = null;
  }
}
