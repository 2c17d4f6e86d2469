package org.weldefen.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.weldefen.baselibrary.BaseUtils;

/**
 * 作用:SharedPreferences的封装
 * init(Context) is called once from the Application; it also keeps the context that the other
 * base-library utilities read (BaseUtils.mContext).
 */
public class SharedPreferencesUtil extends BaseUtils {
    private static final String SP_NAME = "leyoutu_sp";

    static class StaticInstance {
        private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SharedPreferencesUtil getInstance() {
        return StaticInstance.INSTANCE;
    }

    @Override
    protected String setTag() {
        return "SharedPreferencesUtil";
    }

    private SharedPreferences getSp() {
        // Looked up on every call, so a new application context after init is always used.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getPrefString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public void setPrefString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public int getPrefInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    public void setPrefInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public boolean getPrefBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }

    public void setPrefBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
