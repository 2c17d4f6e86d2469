/*
 * Shows white-on-snack_background Snackbars. One short and one long instance are cached in static
 * fields, together with the view each was made for. A call with the same view reuses the cached
 * instance with new text, and a different view builds a new one.
 */
package org.weldefen.baselibrary.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.weldefen.baselibrary.R;

/**
 * 作用:SnacrBar的封装
 */
public class SnackBarUtils {

    private static Snackbar mShortSnack, mLongSnack;

    private static View mView;

    private static View mLongView;

    public static void showShortSnack(Context context, View view, String message) {
        // A new Snackbar is built only when the view differs from the last view used by this
        // method. Otherwise the cached one is reused with the new text.
        if (mShortSnack == null || mView == null || mView != view) {
            mShortSnack = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            mView = view;
        }

        mShortSnack.setText(message);
        // Colors are reapplied on every call, including when the Snackbar is reused.
        SnackBarUtils.setSnackbarColor(mShortSnack, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.snack_background));
        SnackBarUtils.show(mShortSnack);
    }

    public static void showLongSnack(Context context, View view, String message) {
        // Same reuse rule as the short Snackbar, tracked through its own view field.
        if (mLongSnack == null || mLongView == null || mLongView != view) {
            mLongSnack = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            mLongView = view;
        }

        mLongSnack.setText(message);
        SnackBarUtils.setSnackbarColor(mLongSnack, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.snack_background));
        SnackBarUtils.show(mLongSnack);
    }

    private static void show(Snackbar snackbar) {
        snackbar.show();
    }

    /**
     * 设置颜色
     *
     * @param snackbar
     * @param messageColor
     * @param backgroundColor
     */
    private static void setSnackbarColor(Snackbar snackbar, int messageColor, int backgroundColor) {
        // snackbar_text is the id of the message TextView inside the Material Snackbar layout.
        View view = snackbar.getView();
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
            ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(messageColor);
        }
    }
}
