/*
 * Static helpers that launch activities behind a shared one-second double-tap guard, plus a check
 * of whether an activity class is the base of a running task. startActivity and
 * startActivityForResult both consult isFastDoubleClick, which reads and updates the single static
 * lastClickTime. A launch through either method therefore suppresses a launch through the other
 * within the next second. checkLoginStatus reads the target class from the intent and defers to
 * LocalUserUtils only when that class carries NeedLogin.
 */
package com.belronia.leyoutu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

public class ActivityUtils extends BaseUtils {
    /**
     * Time of the last accepted launch in milliseconds; it starts at 0, so the first call is
     * always accepted.
     */
    private static long lastClickTime;

    @Override
    String setTag(){
        return "ActivityUtils";
    }

    public static void startActivity(Context context, Intent intent) {
        if (!isFastDoubleClick()) {
            context.startActivity(intent);
        }
    }

    private static boolean checkLoginStatus(Context context, Intent intent) {
        String className = null;
        try {
            className = intent.getComponent().getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(className)) {
                Class<?> clazz = Class.forName(className);
                if (clazz.isAnnotationPresent(NeedLogin.class)) {
                    return LocalUserUtils.checkLoginStatus();
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void startActivityForResult(Activity context, Intent intent, int requestCode) {
        if (!isFastDoubleClick()) {
            context.startActivityForResult(intent, requestCode);
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Example: with lastClickTime at 10000, a call at 10600 gives 600, returns true and keeps
        // 10000; a call at 11100 gives 1100, returns false and stores 11100. A gap of zero or a
        // negative gap counts as a fresh click.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断Activity是否已经启动？
     */
    public static boolean isLaunchedActivity(Context context, Class<?> clazz) {
        boolean flag = false;

        ComponentName cmpName = new Intent(context, clazz).resolveActivity(context.getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Only the base activity of each of at most ten returned tasks is compared, not
                // the activity on top.
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

}
