/*
 * Shows a custom-styled toast, centred and shifted down, only while the app runs in the
 * foreground.
 */
package org.weldefen.baselibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import org.weldefen.baselibrary.R;

/**
 * 作用:消置后台提示管理
 */
public class Toast{
    /**
     * These values equal android.widget.Toast's LENGTH_SHORT and LENGTH_LONG, which makeText
     * passes through.
     */
    public static   int LENGTH_SHORT = 0;

    public static int LENGTH_LONG = 1;

    public static void  makeText(Context context,String message,int time ) {
        if (!XAppUtils.isRunningForeground()) return;      //后台运行不显示
        android.widget.Toast toast;
        // A null message becomes the text "null".
        String content = String.valueOf(message);
        toast = android.widget.Toast.makeText(context, content, time);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(14);
        contentView.setPadding(30,10,30,10);
        contentView.setBackgroundResource(R.drawable.bg_toast_all);
        toast.setView(contentView);
        // The y offset is a third of the screen height below centre; on a 1920-pixel screen the
        // toast moves 640 pixels down.
        toast.setGravity(Gravity.CENTER,0, XDensityUtils.getScreenHeight()/3);
        toast.show();
    }
}
