/*
 * Tests the shop screen and provides helpers that the other shop and order tests import. inPark
 * sets the login and the current park, openShop builds the shop the way the hub launches it, and
 * row, tap, text, count and badge read and press goods-list rows by adapter position. The tests
 * follow one goods across its rows in different categories and check cart totals and badges, the
 * stock limit, clearing the cart, and rebuilding after recreation. ShopActivity.carAdapter is
 * static, so tests read the cart from it directly.
 */
package com.belronia.leyoutu.ui.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The shop of park p1 as the hub's shop button opens it. Its goods list: 推荐 g1, g2; 纪念品 g1, g3,
 * g4 (stock 0); 玩具 g2 (rows 0 to 5).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest extends ServerTest {

    /** What the park screens leave before the shop button: a login, the park id and its info. */
    static void inPark(String mobile, String parkId) {
        logIn(mobile);
        AreaInfoUtils.updateAreaId(parkId);
        // The park details are fetched the way the park screens fetch them, and the callback
        // stores them. Errors are ignored, which leaves the wait below unmet.
        MainPageModel.getAreaDetails(null, parkId, new ComHttpCallback<AreaDetailsResponseBean>() {
            @Override
            public void onResultSuccess(AreaDetailsResponseBean bean) {
                AreaInfoUtils.updateAreaInfo(bean.getResult());
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        // The wait requires this park's id, not just any stored info, so info left over from an
        // earlier park cannot pass it.
        await(() -> AreaInfoUtils.getCurrentAreaInfoBean() != null && parkId.equals(AreaInfoUtils.getCurrentAreaInfoBean().getId()));
    }

    /** The shop as the hub's shop button opens it. */
    static ShopActivity openShop(String mobile) {
        inPark(mobile, "p1");
        // The intentIndex extra "main" marks the hub's launch; the detail tests use "find" for the
        // other entry.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("intentIndex", "main")).setup().get();
        // The goods list appears once the shop has loaded, so tests wait for it before reading
        // rows.
        await(() -> shop.findViewById(R.id.list_container_goods) != null);
        return shop;
    }

    /** The goods list's row at a position, scrolled into view. */
    static View row(ShopActivity shop, int position) {
        RecyclerView goods = shop.findViewById(R.id.list_container_goods);
        // A row that is off screen has no view holder. Scrolling and idling the main looper lays
        // it out; otherwise findViewHolderForAdapterPosition would return null.
        goods.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return goods.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(ShopActivity shop, int position, int button, int times) {
        for (int i = 0; i < times; i++) {
            // The row is fetched again on each press, because a click can rebind or replace its
            // view.
            row(shop, position).findViewById(button).performClick();
        }
    }

    static String text(android.app.Activity activity, int id) {
        // Looks the id up anywhere in the window's view tree, so it also reaches snackbar text.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String count(ShopActivity shop, int position) {
        View count = row(shop, position).findViewById(R.id.add_widget_count);
        // The count view is hidden while the cart holds none of that goods, so a hidden view reads
        // as 0.
        return count.getVisibility() == View.VISIBLE ? ((TextView) count).getText().toString() : "0";
    }

    private static String badge(View view) {
        // A hidden badge reads as an empty string.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** Each row of the goods list is drawn once: no copy of a changed row is left over the list. */
    private static void drawnOnce(ShopActivity shop) {
        RecyclerView goods = shop.findViewById(R.id.list_container_goods);
        // Idling for a second lets the list's change animations finish before rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's animations
        int drawn = 0;
        for (int i = 0; i < goods.getChildCount(); i++) {
            View child = goods.getChildAt(i);
            // Only children that overlap the list's visible height count as drawn.
            if (child.getBottom() > 0 && child.getTop() < goods.getHeight()) {
                drawn++;
            }
        }
        // The layout manager's count leaves out views that RecyclerView keeps only for animations.
        // A stale copy still drawn over the list therefore makes drawn larger and fails this
        // check.
        assertEquals(goods.getLayoutManager().getChildCount(), drawn);
    }

    @Test
    public void goodsByCategoryIntoTheCartAndClearingIt() {
        ShopActivity shop = openShop("13800138000");
        ViewGroup types = shop.findViewById(R.id.list_container_types);
        assertEquals(3, types.getChildCount());
        assertEquals("玩具", text(types.getChildAt(2), R.id.type_name));
        assertEquals("湖滨小龙玩偶", text(shop, R.id.goods_name2));
        RecyclerView goods = shop.findViewById(R.id.list_container_goods);
        // Tapping the third category, 玩具, scrolls the list so that its row at position 5 gets laid
        // out.
        types.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(goods.findViewHolderForAdapterPosition(5));

        // The cart gets two of g1 (row 2), one of g3 (row 3) and one 湖滨小龙玩偶 from the top area: 2 ×
        // 15 + 12 + 49 = ¥91.00, with a badge of 4.
        tap(shop, 2, R.id.add_widget_add, 2);
        tap(shop, 3, R.id.add_widget_add, 1);
        shop.findViewById(R.id.add_image2).performClick();
        assertEquals("4", badge(shop.findViewById(R.id.car_badge)));
        assertEquals("¥91.00", text(shop, R.id.car_amount));
        // Row 0 is g1 under 推荐, so it shows the same count as row 2. The 纪念品 badge of 3 is g1's
        // two plus g3's one.
        assertEquals("2", count(shop, 0));
        assertEquals("2", badge(shop.findViewById(R.id.add_badge1)));
        assertEquals("3", badge(types.getChildAt(1).findViewById(R.id.type_badge)));

        shop.findViewById(R.id.iv_shop_car).performClick();
        // behavior drives the cart's bottom sheet; the cart list is read once the sheet is
        // expanded.
        await(() -> shop.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView car = shop.findViewById(R.id.car_recyclerview);
        assertEquals(3, car.getAdapter().getItemCount());
        assertEquals("湖滨徽章", text(car.getChildAt(0), R.id.car_name));
        assertEquals("¥30.00", text(car.getChildAt(0), R.id.car_price));
        // Removing one g1 in the cart sheet gives 91 − 15 = ¥76.00, and row 2 in the goods list
        // drops to 1.
        car.getChildAt(0).findViewById(R.id.add_widget_sub).performClick();
        assertEquals("¥76.00", text(shop, R.id.car_amount));
        assertEquals("1", count(shop, 2));

        // Clearing the cart asks for confirmation; clicking the positive button of the latest
        // dialog confirms it.
        shop.findViewById(R.id.car_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "¥0.00".equals(text(shop, R.id.car_amount)));
        assertEquals("", badge(shop.findViewById(R.id.car_badge)));
        // Rows 2 (g1) and 5 (g2) both return to 0 once the cart is cleared.
        assertEquals("0", count(shop, 2));
        assertEquals("0", count(shop, 5));
        drawnOnce(shop);
        assertEquals(0, ShopActivity.carAdapter.getItemCount());
    }

    @Test
    public void everyRowOfAGoodsKeepsItsCountWithinTheStock() {
        ShopActivity shop = openShop("13800138000");
        // Row 1 is g2 under 推荐. Adding it there shows the count at row 5, its row under 玩具, and
        // removing it empties the cart again.
        tap(shop, 1, R.id.add_widget_add, 1);
        assertEquals("1", count(shop, 5));
        tap(shop, 1, R.id.add_widget_sub, 1);
        assertEquals("0", count(shop, 5));
        assertEquals("¥0.00", text(shop, R.id.car_amount));
        assertEquals(0, ShopActivity.carAdapter.getItemCount());

        // g4 has stock 0, so its add button is disabled and a tap adds nothing.
        tap(shop, 4, R.id.add_widget_add, 1);
        assertFalse(row(shop, 4).findViewById(R.id.add_widget_add).isEnabled());
        assertEquals("0", count(shop, 4));
        // 21 taps leave the count at 20, because the count is held within g2's stock: 20 × 49 =
        // ¥980.00.
        tap(shop, 5, R.id.add_widget_add, 21);
        assertEquals("20", count(shop, 5));
        assertEquals("20", badge(shop.findViewById(R.id.car_badge)));
        assertEquals("¥980.00", text(shop, R.id.car_amount));

        tap(shop, 5, R.id.add_widget_sub, 20);
        // With the cart empty again, checkout shows a snackbar asking the user to choose goods
        // first.
        shop.findViewById(R.id.car_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择商品", text(shop, com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void theShopIsRebuiltAfterBeingRecreated() {
        inPark("13800138000", "p1");
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("intentIndex", "main")).setup();
        await(() -> shop.get().findViewById(R.id.list_container_goods) != null);
        // recreate destroys the activity and builds a new one; the goods list must come back in
        // the new instance.
        shop.recreate();
        await(() -> shop.get().findViewById(R.id.list_container_goods) != null);
    }
}
