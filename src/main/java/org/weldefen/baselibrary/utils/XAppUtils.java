/*
 * Reports whether this app's process is currently the foreground process, using the context that
 * BaseUtils holds, so SharedPreferencesUtil.init must have run first.
 */
package org.weldefen.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import org.weldefen.baselibrary.BaseUtils;

/**
 * 作用:应用状态
 */
public class XAppUtils extends BaseUtils {

    /**
     * 应用是否在前台运行：本应用的进程在系统里是前台进程
     */
    public static boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not in the foreground; matching on a process name equal to
        // the package name means a process with a suffixed name never counts.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && mContext.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
