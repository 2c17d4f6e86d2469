/*
 * Wires ReportActivity's views once its layout is set. Each category button is looked up, cast,
 * stored in the activity and also kept in a private field here, then given a click listener that
 * forwards to the activity. The submit button, text box, length label and top bar are only stored.
 * Every lookup throws an exception naming the field if the id is missing or the view has another
 * type. unbind() then nulls the activity's fields and detaches the six listeners.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the report screen's views and sends taps on the six category buttons to
 * onViewClicked, which tells them apart by id. unbind() reverses this and may run only once.
 */
public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is caught.
     */
    private ReportActivity target;

    /**
     * Each button is also kept here so unbind can remove its listener even after the activity's
     * field is nulled.
     */
    private View viewReportBtn1;
    private View viewReportBtn2;
    private View viewReportBtn3;
    private View viewReportBtn4;
    private View viewReportBtn5;
    private View viewReportBtn6;

    public ReportActivity_ViewBinding(ReportActivity target) {
        // Looks views up in the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing report_btn1 reports both
        // in the thrown exception.
        view = Utils.findRequiredView(source, R.id.report_btn1, "field 'reportBtn1' and method 'onViewClicked'");
        // Fails if the view under report_btn1 is not an ImageButton.
        target.reportBtn1 = Utils.castView(view, R.id.report_btn1, "field 'reportBtn1'", ImageButton.class);
        viewReportBtn1 = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post, so two quick taps, even on different
        // buttons, call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same four steps repeat for buttons 2 to 6; only the id and the field differ.
        view = Utils.findRequiredView(source, R.id.report_btn2, "field 'reportBtn2' and method 'onViewClicked'");
        target.reportBtn2 = Utils.castView(view, R.id.report_btn2, "field 'reportBtn2'", ImageButton.class);
        viewReportBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn3, "field 'reportBtn3' and method 'onViewClicked'");
        target.reportBtn3 = Utils.castView(view, R.id.report_btn3, "field 'reportBtn3'", ImageButton.class);
        viewReportBtn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn4, "field 'reportBtn4' and method 'onViewClicked'");
        target.reportBtn4 = Utils.castView(view, R.id.report_btn4, "field 'reportBtn4'", ImageButton.class);
        viewReportBtn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn5, "field 'reportBtn5' and method 'onViewClicked'");
        target.reportBtn5 = Utils.castView(view, R.id.report_btn5, "field 'reportBtn5'", ImageButton.class);
        viewReportBtn5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_btn6, "field 'reportBtn6' and method 'onViewClicked'");
        target.reportBtn6 = Utils.castView(view, R.id.report_btn6, "field 'reportBtn6'", ImageButton.class);
        viewReportBtn6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button is only stored; no click listener is set on it here.
        target.reportSubmit = Utils.findRequiredViewAsType(source, R.id.report_submit, "field 'reportSubmit'", Button.class);
        target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", EditText.class);
        target.addContentLength = Utils.findRequiredViewAsType(source, R.id.add_content_length, "field 'addContentLength'", TextView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // A second call fails here instead of reaching the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard holds even if a later step throws.
        this.target = null;

        // Nulling the activity's references lets the views be collected along with the layout.
        target.reportBtn1 = null;
        target.reportBtn2 = null;
        target.reportBtn3 = null;
        target.reportBtn4 = null;
        target.reportBtn5 = null;
        target.reportBtn6 = null;
        target.reportSubmit = null;
        target.addContent = null;
        target.addContentLength = null;
        target.backTopLL = null;

        // Each anonymous listener holds the activity, so detaching it drops that reference from
        // the view.
        viewReportBtn1.setOnClickListener(null);
        viewReportBtn1 = null;
        viewReportBtn2.setOnClickListener(null);
        viewReportBtn2 = null;
        viewReportBtn3.setOnClickListener(null);
        viewReportBtn3 = null;
        viewReportBtn4.setOnClickListener(null);
        viewReportBtn4 = null;
        viewReportBtn5.setOnClickListener(null);
        viewReportBtn5 = null;
        viewReportBtn6.setOnClickListener(null);
        viewReportBtn6 = null;
    }
}
