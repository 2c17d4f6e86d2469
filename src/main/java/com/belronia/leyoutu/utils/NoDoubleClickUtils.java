/*
 * Throttles rapid clicks across the app with one shared timestamp. isDoubleClick reports whether
 * the previous call was at most 500 ms ago and records the current time either way.
 */
package com.belronia.leyoutu.utils;

public class NoDoubleClickUtils {
    private static long lastClickTime = 0L;
    private final static int SPACE_TIME = 500;

    /**
     * 判断点击的按钮是否重复点击
     * @return 与上次点击间隔不超过SPACE_TIME毫秒时为true
     */
    synchronized public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;

        // For example, calls at 1000 and 1400 ms are 400 ms apart, so the second gives true. A
        // third call at 2000 ms is 600 ms after the second, so it gives false.
        if (currentTime - lastClickTime > SPACE_TIME) {
            isDoubleClick = false;
        } else {
            isDoubleClick = true;
        }
        lastClickTime = currentTime;

        return isDoubleClick;
    }
}
