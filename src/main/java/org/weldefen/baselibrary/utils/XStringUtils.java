/*
 * Text helpers: one returns a fixed indent string, and the other two restyle part of a TextView's
 * current text. The restyling helpers copy the text into a SpannableString, attach one span over
 * [startIndex, endIndex) and set the result back on the view.
 */
package org.weldefen.baselibrary.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * <pre>
 *     desc   : 字符串工具类
 * </pre>
 */
public class XStringUtils {

    /**
     * 获取两个全角空格
     */
    public static String getTwoSpaces() {
        // Two full-width (ideographic) spaces, each as wide as one CJK character.
        String twoSpaces = "　　";
        return twoSpaces;
    }

    /**
     * 改变文字的颜色
     */
    public static void reSetStringColor(TextView textView, int startIndex, int endIndex,
                                        int color) {
        // Copying the current text keeps any spans already on it, so repeated calls add styles
        // rather than replace them. Indices outside the text make setSpan throw.
        SpannableString s = new SpannableString(textView.getText());
        s.setSpan((new ForegroundColorSpan(color)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

    /**
     * 改变文字的大小
     */
    public static void reSetStringSize(TextView textView, int startIndex, int endIndex,
                                       int textSize) {
        SpannableString s = new SpannableString(textView.getText());
        // The single-argument AbsoluteSizeSpan takes the size in pixels, not sp.
        s.setSpan(new AbsoluteSizeSpan(textSize), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(s);
    }

}
