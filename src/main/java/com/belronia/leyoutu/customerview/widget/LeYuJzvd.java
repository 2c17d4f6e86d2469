package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: JzvdStd, with its poster image also reachable as thumbImageView, the
 * name the list adapters load the video's picture into.
 */
public class LeYuJzvd extends JzvdStd {
    public ImageView thumbImageView;

    public LeYuJzvd(Context context) {
        super(context);
    }

    public LeYuJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = posterImageView;
    }
}
