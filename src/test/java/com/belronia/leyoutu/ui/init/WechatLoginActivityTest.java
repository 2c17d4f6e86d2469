/*
 * Drives the phone-number login screen end to end against the test server. A helper types the
 * mobile number, taps send, and waits for the server to hold a code and for the button to show a
 * countdown. It then enters a code, ticks the agreement and submits. One test enters the real code
 * and expects a stored login and a start of HomeActivity, another enters a different code and
 * expects no login and no next activity, and a third taps the WeChat button.
 */
package com.belronia.leyoutu.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest extends ServerTest {

    private static final String MOBILE = "13700000002";

    /**
     * Passing null enters the code the server last issued for MOBILE; any other value is typed as
     * given. The agreement box is ticked before submit in both cases.
     */
    private WechatLoginActivity sendCodeThenEnter(String code) {
        WechatLoginActivity activity = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_login_phone)).setText(MOBILE);
        TextView sendCode = activity.findViewById(R.id.tv_btn_login_send_code);
        sendCode.performClick();
        // Waiting for a trailing "s" on the send button as well as for the code gives the send
        // reply time to reach the screen before the code is typed.
        await(() -> server.lastSmsCode(MOBILE) != null && sendCode.getText().toString().endsWith("s"));
        ((EditText) activity.findViewById(R.id.et_input_login_code)).setText(code == null ? server.lastSmsCode(MOBILE) : code);
        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
        activity.findViewById(R.id.btn_login_submit).performClick();
        return activity;
    }

    @Test
    public void phoneLoginStoresTokenAndOpensHome() {
        WechatLoginActivity activity = sendCodeThenEnter(null);
        await(LocalUserUtils::checkLoginStatus);
        assertEquals(MOBILE, LocalUserUtils.getUserInfo().getMobile());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeLogsNobodyIn() {
        // The argument is worked out before the helper sends a new code: if the last code held for
        // MOBILE is 000000 the test types 111111, otherwise 000000.
        WechatLoginActivity activity = sendCodeThenEnter("000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000");
        // The non-empty toast marks the reply to the wrong code, so the login checks below run
        // only after it has come.
        await(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(LocalUserUtils.checkLoginStatus());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatButtonSaysWeChatIsMissing() {
        WechatLoginActivity activity = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
        activity.findViewById(R.id.wechat_login_btn).performClick();
        // The toast is checked right after the click with no wait, so this case must be reported
        // on the main thread at once.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
