/*
 * Tests the goods detail screen from both of its entries: from a goods-list row, and in find mode,
 * where the shop opens the detail at once for goods passed in its intent. The detail and the shop
 * share one cart, so taps on the detail's add button show in the shop's badge, total and list rows
 * after the main looper idles. In find mode the test also follows the back buttons. The detail's
 * back-to-shop button keeps the shop open. The shop's back button reopens the detail with the
 * count already chosen, and once that detail is left, the shop finishes on resume and the shop
 * type returns to "normal".
 */
package com.belronia.leyoutu.ui.shop.activity;

import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.openShop;
import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.row;
import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.ui.shop.adapter.CarAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivtyTest extends ServerTest {

    @Test
    public void detailFromTheListCountsIntoTheShopsCart() {
        ShopActivity shop = openShop("13800138000");
        // Tapping the body of row 2, not its add button, opens the detail and passes the row's
        // adapter position.
        row(shop, 2).findViewById(R.id.food_main).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("position", -1));
        ShopDetailActivty detail = Robolectric.buildActivity(ShopDetailActivty.class, next).setup().get();
        assertEquals("湖滨徽章", text(detail, R.id.detail_name));
        assertEquals("¥15.00", text(detail, R.id.detail_price));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_detail_imgs)).getLastLoadDataWithBaseURL().data.contains("/upload/goods/g1_d.jpg"));

        // Two adds of g1 at ¥15 give a shop badge of 2, a total of ¥30.00, and a count of 2 on row
        // 0, g1's other row.
        detail.findViewById(R.id.add_widget_add).performClick();
        detail.findViewById(R.id.add_widget_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(shop, R.id.car_badge));
        assertEquals("¥30.00", text(shop, R.id.car_amount));
        assertEquals("2", text(row(shop, 0), R.id.add_widget_count));
        detail.findViewById(R.id.back_shop_ll).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void findModeShowsTheDetailFirstAndItsBackLeavesTheShop() {
        ShopActivityTest.inPark("13800138000", "p1");
        // What FindItemActivity's buy button gives for find f1's goods.
        GoodsBean food = new GoodsBean();
        food.setId("g1");
        food.setName("湖滨徽章");
        food.setPrice(new BigDecimal("15.00"));
        food.setType("纪念品");
        food.setStock(50);
        food.setTopPhoto(new ArrayList<>());
        food.setImages(Collections.singletonList("/upload/goods/g1_d.jpg"));
        // carAdapter is static, so it is reset to an empty cart; goods left by earlier tests would
        // otherwise change the badge count.
        ShopActivity.carAdapter = new CarAdapter(new ArrayList<>(), null);
        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("food", food).putExtra("intentIndex", "find"));
        ShopActivity shop = controller.setup().get();
        await(() -> shop.findViewById(R.id.list_container_goods) != null);
        // In find mode the shop starts the detail itself when it is created, passing the find
        // entry on.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("find", next.getStringExtra("intentIndex"));

        ShopDetailActivty detail = Robolectric.buildActivity(ShopDetailActivty.class, next).setup().get();
        detail.findViewById(R.id.add_widget_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(shop, R.id.car_badge));
        detail.findViewById(R.id.back_shop_ll).performClick();

        shop.findViewById(R.id.back_top_ll).performClick();
        next = shadowOf(shop).getNextStartedActivity();
        // The reopened detail gets the goods with the count of one chosen before.
        assertEquals(1L, ((GoodsBean) next.getSerializableExtra("food")).getSelectCount());
        ShopDetailActivty again = Robolectric.buildActivity(ShopDetailActivty.class, next).setup().get();
        assertEquals("1", text(again, R.id.add_widget_count));
        again.findViewById(R.id.back_top_ll).performClick();
        assertTrue(again.isFinishing());
        // The shop is checked for finishing, and for the shop type set back to normal, only after
        // it has gone through pause and resume.
        controller.pause().resume();
        assertTrue(shop.isFinishing());
        assertEquals("normal", AreaInfoUtils.getShopType());
    }
}
