/*
 * Binds the settings activity's views to its fields and sends taps on four of them to a shared
 * handler. The constructor finds each view by id and casts it to the field's type. Back, clean
 * cache, account cancellation and logout each get a debouncing listener that calls
 * target.onViewClicked, and each of these views is also kept here. unbind nulls target, clears the
 * fields and detaches those listeners, and it throws if called twice.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the settings screen's views and sends taps on back, clean cache, account
 * removal and logout to onViewClicked. unbind() reverses this and may run only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that makes any further unbind call throw.
     */
    private SettingActivity target;

    /**
     * Kept separately so unbind can remove the listeners even after the activity's fields are
     * cleared.
     */
    private View viewBtnSettingBack;
    private View viewLlSettingCleanCache;
    private View viewLlSettingCancellationAccount;
    private View viewTvSettingLogout;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Looks views up in the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type throws at once, naming the field, so the layout must
     * contain every id used below.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped because the same view is needed both for the typed field and for the
        // stored listener target.
        view = Utils.findRequiredView(source, R.id.btn_setting_back, "field 'btnSettingBack' and method 'onViewClicked'");
        target.btnSettingBack = Utils.castView(view, R.id.btn_setting_back, "field 'btnSettingBack'", Button.class);
        viewBtnSettingBack = view;
        // Debounced, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting_clean_cache, "field 'llSettingCleanCache' and method 'onViewClicked'");
        target.llSettingCleanCache = Utils.castView(view, R.id.ll_setting_clean_cache, "field 'llSettingCleanCache'", LinearLayout.class);
        viewLlSettingCleanCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cache-size text is only bound to its field and gets no listener, so unbind has
        // nothing of it to detach.
        target.tvSettingCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'tvSettingCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_cancellation_account, "field 'llSettingCancellationAccount' and method 'onViewClicked'");
        target.llSettingCancellationAccount = Utils.castView(view, R.id.ll_setting_cancellation_account, "field 'llSettingCancellationAccount'", LinearLayout.class);
        viewLlSettingCancellationAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onViewClicked'");
        target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
        viewTvSettingLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled before the fields are cleared, so a second
        // call fails at the guard.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSettingBack = null;
        target.llSettingCleanCache = null;
        target.tvSettingCacheSize = null;
        target.llSettingCancellationAccount = null;
        target.tvSettingLogout = null;

        // Each listener holds the activity, so it is removed to keep the views from holding on to
        // a finished screen.
        viewBtnSettingBack.setOnClickListener(null);
        viewBtnSettingBack = null;
        viewLlSettingCleanCache.setOnClickListener(null);
        viewLlSettingCleanCache = null;
        viewLlSettingCancellationAccount.setOnClickListener(null);
        viewLlSettingCancellationAccount = null;
        viewTvSettingLogout.setOnClickListener(null);
        viewTvSettingLogout = null;
    }
}
