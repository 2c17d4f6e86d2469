/*
 * Stateless singleton with a single method that switches the status bar to dark icons and text
 * from API 23 on, by adding a system UI flag to the decor view.
 */
package org.weldefen.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 作用:状态栏文字颜色
 */
public class StatusBarUtil {

    static class StaticInstance {
        private static final StatusBarUtil INSTANCE = new StatusBarUtil();
    }

    public static StatusBarUtil getInstance() {
        return StaticInstance.INSTANCE;
    }

    /**
     * 状态栏浅色模式（深色文字和图标），API 23 起有效；保留窗口已有的系统界面标志
     */
    public void setSattuBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing the light flag into the current flags keeps flags set earlier, such as the
            // layout fullscreen ones, and calling the method twice changes nothing.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
