/*
 * Tests the gift tab, whose page calls into the app through bridge methods invoked here with
 * HomeTabs.call. Each test logs in, opens tab index 2 and takes its web view. One test checks that
 * an order built from bridge arguments is stored unpaid and that no success page is loaded. The
 * other checks which screen each bridge call starts, and that a coupon picked for an amount is
 * passed back into the page as a script.
 */
package com.belronia.leyoutu.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.activity.CitySearchActivity;
import com.belronia.leyoutu.ui.home.activity.CouponListActivity;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest extends ServerTest {

    private HomeActivity home;
    private WebView web;

    @Before
    public void openGiftTab() {
        logIn("13800138000");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tab's view must exist before the web view can be found, so the tab is opened through
        // HomeTabs before the lookup.
        web = HomeTabs.open(home, 2, GiftFragment.class).getView().findViewById(R.id.gift_web_view);
    }

    /** The screen the tab started last (each start is queued both as plain and for a result). */
    private ShadowActivity.IntentForResult started() {
        // The plain queue is drained as well, so that it stays in step with the for-result queue
        // across calls.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void orderIsStoredAndStaysUnpaid() throws Exception {
        HomeTabs.call(web, "showInfoFromJs", "[\"cg1\"]", "[\"1\"]", 1000, "ma1", "请包装");
        await(() -> server.records("Orders").size() == 1);
        JsonObject order = server.records("Orders").get(0).getAsJsonObject();
        assertEquals("CityGoods", order.get("Kind").getAsString());
        assertEquals("请包装", order.get("Remarks").getAsString());
        assertFalse(order.get("PayState").getAsBoolean());
        // The order's PayState is false, so no page containing paySuccess may be loaded.
        assertFalse(shadowOf(web).getLastLoadedUrl().contains("paySuccess"));
    }

    @Test
    public void cityCouponsAndCouponPickOpenTheirScreens() throws Exception {
        HomeTabs.call(web, "selectCity");
        assertEquals(CitySearchActivity.class.getName(), started().intent.getComponent().getClassName());
        HomeTabs.call(web, "receiveCityCoupon");
        Intent coupons = started().intent;
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("city", coupons.getStringExtra("type"));
        HomeTabs.call(web, "selectCoupon", "168");
        ShadowActivity.IntentForResult pick = started();
        assertEquals(CouponUserSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The amount "168" from the page is passed on in hundredths, as "16800".
        assertEquals("16800", pick.intent.getStringExtra("amount"));
        // Result code 2 and these extras stand for a coupon chosen on the select screen.
        shadowOf(home).receiveResult(pick.intent, 2, new Intent().putExtra("couponId", "uc-x").putExtra("couponName", "券").putExtra("price", "15"));
        // The coupon's name and price are passed back to the page as a javascript: URL that calls
        // setupCoupon.
        assertEquals("javascript: setupCoupon('券','15')", shadowOf(web).getLastLoadedUrl());
    }
}
