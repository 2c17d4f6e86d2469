package com.belronia.leyoutu.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Parent of the app's static helper classes. Each subclass names itself through setTag().
 */
public abstract class BaseUtils {

    abstract String setTag();

    /**
     * 判断通知权限是否打开
     *
     * @return true when the app's notifications are enabled in the system settings
     */
    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 时间戳(秒)转日期字符串 yyyy-MM-dd HH:mm，按本机时区
     */
    public static String timeStamp2Date(Long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date(timeStamp * 1000L));
    }

    /**
     * A null list contains nothing.
     */
    public static boolean contains(List<String> list, String str) {
        if (list == null) {
            return false;
        }
        for (String s : list) {
            if (s != null && s.equals(str)) {
                return true;
            }
        }
        return false;
    }
}
