// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoSizeCompat (not served by any registry):
// rescales a Resources' DisplayMetrics so that the screen is `sizeInDp` dp (and pt) across — its
// width when isBaseOnWidth, else its height. density, densityDpi and scaledDensity (keeping the
// system's font scale) follow, and xdpi is set so that `sizeInDp` pt also span the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float screenSize = isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels;
        float density = screenSize / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        metrics.xdpi = screenSize * 72f / sizeInDp;
    }
}
