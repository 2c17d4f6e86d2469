/*
 * Connects a QuestionnaireActivity to three views of its layout; the one-argument constructor
 * searches the window's decor view, the two-argument one any root the caller passes, and unbind
 * reverses the binding.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

/**
 * Binds the survey screen's top bar, web view and fallback image into the activity's
 * fields. unbind() clears them and may run only once.
 */
public class QuestionnaireActivity_ViewBinding implements Unbinder {
    private QuestionnaireActivity target;

    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
        this.target = target;

        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        // The field webView is filled from the id web_detail_imgs, so the layout must carry a
        // WebView under that id or binding throws.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_detail_imgs, "field 'webView'", WebView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuestionnaireActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here the binder is spent: a repeat call sees null and throws.
        this.target = null;

        target.backTopLL = null;
        target.webView = null;
        target.imageView = null;
    }
}
