package org.weldefen.baselibrary.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import org.weldefen.baselibrary.BaseUtils;

/**
 * 作用:全面屏（沉浸式状态栏）适配
 */
public class ScreenUtils extends BaseUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStutsHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The content is laid out under a transparent status bar from API 23 on (below it a
     * placeholder view takes the space), so the title view grows by the status bar height and
     * keeps its own content below it. Called once per view.
     */
    public static void setFullScreenStatus(View view) {
        if (Build.VERSION.SDK_INT < 23) return;
        int statusHeight = getStutsHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
