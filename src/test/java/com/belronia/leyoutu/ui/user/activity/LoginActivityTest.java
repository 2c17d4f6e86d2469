/*
 * Tests LoginActivity from three entries: the park home's nav button, a gated screen whose token
 * was rejected, and a park home where the server rejects the stored token. Logging in needs the
 * SMS code the server recorded for the phone and the agreement box checked. A wrong code or an
 * unchecked box keeps the screen open and the user logged out. A login opened with FLAG_401_TYPE
 * also finishes the screen that opened it when it closes.
 */
package com.belronia.leyoutu.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.main.activity.MapActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {



    static void type(LoginActivity login, int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    static void tap(LoginActivity login, int id) {
        // Idling first runs any work queued on the main looper, so the click acts on the screen's
        // current state.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(id).performClick();
    }

    @Test
    public void theParkHomesGateOpensLoginWhichLogsInAndGoesBack() {
        // The map starts logged out, with the privacy status flag set and p2 as the current park.
        LocalUserUtils.clearUserToken();
        SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
        AreaInfoUtils.updateAreaId("p2");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The first map tab's title fills in once the park home has loaded.
        await(() -> !((TextView) map.findViewById(R.id.tv_map_tabs1)).getText().toString().isEmpty());
        ((android.view.ViewGroup) map.findViewById(R.id.ll_map_nav_right)).getChildAt(0).performClick();
        Intent gate = shadowOf(map).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, gate).setup().get();

        type(login, R.id.et_input_login_phone, "13900000009");
        tap(login, R.id.tv_btn_login_send_code);
        await(() -> server.lastSmsCode("13900000009") != null);
        // The wrong code is chosen so that it always differs from the one sent: if the server sent
        // 000000 the test types 111111, otherwise it types 000000.
        type(login, R.id.et_input_login_code, "000000".equals(server.lastSmsCode("13900000009")) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        tap(login, R.id.btn_login_submit);
        // Idling a second gives the rejected submit time to come back before the test checks that
        // login stayed open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertFalse(LocalUserUtils.checkLoginStatus());

        // With the right code but the agreement box unchecked, the submit is refused as well.
        type(login, R.id.et_input_login_code, server.lastSmsCode("13900000009"));
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(false);
        tap(login, R.id.btn_login_submit);
        assertFalse(login.isFinishing());
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        tap(login, R.id.btn_login_submit);
        await(login::isFinishing);
        assertTrue(LocalUserUtils.checkLoginStatus());
        assertEquals("13900000009", LocalUserUtils.getUserInfo().getMobile());
    }

    @Test
    public void aRejectedTokenOpensLoginWhoseCloseAlsoClosesTheGatedScreen() {
        logIn("13900000010");
        SetUserInfoActivity profile = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        // Opening login with FLAG_401_TYPE clears the saved login before the login screen starts.
        LocalUserUtils.openLoginActivity(profile, LoginActivity.FLAG_401_TYPE);
        assertFalse(LocalUserUtils.checkLoginStatus());
        Intent asked = shadowOf(profile).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        // Finishing the login screen and then idling also finishes the profile screen that opened
        // it.
        login.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void theServerRejectingTheTokenOnTheParkHomeAsksForLogin() {
        // The stored token is one the server rejects, so the park home's requests are refused and
        // the app drops the login.
        LocalUserUtils.saveUserToken("expired");
        SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
        AreaInfoUtils.updateAreaId("p2");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Once the login is dropped, the next started intent must be the login screen, with
        // login_type set to FLAG_401_TYPE.
        await(() -> !LocalUserUtils.checkLoginStatus());
        Intent asked = shadowOf(map).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(LoginActivity.FLAG_401_TYPE, asked.getIntExtra("login_type", 0));
    }
}
