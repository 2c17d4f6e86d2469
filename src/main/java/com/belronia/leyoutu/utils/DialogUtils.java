/*
 * Builds and shows the app's modal dialogs: a one-button message, confirm/cancel messages,
 * privacy-policy and permission prompts, and a bottom sheet for any view the caller builds. The
 * layout-based builders look up the confirm and cancel TextViews and route their clicks to an
 * OnDialogBtnClickListener. They then show the dialog (the Activity variants skip this if the
 * activity is destroyed), make the window background transparent and set the width to a fraction
 * of the screen width. Each builder returns its dialog so the caller can dismiss it. The back key
 * and outside touches are handled differently from builder to builder.
 */
package com.belronia.leyoutu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;

import org.weldefen.baselibrary.utils.XDensityUtils;

public class DialogUtils {
    private final static int ALARM_REQUEST_CODE = 109801;

    /**
     * 通用的dialog弹窗
     * 只有确定按钮，
     * 可以自定义:按钮text ，弹窗标题，弹窗内容
     */
    public static Dialog openMsgDialog(Context context, String title, String contentMsg, OnDialogBtnClickListener onBtnDialog) {
        // Passes a fixed default label as btnTxt. Because that label is non-empty, it always
        // replaces the string-resource label set in the full overload.
        return openMsgDialog(context, title, contentMsg, "确定", onBtnDialog);
    }


    /**
     * 通用的dialog弹窗
     * 只有确定按钮，
     * 可以自定义:按钮text ，弹窗标题，弹窗内容
     */
    public static Dialog openMsgDialog(Context context, String title, String contentMsg, String btnTxt, OnDialogBtnClickListener listener) {
        Dialog dialog = new Dialog(context);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_base_all, null);
        dialog.setContentView(viewRoot);

        // 标题
        TextView titleName = viewRoot.findViewById(R.id.tv_dialog_title_name);
        TextView defTextMsgView = viewRoot.findViewById(R.id.tv_dialog_content_def_msg);
        TextView cancelBtn = viewRoot.findViewById(R.id.tv_dialog_cancel);
        TextView confirmBtn = viewRoot.findViewById(R.id.tv_dialog_confirm);
        View tempLine = viewRoot.findViewById(R.id.view_btn_line);

        // Single-button mode hides the cancel button and the divider, so the cancel handler set
        // below can't be reached by touch.
        cancelBtn.setVisibility(View.GONE);
        tempLine.setVisibility(View.GONE);
        confirmBtn.setText(context.getString(R.string.dialog_btn_confirm_text));
        // An empty or null title, content or button text keeps whatever the layout or the string
        // resource already supplies.
        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }

        if (!TextUtils.isEmpty(contentMsg)) {
            defTextMsgView.setText(contentMsg);
        }
        if (!TextUtils.isEmpty(btnTxt)) {
            confirmBtn.setText(btnTxt);
        }
        // Without a listener the confirm button has no handler. Since back is consumed and outside
        // touches are ignored, the caller must then dismiss the returned dialog itself.
        if (listener != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmBtnClick(dialog, confirmBtn);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelBtnClick(dialog, confirmBtn);

                }
            });
        }

        //这个是屏蔽点击所有按钮的事件，只有监听对应的事件，不可以乱点外面的位置
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes both the down and the up of the back key without telling anyone, so
                // back never closes this dialog; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // Removes the default window background so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            // Integer division comes first. For example, a 1080px screen gives 1080/7 = 154, and
            // 154*5 = 770px wide.
            params.width = (XDensityUtils.getScreenWidth() / 7) * 5;
            window.setAttributes(params);
        }

        return dialog;
    }

    /**
     * 通用的dialog弹窗
     * 只有确定和取消按钮，
     * 可以自定义:弹窗标题，弹窗内容
     */
    public static Dialog openConfirmMsgDialog(Activity context, String title, String contentMsg, OnDialogBtnClickListener listener) {

        // Same layout as openMsgDialog, but both buttons and the divider stay visible, and the
        // confirm label is whatever the layout defines.
        Dialog dialog = new Dialog(context);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_base_all, null);
        dialog.setContentView(viewRoot);

        // 标题
        TextView titleName = viewRoot.findViewById(R.id.tv_dialog_title_name);
        TextView defTextMsgView = viewRoot.findViewById(R.id.tv_dialog_content_def_msg);
        TextView cancelBtn = viewRoot.findViewById(R.id.tv_dialog_cancel);
        TextView confirmBtn = viewRoot.findViewById(R.id.tv_dialog_confirm);


        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }

        if (!TextUtils.isEmpty(contentMsg)) {
            defTextMsgView.setText(contentMsg);
        }
        if (listener != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmBtnClick(dialog, confirmBtn);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelBtnClick(dialog, confirmBtn);
                }
            });
        }

        // Showing a dialog on a destroyed activity throws, so show is skipped then. The dialog is
        // still configured and returned, unshown.
        if (!context.isDestroyed()) {
            dialog.show();
        }

        //这个是屏蔽点击所有按钮的事件，只有监听对应的事件，不可以乱点外面的位置
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is routed to onCancelBtnClick, which cancels by default. It returns true
                // even without a listener, so back alone never closes the dialog. onKey fires for
                // both key down and key up, so only key up reaches the listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onCancelBtnClick(dialog, confirmBtn);
                    }
                    return true;
                }
                return false;
            }
        });
        // Unlike openMsgDialog, setCanceledOnTouchOutside is never called here, so touches outside
        // the dialog follow the Dialog default.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (XDensityUtils.getScreenWidth() / 7) * 5;
            window.setAttributes(params);
        }

        return dialog;
    }


    /**
     * 显示隐私政策
     */
    public static Dialog openPrivacyDialog(Activity context, OnDialogBtnClickListener listener) {

        Dialog dialog = new Dialog(context);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy_tips, null);
        dialog.setContentView(viewRoot);

        TextView tvBtnPolicy1 = viewRoot.findViewById(R.id.tv_dialog_policy_1);
        TextView tvBtnPolicy2 = viewRoot.findViewById(R.id.tv_dialog_policy_2);
        TextView cancelBtn = viewRoot.findViewById(R.id.tv_dialog_cancel);
        TextView confirmBtn = viewRoot.findViewById(R.id.tv_dialog_confirm);

        // The two policy links log the visit and then open the titled in-app web page. They work
        // even without a listener, unlike the confirm and cancel buttons.
        tvBtnPolicy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("访问页面", "许可及用户服务协议", "", "", "visit_page", "", null);
                AdvWebviewActivity.openUrl(context,"许可及用户服务协议","http://travel.example/Policy/User.html");
            }
        });
        tvBtnPolicy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("访问页面", "隐私政策", "", "", "visit_page", "", null);
                AdvWebviewActivity.openUrl(context,"隐私政策","http://travel.example/Policy/Privacy.html");
            }
        });

        if (listener != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmBtnClick(dialog, confirmBtn);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelBtnClick(dialog, confirmBtn);
                }
            });
        }

        if (!context.isDestroyed()) {
            dialog.show();
        }


        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            // Float division keeps the fraction. A 1080px screen gives 1080/7f*6 = 925.7,
            // truncated to 925px, which is wider than the 5/7 used by the message dialogs.
            params.width = (int) ((XDensityUtils.getScreenWidth() / 7f) * 6);
            window.setAttributes(params);
        }

        //这个是屏蔽点击所有按钮的事件，只有监听对应的事件，不可以乱点外面的位置
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Same back handling as openConfirmMsgDialog(Activity): back is always consumed
                // and only the key-up event reaches the cancel handler.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onCancelBtnClick(dialog, confirmBtn);
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 显示权限说明
     */
    public static Dialog openPermissionDialog(Activity context, OnDialogBtnClickListener listener) {

        // Same flow as openPrivacyDialog but with no policy links: two buttons, 6/7 of the screen
        // width, and back routed to the cancel handler on key up.
        Dialog dialog = new Dialog(context);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_permission_tips, null);
        dialog.setContentView(viewRoot);

        TextView cancelBtn = viewRoot.findViewById(R.id.tv_dialog_cancel);
        TextView confirmBtn = viewRoot.findViewById(R.id.tv_dialog_confirm);

        if (listener != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmBtnClick(dialog, confirmBtn);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelBtnClick(dialog, confirmBtn);
                }
            });
        }

        if (!context.isDestroyed()) {
            dialog.show();
        }


        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) ((XDensityUtils.getScreenWidth() / 7f) * 6);
            window.setAttributes(params);
        }

        //这个是屏蔽点击所有按钮的事件，只有监听对应的事件，不可以乱点外面的位置
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                        listener.onCancelBtnClick(dialog, confirmBtn);
                    }
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 通用的dialog弹窗
     * 只有确定和取消按钮，
     * 可以自定义:弹窗标题，弹窗内容
     */
    public static Dialog openConfirmMsgDialog(Context context, String title, String contentMsg, OnDialogBtnClickListener listener) {

        // Overload for a plain Context. Java picks the Activity overload whenever the argument's
        // static type is Activity. This version has no destroyed-activity check and no key
        // listener, so back follows the Dialog default instead of the listener.
        Dialog dialog = new Dialog(context);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_base_all, null);
        dialog.setContentView(viewRoot);

        // 标题
        TextView titleName = viewRoot.findViewById(R.id.tv_dialog_title_name);
        TextView defTextMsgView = viewRoot.findViewById(R.id.tv_dialog_content_def_msg);
        TextView cancelBtn = viewRoot.findViewById(R.id.tv_dialog_cancel);
        TextView confirmBtn = viewRoot.findViewById(R.id.tv_dialog_confirm);


        if (!TextUtils.isEmpty(title)) {
            titleName.setText(title);
        }

        if (!TextUtils.isEmpty(contentMsg)) {
            defTextMsgView.setText(contentMsg);
        }
        if (listener != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmBtnClick(dialog, confirmBtn);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelBtnClick(dialog, confirmBtn);
                }
            });
        }

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (XDensityUtils.getScreenWidth() / 7) * 5;
            window.setAttributes(params);
        }
        return dialog;
    }


    public static BottomSheetDialog openBottomDialog(Context context, View view) {

        // Shows any caller-built view pinned to the bottom at full width. No buttons or key
        // handling are added, so the caller wires its own.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);

        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }
        bottomSheetDialog.show();
        return bottomSheetDialog;
    }

    /**
     * An abstract class rather than an interface, so that cancel can have a default.
     * onCancelBtnClick cancels the dialog unless overridden; onConfirmBtnClick must be written by
     * each caller and is responsible for dismissing. Both callbacks receive the confirm button,
     * even on the cancel path.
     */
    public static abstract class OnDialogBtnClickListener {

        public abstract void onConfirmBtnClick(DialogInterface dialog, View confirmBtn);

        public void onCancelBtnClick(DialogInterface dialog, View confirmBtn) {

            // cancel() also triggers any OnCancelListener set on the dialog before dismissing it.
            dialog.cancel();
        }
    }


}
