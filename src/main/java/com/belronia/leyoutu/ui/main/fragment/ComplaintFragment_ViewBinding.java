/*
 * Connects ComplaintFragment's annotated fields to views found by id under the given root, and
 * routes clicks on the send-code link and the submit button to onViewClicked. A missing id or a
 * view of the wrong type makes the lookup fail with the quoted field description. unbind undoes
 * this by clearing the fields and both click listeners.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;

public class ComplaintFragment_ViewBinding implements Unbinder {
  private ComplaintFragment target;

  /**
   * Held only so unbind can remove the click listener from the send-code view.
   */
  private View view7f080376;

  /**
   * Held only so unbind can remove the click listener from the submit button.
   */
  private View view7f080092;

  public ComplaintFragment_ViewBinding(final ComplaintFragment target, View source) {
    this.target = target;

    View view;
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view7f080376 = view;
    // DebouncingOnClickListener drops a click that follows another before its debounce resets, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputDes = Utils.findRequiredViewAsType(source, R.id.et_input_des, "field 'etInputDes'", EditText.class);
    target.gvInputImages = Utils.findRequiredViewAsType(source, R.id.gv_input_imgs, "field 'gvInputImages'", TwoGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtnGenderMale = Utils.findRequiredViewAsType(source, R.id.rtn_gender_male, "field 'rtnGenderMale'", RadioButton.class);
    target.rtnGenderFemale = Utils.findRequiredViewAsType(source, R.id.rtn_gender_female, "field 'rtnGenderFemale'", RadioButton.class);
    target.rgpGender = Utils.findRequiredViewAsType(source, R.id.rgp_gender, "field 'rgpGender'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ComplaintFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputName = null;
    target.etInputPhone = null;
    target.etInputCode = null;
    target.tvSendCode = null;
    target.etInputDes = null;
    target.gvInputImages = null;
    target.btnSubmit = null;
    target.rtnGenderMale = null;
    target.rtnGenderFemale = null;
    target.rgpGender = null;

    view7f080376.setOnClickListener(null);
    view7f080376 = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
