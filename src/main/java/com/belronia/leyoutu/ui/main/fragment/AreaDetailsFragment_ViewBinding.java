/*
 * Looks up each view of AreaDetailsFragment by id under the given root and assigns it to the
 * fragment's matching field. unbind later clears those fields. Each lookup fails with an exception
 * naming the field if the view is absent or has the wrong type.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;

public class AreaDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, then set to null.
   */
  private AreaDetailsFragment target;

  public AreaDetailsFragment_ViewBinding(AreaDetailsFragment target, View source) {
    this.target = target;

    target.bannerAreaImg = Utils.findRequiredViewAsType(source, R.id.banner_area_img, "field 'bannerAreaImg'", LeYuBanner.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvAreaTime = Utils.findRequiredViewAsType(source, R.id.tv_area_time, "field 'tvAreaTime'", TextView.class);
    target.tvAreaTel = Utils.findRequiredViewAsType(source, R.id.tv_area_tel, "field 'tvAreaTel'", TextView.class);
    target.tvAreaAddress = Utils.findRequiredViewAsType(source, R.id.tv_area_address, "field 'tvAreaAddress'", TextView.class);
    target.bannerAreaActiveImg = Utils.findRequiredViewAsType(source, R.id.banner_area_active_img, "field 'bannerAreaActiveImg'", LeYuBanner.class);
    target.lvAreaVideoList = Utils.findRequiredViewAsType(source, R.id.lv_area_video_list, "field 'lvAreaVideoList'", ListView.class);
    target.tvAreaDes = Utils.findRequiredViewAsType(source, R.id.tv_area_des, "field 'tvAreaDes'", TextView.class);
    target.tvAreaDesTitle = Utils.findRequiredViewAsType(source, R.id.tv_area_des_title, "field 'tvAreaDesTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaDetailsFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment once unbinding
    // starts.
    this.target = null;

    target.bannerAreaImg = null;
    target.tvAreaName = null;
    target.tvAreaTime = null;
    target.tvAreaTel = null;
    target.tvAreaAddress = null;
    target.bannerAreaActiveImg = null;
    target.lvAreaVideoList = null;
    target.tvAreaDes = null;
    target.tvAreaDesTitle = null;
  }
}
