/*
 * Builds a full-width input sheet anchored to the bottom from input_text_msg_dialog. The send
 * button and the keyboard's send action both go through send(). show() picks the hint on each
 * opening from the owning screen's static atName, choosing the screen by the dialog's context
 * type. dismiss() hides the keyboard before closing. Callers set the listener and may call
 * setMessageTextViewFocus before showing.
 */
package com.belronia.leyoutu.ui.home.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;

/**
 * Comment input sheet at the bottom of the screen. Send hands the text, as typed, to the
 * OnTextSendListener, then empties the field and closes. The owning screen keeps the reply target
 * in its static atName, so the hint names that user when the dialog opens for a reply.
 */
public class InputTextMsgDialog extends Dialog {

    private Context mContext;
    private EditText messageTextView;
    private TextView sendBtn;
    private InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.input_text_msg_dialog);
        messageTextView = findViewById(R.id.et_input_message);
        sendBtn = findViewById(R.id.tv_send);
        // Kept for dismiss(), which hides the keyboard through it.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is taken; other actions return false, so the field handles
                // them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancelling by an outside tap also goes through dismiss(), so the keyboard closes there
        // too.
        setCanceledOnTouchOutside(true);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * The field takes the focus and the keyboard opens with the dialog.
     */
    public void setMessageTextViewFocus() {
        messageTextView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void show() {
        // Any context that is not a ConsultingItemActivity reads ScenicItemActivity.atName.
        String atName = mContext instanceof ConsultingItemActivity ? ConsultingItemActivity.atName : ScenicItemActivity.atName;
        // Null and empty both fall back to the default hint. The hint is set anew on every show,
        // so a reply hint from an earlier opening does not linger.
        if (TextUtils.isEmpty(atName)) {
            messageTextView.setHint(R.string.input_text_msg_dialog_hint);
        } else {
            messageTextView.setHint("回复 " + atName);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Hidden before super.dismiss, while the field's window token is still attached.
        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        super.dismiss();
    }

    private void send() {
        String msg = messageTextView.getText().toString();
        // Empty text is passed on too; without a listener the text is dropped.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Emptied before closing, so the next opening starts blank.
        messageTextView.setText("");
        dismiss();
    }
}
