/*
 * ButterKnife binder for GuideActivity that looks up the vp_guide_root ViewPager and assigns it to
 * the activity's field; unbind clears both that field and its own target reference.
 */
package com.belronia.leyoutu.ui.init;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belronia.leyoutu.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    public GuideActivity_ViewBinding(GuideActivity target) {
        // Binds against the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.vpGuideRoot = Utils.findRequiredViewAsType(source, R.id.vp_guide_root, "field 'vpGuideRoot'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpGuideRoot = null;
    }
}
