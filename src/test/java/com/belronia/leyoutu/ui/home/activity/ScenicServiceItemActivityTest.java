/*
 * Books three of service sv2 for tomorrow and checks the order stored on the server. Before the
 * activity is built, the service list is fetched with TicketModel and sv2 is placed in
 * AreaInfoUtils, the state that a service row of the scenic page leaves. The test then raises the
 * quantity, picks the second day and fills in the name and phone. It taps pay and expects an
 * unpaid order and the failure text, read through TicketItemActivityTest.snack.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ScenicServiceItemActivityTest extends ServerTest {

    @Test
    public void booksACartForTomorrowAndStaysUnpaidWithoutWeChat() {
        logIn("13700000053");
        AreaInfoUtils.updateAreaId("p1");
        // as a service row of the scenic page leaves it
        AtomicBoolean done = new AtomicBoolean();
        // The success callback stores sv2 as the current service and then sets done; the error
        // callback sets nothing.
        TicketModel.getScenicServiceList(null, "p1", new ComHttpCallback<ScenicServiceListResponseBean>() {
            @Override
            public void onResultSuccess(ScenicServiceListResponseBean bean) {
                for (ScenicServiceListResponseBean.Result r : bean.getResult()) {
                    if (r.getId().equals("sv2")) AreaInfoUtils.setNowScenicServiceBean(r);
                }
                done.set(true);
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        // The activity is built only after sv2 is stored, since the test relies on that stored
        // service being in place.
        await(done::get);
        ScenicServiceItemActivity activity = Robolectric.buildActivity(ScenicServiceItemActivity.class).setup().get();
        assertEquals("电动观光车一小时", ((TextView) activity.findViewById(R.id.ticket_name)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.ticket_rv);
        RecyclerView days = activity.findViewById(R.id.time_recycler_view);
        await(() -> rows.getChildCount() == 1 && days.getChildCount() > 1);
        // Three taps give a quantity of 3; a total of ￥150.00 is 3 × 50.00.
        for (int i = 0; i < 3; i++) rows.getChildAt(0).findViewById(R.id.add_widget_add).performClick();
        assertEquals("￥150.00", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());
        // The second day cell, which the UseTime check below expects to be tomorrow.
        days.getChildAt(1).performClick();

        ((EditText) activity.findViewById(R.id.real_name_et)).setText("李四");
        ((EditText) activity.findViewById(R.id.tel_et)).setText("13700000053");
        activity.findViewById(R.id.pay_rl).performClick();
        await(() -> server.records("Orders").size() == 1);
        JsonObject order = server.records("Orders").get(0).getAsJsonObject();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // %tF formats tomorrow on the local clock as year-month-day, with a dash between each
        // part.
        assertEquals(String.format("%tF", tomorrow), order.get("UseTime").getAsString());
        assertEquals(3, order.get("Quantity").getAsLong());
        // The price is kept in hundredths: 150.00 is stored as 15000.
        assertEquals(15000, order.get("Price").getAsLong());
        assertEquals("李四", order.get("UserName").getAsString());
        // The order is stored unpaid, and it stays that way after the payment attempt fails.
        assertFalse(order.get("PayState").getAsBoolean());
        // Waits until the snack bar shows the failure text "购买失败1".
        await(() -> "购买失败1".equals(TicketItemActivityTest.snack(activity)));
    }
}
