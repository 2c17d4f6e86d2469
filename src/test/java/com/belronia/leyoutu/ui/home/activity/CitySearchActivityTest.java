/*
 * Drives the city picker through Robolectric against the base class's server. A home screen is
 * built for a located city, and the picker is started from the intent that the news tab's city
 * button fires. The tests check the picker's search, grid and history views and the news list they
 * change. One test picks a city by search, then one from the grid, then clears the history. The
 * other points the API property at an address where nothing answers, and expects a toast and a
 * closed picker.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CitySearchActivityTest extends ServerTest {

    /**
     * Gives a view with no window a fixed 1080x1920 size so that a RecyclerView creates its rows.
     * Without the measure and layout, getChildAt(0) has no row to return and no row can be
     * clicked.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Opens the picker from the news tab's city button; waits for the city list. */
    private CitySearchActivity openPicker(HomeActivity home) {
        home.findViewById(R.id.search_homepage_one).findViewById(R.id.search_city_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        CitySearchActivity picker = Robolectric.buildActivity(CitySearchActivity.class, intent).setup().get();
        // The picker counts as ready only when its adapter holds exactly three cities, so callers
        // can lay out and click rows straight away.
        await(() -> picker.cityRecyclerView.getAdapter() != null && picker.cityRecyclerView.getAdapter().getItemCount() == 3);
        return picker;
    }

    @Test
    public void searchAndGridPickGoBackToTheNewsTabWithHistory() {
        HomeTabs.locatedIn("杭州");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView news = home.findViewById(R.id.recycler_view);
        // The located city's two news items must be loaded first, so the later counts are read
        // against a filled list: 1 for the picked city, then 2 again after going back.
        await(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 2);

        CitySearchActivity picker = openPicker(home);
        picker.searchTV.performClick();
        assertEquals(View.VISIBLE, picker.searchLL.getVisibility());
        EditText city = picker.searchLL.findViewById(R.id.city_et);
        city.setText("苏");
        // Enter is sent as a key event on the field, which is what runs the search for "苏" here.
        city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = picker.searchLL.findViewById(R.id.city_recycler_view);
        layOut(found);
        TextView row = found.getChildAt(0).findViewById(R.id.user_name);
        assertEquals(1, found.getAdapter().getItemCount());
        row.performClick();
        assertTrue(picker.isFinishing());
        // Picking a row closes the picker and reloads the news for the new city, which has one
        // item.
        await(() -> news.getAdapter().getItemCount() == 1);
        assertEquals("最新的苏州景区资讯", ((TextView) home.findViewById(R.id.city_msg_tv)).getText().toString());

        CitySearchActivity again = openPicker(home);
        // History holds the located city first and then the city just picked.
        assertEquals(2, again.historyLL.getChildCount());
        assertEquals("1 杭州", ((TextView) again.historyLL.getChildAt(0)).getText().toString()); // the located city, after its icon
        assertEquals("苏州", ((TextView) again.historyLL.getChildAt(1)).getText().toString());
        layOut(again.cityRecyclerView);
        View hangzhou = again.cityRecyclerView.getChildAt(0);
        assertEquals("杭州", ((TextView) hangzhou.findViewById(R.id.city_name)).getText().toString());
        hangzhou.performClick();
        // Tapping the grid's first city, the located one, brings the news back to two items.
        await(() -> news.getAdapter().getItemCount() == 2);
        // Clearing removes the picked city and keeps the located entry, so the count goes from 2
        // to 1.
        again.clearBtn.performClick();
        assertEquals(1, again.historyLL.getChildCount());
    }

    @Test
    public void aCityListThatFailsIsToldAndThePickerCloses() {
        System.setProperty("leyoutu.api", "http://127.0.0.1:1"); // no network
        try {
            CitySearchActivity picker = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
            await(picker::isFinishing);
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        } finally {
            // The property is global to the JVM, so it is pointed back at the test server even
            // when the test fails; otherwise later tests could not reach it.
            System.setProperty("leyoutu.api", "http://127.0.0.1:" + server.port());
        }
    }
}
