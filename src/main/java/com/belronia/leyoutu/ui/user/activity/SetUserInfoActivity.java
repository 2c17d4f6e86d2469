/*
 * Lets the user edit profile details: nickname, gender, birthday, and a mobile number confirmed
 * with an SMS code. initData fills the form from the profile cached by LocalUserUtils, and the
 * gender radio group keeps mGenderStr in step with the checked button. Tapping the code button
 * validates the phone, requests a code, and starts a 60-second countdown that blocks resending.
 * submit checks the phone and code formats, sends the profile through UserModel.updateUserInfo,
 * stores the returned user and closes the page. mSendCodeDownTimer is shared between sendCode,
 * which replaces it, and onDestroy, which cancels it.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.javabean.UserInfoResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.Calendar;

/**
 * 功能：用户信息设置页面
 */

public class SetUserInfoActivity extends BaseLeyutoActivity {

    @BindView(R.id.tv_input_info_birthday)
    TextView tvInputInfoBirthday;
    @BindView(R.id.et_input_info_nick)
    EditText etInputInfoNick;
    @BindView(R.id.rb_info_gender_male)
    RadioButton rbInfoGenderMale;
    @BindView(R.id.rb_info_gender_female)
    RadioButton rbInfoGenderFemale;
    @BindView(R.id.rg_info_gender)
    RadioGroup rgInfoGender;
    @BindView(R.id.et_input_info_phone)
    EditText etInputInfoPhone;
    @BindView(R.id.et_input_info_code)
    EditText etInputInfoCode;
    @BindView(R.id.tv_btn_login_info_code)
    TextView tvBtnLoginInfoCode;
    @BindView(R.id.btn_info_cancel)
    Button btnInfoCancel;
    @BindView(R.id.btn_info_submit)
    Button btnInfoSubmit;
    @BindView(R.id.ll_set_info_view)
    LinearLayout llSetInfoView;

    /**
     * At most one countdown is kept at a time.
     */
    private CountDownTimer mSendCodeDownTimer;
    /**
     * Starts as "男" to match the male button that initView checks before the listener is attached,
     * since that first check raises no callback.
     */
    private String mGenderStr = "男";
    /**
     * Cached profile, or null when none is stored; in that case submit sends an empty head image
     * URL.
     */
    private UserInfoResponseBean mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "完善资料", "", "", "visit_page", "", null);
    }

    @Override
    protected void onDestroy() {
        if (null != mSendCodeDownTimer) {
            // Cancelling here stops onTick and onFinish from touching the code button after the
            // page is gone.
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化操作
     */
    @Override
    protected void init() {
        showDefaultTopBar(true);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The button is checked before the listener is set, so mGenderStr keeps its initial value
        // here.
        rbInfoGenderMale.setChecked(true);
        rgInfoGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves mGenderStr unchanged.
                switch (checkedId) {
                    case R.id.rb_info_gender_male:
                        mGenderStr = "男";
                        break;
                    case R.id.rb_info_gender_female:
                        mGenderStr = "女";
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mUserInfo = LocalUserUtils.getUserInfo();
        // Without a cached profile the form stays blank, with male checked.
        if (mUserInfo == null) {
            return;
        }
        etInputInfoNick.setText(mUserInfo.getFullname());
        etInputInfoPhone.setText(mUserInfo.getMobile());
        tvInputInfoBirthday.setText(mUserInfo.getBirthday());
        // Checking a button here fires the group listener set in initView, so mGenderStr follows
        // the cached sex. Any value other than the two known strings falls back to male.
        switch (mUserInfo.getSex()) {
            case "男":
                rbInfoGenderMale.setChecked(true);
                break;
            case "女":
                rbInfoGenderFemale.setChecked(true);
                break;
            default:
                rbInfoGenderMale.setChecked(true);
                break;
        }
    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {
        switch (eventStrMsg) {
            case "CLOSE_PAGE_BY_NO_ACCESS":
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_info_cancel, R.id.btn_info_submit
            , R.id.tv_btn_login_info_code, R.id.tv_input_info_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_info_cancel:
                finish();
                break;
            case R.id.btn_info_submit:
                UserModel.userLog("使用功能", "修改个人资料", "", "", "use_function", "", null);
                submit();
                break;
            case R.id.tv_btn_login_info_code:
                // A code is requested only for a phone that passes checkPhone; otherwise
                // checkPhone has already shown the reason.
                if (checkPhone(etInputInfoPhone.getText().toString())) {
                    sendCode(etInputInfoPhone.getText().toString(), tvBtnLoginInfoCode);
                }
                break;
            case R.id.tv_input_info_birthday:
                pickerDate(tvInputInfoBirthday);
                break;
        }
    }

    private void submit() {
        Editable mobile = etInputInfoPhone.getText();
        Editable code = etInputInfoCode.getText();
        // The phone is checked before the code, so each tap reports only the first rule that
        // fails.
        if (TextUtils.isEmpty(mobile)) {
            showToast("手机号不能为空");
            return;
        } else if (!InputCheckUtils.checkPhone(mobile.toString())) {
            showToast("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        } else if (!InputCheckUtils.checkCode(code.toString())) {
            showToast("验证码格式错误");
            return;
        }
        // Sends the typed mobile and nickname, the cached head image URL, and the selected gender
        // string.
        UserModel.updateUserInfo(this, mobile.toString(), mUserInfo == null ? "" : mUserInfo.getHeadImgUrl(), etInputInfoNick.getText().toString(), mGenderStr, new ComHttpCallback<LoginSuccessResponseBean>() {
            @Override
            public void onResultSuccess(LoginSuccessResponseBean bean) {
                showToast("修改成功");
                // The returned user replaces the locally stored one before the page closes.
                LocalUserUtils.updateUserInfo(bean.getResult());
                finish();
            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
            }
        });
    }

    private void clearFocus() {
        etInputInfoCode.clearFocus();
        etInputInfoPhone.clearFocus();
        etInputInfoNick.clearFocus();

    }

    /**
     * 发送验证码，成功后启动定时器
     *
     * @param mPhone              手机号
     * @param tvBtnLoginInfoCode 点击按钮
     */
    private void sendCode(String mPhone, TextView tvBtnLoginInfoCode) {
        // The button is disabled at once, so repeated taps cannot send more requests while this
        // one is pending.
        tvBtnLoginInfoCode.setClickable(Boolean.FALSE);
        // Any earlier countdown is cancelled, so two timers never write to the button at the same
        // time.
        if (null != mSendCodeDownTimer) {
            mSendCodeDownTimer.cancel();
            mSendCodeDownTimer = null;
        }
        // The timer ticks every second for 60 seconds, but it stays idle until the server accepts
        // the send request.
        mSendCodeDownTimer = new CountDownTimer(60000, 1000) {  //初始化定时器
            @Override
            public void onTick(long millisUntilFinished) {
                tvBtnLoginInfoCode.setClickable(Boolean.FALSE);
                // Shows whole seconds left, zero-padded below 10: 59400 ms shows "59s" and 5400 ms
                // shows "05s".
                long time = millisUntilFinished / 1000;
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                tvBtnLoginInfoCode.setText(String.format("%ss", time > 9 ? time : ("0" + time)));
            }

            @Override
            public void onFinish() {
                // When the count ends, the button is re-enabled with its original label and blue
                // color.
                tvBtnLoginInfoCode.setClickable(Boolean.TRUE);
                tvBtnLoginInfoCode.setTextColor(getResources().getColor(R.color.blue));
                tvBtnLoginInfoCode.setText("发送验证码");
            }
        };

        UserModel.sendCode(this, mPhone, null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultSuccess(StringResultResponseBean bean) {
                // The countdown begins only after a successful send.
                mSendCodeDownTimer.start();
            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
                // On failure no countdown runs, so the button is re-enabled right away for another
                // try.
                tvBtnLoginInfoCode.setClickable(Boolean.TRUE);
            }
        });
    }

    /**
     * Applies the same phone rules as submit. It shows the first failing message and returns
     * false, or returns true when the number passes.
     */
    private boolean checkPhone(@NonNull String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return false;
        }
        if (!InputCheckUtils.checkPhone(phone)) {
            showToast("手机号格式错误");
            return false;
        }
        return true;
    }

    /**
     * 选择时间
     */
    private void pickerDate(final TextView tv) {
        // The dialog opens on the current date.
        Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            // Builds year-month-day with a two-digit month and day. Since monthOfYear is 0-based,
            // 2 becomes "03" and 11 becomes "12"; dayOfMonth 7 becomes "07".
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear 从 0 开始
                String dateTime = String.format("%s-%s-%s"
                        , year, monthOfYear > 8 ? monthOfYear + 1 : "0" + (monthOfYear + 1)
                        , dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);
                tv.setText(dateTime);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
