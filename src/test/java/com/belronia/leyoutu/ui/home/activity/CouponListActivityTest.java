/*
 * Claims coupons from the coupon list in its "scenic" and "city" modes, which the "type" extra
 * selects. The user is logged in and the current area is set to park p1. Clicking a row's main
 * view claims that coupon. The test waits for the row's label to change, then checks the toast and
 * the UserCoupons records on the server.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest extends ServerTest {

    private static RecyclerView open(String type) {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class).putExtra("type", type)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until rows exist as children, so callers can use getChildAt without laying out the
        // list themselves.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static String receive(RecyclerView list, int row) {
        // The label's two words sit on two lines, so the texts compared against it contain "\n".
        return ((TextView) list.getChildAt(row).findViewById(R.id.receive_tv)).getText().toString();
    }

    @Test
    public void claimsAScenicAndACityCouponAndTheListShowsThemClaimed() {
        logIn("13700000054");
        AreaInfoUtils.updateAreaId("p1");
        AreaInfoUtils.updateAreaName("湖滨乐园");
        RecyclerView scenic = open("scenic");
        assertEquals(2, scenic.getChildCount());
        assertEquals("门票立减10元", ((TextView) scenic.getChildAt(0).findViewById(R.id.coupon_name)).getText().toString());
        assertEquals("立即\n领取", receive(scenic, 0));
        scenic.getChildAt(0).findViewById(R.id.main_view).performClick();
        await(() -> "已经\n领取".equals(receive(scenic, 0)));
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());
        // Claiming the first row leaves the second row unclaimed.
        assertEquals("立即\n领取", receive(scenic, 1));

        RecyclerView city = open("city");
        assertEquals("杭州", ((TextView) city.getChildAt(0).findViewById(R.id.coupon_scenic)).getText().toString());
        city.getChildAt(0).findViewById(R.id.main_view).performClick();
        await(() -> "已经\n领取".equals(receive(city, 0)));
        // The city claim is expected as the second record, right after the scenic claim made
        // above.
        JsonObject claimed = server.records("UserCoupons").get(1).getAsJsonObject();
        assertEquals("cc1", claimed.get("CouponId").getAsString());
        // A city claim is stored with CouponType "1".
        assertEquals("1", claimed.get("CouponType").getAsString());
    }
}
