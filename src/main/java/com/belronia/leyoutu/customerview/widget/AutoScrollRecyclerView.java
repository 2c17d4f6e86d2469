/*
 * A horizontal RecyclerView that moves forward one item every five seconds on its own and ignores
 * touch input. start() arms a Handler message, and each delivery scrolls to the next position and
 * posts itself again, so the loop keeps running while the view is attached. Detaching clears the
 * pending message. Reattaching arms it again only if start() was called earlier, which mStarted
 * remembers.
 */
package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The auto scroll RecyclerView.
 *
 */

public class AutoScrollRecyclerView extends RecyclerView {

  /**
   * Index last scrolled to; it starts at 0, so the first tick moves to item 1.
   */
  private int mCurrentPosition = 0;

  private boolean mStarted = false;

  public AutoScrollRecyclerView(Context context) {
    super(context);
    init();
  }

  public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * The index is incremented before the adapter is read, so with 3 items positions go 1, 2, 0, 1.
   * While no adapter is set the index still grows; once an adapter is set, any value at or past
   * its count wraps to 0.
   */
  private void scrollToNext() {
    mCurrentPosition++;
    Adapter adapter = getAdapter();
    if (adapter == null) {
      return;
    }
    if (mCurrentPosition >= adapter.getItemCount()) {
      mCurrentPosition = 0;
    }
    smoothScrollToPosition(mCurrentPosition);
  }

  /**
   * Both touch hooks return false, so the list never takes a gesture and cannot be dragged by
   * hand; events fall through to the parent.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    return false;
  }

  /**
   * Bound to the looper of the thread that builds the view; removing message 0 before each post
   * keeps at most one tick pending.
   */
  private Handler mHandler =
      new Handler(
          new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
              scrollToNext();
              mHandler.removeMessages(0);
              mHandler.sendEmptyMessageDelayed(0, 5000);
              return false;
            }
          });

  private void init() {
    NewLinearLayoutManager layoutManager = new NewLinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    setLayoutManager(layoutManager);
  }

  public void start() {
    mStarted = true;
    mHandler.removeMessages(0);
    mHandler.sendEmptyMessageDelayed(0, 5000);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mStarted) {
      mHandler.removeMessages(0);
      mHandler.sendEmptyMessageDelayed(0, 5000);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    mHandler.removeMessages(0);
    super.onDetachedFromWindow();
  }
}
