/*
 * Checks the park page for p1 against the server, then follows its links out: ticket booking, the
 * map page and navigation. The navigation map is then built with a fake GPS fix. The first test
 * opens the page with type "ticket" and checks the loaded content and the scroll position. It then
 * posts a review, adds a favourite and a like, and reads which activity each tap started through
 * next(). The second test empties the Picture array of the second park record under the server
 * object's lock, puts the array back in finally, and checks that the page still lists and books
 * its single ticket.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ScenicItemActivityTest extends ServerTest {

    private static String next(ScenicItemActivity activity) {
        // Each call takes the next queued started-activity intent off the queue, so taps and calls
        // must run in the same order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheAreaAndLeadsToBuyingMapAndNavigation() {
        logIn("13700000051");
        AreaInfoUtils.updateAreaId("p1");
        AreaInfoUtils.updateAreaName("湖滨乐园");
        ScenicItemActivity activity = Robolectric.buildActivity(ScenicItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScenicItemActivity.class).putExtra("type", "ticket")).setup().get();
        RecyclerView tickets = activity.findViewById(R.id.ticket_rv);
        await(() -> tickets.getAdapter() != null && tickets.getChildCount() == 2);
        // p1's third ticket, t4, left its sales window at the end of 2025: neither shown nor kept
        assertEquals(2, tickets.getAdapter().getItemCount());
        // The area store keeps the same two tickets that the list shows.
        assertEquals(Arrays.asList("t1", "t2"), AreaInfoUtils.getTicketListBeans().stream().map(TicketListResponseBean.Result::getId).collect(Collectors.toList()));
        assertEquals("湖滨乐园", ((TextView) activity.findViewById(R.id.scenic_name)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_area_video_list)).getAdapter().getCount());
        assertEquals("1条点评", ((TextView) activity.findViewById(R.id.comment_list_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coupon_image_btn).getVisibility());
        // No dialog is showing once the page has loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // type "ticket": scrolled to the tickets
        View scroll = activity.findViewById(R.id.scroll_container);
        // The page must have scrolled down, exactly to the top of the ticket section.
        await(() -> scroll.getScrollY() > 0 && scroll.getScrollY() == activity.findViewById(R.id.ticket_ll).getTop());
        Set<String> groups = new HashSet<>();
        groups.add(((TextView) activity.findViewById(R.id.scenic_service_title_zero)).getText().toString());
        groups.add(((TextView) activity.findViewById(R.id.scenic_service_title_one)).getText().toString());
        // Compared as a set, so the test does not depend on which title holds which group.
        assertEquals(new HashSet<>(Arrays.asList("导游讲解", "租赁")), groups);

        activity.findViewById(R.id.edit_tv).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("值得一去");
        input.findViewById(R.id.tv_send).performClick();
        await(() -> "2条点评".equals(((TextView) activity.findViewById(R.id.comment_list_text)).getText().toString()));
        // The review is expected as the second Comments record, and it is stored with Type
        // "Scenic".
        assertEquals("Scenic", server.records("Comments").get(1).getAsJsonObject().get("Type").getAsString());
        activity.findViewById(R.id.star_btn).performClick();
        await(() -> server.records("Favorites").size() == 1
                && "1".equals(((TextView) activity.findViewById(R.id.cev_start_count)).getText().toString()));

        tickets.getChildAt(0).findViewById(R.id.book_ll).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketItemActivity.class.getName(), buy.getComponent().getClassName());
        // The booking intent carries the tapped row's ticket id.
        assertEquals("t1", buy.getStringExtra("ticket_id"));

        activity.findViewById(R.id.heart_btn).performClick();
        await(() -> server.records("Likes").size() == 1
                && "1".equals(((TextView) activity.findViewById(R.id.cev_heart_count)).getText().toString()));

        activity.findViewById(R.id.rl_go_to_scenic).performClick();
        assertEquals(MapTestActivity.class.getName(), next(activity));

        // With activity checks on, Robolectric rejects a start whose target activity cannot be
        // resolved, so the navigation tap must name a declared activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.nav_ll).performClick();
        assertEquals(MapNavActivity.class.getName(), next(activity));

        // The permission and a last known GPS fix give the navigation page a device position of
        // 30.251, 120.161.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.251);
        here.setLongitude(120.161);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // A new navigation activity is built without an intent, and its map is read for markers
        // and camera.
        AMap map = ((MapView) Robolectric.buildActivity(MapNavActivity.class).setup().get().findViewById(R.id.map_view_root)).getMap();
        // the park's marker and the device's, the camera on the device
        await(() -> map.getMapScreenMarkers().size() == 2 && map.getCameraPosition().target.latitude == 30.251);
    }

    @Test
    public void aParkWithoutPicturesStillOpensItsTicket() {
        JsonObject park = server.records("Parks").get(1).getAsJsonObject();
        JsonElement pictures;
        // The shared record is edited under the server object's monitor, as a unit for any code
        // that also locks on server.
        synchronized (server) {
            pictures = park.remove("Picture");
            park.add("Picture", new JsonArray());
        }
        try {
            AreaInfoUtils.updateAreaId(park.get("Id").getAsString());
            // No "type" extra this time, so no scroll to the tickets is expected.
            ScenicItemActivity activity = Robolectric.buildActivity(ScenicItemActivity.class).setup().get();
            RecyclerView tickets = activity.findViewById(R.id.ticket_rv);
            // This park has one ticket.
            await(() -> tickets.getAdapter() != null && tickets.getChildCount() == 1);
            tickets.getChildAt(0).findViewById(R.id.book_ll).performClick();
            assertEquals(TicketItemActivity.class.getName(), next(activity));
        } finally {
            synchronized (server) {
                // Adding under the same key replaces the empty array with the saved pictures.
                park.add("Picture", pictures);
            }
        }
    }
}
