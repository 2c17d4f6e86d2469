package org.weldefen.baselibrary;

import android.content.Context;
import android.content.res.Resources;

/**
 * 作用:工具类的基类，保存应用的Context
 * mContext is the application context, set once by SharedPreferencesUtil.init from the
 * Application before any screen uses the utilities.
 */
public abstract class BaseUtils {
    protected static Context mContext;

    protected String setTag() {
        return getClass().getSimpleName();
    }

    protected static Resources getResources() {
        return mContext.getResources();
    }
}
