/*
 * Binder in the ButterKnife style for UserModifyActivity. It finds each bound view by id in a root
 * view, casts it to the field's type and assigns it to the activity; unbind sets all of those
 * fields back to null. The single-argument constructor uses the window's decor view as the root.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;

public class UserModifyActivity_ViewBinding implements Unbinder {
  private UserModifyActivity target;

  public UserModifyActivity_ViewBinding(UserModifyActivity target) {
    // The decor view contains the content layout, so this constructor works only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public UserModifyActivity_ViewBinding(UserModifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and its message
    // names the field, such as 'backTopLL'.
    target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", SimpleDraweeView.class);
    target.rbInfoGenderMale = Utils.findRequiredViewAsType(source, R.id.rb_info_gender_male, "field 'rbInfoGenderMale'", RadioButton.class);
    target.rbInfoGenderFemale = Utils.findRequiredViewAsType(source, R.id.rb_info_gender_female, "field 'rbInfoGenderFemale'", RadioButton.class);
    target.rgInfoGender = Utils.findRequiredViewAsType(source, R.id.rg_info_gender, "field 'rgInfoGender'", RadioGroup.class);
    target.etInputInfoNick = Utils.findRequiredViewAsType(source, R.id.et_input_info_nick, "field 'etInputInfoNick'", EditText.class);
    target.etInputInfoPhone = Utils.findRequiredViewAsType(source, R.id.et_input_info_phone, "field 'etInputInfoPhone'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.updateHeadImgRL = Utils.findRequiredViewAsType(source, R.id.update_head_img_rl, "field 'updateHeadImgRL'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserModifyActivity target = this.target;
    // Unbinding works only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference to the activity before the activity's view fields are
    // cleared.
    this.target = null;

    target.backTopLL = null;
    target.headImageView = null;
    target.rbInfoGenderMale = null;
    target.rbInfoGenderFemale = null;
    target.rgInfoGender = null;
    target.etInputInfoNick = null;
    target.etInputInfoPhone = null;
    target.submitBtn = null;
    target.updateHeadImgRL = null;
  }
}
