// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (not served by any registry): a
// wheel picker that draws the adapter's items in rows, the current one in the middle between two
// lines. Dragging turns the wheel and it settles on the nearest row when released; a tap on a row
// above or below the middle turns to that row. A non-cyclic wheel stops at its first and last
// items; a cyclic one wraps around. Shows 7 rows until setItemsVisibleCount. setIsOptions is kept
// only (it concerns labels, which this stand-in does not draw).
package com.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private int currentItem;
    private int itemsVisibleCount = 7;
    private boolean isOptions;
    /**
     * How far the wheel has turned, in px: currentItem * itemHeight when at rest.
     */
    private float scrollY;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        scrollY = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        requestLayout();
        invalidate();
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * The text of row i, or null for a row outside a non-cyclic wheel.
     */
    private String textAt(int i) {
        int count = itemCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            i = ((i % count) + count) % count;
        } else if (i < 0 || i >= count) {
            return null;
        }
        return String.valueOf(adapter.getItem(i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(textAt(i)));
        }
        int width = resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * itemsVisibleCount) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        float position = scrollY / itemHeight;
        int half = itemsVisibleCount / 2 + 1;
        for (int i = (int) Math.floor(position) - half; i <= (int) Math.ceil(position) + half; i++) {
            String text = textAt(i);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + (i - position) * itemHeight;
            Paint paint = Math.abs(i - position) < 0.5f ? centerPaint : outerPaint;
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > itemHeight / 4) {
                    dragged = true;
                }
                scrollY += lastY - event.getY();
                lastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    scrollY += Math.round((event.getY() - getHeight() / 2f) / itemHeight) * itemHeight;
                    clampScroll();
                }
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    private void clampScroll() {
        if (!cyclic) {
            scrollY = Math.max(0, Math.min(scrollY, Math.max(0, itemCount() - 1) * itemHeight));
        }
    }

    /**
     * Turns to the nearest row and makes it the current item.
     */
    private void settle() {
        int row = Math.round(scrollY / itemHeight);
        int count = itemCount();
        if (count > 0 && cyclic) {
            row = ((row % count) + count) % count;
        }
        setCurrentItem(row);
    }
}
