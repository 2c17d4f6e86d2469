/*
 * Drives TicketItemActivity against the test server, from choosing tickets to placing or refusing
 * an order. The @Before step logs in, sets area p1 and stores its ticket list. open, snack and
 * fill then build the screen for a ticket id, read the current snackbar and type buyer details.
 * The first test adds two tickets, picks a calendar day and applies a coupon chosen in
 * CouponUserSelectActivity, then checks the stored order. The second test checks that invalid
 * input is refused and that no order is stored.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TicketItemActivityTest extends ServerTest {

    /** As ScenicItemActivity leaves things before a ticket row is tapped: area p1 and its tickets stored. */
    @Before
    public void ticketsOfTheArea() {
        logIn("13700000052");
        AreaInfoUtils.updateAreaId("p1");
        AreaInfoUtils.updateAreaName("湖滨乐园");
        AtomicBoolean done = new AtomicBoolean();
        // The reply is stored through AreaInfoUtils before the flag is set, so the wait below ends
        // only with the tickets in place.
        TicketModel.getTicketList(null, "p1", new ComHttpCallback<TicketListResponseBean>() {
            @Override
            public void onResultSuccess(TicketListResponseBean bean) {
                AreaInfoUtils.setTicketListBeans(bean.getResult());
                done.set(true);
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(done::get);
    }

    /**
     * Setup runs the screen through resume; the background image URL is a fixed example address.
     */
    static TicketItemActivity open(String ticketId) {
        return Robolectric.buildActivity(TicketItemActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketItemActivity.class)
                .putExtra("back_img", "http://images.example/upload/park/p1_1.jpg").putExtra("ticket_id", ticketId)).setup().get();
    }

    /**
     * Returns null while no snackbar view is attached, so waits on it simply retry until a message
     * appears.
     */
    static String snack(Activity activity) {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static void fill(Activity activity, String name, String mobile, String idCard) {
        ((EditText) activity.findViewById(R.id.real_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.tel_et)).setText(mobile);
        // A null idCard leaves the field unchanged, so a value typed earlier is kept.
        if (idCard != null) ((EditText) activity.findViewById(R.id.id_card_et)).setText(idCard);
    }

    @Test
    public void buysTwoTicketsWithACouponForACalendarDayAndStaysUnpaidWithoutWeChat() {
        AtomicBoolean claimed = new AtomicBoolean();
        // Claims coupon sc1 first so that the coupon picker shows exactly one coupon.
        UserModel.receiveCoupon(null, "sc1", "0", new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean bean) {
                claimed.set(true);
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(claimed::get);
        TicketItemActivity activity = open("t1");
        RecyclerView rows = activity.findViewById(R.id.ticket_rv);
        await(() -> rows.getChildCount() == 1);
        // Two taps on the add widget give a quantity of 2; the asserted total of 240.00 therefore
        // means 120.00 per ticket.
        rows.getChildAt(0).findViewById(R.id.add_widget_add).performClick();
        rows.getChildAt(0).findViewById(R.id.add_widget_add).performClick();
        assertEquals("￥240.00", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());

        // a day picked in the calendar: the next one with a one-digit day of the month
        Calendar day = Calendar.getInstance();
        // The do-while always moves at least one day: from the 3rd it stops on the 4th, and from
        // the 28th it keeps going through the month's end to the 1st.
        do day.add(Calendar.DAY_OF_MONTH, 1); while (day.get(Calendar.DAY_OF_MONTH) >= 10);
        CalendarView calendar = activity.findViewById(R.id.calendar_view);
        // The listener is read through reflection from the framework CalendarView's delegate and
        // called directly, so the screen handles the day as if it had been tapped.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

        activity.findViewById(R.id.coupon_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The amount is passed in hundredths as a string: 240.00 becomes "24000".
        assertEquals("24000", pick.getStringExtra("amount"));
        CouponUserSelectActivity select = Robolectric.buildActivity(CouponUserSelectActivity.class, pick).setup().get();
        RecyclerView coupons = select.findViewById(R.id.recycler_view);
        await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).findViewById(R.id.main_view).performClick();
        // Passes the select screen's result code and intent back to the ticket screen, which
        // Robolectric does not do by itself.
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // 240.00 dropping to 230.00 means the chosen coupon takes 10.00 off.
        assertEquals("¥230.00", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());

        fill(activity, "张三", "13700000052", "11010519491231002X");
        activity.findViewById(R.id.pay_rl).performClick();
        await(() -> server.records("Orders").size() == 1);
        JsonObject order = server.records("Orders").get(0).getAsJsonObject();
        // %tF formats the Calendar as yyyy-MM-dd, so the stored UseTime has to be the day given to
        // the listener.
        assertEquals(String.format("%tF", day), order.get("UseTime").getAsString());
        // Also in hundredths: 230.00 is stored as 23000.
        assertEquals(23000, order.get("Price").getAsLong());
        assertEquals(2, order.getAsJsonArray("Ticket").get(0).getAsJsonObject().getAsJsonObject("Order").get("Quantity").getAsLong());
        assertFalse(order.get("PayState").getAsBoolean());
        // The order stays unpaid, and the screen reports this failure message once payment cannot
        // go ahead.
        await(() -> "购买失败1".equals(snack(activity)));
    }

    @Test
    public void refusesWithNoTicketAShortMobileOrABadIdCard() {
        TicketItemActivity activity = open("t1");
        fill(activity, "张三", "13700000052", "11010519491231002X");
        // The tap comes before any ticket is added, so the ticket check is the first to fail.
        activity.findViewById(R.id.pay_rl).performClick();
        await(() -> "请先选择门票".equals(snack(activity)));

        RecyclerView rows = activity.findViewById(R.id.ticket_rv);
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.add_widget_add).performClick();
        // The mobile has ten digits; passing null keeps the valid ID card typed earlier, so only
        // the length rule can fail.
        fill(activity, "张三", "1370000005", null);
        activity.findViewById(R.id.pay_rl).performClick();
        await(() -> "手机号应为11位数".equals(snack(activity)));

        // This ID card differs from the accepted one above only in its last character.
        fill(activity, "张三", "13700000052", "110105194912310021");
        activity.findViewById(R.id.pay_rl).performClick();
        await(() -> "身份证无效，不是合法的身份证号码。".equals(snack(activity)));
        // None of the three refused taps may reach the server.
        assertEquals(0, server.records("Orders").size());
    }
}
