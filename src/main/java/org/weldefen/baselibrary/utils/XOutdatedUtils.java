/*
 * Static helpers that hide API-level differences for setting view backgrounds and reading
 * drawables, colors and color state lists. Calls without a theme go through ContextCompat with the
 * mContext inherited from BaseUtils, so they resolve against that context's theme. Calls with a
 * theme go through ResourcesCompat with BaseUtils' getResources() and the theme the caller passes.
 */
package org.weldefen.baselibrary.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import org.weldefen.baselibrary.BaseUtils;

/**
 * <pre>
 *     desc   : 已过期的方法
 * </pre>
 */
public class XOutdatedUtils extends BaseUtils {
    /**
     * Throwing here stops even reflective construction, so the class is used only through its
     * static methods.
     */
    private XOutdatedUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static void setBackground(@NonNull View view, Drawable drawable) {
        // setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the deprecated
        // setBackgroundDrawable, which has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    /**
     * The theme is handed to ResourcesCompat unchanged, so theme attributes inside the drawable
     * are resolved against it and not against mContext.
     */
    public static Drawable getDrawable(@DrawableRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(getResources(), id, theme);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public static int getColor(@ColorRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getColor(getResources(), id, theme);
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return ContextCompat.getColorStateList(mContext, id);
    }

    public static ColorStateList getColorStateList(@ColorRes int id, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getColorStateList(getResources(), id, theme);
    }

}
