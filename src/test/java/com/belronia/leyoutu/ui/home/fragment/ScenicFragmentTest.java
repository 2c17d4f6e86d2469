/*
 * Tests the scenic tab: its hot searches, tags, keyword search and dropdown filters, the buttons
 * on a park card, and how the tab behaves when replies arrive late or fail. names and choose lay
 * out the two-column card list and tap a dropdown item. Most tests set the located city and open
 * tab index 1 on a new HomeActivity. One holds the server's monitor so that its taps come before
 * the parks arrive. Others point the API at a closed port, reorder parks by distance, likes and
 * comments, or start with a pending scenic area behind a waiting overlay.
 */
package com.belronia.leyoutu.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.InteractionModel;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScenicFragmentTest extends ServerTest {

    /** The cards' names, top to bottom in the left column then the right. */
    private static List<String> names(RecyclerView list) {
        // Without a measure and layout at this fixed size, the RecyclerView has no child cards to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.scenic_name)).getText().toString());
        }
        return names;
    }

    /**
     * The button opens the dropdown; the item is the child at that index inside the dropdown's
     * first child group.
     */
    private static void choose(View fragment, int dropdown, int button, int item) {
        fragment.findViewById(button).performClick();
        ((ViewGroup) ((ViewGroup) fragment.findViewById(dropdown)).getChildAt(0)).getChildAt(item).performClick();
    }

    @Test
    public void hotSearchTagsSearchAndCards() {
        HomeTabs.locatedIn("杭州");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = HomeTabs.open(home, 1, ScenicFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        ViewGroup hot = tab.findViewById(R.id.ll_tags);
        // The hot search at index 2 is the one tapped later in this test.
        assertEquals("水幕电影", ((TextView) hot.getChildAt(2)).getText().toString());
        ViewGroup tags = tab.findViewById(R.id.scenic_tags);
        assertEquals(2, tags.getChildCount());

        EditText search = tab.findViewById(R.id.edit_text);
        search.setText("云栖");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        long settled = System.currentTimeMillis() + 1000; // the search's two replies
        // The time limit keeps a zero count from being accepted before the search's second reply
        // has arrived.
        await(() -> System.currentTimeMillis() > settled && list.getAdapter().getItemCount() == 0);
        hot.getChildAt(2).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // Tapping a hot search also copies its text into the search field.
        assertEquals("水幕电影", search.getText().toString());
        choose(tab, R.id.dropdownType, R.id.chooseType, 2);
        // Read straight after the tap, with no wait: the type filter keeps the one park that is
        // listed.
        assertEquals(1, list.getAdapter().getItemCount());

        View card = list.getChildAt(0);
        assertEquals("湖滨乐园", ((TextView) card.findViewById(R.id.scenic_name)).getText().toString());
        // Besides starting ScenicItemActivity with type "coupon", the tap stores the card's park
        // p1 as the current area.
        card.findViewById(R.id.coupon_btn).performClick();
        Intent coupon = shadowOf(home).getNextStartedActivity();
        assertEquals(ScenicItemActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("coupon", coupon.getStringExtra("type"));
        assertEquals("p1", AreaInfoUtils.getAreaId());
        card.findViewById(R.id.goods_buy_btn).performClick();
        assertEquals("ticket", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void aHotSearchTappedBeforeTheParksArriveSearchesOnceTheyDo() {
        HomeTabs.locatedIn("杭州");
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView firstList = HomeTabs.open(first, 1, ScenicFragment.class).getView().findViewById(R.id.recycler_view);
        // This first HomeActivity only has to get the city list loaded, which the hot searches
        // below come from.
        await(() -> firstList.getAdapter() != null && firstList.getAdapter().getItemCount() == 1); // the cities are listed
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScenicFragment scenic;
        // The tab is opened and both taps are made while this thread holds the server's monitor.
        synchronized (server) { // the parks not answered yet
            scenic = HomeTabs.open(home, 1, ScenicFragment.class);
            scenic.citySearch("杭州"); // the city picker's answer: its hot searches from the listed cities
            ((ViewGroup) scenic.getView().findViewById(R.id.ll_tags)).getChildAt(2).performClick();
            ((ViewGroup) scenic.getView().findViewById(R.id.scenic_tags)).getChildAt(1).performClick();
        }
        RecyclerView list = scenic.getView().findViewById(R.id.recycler_view);
        // Once the block ends, the parks arrive and the queued hot search runs, leaving one park.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("水幕电影", ((EditText) scenic.getView().findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void aCityListThatFailsDropsTheWaitingOverlay() {
        HomeTabs.locatedIn("杭州");
        // Port 1 on the loopback address refuses the connection, so the city list request fails.
        System.setProperty("leyoutu.api", "http://127.0.0.1:1"); // no network
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("inScenic", "p1")).setup().get();
            await(() -> home.findViewById(R.id.wait_ll).getVisibility() == View.GONE);
        } finally {
            // Restored in finally so that later tests reach the test server again.
            System.setProperty("leyoutu.api", "http://127.0.0.1:" + server.port());
        }
    }

    @Test
    public void typeFilterKeepsToTheParksOfThePickedCity() {
        HomeTabs.locatedIn("杭州");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ScenicFragment scenic = HomeTabs.open(home, 1, ScenicFragment.class);
        RecyclerView list = scenic.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        scenic.citySearch("苏州"); // the city picker's answer
        // Three parks are listed for 苏州.
        await(() -> list.getAdapter().getItemCount() == 3);
        choose(scenic.getView(), R.id.dropdownType, R.id.chooseType, 1);
        // Type item 1 keeps only 云栖山庄 of the three parks in 苏州.
        assertEquals(List.of("云栖山庄"), names(list));
    }

    @Test
    public void ordersByDistanceLikesAndComments() {
        logIn("13700000081");
        // Stores a comment on park p4 under the logged-in user; the result is not checked here.
        InteractionModel.getCommentUpdate(null, "p4", "", "p4", "金鸡湖乐园", InteractionModel.INTERACTION_TYPE_SCENIC, "", "", "好玩",
                new ComHttpCallback<StringResultResponseBean>() {
                    @Override
                    public void onResultSuccess(StringResultResponseBean data) {
                    }

                    @Override
                    public void onResultError(int errCode, String message) {
                    }
                });
        // Stores a like on park p3, with no callback.
        InteractionModel.getLikeUpdate(null, "p3", "", "p3", InteractionModel.INTERACTION_TYPE_SCENIC, null);
        // Both records have to be stored before the tab loads, so that the counts used for sorting
        // include them.
        await(() -> server.records("Comments").toString().contains("好玩") && server.records("Likes").size() == 1);
        HomeTabs.locatedIn("苏州");
        // The user's position is set through this static field before the tab is built, so the
        // first order shown is by distance from it.
        WelcomeActivity.mUserLatLng = new LatLng(31.3, 120.72);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = HomeTabs.open(home, 1, ScenicFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("金鸡湖乐园", "拙政园", "云栖山庄"), names(list));
        choose(tab, R.id.dropdownLanguage, R.id.chooseLanguage, 1);
        // Each language item reorders the same three parks; the new order is waited for, since a
        // sort can follow a reply.
        await(() -> names(list).equals(List.of("拙政园", "云栖山庄", "金鸡湖乐园")));
        choose(tab, R.id.dropdownLanguage, R.id.chooseLanguage, 2);
        await(() -> names(list).equals(List.of("金鸡湖乐园", "云栖山庄", "拙政园")));
    }

    @Test
    public void pendingInScenicAreaOpensBehindTheWaitingOverlay() {
        HomeTabs.locatedIn("杭州");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("inScenic", "p1")).setup().get();
        // The overlay is visible as soon as setup returns, before any reply.
        assertEquals(View.VISIBLE, home.findViewById(R.id.wait_ll).getVisibility());
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Once the reply arrives, the pending area p1 is opened and stored as the current area.
        assertEquals(ScenicItemActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p1", AreaInfoUtils.getAreaId());
    }
}
