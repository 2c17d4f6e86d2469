package com.belronia.leyoutu.customerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A button whose placeholder picture is a plain shape: it writes its word (its content
 * description) on the picture, in the layout's android:textColor, so that a user can tell what it
 * does. As an ImageButton it serves the code that casts it to ImageView or ImageButton.
 */
public class WordImageButton extends ImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        paint.setColor(a.getColor(0, 0xFF212121));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word == null || word.length() == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float largest = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextSize(Math.min(largest, width * 0.8f / word.length()));
        float y = (getPaddingTop() + getHeight() - getPaddingBottom() - paint.ascent() - paint.descent()) / 2;
        canvas.drawText(word, 0, word.length(), getPaddingLeft() + width / 2, y, paint);
    }
}
