/*
 * Tests the hub activity that holds four pages behind footer tabs. openHub taps a footer view on
 * the park home and builds MainActivity from the intent that tap started; hubIntent builds the
 * same extras directly from a JSON menu list. The long test goes from the souvenirs page to the
 * complaint page and submits a complaint with a picture for p2, then reopens the hub on the park
 * page. The other tests check label de-duplication, login gating, recreation and an out-of-range
 * page index.
 */
package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.customerview.widget.NoScrollViewPager;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.google.gson.Gson;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {



    /**
     * Reads a TextView's text by id; a missing id or a view that is not a TextView throws here.
     */
    static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the hub from the park home's footer label or logo, as a user taps it. */
    static MainActivity openHub(MapActivity map, View button) {
        // a second after the last start, as a person taps: ActivityUtils drops a start within a second
        // of the last, on the real clock
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs main-thread work queued during the wait before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        // getNextStartedActivity consumes the intent, so each call reads the start caused by its
        // own tap.
        Intent hub = shadowOf(map).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, hub).setup().get();
    }

    @Test
    public void hubFromTheParkHomeShowsSouvenirsParkAndComplaints() throws IOException {
        logIn("13800138000");
        MapActivity map = MapActivityTest.openParkHome("p2");
        // The tv_map_tabs1 label opens the hub on page 0, as the next assertions check.
        MainActivity hub = openHub(map, map.findViewById(R.id.tv_map_tabs1));
        NoScrollViewPager pages = hub.findViewById(R.id.fl_main_layout);
        assertEquals(0, pages.getCurrentItem());
        assertEquals("投诉", text(hub, R.id.tv_main_btn_tab2));
        await(() -> hub.findViewById(R.id.tv_goods_item_name) != null);
        assertEquals("碧螺春礼盒", text(hub, R.id.tv_goods_item_name));
        // The selected tab is marked by its text colour; main_tab_selected on tab 1 means page 0
        // is shown as selected.
        assertEquals(hub.getResources().getColor(R.color.main_tab_selected), ((TextView) hub.findViewById(R.id.tv_main_btn_tab1)).getCurrentTextColor());

        ((ViewGroup) hub.findViewById(R.id.ll_map_nav_left)).getChildAt(0).performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Tapping the second footer label moves the pager to index 3, the complaint page, and the
        // idle lets that page's views attach before they are looked up.
        hub.findViewById(R.id.tv_main_btn_tab2).performClick();
        assertEquals(3, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();
        // The complaint form is a page inside the hub, so its fields are found through the
        // window's decor view.
        View complaint = hub.getWindow().getDecorView();
        ((TextView) complaint.findViewById(R.id.et_input_name)).setText("王游客");
        ((TextView) complaint.findViewById(R.id.et_input_phone)).setText("13900000002");
        complaint.findViewById(R.id.tv_send_code).performClick();
        await(() -> server.lastSmsCode("13900000002") != null);
        ((TextView) complaint.findViewById(R.id.et_input_code)).setText(server.lastSmsCode("13900000002"));
        ((TextView) complaint.findViewById(R.id.et_input_des)).setText("排队太久");
        File picture = new File(hub.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView pictures = complaint.findViewById(R.id.gv_input_imgs);
        // Position 0 of the picture grid holds the add button; tapping it starts the picker, which
        // is answered below with the PNG's Uri.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.ll_btn_item_add).performClick();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> pictures.getAdapter().getCount() == 2);
        complaint.findViewById(R.id.btn_submit).performClick();
        await(() -> server.records("ComplaintForms").size() == 1);
        assertEquals("p2", server.records("ComplaintForms").get(0).getAsJsonObject().get("ScenicId").getAsString());
        assertEquals(1, server.records("ComplaintForms").get(0).getAsJsonObject().getAsJsonArray("Image").size());
        shadowOf(Looper.getMainLooper()).idle(); // the submit tap's frame: ButterKnife takes the next tap only after it
        hub.findViewById(R.id.tv_top_tab_2).performClick();
        assertEquals(AdvWebviewActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        await(() -> MapTestActivityTest.texts(hub.getWindow().getDecorView()).contains("提交成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(hub.isFinishing()); // back a second after the reply, on the main thread

        MainActivity park = openHub(map, map.findViewById(R.id.rl_map_tabs3));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening from rl_map_tabs3 lands on page 2, which shows p2's name and phone.
        assertEquals(2, ((NoScrollViewPager) park.findViewById(R.id.fl_main_layout)).getCurrentItem());
        assertEquals("云栖山庄", text(park, R.id.tv_area_name));
        assertEquals("0512-66660000", text(park, R.id.tv_area_tel));
    }

    /**
     * Gson turns the JSON array into MenusBean objects, which go in as a parcelable list under
     * menuList next to pageIndex; bad JSON throws here.
     */
    public static Intent hubIntent(int page, String menusJson) {
        AreaDetailsResponseBean.ResultBean.MenusBean[] menus = new Gson().fromJson(menusJson, AreaDetailsResponseBean.ResultBean.MenusBean[].class);
        return new Intent().putExtra("pageIndex", page).putParcelableArrayListExtra("menuList", new ArrayList<>(Arrays.asList(menus)));
    }

    @Test
    public void footerLabelsSkipARepeatAndGatedTabsAskForLogin() {
        // With no token, gated tabs have to send the user to login.
        LocalUserUtils.clearUserToken();
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, hubIntent(0,
                "[{Name:'纪念',AliasName:'商城'},{Name:'商店',AliasName:'商城'},{Name:'意见',AliasName:''},{Name:'我的',AliasName:'我'}]")).setup().get();
        // Trace: 纪念 and 商店 both have the alias 商城, so the label shows 商城 once and the left nav
        // adds no button for the repeat; 意见 has an empty alias and shows its Name; 我的 shows its
        // alias 我 in the right nav.
        assertEquals("商城", text(hub, R.id.tv_main_btn_tab1));
        assertEquals(0, ((ViewGroup) hub.findViewById(R.id.ll_map_nav_left)).getChildCount());
        assertEquals("意见", text(hub, R.id.tv_main_btn_tab2));
        TextView mine = (TextView) ((ViewGroup) hub.findViewById(R.id.ll_map_nav_right)).getChildAt(0);
        assertEquals("我", mine.getText().toString());
        mine.performClick();
        // Without a token the gated tab starts LoginActivity and the pager stays on page 0.
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((NoScrollViewPager) hub.findViewById(R.id.fl_main_layout)).getCurrentItem());
    }

    @Test
    public void theHubIsRebuiltAfterBeingRecreated() {
        ActivityController<MainActivity> hub = Robolectric.buildActivity(MainActivity.class, hubIntent(3,
                "[{Name:'纪念',AliasName:''},{Name:'商店',AliasName:''},{Name:'意见',AliasName:''}]")).setup();
        // recreate tears the activity down and builds it again; page 3 and the tab label must come
        // back from the intent extras.
        hub.recreate();
        assertEquals(3, ((NoScrollViewPager) hub.get().findViewById(R.id.fl_main_layout)).getCurrentItem());
        assertEquals("意见", text(hub.get(), R.id.tv_main_btn_tab2));
    }

    @Test
    public void aPageIndexOutsideTheFourPagesClosesTheHub() {
        // Page indexes run from 0 to 3, so index 4 makes the hub finish during setup.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, hubIntent(4, "[{Name:'纪念',AliasName:''}]")).setup().get();
        assertTrue(hub.isFinishing());
    }
}
