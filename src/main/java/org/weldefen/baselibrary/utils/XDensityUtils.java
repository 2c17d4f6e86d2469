/*
 * Screen width and height in pixels, read from the display metrics of the context that BaseUtils
 * holds, which must be set before either call.
 */
package org.weldefen.baselibrary.utils;

import org.weldefen.baselibrary.BaseUtils;

/**
 * 作用:屏幕尺寸
 */
public class XDensityUtils extends BaseUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
