/*
 * Connects ComplaintActivity's view fields and click handling to a view tree. The constructor
 * looks up each view by id in source and stores it on the target. It also gives the send-code text
 * and the submit button listeners that forward to onViewClicked. unbind reverses this by nulling
 * every field and detaching both listeners, and it may run only once.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;

public class ComplaintActivity_ViewBinding implements Unbinder {

    private ComplaintActivity target;

    private View sendCodeView;
    private View submitView;


    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // is of another type.
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name,
                "field 'etInputName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone,
                "field 'etInputPhone'", EditText.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code,
                "field 'etInputCode'", EditText.class);

        View senCodeView = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(senCodeView, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        // Kept so unbind can detach the listener later.
        sendCodeView = senCodeView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so fast
        // double taps do not reach onViewClicked twice.
        senCodeView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etInputDes = Utils.findRequiredViewAsType(source, R.id.et_input_des, "field 'etInputDes'", EditText.class);
        target.gvInputImages = Utils.findRequiredViewAsType(source, R.id.gv_input_imgs, "field 'gvInputImages'", TwoGridView.class);

        View submitBtn = Utils.findRequiredView(source, R.id.btn_submit,
                "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(submitBtn, R.id.btn_submit,
                "field 'btnSubmit'", Button.class);
        submitView = submitBtn;
        submitBtn.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rtnGenderMale = Utils.findRequiredViewAsType(source, R.id.rtn_gender_male, "field 'rtnGenderMale'", RadioButton.class);
        target.rtnGenderFemale = Utils.findRequiredViewAsType(source, R.id.rtn_gender_female, "field 'rtnGenderFemale'", RadioButton.class);
        target.rgpGender = Utils.findRequiredViewAsType(source, R.id.rgp_gender, "field 'rgpGender'", RadioGroup.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ComplaintActivity target = this.target;
        // A second unbind finds target already null and throws.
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
        target.backTopLL = null;

        // Removing the listeners stops these views from holding the activity after unbind.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
