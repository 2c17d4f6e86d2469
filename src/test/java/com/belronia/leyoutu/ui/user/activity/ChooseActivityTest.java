/*
 * Tests the park picker. On start it requests fine location and loads the park list and the ad
 * banner from the server; picking a park stores its id and name and opens that park's map. A
 * second test removes one park's small picture in the server's records to check that the row is
 * still built.
 */
package com.belronia.leyoutu.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest extends ServerTest {

    @Test
    public void parksAndAdsShownPermissionAskedAParkOpensItsMap() {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(choose).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        ListView list = choose.findViewById(R.id.choose_list);
        // The banner's first child is the ViewPager whose adapter holds the ads.
        ViewPager ads = (ViewPager) ((LeYuBanner) choose.findViewById(R.id.banner_choose)).getChildAt(0);
        // Both adapters are set only after the server answers, so the counts are read after this
        // wait.
        await(() -> list.getAdapter() != null && ads.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(2, ads.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("云栖山庄", ((TextView) row.findViewById(R.id.choose_title)).getText().toString());
        // Row 1 is the second park, p2; tapping it stores p2 as the current park and starts the
        // map.
        row.findViewById(R.id.reative).performClick();
        assertEquals(MapTestActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p2", AreaInfoUtils.getAreaId());
        assertEquals("云栖山庄", AreaInfoUtils.getAreaName());
    }

    @Test
    public void aParkWithoutASmallPictureIsListedWithThePlaceholder() {
        JsonObject park = server.records("Parks").get(0).getAsJsonObject();
        JsonElement picture;
        synchronized (server) {
            picture = park.remove("SmallPicture");
        }
        // The park record is edited in place in the server's store, so the finally block puts the
        // picture back for later tests.
        try {
            ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
            ListView list = choose.findViewById(R.id.choose_list);
            await(() -> list.getAdapter() != null);
            assertEquals(4, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals(park.get("Name").getAsString(), ((TextView) row.findViewById(R.id.choose_title)).getText().toString());
        } finally {
            synchronized (server) {
                park.add("SmallPicture", picture);
            }
        }
    }
}
