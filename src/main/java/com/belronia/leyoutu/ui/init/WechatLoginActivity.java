/*
 * Login screen with two routes, both gated on the agreement checkbox. The WeChat button sends an
 * authorisation request through the IWXAPI created in onCreate, and no reply to it is handled
 * here. The phone route validates the number and requests an SMS code through UserModel.sendCode,
 * with a 60-second resend countdown on the send button. It then checks the number and code and
 * calls UserModel.login; on success it saves the token and user, forwards any pending scenic id to
 * HomeActivity and finishes this screen. The back key is swallowed, so back does not close this
 * screen.
 */
package com.belronia.leyoutu.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class WechatLoginActivity extends AppCompatActivity {

    @BindView(R.id.et_input_login_phone)
    EditText etInputLoginPhone;
    @BindView(R.id.et_input_login_code)
    EditText etInputLoginCode;
    @BindView(R.id.tv_btn_login_send_code)
    TextView tvBtnLoginSendCode;
    @BindView(R.id.tv_btn_login_privacy_policy)
    TextView tvBtnLoginPrivacyPolicy;
    @BindView(R.id.tv_btn_login_user_agreement)
    TextView tvBtnLoginUserAgreement;
    /**
     * Holds the countdown for the current send; it is replaced on each send and cancelled in
     * onDestroy.
     */
    private CountDownTimer mSendCodeDownTimer;
    @BindView(R.id.cb_user_agreement)
    CheckBox cbUserAgreement;
    @BindView(R.id.wechat_login_btn)
    Button wechatLoginBtn;
    /**
     * Static, so each onCreate replaces the instance, and it stays reachable after this activity
     * is gone.
     */
    public static IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        // Binding must come before initView, which uses wechatLoginBtn.
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initWechat();
        initView();
    }

    private void initWechat() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        wechatLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is checked first, so the install check runs only once the agreement
                // is accepted.
                if (cbUserAgreement.isChecked()){
                    if (!mWxApi.isWXAppInstalled()) {
                        showToast("您还未安装微信客户端");
                        return;
                    }
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The state string is sent with the request and returned in the response,
                    // where it can be matched to this request.
                    req.state = "leyoutu_wx_login";
                    mWxApi.sendReq(req);
                }else {
                    showToast("请先查看并阅读《许可及用户服务协议》以及《隐私政策》");
                }
            }
        });
    }

    @OnClick({R.id.tv_btn_login_send_code, R.id.btn_login_submit, R.id.tv_btn_login_user_agreement, R.id.tv_btn_login_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login_send_code:
                // The code is sent only for a non-empty number that InputCheckUtils accepts;
                // otherwise checkPhone shows the reason.
                if (checkPhone(etInputLoginPhone.getText().toString()))
                    sendCode(etInputLoginPhone.getText().toString(), tvBtnLoginSendCode);
                break;
            case R.id.btn_login_submit:
                // Unlike the code button, submitting needs the agreement; the field checks happen
                // inside login.
                if (cbUserAgreement.isChecked())
                    login();
                else
                    showToast("请先查看并阅读《许可及用户服务协议》以及《隐私政策》");
                break;
            case R.id.tv_btn_login_user_agreement:
                UserModel.userLog("访问页面", "许可及用户服务协议", "", "", "visit_page", "", null);
                AdvWebviewActivity.openUrl(this, "许可及用户服务协议", "http://app.example/Policy/User.html");
                break;
            case R.id.tv_btn_login_privacy_policy:
                UserModel.userLog("访问页面", "隐私政策", "", "", "visit_page", "", null);
                AdvWebviewActivity.openUrl(this, "隐私政策", "http://app.example/Policy/Privacy.html");
                break;
            default:
                break;
        }
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (InputCheckUtils.checkPhone(phone))
            return true;
        showToast("手机号格式错误");
        return false;
    }

    /**
     * Disables the button at once so repeated taps cannot send twice. The countdown is created
     * here but started only when the server accepts the request, and a failure re-enables the
     * button and shows the server's message.
     */
    private void sendCode(String phone, TextView tvBtnLoginInfoCode) {
        tvBtnLoginInfoCode.setClickable(false);
        // Cancelling the previous timer keeps two countdowns from writing to the same button.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        mSendCodeDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled again on every tick, so the button stays locked for the whole minute.
                tvBtnLoginInfoCode.setClickable(false);
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                long second = millisUntilFinished / 1000;
                // Pads single digits to two characters: 8500 ms remaining gives 8 seconds and the
                // label "08s", while 42 seconds gives "42s".
                Object sumTime = second > 9 ? second : "0" + second;
                tvBtnLoginInfoCode.setText(String.format("%ss", sumTime));
            }

            @Override
            public void onFinish() {
                // After 60 seconds the button is clickable again and shows the send-code label in
                // blue.
                tvBtnLoginInfoCode.setClickable(true);
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.blue));
                tvBtnLoginInfoCode.setText("发送验证码");
            }
        };

        UserModel.sendCode(this, phone, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean result) {
                mSendCodeDownTimer.start();
            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
                tvBtnLoginInfoCode.setClickable(true);
            }
        });
    }

    /**
     * Checks run in a fixed order: number empty, number format, code empty, code format. The first
     * failure shows its message and returns, so no request is made.
     */
    private void login() {
        Editable loginPhoneText = etInputLoginPhone.getText();
        Editable loginCodeText = etInputLoginCode.getText();
        if (TextUtils.isEmpty(loginPhoneText)) {
            showToast("手机号不能为空");
            return;
        }
        if (!InputCheckUtils.checkPhone(loginPhoneText.toString())) {
            showToast("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(loginCodeText)) {
            showToast("验证码不能为空");
            return;
        }
        if (!InputCheckUtils.checkCode(loginCodeText.toString())) {
            showToast("验证码格式错误");
            return;
        }

        UserModel.login(
                this,
                loginPhoneText.toString(),
                loginCodeText.toString(),
                new ComHttpCallback<LoginSuccessResponseBean>() {
                    @Override
                    public void onResultSuccess(LoginSuccessResponseBean bean) {
                        UserModel.userLog("使用功能", "手机登录", loginPhoneText.toString(), "", "use_function", "", null);
                        showToast("登录成功");
                        // Token and user info are stored before the next screen is started.
                        LocalUserUtils.saveUserToken(bean.getResult().getToken());
                        LocalUserUtils.saveUserInfo(bean.getResult());
                        Intent intent = new Intent();
                        // A pending scenic id is handed to HomeActivity once as the inScenic
                        // extra, then reset to empty so a later login does not reuse it; the
                        // getter must not return null.
                        if (!AreaInfoUtils.getInScenicLoginId().equals("")){
                            intent.putExtra("inScenic", AreaInfoUtils.getInScenicLoginId());
                            AreaInfoUtils.setInScenicLoginId("");
                        }
                        intent.setClass(WechatLoginActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // finish removes this screen so that returning from HomeActivity does not
                        // land on login.
                        finish();
                    }

                    @Override
                    public void onResultError(int errCode, String message) {
                        showToast(message);
                    }
                }
        );
    }

    /**
     * Both toast helpers ignore null and empty text, so an error callback with no message shows
     * nothing.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }

    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(this, content, 2);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick runs against this destroyed activity's views.
        if (mSendCodeDownTimer != null) {
            mSendCodeDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // Returning true consumes the back key, so it never closes this screen; every other
            // key gets the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
