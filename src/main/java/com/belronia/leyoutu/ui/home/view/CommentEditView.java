package com.belronia.leyoutu.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of the comment entry area on the scenic detail screen (id comment_editfl). Its content
 * comes from the layout that places it; ScenicItemActivity only looks it up.
 */
public class CommentEditView extends FrameLayout {

    public CommentEditView(Context context) {
        super(context);
    }

    public CommentEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
