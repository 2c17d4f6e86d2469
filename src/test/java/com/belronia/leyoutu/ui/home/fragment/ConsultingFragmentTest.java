/*
 * Tests the news tab that HomeActivity opens first. With the located city set to 杭州, it checks the
 * bottom navigation labels, the city's articles and tags, a keyword search, filtering by tag, and
 * the taps that open an article and the city search. With no located city, it checks that the tab
 * falls back to 大连. firstTitle forces a layout so the list's first card can be read, and
 * shownTexts collects the visible texts under a view.
 */
package com.belronia.leyoutu.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.activity.CitySearchActivity;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsultingFragmentTest extends ServerTest {

    private static String firstTitle(RecyclerView list) {
        // Measuring and laying out at a fixed 1080×4000 makes the RecyclerView create its child
        // cards, which the test otherwise would not have to read from.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(0).findViewById(R.id.consulting_name)).getText().toString();
    }

    /** The texts that show under a view, in order. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible, so text inside a hidden group is
        // left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition stops the loop at once for a plain view, and
        // children are visited depth first, which keeps the on-screen order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void cityArticlesSearchTagsAndCityPicker() {
        HomeTabs.locatedIn("杭州");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The four navigation labels, in order, as visible TextViews under the navigation view.
        assertEquals(List.of("资讯", "景点", "礼品", "我的"), shownTexts(home.findViewById(R.id.navigation)));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The server has two articles for 杭州.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("最新的杭州景区资讯", ((TextView) home.findViewById(R.id.city_msg_tv)).getText().toString());
        LinearLayout tags = home.findViewById(R.id.consulting_tags);
        assertEquals(2, tags.getChildCount());

        EditText search = home.findViewById(R.id.search_homepage_one).findViewById(R.id.search_city_edit);
        search.setText("乐园");
        // Only the ENTER key-down event is sent; it starts the keyword search.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("湖滨乐园冬季游玩攻略", firstTitle(list));

        tags.getChildAt(1).performClick();
        // Waits on the title rather than the count, since a one-item result could still be the
        // earlier search.
        await(() -> "杭州美食地图".equals(firstTitle(list)));
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        assertEquals(ConsultingItemActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The city button is inside the same included search bar as the search field.
        home.findViewById(R.id.search_homepage_one).findViewById(R.id.search_city_btn).performClick();
        assertEquals(CitySearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCityTheNewsTabShowsDalian() {
        HomeTabs.locatedIn("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView title = home.findViewById(R.id.city_msg_tv);
        // With an empty city the title falls back to 大连, and the city button shows the same name.
        await(() -> "最新的大连景区资讯".equals(title.getText().toString()));
        assertEquals("大连", ((TextView) home.findViewById(R.id.search_homepage_one).findViewById(R.id.search_city_btn)).getText().toString());
    }
}
