/*
 * Connects the login activity's fields to views in its layout and routes taps on four of them to
 * one handler. The constructor looks up each view by id and casts it to the field's type. For each
 * clickable view it installs a debouncing listener that calls target.onViewClicked with the tapped
 * view, and keeps that view so unbind can detach the listener later. unbind clears target first,
 * then nulls the fields, then removes the listeners, and a second call throws.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the login screen's views and sends taps on send-code, agreement, policy and
 * submit to onViewClicked. unbind() reverses this and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * These views are held apart from the activity's fields, so unbind can still reach them to
     * drop their listeners after those fields are nulled.
     */
    private View viewTvBtnLoginSendCode;
    private View viewTvBtnLoginUserAgreement;
    private View viewTvBtnLoginPrivacyPolicy;
    private View viewBtnLoginSubmit;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Looks views up in the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field, if the id is missing from source or the view
     * is of another type. The layout and the field types must therefore stay in step.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etInputLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_input_login_phone, "field 'etInputLoginPhone'", EditText.class);
        // Found untyped first and cast afterwards, because the same view is also kept for the
        // listener and the click handler.
        view = Utils.findRequiredView(source, R.id.tv_btn_login_send_code, "field 'tvBtnLoginSendCode' and method 'onViewClicked'");
        target.tvBtnLoginSendCode = Utils.castView(view, R.id.tv_btn_login_send_code, "field 'tvBtnLoginSendCode'", TextView.class);
        viewTvBtnLoginSendCode = view;
        // The debouncing listener lets rapid repeat taps through only once, so one quick double
        // tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share onViewClicked, which has to tell them apart by
                // p0's id.
                target.onViewClicked(p0);
            }
        });
        target.etInputLoginCode = Utils.findRequiredViewAsType(source, R.id.et_input_login_code, "field 'etInputLoginCode'", EditText.class);
        target.cbUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cbUserAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_login_user_agreement, "field 'tvBtnLoginUserAgreement' and method 'onViewClicked'");
        target.tvBtnLoginUserAgreement = Utils.castView(view, R.id.tv_btn_login_user_agreement, "field 'tvBtnLoginUserAgreement'", TextView.class);
        viewTvBtnLoginUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_login_privacy_policy, "field 'tvBtnLoginPrivacyPolicy' and method 'onViewClicked'");
        target.tvBtnLoginPrivacyPolicy = Utils.castView(view, R.id.tv_btn_login_privacy_policy, "field 'tvBtnLoginPrivacyPolicy'", TextView.class);
        viewTvBtnLoginPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
        target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
        viewBtnLoginSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the guard can null this.target at once, while the activity's fields
        // are still cleared through the copy.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputLoginPhone = null;
        target.tvBtnLoginSendCode = null;
        target.etInputLoginCode = null;
        target.cbUserAgreement = null;
        target.tvBtnLoginUserAgreement = null;
        target.tvBtnLoginPrivacyPolicy = null;
        target.btnLoginSubmit = null;

        // Each anonymous listener holds the activity, so it is detached here. Otherwise a view
        // that outlives the binding would keep the activity reachable.
        viewTvBtnLoginSendCode.setOnClickListener(null);
        viewTvBtnLoginSendCode = null;
        viewTvBtnLoginUserAgreement.setOnClickListener(null);
        viewTvBtnLoginUserAgreement = null;
        viewTvBtnLoginPrivacyPolicy.setOnClickListener(null);
        viewTvBtnLoginPrivacyPolicy = null;
        viewBtnLoginSubmit.setOnClickListener(null);
        viewBtnLoginSubmit = null;
    }
}
