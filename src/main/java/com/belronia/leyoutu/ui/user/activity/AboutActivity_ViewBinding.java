/*
 * Binds AboutActivity's annotated fields to views under a root view. It routes clicks on the two
 * links and the back button to onViewClicked, and unbind undoes all of this. The one-argument
 * constructor uses the activity window's decor view as the root. Every lookup is required, so a
 * missing id or a wrong view type throws, with a message naming the field. The three clickable
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Held only so unbind can clear the listeners on these views.
     */
    private View protocolView;
    private View privacyPolicyView;
    private View backView;

    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final so the anonymous listeners can call its onViewClicked.
     */
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.ivAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'ivAboutIcon'", ImageView.class);
        target.tvAboutDes = Utils.findRequiredViewAsType(source, R.id.tv_about_des, "field 'tvAboutDes'", TextView.class);
        // One lookup serves both the field and the click binding, so the view is found once and
        // then cast to the field type.
        view = Utils.findRequiredView(source, R.id.tv_about_protocol, "field 'tvAboutProtocol' and method 'onViewClicked'");
        target.tvAboutProtocol = Utils.castView(view, R.id.tv_about_protocol, "field 'tvAboutProtocol'", TextView.class);
        protocolView = view;
        // ButterKnife's debouncing listener drops repeated rapid clicks before forwarding them to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_privacy_policy, "field 'tvAboutPrivacyPolicy' and method 'onViewClicked'");
        target.tvAboutPrivacyPolicy = Utils.castView(view, R.id.tv_about_privacy_policy, "field 'tvAboutPrivacyPolicy'", TextView.class);
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_btn_back, "field 'tvAboutBtnBack' and method 'onViewClicked'");
        target.tvAboutBtnBack = Utils.castView(view, R.id.tv_about_btn_back, "field 'tvAboutBtnBack'", Button.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The target is nulled first, so a second call throws IllegalStateException instead of
     * unbinding twice.
     */
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAboutIcon = null;
        target.tvAboutDes = null;
        target.tvAboutProtocol = null;
        target.tvAboutPrivacyPolicy = null;
        target.tvAboutBtnBack = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // anonymous classes.
        protocolView.setOnClickListener(null);
        protocolView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
