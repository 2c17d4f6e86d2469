/*
 * Drives the account page of the main hub through Robolectric against the test server that the
 * base class provides, then follows its rows into the orders, reminders, profile, about and
 * settings screens. Each test logs a user in and seeds server data through the model classes,
 * opens the hub on the account page, and taps rows through open, which asserts the started screen
 * and builds it from the captured intent. The results are checked on screen, in the server's
 * records (read through user), and in the local login state.
 */
package com.belronia.leyoutu.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.model.ShopOrderModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.ui.main.activity.MainActivity;
import com.belronia.leyoutu.ui.main.activity.MainActivityTest;
import com.belronia.leyoutu.ui.shop.activity.MyOrderListActivity;
import com.belronia.leyoutu.ui.user.activity.AboutActivity;
import com.belronia.leyoutu.ui.user.activity.MyRemindListActivity;
import com.belronia.leyoutu.ui.user.activity.SetUserInfoActivity;
import com.belronia.leyoutu.ui.user.activity.SettingActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.google.gson.JsonObject;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest extends ServerTest {


    /** The hub on page 1, as the park home's "我的" opens it. */
    static MainActivity openUserPage() {
        Intent intent = MainActivityTest.hubIntent(1, "[{Name:'纪念'},{Name:'商店'},{Name:'意见',AliasName:'投诉'},{Name:'我的'}]");
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Running the queued main-looper tasks lets the hub attach and fill the account page
        // before any caller reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    /** Taps a row of the user page and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Pending UI work, such as a closing screen or a dismissed dialog, is flushed first so the
        // row exists and its click handler is bound.
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(row).performClick();
        // Robolectric only records the started intent, so the screen is built by hand from that
        // same intent so that its extras reach it; if the tap starts nothing, next is null and the
        // following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A linear scan of the server's Users records by Mobile; returning null when no record matches
     * is what lets the cancellation test prove that the account is gone.
     */
    static JsonObject user(String mobile) {
        for (int i = 0; i < server.records("Users").size(); i++) {
            JsonObject u = server.records("Users").get(i).getAsJsonObject();
            if (u.get("Mobile").getAsString().equals(mobile)) return u;
        }
        return null;
    }

    @Test
    public void userPageShowsTheUserAndItsOrdersAndReminders() {
        // The order and the reminder are created before the hub opens, so the order and reminder
        // screens load them from the server when they start.
        logIn("13800138000");
        AreaInfoUtils.updateAreaId("p2");
        ShopOrderModel.createOrder(null, "自提", "", "13800138000", "测试游客", "云栖山庄游客中心", "[\"g5\"]", "[\"2\"]", "", null);
        // The reminder time is an hour from now, in seconds (current millis / 1000 + 3600), so it
        // lies in the future.
        UserModel.createUserRemind(null, "i9", "望湖观景台", "提醒", "日落观景", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "18:00", null);
        await(() -> server.records("Reminders").size() == 1 && server.records("Orders").size() == 1);
        // The order is paid first because, as MyOrderListActivityTest shows, unpaid orders are
        // left out of the list.
        markOrderPaid(server.records("Orders").get(0).getAsJsonObject().get("Id").getAsString());
        MainActivity hub = openUserPage();
        assertEquals("测试游客", text(hub, R.id.tv_user_name));
        assertEquals("13800138000", text(hub, R.id.tv_user_mobile));
        View setting = hub.findViewById(R.id.ll_user_setting);
        int[] at = new int[2];
        // Fills at with the view's x and y in the window; the check below requires its bottom edge
        // (y + height) to lie within the decor view.
        setting.getLocationInWindow(at);
        assertTrue("the rows lie below the title bar, on the page", at[1] + setting.getHeight() <= hub.getWindow().getDecorView().getHeight());

        MyOrderListActivity orders = open(hub, R.id.ll_user_order, MyOrderListActivity.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.shop_tv).getVisibility());
        await(() -> orders.findViewById(R.id.order_sum) != null);
        // One order of g5 with quantity "2" gives the total 共2件.
        assertEquals("共2件", text(orders, R.id.order_sum));

        MyRemindListActivity reminds = open(hub, R.id.ll_user_remind, MyRemindListActivity.class);
        RecyclerView list = reminds.findViewById(R.id.rcv_reminds);
        await(() -> list.getChildCount() == 1);
        assertEquals("望湖观景台", text(reminds, R.id.tv_remind_name));
        // Only the scheduled time is fixed; the reminder part may be any HH:mm because it comes
        // from the current clock.
        assertTrue(text(reminds, R.id.tv_remind_time).matches("场次 18:00    提醒 \\d\\d:\\d\\d"));
        // A long press opens a confirm dialog, and confirming it deletes the reminder on the
        // server, after which the list shows its empty view.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(() -> server.records("Reminders").size() == 0);
        await(() -> reminds.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void profileReachesTheServerAndAboutOpensThePolicy() {
        logIn("13900000007");
        MainActivity hub = openUserPage();
        SetUserInfoActivity profile = open(hub, R.id.ll_user_info, SetUserInfoActivity.class);
        ((TextView) profile.findViewById(R.id.et_input_info_nick)).setText("新昵称");
        ((TextView) profile.findViewById(R.id.rb_info_gender_female)).performClick();
        // Submitting before any SMS code is entered must leave the screen open.
        profile.findViewById(R.id.btn_info_submit).performClick();
        assertFalse(profile.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.tv_btn_login_info_code).performClick();
        // The code is read back from the server's record of sent SMS codes, so the test needs no
        // real message.
        await(() -> server.lastSmsCode("13900000007") != null);
        ((TextView) profile.findViewById(R.id.et_input_info_code)).setText(server.lastSmsCode("13900000007"));
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btn_info_submit).performClick();
        await(profile::isFinishing);
        // The change must reach both the server's Users record and the locally cached user.
        assertEquals("新昵称", user("13900000007").get("Fullname").getAsString());
        assertEquals("女", user("13900000007").get("Sex").getAsString());
        assertEquals("新昵称", LocalUserUtils.getUserInfo().getFullname());

        AboutActivity about = open(hub, R.id.ll_user_about, AboutActivity.class);
        AdvWebviewActivity policy = open(about, R.id.tv_about_privacy_policy, AdvWebviewActivity.class);
        // The WebView is the first child of the root frame, so it is found by position rather than
        // by id.
        WebView web = (WebView) ((android.view.ViewGroup) policy.findViewById(R.id.fl_adv_webview_root)).getChildAt(0);
        // Only the path suffix is checked, so the test does not depend on the server host.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/Policy/Privacy.html"));
    }

    @Test
    public void settingsLogOutAndCancelTheAccount() {
        logIn("13900000008");
        MainActivity hub = openUserPage();
        SettingActivity settings = open(hub, R.id.ll_user_setting, SettingActivity.class);
        assertFalse(text(settings, R.id.tv_setting_cache_size).isEmpty());
        // Logging out completes without waiting on the server, so the screen is finishing right
        // after the dialog is confirmed.
        settings.findViewById(R.id.tv_setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(LocalUserUtils.checkLoginStatus());
        hub.findViewById(R.id.ll_user_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once logged out, the same row leads to the login screen instead of settings.
        assertEquals("com.belronia.leyoutu.ui.user.activity.LoginActivity", shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // The same hub is reused after logging in again, so the settings row opens settings once
        // more.
        logIn("13900000008");
        SettingActivity again = open(hub, R.id.ll_user_setting, SettingActivity.class);
        again.findViewById(R.id.ll_setting_cancellation_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        await(again::isFinishing);
        // Cancelling the account removes the user's record from the server.
        assertEquals(null, user("13900000008"));
        assertFalse(LocalUserUtils.checkLoginStatus());
    }
}
