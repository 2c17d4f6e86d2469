/*
 * Binds the four views of the feedback screen into FeedbackActivity's fields and clears them on
 * unbind. The constructor searches the given root, or the window's decor view, for each id. It
 * fails if an id is absent or has the wrong type. unbind drops the target first, so a second call
 * throws IllegalStateException.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.TwoGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        // The layout's gv_input_imgs view must be a TwoGridView, or this lookup fails.
        target.gvInputImages = Utils.findRequiredViewAsType(source, R.id.gv_input_imgs, "field 'gvInputImages'", TwoGridView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.etInputDes = Utils.findRequiredViewAsType(source, R.id.et_input_des, "field 'etInputDes'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields after this, since each is null.
        target.backTopLL = null;
        target.gvInputImages = null;
        target.btnSubmit = null;
        target.etInputDes = null;
    }
}
