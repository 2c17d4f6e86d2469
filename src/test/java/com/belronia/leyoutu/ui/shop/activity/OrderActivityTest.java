/*
 * Drives checkout end to end against the test server. Each test opens the shop of park p1, taps
 * goods rows into the cart, then builds the OrderActivity that the cart's checkout button started.
 * Screens the order opens for a result (pickup points, addresses, coupons) are built by answer,
 * driven by a callback, and their result is fed back, so the order sees it as a normal return.
 * placeOrder then reads the record the server stored, so tests can check the price in cents, the
 * method and the ids. checkout reads the shop field, so openShop must set it first.
 */
package com.belronia.leyoutu.ui.shop.activity;

import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.openShop;
import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.tap;
import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

/** Checkout from the shop of park p1 (pickup and delivery both on). */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends ServerTest {

    /**
     * Set by each test through openShop before checkout reads it. A second checkout in the same
     * test reuses this shop, and with it the same cart.
     */
    private ShopActivity shop;

    /** Puts the goods of the given list rows into the cart and taps 去结算. */
    private OrderActivity checkout(int... rows) {
        // Each listed row gets one tap, so a row listed twice is bought twice: checkout(2, 2, 5)
        // puts two of the row-2 goods and one of the row-5 goods in the cart.
        for (int row : rows) {
            tap(shop, row, R.id.add_widget_add, 1);
        }
        shop.findViewById(R.id.car_account).performClick();
        // getNextStartedActivity takes the intent the checkout button started, so the order screen
        // is built from exactly what the shop sent.
        return Robolectric.buildActivity(OrderActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    /** Opens the screen the checkout started for a result, and hands what it set back. */
    private static <T extends Activity> void answer(Activity from, Class<T> type, java.util.function.Consumer<T> use) {
        // Started-for-result intents for other screens are taken and dropped until one for the
        // wanted class turns up. Each pass first waits for a new one, so the loop blocks until the
        // order has started that screen.
        ShadowActivity.IntentForResult started;
        do {
            await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(type.getName()));
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        use.accept(screen);
        // Idling runs the work the screen posted while use ran, such as setting its result, before
        // the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // receiveResult matches the intent to the request code the order used, so the order's
        // onActivityResult runs with the code and data the screen set, or null data if it set
        // none.
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void fillPickup(OrderActivity order, String room) {
        ((EditText) order.findViewById(R.id.et_input_name)).setText("张三");
        ((EditText) order.findViewById(R.id.et_input_tel)).setText("13912345678");
        ((EditText) order.findViewById(R.id.et_input_address)).setText(room);
    }

    private static JsonObject placeOrder(OrderActivity order) {
        // Counting the records first lets the wait end on the new one, which is then returned at
        // index before, whatever earlier tests stored.
        int before = server.records("Orders").size();
        order.findViewById(R.id.tv_place_order).performClick();
        await(() -> server.records("Orders").size() > before);
        return server.records("Orders").get(before).getAsJsonObject();
    }

    private static String snack(Activity activity) {
        View text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // With no snackbar shown this gives an empty string, so a text comparison fails instead of
        // throwing.
        return text == null ? "" : text(text, com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void pickupAtAChosenPointThenWeChatPayLeavesTheOrderUnpaid() {
        shop = openShop("13800138000");
        // The cart holds two of g1 at ¥15 and one of g2 at ¥49: 30 + 49 = ¥79.00, in two order
        // lines, the first showing × 2.
        OrderActivity order = checkout(2, 2, 5);
        assertEquals("¥79.00", text(order, R.id.tv_amount));
        ListView lines = order.findViewById(R.id.order_list_view);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("× 2", text(lines.getAdapter().getView(0, null, lines), R.id.order_sum));

        fillPickup(order, "A101");
        order.findViewById(R.id.pickup_point_ll).performClick();
        // The second pickup point in the list is picked; the stored order records it as pk2.
        answer(order, PickUpListActivity.class, list -> {
            RecyclerView points = list.findViewById(R.id.recycler_view);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("南门商店自提点", text(points.getChildAt(1), R.id.pickup_name));
            points.getChildAt(1).findViewById(R.id.main_rl).performClick();
        });
        assertEquals("南门商店自提点", text(order, R.id.pickup_point_name));

        JsonObject stored = placeOrder(order);
        assertEquals("景区内配送", stored.get("PickUpMethod").getAsString());
        assertEquals("pk2", stored.get("PickUpId").getAsString());
        assertEquals("张三 13912345678 A101", stored.get("UserName").getAsString() + " " + stored.get("Mobile").getAsString() + " " + stored.get("Address").getAsString());
        // The price is stored in cents: ¥79.00 becomes 7900.
        assertEquals(7900, stored.get("Price").getAsInt());
        assertEquals(2, stored.getAsJsonArray("Commodity").get(0).getAsJsonObject().get("BuyCount").getAsInt());
        // The order screen finishes after placing the order. The payment failure shows as a
        // snackbar on it, the stored order stays unpaid and the shop's cart is emptied.
        await(order::isFinishing);
        assertEquals("支付失败", snack(order));
        assertFalse(stored.get("PayState").getAsBoolean());
        await(() -> "¥0.00".equals(text(shop, R.id.car_amount)));
    }

    @Test
    public void deliveryToTheDefaultOrAChosenAddress() throws Exception {
        shop = openShop("13800138000");
        OrderActivity order = checkout(3);
        // The second top tab switches the order to delivery, which fills in the user's default
        // address.
        order.findViewById(R.id.tv_top_tab_2).performClick();
        await(() -> "浙江省杭州市西湖区文三路100号".equals(text(order, R.id.address_detail)));

        order.findViewById(R.id.main_rl).performClick();
        // The address screen is a web page. The test checks that the loaded page data lists the
        // other address, then calls the page's JavaScript bridge the way the page would, selecting
        // address ma2.
        answer(order, AddressSettingActivity.class, addresses -> {
            WebView page = addresses.findViewById(R.id.address_web_view);
            await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("漕溪北路88号"));
            Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
            try {
                Method select = bridge.getClass().getMethod("selectAddress", String.class);
                // setAccessible lets the call go through even when the bridge's class is not
                // public.
                select.setAccessible(true);
                select.invoke(bridge, "ma2");
            } catch (ReflectiveOperationException e) {
                // A Consumer cannot throw checked exceptions, so a reflection failure is rethrown
                // as an AssertionError and fails the test.
                throw new AssertionError(e);
            }
        });
        await(() -> "上海市上海市徐汇区漕溪北路88号".equals(text(order, R.id.address_detail)));

        JsonObject stored = placeOrder(order);
        assertEquals("邮寄", stored.get("PickUpMethod").getAsString());
        assertEquals("ma2", stored.get("PickUpId").getAsString());
        assertEquals("上海市上海市徐汇区漕溪北路88号", stored.get("Address").getAsString());
        // g3 costs ¥12, so the stored price is 1200 cents; delivery adds nothing to it here.
        assertEquals(1200, stored.get("Price").getAsInt());
    }

    @Test
    public void deliveryWithoutAnAddressIsRefused() {
        // This user has no saved address, so the delivery tab hides the address detail and shows
        // the empty-address view.
        shop = openShop("13700000008");
        OrderActivity order = checkout(3);
        order.findViewById(R.id.tv_top_tab_2).performClick();
        await(() -> order.findViewById(R.id.address_detail).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, order.findViewById(R.id.address_none).getVisibility());
        // Comparing the order count before and after proves that the refused order never reached
        // the server.
        int before = server.records("Orders").size();
        order.findViewById(R.id.tv_place_order).performClick();
        await(() -> "请选择收货地址".equals(snack(order)));
        assertEquals(before, server.records("Orders").size());
    }

    @Test
    public void aCouponCountsOnlyFromItsThreshold() {
        shop = openShop("13800138000");
        // A one-element array lets the anonymous callback set a value the test can wait on.
        final BaseResponseBean[] claimed = {null};
        // Claims coupon sc2 for the logged-in user. It takes ¥20 off once the total reaches ¥100.
        UserModel.receiveCoupon(null, "sc2", "0", new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean bean) {
                claimed[0] = bean;
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(() -> claimed[0] != null);

        // g1 + g2 = ¥64, which is under the threshold. The coupon is listed, but tapping it sets
        // no result, so the total stays ¥64.00.
        OrderActivity below = checkout(2, 5);
        below.findViewById(R.id.coupon_rl).performClick();
        answer(below, CouponUserSelectActivity.class, select -> {
            RecyclerView coupons = select.findViewById(R.id.recycler_view);
            await(() -> coupons.getChildCount() == 1);
            coupons.getChildAt(0).findViewById(R.id.main_view).performClick();
            assertNull(shadowOf(select).getResultIntent());
        });
        assertEquals("¥64.00", text(below, R.id.tv_amount));

        // The first order was never placed, so the cart still holds g1 and g2. One more g2 makes
        // 15 + 49 + 49 = ¥113, which is over ¥100, and the coupon brings it to ¥93.00.
        OrderActivity above = checkout(5);
        above.findViewById(R.id.coupon_rl).performClick();
        answer(above, CouponUserSelectActivity.class, select -> {
            RecyclerView coupons = select.findViewById(R.id.recycler_view);
            await(() -> coupons.getChildCount() == 1);
            coupons.getChildAt(0).findViewById(R.id.main_view).performClick();
        });
        assertEquals("-￥20", text(above, R.id.coupon_name));
        assertEquals("¥93.00", text(above, R.id.tv_amount));
        fillPickup(above, "B202");
        JsonObject stored = placeOrder(above);
        assertEquals(9300, stored.get("Price").getAsInt());
        // The stored price is already net of the coupon: 11300 − 2000 = 9300 cents.
        assertEquals(2000, stored.get("CouponPrice").getAsInt());
    }
}
