/*
 * Checks that the "mine" order list shows only paid orders: an order is created through
 * ShopOrderModel, the list is opened and found empty, then it is marked paid and the list is
 * reopened and shows one row. myOrders builds a new screen on each call, so each list reflects the
 * server's orders at that moment.
 */
package com.belronia.leyoutu.ui.shop.activity;

import static com.belronia.leyoutu.ui.shop.activity.ShopActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.OrderCreateSuccessResponseBean;
import com.belronia.leyoutu.model.ShopOrderModel;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest extends ServerTest {

    /** My orders as the account page's 我的订单 opens them (BaseFragment.skipOrderActivity). */
    private static ListView myOrders() {
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("intentIndex", "mine")).setup().get();
        ListView list = activity.findViewById(R.id.my_order_list_view);
        await(() -> list.getAdapter() != null);
        // Tapping shop_tv starts a screen with intentIndex "list", which the assertion checks.
        activity.findViewById(R.id.shop_tv).performClick();
        assertEquals("list", shadowOf(activity).getNextStartedActivity().getStringExtra("intentIndex"));
        return list;
    }

    @Test
    public void onlyPaidOrdersAreListed() {
        ShopActivityTest.inPark("13800138000", "p1");
        // A one-element array lets the anonymous callback store the id, since a captured local
        // cannot be reassigned.
        String[] id = {null};
        ShopOrderModel.createOrder(null, "景区内配送", "pk1", "13912345678", "张三", "A101", "[\"g1\",\"g3\"]", "[2,1]", "",
                new ComHttpCallback<OrderCreateSuccessResponseBean>() {
                    @Override
                    public void onResultSuccess(OrderCreateSuccessResponseBean bean) {
                        id[0] = bean.getResult().getId();
                    }

                    @Override
                    public void onResultError(int errCode, String message) {
                    }
                });
        await(() -> id[0] != null);
        // The order is still unpaid here, so the list is empty.
        assertEquals(0, myOrders().getAdapter().getCount());

        markOrderPaid(id[0]);
        ListView list = myOrders();
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row to read.
        View row = list.getAdapter().getView(0, null, list);
        // Quantities 2 and 1 for g1 and g3 sum to 3 items.
        assertEquals("共3件", text(row, R.id.order_sum));
        assertEquals("¥42", text(row, R.id.order_price));
    }
}
