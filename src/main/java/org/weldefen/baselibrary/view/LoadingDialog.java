/*
 * Shows one shared loading dialog and closes it either on request or after a 30-second timeout.
 * show() resets the two flags, then either re-shows a dialog that is already visible or builds a
 * new one through startLoading. startLoading inflates the layout, sizes the window, shows the
 * dialog and schedules check. If check runs before closeLoading has set isOver, it posts message 1
 * to mHandler. The handler's callback then calls closeLoading, which sees isTimeOut and shows a
 * timeout toast. The dialog and the flags are static, while check and mHandler belong to the
 * single LoadingDialog held by the nested holder class.
 */
package org.weldefen.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.weldefen.baselibrary.BaseUtils;
import org.weldefen.baselibrary.R;
import org.weldefen.baselibrary.log.XLog;
import org.weldefen.baselibrary.utils.Toast;

/**
 * <pre>
 *     desc   : 加载提示框
 * </pre>
 */
public class LoadingDialog extends BaseUtils {
    private static String TAG = "LoadingDialog";
    private static Dialog instance;
    /**
     * Seconds. startLoading multiplies it by 1000, giving a 30000 ms delay.
     */
    private static final int OPTION_TIME_OUT = 30;
    /**
     * Set only by check, so closeLoading can tell a timeout apart from a normal close.
     */
    private static boolean isTimeOut = false;
    /**
     * Set by whichever runs first, closeLoading or check. Once it is true, a later run of check
     * does nothing.
     */
    private static boolean isOver = false;

    /**
     * The JVM initializes the holder on the first getInstance call, so the singleton and its
     * Handler are created lazily on that thread.
     */
    static class StaticInstance {
        private static final LoadingDialog INSTANCE = new LoadingDialog();
    }

    @Override
    protected String setTag() {
        return TAG;
    }


    public static LoadingDialog getInstance() {
        return StaticInstance.INSTANCE;
    }

    public void show(Context context, String str) {
        isTimeOut = false;
        isOver = false;
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() != null) {
            try {
                // When a dialog is already visible it is dismissed and shown again. In this branch
                // str is not applied, and the timeout scheduled when that dialog was built keeps
                // running.
                if (instance != null && instance.isShowing()) {
                    instance.dismiss();
                    instance.show();
                } else {
                    startLoading(weakReference.get(), str);
                }
            } catch (Exception e) {
                // An exception while building or showing is printed and dropped, and the flags
                // stay reset.
                e.printStackTrace();
            }

        }
    }

    public void show(Context context) {
        if (context == null) return;
        isTimeOut = false;
        isOver = false;
        SoftReference<Context> softReference = new SoftReference<>(context);
        if (softReference.get() != null) {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance.show();
            } else {
                startLoading(softReference.get());
            }

        }
    }

    private Dialog startLoading(Context context, @Nullable String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null, false);
        LinearLayout layout = v.findViewById(R.id.dialog_loading_view);
        TextView tipTextView = v.findViewById(R.id.tipTextView);          // 加载提示文字
        // A null or empty message keeps the layout's default tip text.
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        instance = new Dialog(context, R.style.MyDialogStyle);

        // The back key cannot dismiss this variant, unlike the message-less startLoading.
        instance.setCancelable(false);//是否可以用"返回键"取消
        instance.setCanceledOnTouchOutside(false);
        instance.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 设置窗口的宽度和高度
        Window window = instance.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // 设置窗口的属性
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);

        instance.show();
        //延迟发送消息关闭等待框
        mHandler.removeCallbacks(check);
        // The removal just above leaves at most one pending check, so the timeout always counts
        // from the latest build.
        mHandler.postDelayed(check, OPTION_TIME_OUT * 1000);
        return instance;
    }

    private Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!isOver) {
                // The message is only queued, so this run() finishes and sets isTimeOut before
                // closeLoading runs on the same looper, and the timeout toast is therefore shown.
                mHandler.sendEmptyMessage(1);
                isTimeOut = true;
                isOver = true;
            }
        }
    };
    /**
     * Handler(Callback) binds to the looper of the thread that creates the singleton, and check
     * runs on that thread too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                closeLoading();
            }
            // Returning false lets Handler's own handleMessage also see the message.
            return false;
        }
    });

    private Dialog startLoading(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);// 加载布局
        instance = new Dialog(context, R.style.MyDialogStyle);

        // The back key can cancel this dialog, but that does not go through closeLoading, so the
        // pending check still fires later and calls closeLoading.
        instance.setCancelable(true);//是否可以用"返回键"取消
        instance.setCanceledOnTouchOutside(false);
        instance.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 设置窗口的宽度和高度
        Window window = instance.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // 设置窗口的属性
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.PopWindowAnimStyle);

        instance.show();
        //延迟发送消息关闭等待框
        mHandler.removeCallbacks(check);
        mHandler.postDelayed(check, OPTION_TIME_OUT * 1000);
        return instance;
    }

    public void closeLoading() {
        XLog.d(TAG, "::" + (instance != null));
        // Set before anything else so that a check already queued will not trigger a second close.
        isOver = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(check);
        }
        if (isTimeOut) {
            Toast.makeText(mContext, "操作超时", Toast.LENGTH_SHORT);
        }
        // The dialog is cancelled only while it is showing. Clearing instance makes the next
        // show() build a new dialog. If cancel throws, instance is left set.
        if (instance != null && instance.isShowing()) {
            try {
                instance.cancel();
                instance = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
