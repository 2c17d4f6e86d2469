/*
 * Builds and shows a dialog anchored to the bottom of the screen with text rows. showActionSheet
 * is a shortcut for Builder.create followed by show. create inflates the sheet, hides the title
 * when it is empty and adds one inflated row per item. It wires every row and the cancel row to
 * the single listener with that row's index, then sizes the window to full width and content
 * height. A touch outside the sheet cancels the dialog without calling the listener.
 */
package com.belronia.leyoutu.ui.main.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;

/**
 * Bottom action sheet: an optional title, one row per item and a cancel row. The listener gets
 * the dialog and the index of the row tapped: items count from 1, cancel is 0. The sheet is not
 * dismissed by a row tap; the listener decides (it usually dismisses it first).
 */
public class YCActionSheet {

    /**
     * Returns the dialog already shown, so the caller can dismiss it later.
     */
    public static Dialog showActionSheet(Context context, String[] items, String cancel, String title,
                                         Builder.OnActionSheetselectListener listener) {
        Dialog dialog = new Builder(context, items, cancel, title, listener).create();
        dialog.show();
        return dialog;
    }

    public static class Builder {

        public interface OnActionSheetselectListener {
            void itemSelect(Dialog dialog, int index);
        }

        private Context context;
        private String[] items;
        private String cancel;
        private String title;
        private OnActionSheetselectListener listener;

        /**
         * Nothing is checked here. create reads items.length, so items must be non-null. A null
         * listener fails only when a row is tapped.
         */
        public Builder(Context context, String[] items, String cancel, String title,
                       OnActionSheetselectListener listener) {
            this.context = context;
            this.items = items;
            this.cancel = cancel;
            this.title = title;
            this.listener = listener;
        }

        public Dialog create() {
            // The dialog's frame and background come from this style resource.
            final Dialog dialog = new Dialog(context, R.style.YCActionSheetStyle);
            // Inflated without a parent because the dialog receives it as its content view below.
            View root = LayoutInflater.from(context).inflate(R.layout.yc_action_sheet, null);
            TextView tvTitle = root.findViewById(R.id.tv_action_sheet_title);
            LinearLayout llItems = root.findViewById(R.id.ll_action_sheet_items);
            TextView tvCancel = root.findViewById(R.id.tv_action_sheet_cancel);

            // Both null and an empty title hide the title view, so the sheet starts with the first
            // item.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
            for (int i = 0; i < items.length; i++) {
                // Example: items {"A","B"} report 1 and 2 and cancel reports 0, so index - 1 is
                // the array position.
                final int index = i + 1;
                // Inflated with llItems as parent so the row's layout params apply, but not
                // attached; addView below attaches it.
                TextView tvItem = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.yc_action_sheet_item, llItems, false);
                tvItem.setText(items[i]);
                tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.itemSelect(dialog, index);
                    }
                });
                llItems.addView(tvItem);
            }
            tvCancel.setText(cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemSelect(dialog, 0);
                }
            });

            dialog.setContentView(root);
            // An outside touch cancels without any listener call, so index 0 is reported only for
            // the cancel row.
            dialog.setCanceledOnTouchOutside(true);
            // Gravity and size are set after setContentView, on the dialog's own window, before it
            // is shown.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
