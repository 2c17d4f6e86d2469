/*
 * Connects SetUserInfoActivity's annotated fields to the views under a root view, which by default
 * is the window's decor view. It fails if any required view is missing or has another type. Four
 * views get debouncing click listeners: the birthday text, the code button, and the cancel and
 * submit buttons. Each listener forwards the tapped view to onViewClicked, which tells them apart
 * by id. unbind clears every bound field and detaches those four listeners; it works once and
 * throws on a second call.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class SetUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it is null after unbind, which is how a repeated call is detected.
     */
    private SetUserInfoActivity target;

    /**
     * These four hold the clickable views in binding order (birthday, code button, cancel,
     * submit), so unbind can remove their listeners.
     */
    private View view7f080364;
    private View view7f08034a;
    private View view7f080088;
    private View view7f080089;

    @UiThread
    public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
        // With no root given, views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // The untyped lookup is used here because the same view is needed both for the field cast
        // and for attaching the click listener.
        view = Utils.findRequiredView(source, R.id.tv_input_info_birthday, "field 'tvInputInfoBirthday' and method 'onViewClicked'");
        target.tvInputInfoBirthday = Utils.castView(view, R.id.tv_input_info_birthday, "field 'tvInputInfoBirthday'", TextView.class);
        view7f080364 = view;
        // Passing p0 lets the switch in onViewClicked choose the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInputInfoNick = Utils.findRequiredViewAsType(source, R.id.et_input_info_nick, "field 'etInputInfoNick'", EditText.class);
        target.rbInfoGenderMale = Utils.findRequiredViewAsType(source, R.id.rb_info_gender_male, "field 'rbInfoGenderMale'", RadioButton.class);
        target.rbInfoGenderFemale = Utils.findRequiredViewAsType(source, R.id.rb_info_gender_female, "field 'rbInfoGenderFemale'", RadioButton.class);
        target.rgInfoGender = Utils.findRequiredViewAsType(source, R.id.rg_info_gender, "field 'rgInfoGender'", RadioGroup.class);
        target.etInputInfoPhone = Utils.findRequiredViewAsType(source, R.id.et_input_info_phone, "field 'etInputInfoPhone'", EditText.class);
        target.etInputInfoCode = Utils.findRequiredViewAsType(source, R.id.et_input_info_code, "field 'etInputInfoCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_login_info_code, "field 'tvBtnLoginInfoCode' and method 'onViewClicked'");
        target.tvBtnLoginInfoCode = Utils.castView(view, R.id.tv_btn_login_info_code, "field 'tvBtnLoginInfoCode'", TextView.class);
        view7f08034a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_info_cancel, "field 'btnInfoCancel' and method 'onViewClicked'");
        target.btnInfoCancel = Utils.castView(view, R.id.btn_info_cancel, "field 'btnInfoCancel'", Button.class);
        view7f080088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_info_submit, "field 'btnInfoSubmit' and method 'onViewClicked'");
        target.btnInfoSubmit = Utils.castView(view, R.id.btn_info_submit, "field 'btnInfoSubmit'", Button.class);
        view7f080089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container is bound as a field only and gets no listener.
        target.llSetInfoView = Utils.findRequiredViewAsType(source, R.id.ll_set_info_view, "field 'llSetInfoView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above fail for any later call.
        this.target = null;

        target.tvInputInfoBirthday = null;
        target.etInputInfoNick = null;
        target.rbInfoGenderMale = null;
        target.rbInfoGenderFemale = null;
        target.rgInfoGender = null;
        target.etInputInfoPhone = null;
        target.etInputInfoCode = null;
        target.tvBtnLoginInfoCode = null;
        target.btnInfoCancel = null;
        target.btnInfoSubmit = null;
        target.llSetInfoView = null;

        // Removing the listeners means the views no longer hold references back to the activity
        // through them.
        view7f080364.setOnClickListener(null);
        view7f080364 = null;
        view7f08034a.setOnClickListener(null);
        view7f08034a = null;
        view7f080088.setOnClickListener(null);
        view7f080088 = null;
        view7f080089.setOnClickListener(null);
        view7f080089 = null;
    }
}
