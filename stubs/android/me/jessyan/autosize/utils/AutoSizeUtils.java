// Stand-in for AndroidAutoSize's me.jessyan.autosize.utils.AutoSizeUtils (not served by any
// registry): converts pt to px with the context's DisplayMetrics (1 pt = xdpi / 72 px), rounded.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    public static int pt2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
