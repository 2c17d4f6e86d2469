/*
 * Connects MyRemindListActivity's annotated fields to the views under a root view, which by
 * default is the activity window's decor view. Each lookup requires the view to exist and to have
 * the declared type. Clicks on the back button go through a debouncing listener to onViewClicked.
 * unbind reverses this by clearing the fields and the listener, and it may be called only once.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class MyRemindListActivity_ViewBinding implements Unbinder {
    private MyRemindListActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back button.
     */
    private View view7f08008f;

    @UiThread
    public MyRemindListActivity_ViewBinding(MyRemindListActivity target) {
        // With no root given, views are looked up in the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRemindListActivity_ViewBinding(final MyRemindListActivity target, View source) {
        this.target = target;

        View view;
        target.rcvReminds = Utils.findRequiredViewAsType(source, R.id.rcv_reminds, "field 'rcvReminds'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_remind_back, "field 'btnRemindBack' and method 'onViewClicked'");
        target.btnRemindBack = Utils.castView(view, R.id.btn_remind_back, "field 'btnRemindBack'", Button.class);
        view7f08008f = view;
        // The debouncing listener filters out taps that come in quick succession, so one double
        // tap does not call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llRemindTitle = Utils.findRequiredViewAsType(source, R.id.ll_remind_title, "field 'llRemindTitle'", LinearLayout.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRemindListActivity target = this.target;
        // A second unbind call fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvReminds = null;
        target.btnRemindBack = null;
        target.llRemindTitle = null;
        target.tvEmptyView = null;

        view7f08008f.setOnClickListener(null);
        view7f08008f = null;
    }
}
