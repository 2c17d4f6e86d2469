/*
 * A LinearSmoothScroller that slows scrolling to a fixed time per pixel, scaled by screen density.
 */
package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The new linear smooth scroller of RecyclerView.
 *
 */

public class NewLinearSmoothScroller extends LinearSmoothScroller {

  public NewLinearSmoothScroller(Context context) {
    super(context);
  }

  /**
   * At 160 dpi this gives 500/160 = 3.125 ms per pixel, and at 480 dpi about 1.04 ms, so the same
   * physical distance takes about the same time on any screen.
   */
  @Override
  protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    // 每像素滚动所需的毫秒数，数值越大滚动越慢
    return 500f / displayMetrics.densityDpi;
  }
}
