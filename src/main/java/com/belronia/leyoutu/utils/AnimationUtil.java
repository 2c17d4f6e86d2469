/*
 * Builds two 500 ms animations that slide a view vertically by its own height: one moves it down
 * out of its place, the other brings it back up from there. Each call returns a new animation
 * instance.
 */
package com.belronia.leyoutu.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
    private static final long DURATION = 500;

    /**
     * 从控件所在位置移动到控件的底部（向下移出自身高度）
     */
    public static TranslateAnimation moveToViewBottom() {
        // Y runs from 0 to 1.0 of the view's own height while X stays at 0. Fill-after is not set,
        // so the caller must hide the view itself.
        TranslateAnimation hiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hiddenAction.setDuration(DURATION);
        return hiddenAction;
    }

    /**
     * 从控件的底部移动到控件所在位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: it starts one height below the view's spot and ends at
        // its own position.
        TranslateAnimation showAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAction.setDuration(DURATION);
        return showAction;
    }
}
