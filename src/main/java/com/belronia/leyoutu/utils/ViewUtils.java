/*
 * Static helpers for screen layout and small UI effects: window flags that put content under a
 * transparent or translucent status bar, dp and sp to pixel conversion with rounding, the system
 * status bar height, a dot that flies from a tapped view to a target point and then removes
 * itself, and a two-button confirmation dialog. The methods share no state. addTvAnim sizes its
 * dot through dip2px, and its h argument is the offset that getStatusBarHeight can supply.
 */
package com.belronia.leyoutu.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class ViewUtils {

    /**
     * 设置全屏，状态栏透明，内容延伸到状态栏下
     */
    public static void fullScreen(Activity activity) {
        // From Lollipop on, the window draws its own system bar backgrounds, so the status bar can
        // be painted transparent while the layout flags let content extend under it; older
        // versions only offer the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dip2px, but scaledDensity also follows the user's font size setting, so
        // the result grows with larger system text.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 状态栏高度，单位px
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The dimension is looked up by name in the framework's resources at run time, so the
        // height matches the device instead of a fixed constant.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 加入购物车动画：一个小圆点从被点击的view处沿抛物线落到carLoc（窗口坐标），结束后移除。
     * h 是rootview在窗口中的纵向偏移（状态栏高度），从两端的纵坐标中减去。
     */
    public static void addTvAnim(View view, int[] carLoc, Context context, final ViewGroup rootview, int h) {
        int[] addLoc = new int[2];
        // The tapped view's top-left corner in window coordinates is the start point, and carLoc
        // must use the same coordinates because both ends are shifted by the same h.
        view.getLocationInWindow(addLoc);

        final TextView tv = new TextView(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#F2463F"));
        tv.setBackground(dot);
        tv.setText("1");
        tv.setTextSize(10);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int size = dip2px(context, 20);
        // The translations below are window coordinates minus h, so the dot lands correctly only
        // when its untranslated position is rootview's top-left and rootview starts h below the
        // window top.
        rootview.addView(tv, new ViewGroup.LayoutParams(size, size));

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tv, "translationX", addLoc[0], carLoc[0]);
        animatorX.setInterpolator(new LinearInterpolator());
        // X moves linearly while Y accelerates, so the path bends like a throw falling into the
        // target; with h 60, a start y of 600 and a target y of 1800 become 540 and 1740 in
        // rootview terms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tv, "translationY", addLoc[1] - h, carLoc[1] - h);
        animatorY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.setDuration(800);
        // Removing the dot in onAnimationEnd, which also runs after a cancel, keeps each call from
        // leaving an extra view in rootview.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootview.removeView(tv);
            }
        });
        set.start();
    }

    /**
     * 清空购物车确认框，确定时调用listener
     */
    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so Cancel only dismisses the dialog; just the
        // positive button reaches the caller's listener.
        new AlertDialog.Builder(context)
                .setMessage("确定清空购物车吗？")
                .setPositiveButton("清空", listener)
                .setNegativeButton("取消", null)
                .show();
    }
}
