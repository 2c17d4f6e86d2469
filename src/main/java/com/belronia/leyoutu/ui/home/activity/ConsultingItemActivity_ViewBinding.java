/*
 * Binds the views of a ConsultingItemActivity layout into the activity's fields, and clears them
 * again. Construction looks up each of nineteen views by resource id under one root view and
 * assigns it to the matching field. A view that is missing, or of the wrong type, makes the lookup
 * fail at once instead of leaving a null field. unbind may run only once: it drops the target
 * reference first and then nulls every field, so a second call throws IllegalStateException.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;

public class ConsultingItemActivity_ViewBinding implements Unbinder {
    private ConsultingItemActivity target;

    /**
     * Searches the window's decor view, so the activity must have set its content view before this
     * constructor runs.
     */
    public ConsultingItemActivity_ViewBinding(ConsultingItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any root that holds all these ids. The quoted field name passed with each
     * lookup is what the error names when that id is absent or has another type.
     */
    public ConsultingItemActivity_ViewBinding(ConsultingItemActivity target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.scenicTopName = Utils.findRequiredViewAsType(source, R.id.scenic_top_name, "field 'scenicTopName'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.htmlTV = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'htmlTV'", WebView.class);
        // blackView needs no type check because the field is a plain View.
        target.blackView = Utils.findRequiredView(source, R.id.blackview, "field 'blackView'");
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
        target.commentShowList = Utils.findRequiredViewAsType(source, R.id.comment_show_list, "field 'commentShowList'", LinearLayout.class);
        target.commentBottom = Utils.findRequiredViewAsType(source, R.id.comment_bottom, "field 'commentBottom'", LinearLayout.class);
        target.enditBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'enditBtn'", ImageButton.class);
        target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
        target.heartBtn = Utils.findRequiredViewAsType(source, R.id.heart_btn, "field 'heartBtn'", ImageView.class);
        target.starBtn = Utils.findRequiredViewAsType(source, R.id.star_btn, "field 'starBtn'", ImageView.class);
        target.backTopLL = Utils.findRequiredViewAsType(source, R.id.back_top_ll, "field 'backTopLL'", LinearLayout.class);
        // simpleDraweeView is bound to the user_avatar id, while headPortrait below has its own
        // id.
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.cevHeartCount = Utils.findRequiredViewAsType(source, R.id.cev_heart_count, "field 'cevHeartCount'", TextView.class);
        target.cevStartCount = Utils.findRequiredViewAsType(source, R.id.cev_start_count, "field 'cevStartCount'", TextView.class);
        target.headPortrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'headPortrait'", SimpleDraweeView.class);
        target.textPortrait = Utils.findRequiredViewAsType(source, R.id.text_portrait, "field 'textPortrait'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsultingItemActivity target = this.target;
        // Clearing this.target before the fields makes a repeated unbind fail fast instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's code must not touch any of these fields, since each is
        // null.
        target.appBarLayout = null;
        target.scenicTopName = null;
        target.backBtn = null;
        target.htmlTV = null;
        target.blackView = null;
        target.itemTitle = null;
        target.commentTitle = null;
        target.commentShowList = null;
        target.commentBottom = null;
        target.enditBtn = null;
        target.editTv = null;
        target.heartBtn = null;
        target.starBtn = null;
        target.backTopLL = null;
        target.simpleDraweeView = null;
        target.cevHeartCount = null;
        target.cevStartCount = null;
        target.headPortrait = null;
        target.textPortrait = null;
    }
}
