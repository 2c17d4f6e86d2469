/*
 * Tests the coupon picker as the ticket screen opens it. A user claims two park coupons and one of
 * another type, then spends one of them on a paid ticket order, after which the picker shows a
 * single row. The cart amount, passed in cents as a string, decides whether that coupon can be
 * picked. A pick returns result code 2 with the user coupon's id and its face value, and the spent
 * coupon appears on the invalid-coupon screen instead.
 */
package com.belronia.leyoutu.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.javabean.TicketBuyResponseBean;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CouponUserSelectActivityTest extends ServerTest {

    private static void claim(String couponId, String type) {
        // The callback sets the flag on success. The error path sets nothing, so a failed claim
        // leaves the wait unmet.
        AtomicBoolean done = new AtomicBoolean();
        UserModel.receiveCoupon(null, couponId, type, new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean bean) {
                done.set(true);
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(done::get);
    }

    /** Opened as the ticket screen opens it, for a cart of the given amount (cents). */
    private static CouponUserSelectActivity open(String amount) {
        // The amount is in cents; commodityType "1", type "0" and park p1 are the extras the
        // ticket screen passes.
        CouponUserSelectActivity select = Robolectric.buildActivity(CouponUserSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponUserSelectActivity.class).putExtra("amount", amount)
                        .putExtra("commodityType", "1").putExtra("effective", "true").putExtra("type", "0")
                        .putExtra("scenic", "p1").putExtra("city", "")).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        // The wait needs the list's single row bound, not just an adapter set.
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        return select;
    }

    private static View row(CouponUserSelectActivity select) {
        return ((RecyclerView) select.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    @Test
    public void picksAUsableCouponAndListsTheUsedOneAsInvalid() {
        logIn("13700000056");
        AreaInfoUtils.updateAreaId("p1");
        claim("sc1", "0");
        claim("sc2", "0");
        claim("cc1", "1");
        // sc2 spent on a paid order: no longer usable
        String sc2 = server.records("UserCoupons").get(1).getAsJsonObject().get("Id").getAsString();
        AtomicBoolean bought = new AtomicBoolean();
        // A ticket order for two t2 tickets that uses sc2; marking it paid is what spends the
        // coupon.
        TicketModel.getTicketBuy(null, "[{\"Id\":\"t2\",\"Order\":{\"Realname\":\"王五\",\"IdCard\":\"\",\"Mobile\":\"13700000056\",\"Quantity\":2}}]",
                "王五", "2027-01-01", "13700000056", "p1", sc2, new ComHttpCallback<TicketBuyResponseBean>() {
                    @Override
                    public void onResultSuccess(TicketBuyResponseBean bean) {
                        bought.set(true);
                    }

                    @Override
                    public void onResultError(int errCode, String message) {
                    }
                });
        await(bought::get);
        markOrderPaid(server.records("Orders").get(0).getAsJsonObject().get("Id").getAsString());

        // a cart below the threshold (满50元可用): the coupon is shown and can't be picked
        CouponUserSelectActivity below = open("4000");
        assertEquals("满50元可用", ((TextView) row(below).findViewById(R.id.coupon_price_divide)).getText().toString());
        row(below).findViewById(R.id.main_view).performClick();
        assertNull(shadowOf(below).getResultIntent());

        // At 6000 cents (¥60) the same coupon, 门票立减10元, becomes usable.
        CouponUserSelectActivity select = open("6000");
        assertEquals("门票立减10元", ((TextView) row(select).findViewById(R.id.coupon_name)).getText().toString());
        // a grey row recycled for the coupon this cart can use shows it in the row's own colours
        RecyclerView.ViewHolder grey = ((RecyclerView) below.findViewById(R.id.recycler_view)).getChildViewHolder(row(below));
        ((RecyclerView) select.findViewById(R.id.recycler_view)).getAdapter().onBindViewHolder(grey, 0);
        assertEquals(((TextView) row(select).findViewById(R.id.coupon_name)).getCurrentTextColor(),
                ((TextView) grey.itemView.findViewById(R.id.coupon_name)).getCurrentTextColor());
        row(select).findViewById(R.id.main_view).performClick();
        // The pick returns result code 2, the id of the first claim (sc1), and "10", its face
        // value.
        assertEquals(2, shadowOf(select).getResultCode());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(server.records("UserCoupons").get(0).getAsJsonObject().get("Id").getAsString(), picked.getStringExtra("couponId"));
        assertEquals("10", picked.getStringExtra("price"));

        // The invalid link opens InvalidCouponActivity, whose single row is the spent sc2 with its
        // invalid mark shown.
        select.findViewById(R.id.view_invalid_ll).performClick();
        InvalidCouponActivity invalid = Robolectric.buildActivity(InvalidCouponActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        RecyclerView list = invalid.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("全场满100减20", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.invalid_ll).getVisibility());
    }
}
