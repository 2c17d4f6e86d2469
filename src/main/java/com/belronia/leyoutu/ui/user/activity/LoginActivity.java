/*
 * Signs a user in with a phone number and a one-time code. Tapping send validates the phone and
 * requests a code, and once that request succeeds a 60-second countdown on the send button blocks
 * resending. Tapping submit requires the agreement box, validates both fields and calls the login
 * request. A successful login stores the token and user info, posts "LOGIN_SUCCESS" on the default
 * EventBus and finishes. The launch type read from the intent decides whether finishing also posts
 * "CLOSE_PAGE_BY_NO_ACCESS".
 */
package com.belronia.leyoutu.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseLeyutoActivity {


    /**
     * Launch types carried in the "login_type" extra; only FLAG_401_TYPE changes behaviour, and
     * only in finish.
     */
    public static final int FLAG_DEFAULT_TYPE = 0;
    public static final int FLAG_401_TYPE = 1;

    /**
     * A source-only annotation that limits login-type arguments to the two flags when lint checks
     * the code.
     */
    @IntDef({FLAG_DEFAULT_TYPE, FLAG_401_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface LoginType{ }

    @BindView(R.id.et_input_login_phone)
    EditText etInputLoginPhone;
    @BindView(R.id.tv_btn_login_send_code)
    TextView tvBtnLoginSendCode;
    @BindView(R.id.et_input_login_code)
    EditText etInputLoginCode;
    @BindView(R.id.cb_user_agreement)
    CheckBox cbUserAgreement;
    @BindView(R.id.tv_btn_login_user_agreement)
    TextView tvBtnLoginUserAgreement;
    @BindView(R.id.tv_btn_login_privacy_policy)
    TextView tvBtnLoginPrivacyPolicy;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;

    // 开启登录页面的参数
    private @LoginActivity.LoginType
    int loginType;
    //倒计时timer
    private CountDownTimer mSendCodeDownTimer;

    /**
     * Starts the page with an explicit type; the overload below always passes 0, the default type.
     */
    public static void openLogin(Context context, @LoginActivity.LoginType int loginType) {
        context.startActivity(
                new Intent(context, LoginActivity.class).putExtra("login_type", loginType)
        );
    }

    public static void openLogin(Context context) {
        context.startActivity(
                new Intent(context, LoginActivity.class).putExtra("login_type", 0)
        );
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        UserModel.userLog("访问页面","用户登录","","","visit_page","",null);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing extra falls back to FLAG_DEFAULT_TYPE, so finish then posts no extra event.
        loginType = getIntent().getIntExtra("login_type", FLAG_DEFAULT_TYPE);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating the button after the
        // page is gone.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_btn_login_user_agreement, R.id.tv_btn_login_privacy_policy, R.id.tv_btn_login_send_code, R.id.btn_login_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login_user_agreement:
                UserModel.userLog("访问页面","许可及用户服务协议","","","visit_page","",null);
                AdvWebviewActivity.openUrl(LoginActivity.this,"许可及用户服务协议", "http://policy-host.example/Policy/User.html");
                break;
            case R.id.tv_btn_login_privacy_policy:
                UserModel.userLog("访问页面","隐私政策","","","visit_page","",null);
                AdvWebviewActivity.openUrl(LoginActivity.this,"隐私政策", "http://policy-host.example/Policy/Privacy.html");
                break;
            // An empty or badly formed phone makes the check toast the reason, and no code is
            // sent.
            case R.id.tv_btn_login_send_code:
                if (checkPhone(etInputLoginPhone.getText().toString())) {
                    sendCode(etInputLoginPhone.getText().toString(), tvBtnLoginSendCode);
                }
                break;
            case R.id.btn_login_submit:
                // Submitting without the agreement box only shows a reminder; no field checks or
                // request happen.
                if (cbUserAgreement.isChecked()) {
                    login();
                } else {
                    showToast("请先查看并阅读《许可及用户服务协议》以及《隐私政策》");
                }
                break;
        }
    }

    /**
     * The button is disabled at once so repeated taps can't send twice while the request is
     * pending; it is re-enabled on error or when the countdown ends.
     */
    private void sendCode(String phone, TextView tvBtnLoginInfoCode) {
        // 点击发送验证码按钮
        //发送验证码
        tvBtnLoginInfoCode.setClickable(false);
        //设定定时器
        if (mSendCodeDownTimer != null) {
            // Only one countdown exists at a time, so an earlier one is cancelled and dropped
            // before a new one is made.
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        // Runs 60 s in total with a tick each second; the timer is built now but starts only when
        // the send request succeeds.
        mSendCodeDownTimer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long l) {
                tvBtnLoginInfoCode.setClickable(false);
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                // Milliseconds become whole seconds, and a single digit gets a leading zero, e.g.
                // 8000 ms gives "08s" and 42000 gives "42s".
                l = l / 1000;
                tvBtnLoginInfoCode.setText(String.format("%ss", l > 9 ? l : ("0" + l)));

            }
            @Override
            public void onFinish() {
                tvBtnLoginInfoCode.setClickable(true);
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.blue));
                tvBtnLoginInfoCode.setText("发送验证码");
            }
        };
        UserModel.sendCode(this, phone, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean bean) {
                mSendCodeDownTimer.start();
            }

            // A failed request shows the server message and re-enables the button without starting
            // the countdown.
            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
                tvBtnLoginInfoCode.setClickable(true);
            }
        });
    }

    /**
     * 检查手机号是否符合规则
     */
    private boolean checkPhone(String phone) {
        // An empty phone and a bad format give different toasts; only a phone that passes
        // InputCheckUtils returns true.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        } else if (InputCheckUtils.checkPhone(phone)) return true;
        showToast("手机号格式错误");
        return false;
    }

    /**
     * 手机登录
     */
    private void login() {
        Editable phoneText = etInputLoginPhone.getText();
        Editable codeText = etInputLoginCode.getText();
        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one message.
        if (TextUtils.isEmpty(phoneText)) {
            showToast("手机号不能为空");
        } else if (!InputCheckUtils.checkPhone(phoneText.toString())) {
            showToast("手机号格式错误");
        } else if (TextUtils.isEmpty(codeText)) {
            showToast("验证码不能为空");
        } else if (!InputCheckUtils.checkCode(codeText.toString())) {
            showToast("验证码格式错误");
        } else {
            UserModel.login(this, phoneText.toString(), codeText.toString(), new ComHttpCallback<LoginSuccessResponseBean>() {
                @Override
                public void onResultSuccess(LoginSuccessResponseBean bean) {
                    showToast("登录成功");
                    // The token and user info are stored before the event is posted and the page
                    // closes.
                    LocalUserUtils.saveUserToken(bean.getResult().getToken());
                    LocalUserUtils.saveUserInfo(bean.getResult());
                    EventBus.getDefault().post("LOGIN_SUCCESS");
                    finish();
                }

                @Override
                public void onResultError(int errCode, String message) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Any finish of a page opened with FLAG_401_TYPE, after a login or not, posts
     * "CLOSE_PAGE_BY_NO_ACCESS" once the normal finish has run.
     */
    @Override
    public void finish() {
        super.finish();
        if (loginType == FLAG_401_TYPE) EventBus.getDefault().post("CLOSE_PAGE_BY_NO_ACCESS");
    }

}
