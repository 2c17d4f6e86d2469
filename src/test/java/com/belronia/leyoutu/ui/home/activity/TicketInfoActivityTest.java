/*
 * Checks two HTML screens reached from lists filled by the test server: a ticket's purchase
 * information opened from ScenicItemActivity, and a coupon's instructions opened from
 * CouponUserSelectActivity. Each half taps a row's link, takes the intent the tap started, and
 * builds the target screen from it with shownHtml to compare the HTML its web view received. The
 * coupon half first claims coupon sc2 for the logged-in user so that the select screen has exactly
 * one row to show.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TicketInfoActivityTest extends ServerTest {

    /**
     * Asserts that the intent names the expected screen before building it. Setup runs the screen
     * through resume, after which the data last given to loadDataWithBaseURL on its web_view is
     * returned.
     */
    private static String shownHtml(Class<? extends Activity> screen, Intent from) {
        assertEquals(screen.getName(), from.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, from).setup().get();
        return shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsATicketsPurchaseInfoAndACouponsInstructions() {
        logIn("13700000055");
        AreaInfoUtils.updateAreaId("p1");
        ScenicItemActivity scenic = Robolectric.buildActivity(ScenicItemActivity.class).setup().get();
        RecyclerView tickets = scenic.findViewById(R.id.ticket_rv);
        // Rows arrive asynchronously from the server, so the wait needs both an adapter and two
        // laid-out rows before getChildAt(1) can be used.
        await(() -> tickets.getAdapter() != null && tickets.getChildCount() == 2);
        tickets.getChildAt(1).findViewById(R.id.purchase_information).performClick();
        assertEquals("<p>1.2米以下儿童。</p>", shownHtml(TicketInfoActivity.class, shadowOf(scenic).getNextStartedActivity()));

        AtomicBoolean claimed = new AtomicBoolean();
        // If the claim fails, onResultError leaves the flag unset and the wait below does not
        // pass.
        UserModel.receiveCoupon(null, "sc2", "0", new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean bean) {
                claimed.set(true);
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
        await(claimed::get);
        // Extras built by hand in place of a caller, with area p1 as the scenic and an empty city.
        CouponUserSelectActivity select = Robolectric.buildActivity(CouponUserSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponUserSelectActivity.class).putExtra("amount", "0")
                        .putExtra("commodityType", "1").putExtra("effective", "true").putExtra("type", "0")
                        .putExtra("scenic", "p1").putExtra("city", "")).setup().get();
        RecyclerView coupons = select.findViewById(R.id.recycler_view);
        await(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).findViewById(R.id.instructions).performClick();
        assertEquals("<p>门票、商品、服务均可使用。</p>", shownHtml(InstructionsActivity.class, shadowOf(select).getNextStartedActivity()));
    }
}
