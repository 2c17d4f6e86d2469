/*
 * Tests the park home map, MapActivity: its tabs and notice, clustered points with wait times, and
 * a point's popup card that leads to AreaDetailsActivity. It also covers the refresh button, the
 * five-minute wait-time poll, the privacy dialog and pressing back twice to exit. openParkHome is
 * shared with MainActivityTest: it accepts privacy, sets the area id, builds the activity and
 * waits until park point markers appear. pointsShown tells those markers apart from other markers
 * by their Cluster object.
 */
package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.customerview.amapwidget.Cluster;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.model.MainMapModel;
import com.belronia.leyoutu.ui.areadetails.activity.AreaDetailsActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.android.material.tabs.TabLayout;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends ServerTest {


    /** The park home as the splash opens it for a pushed park. */
    static MapActivity openParkHome(String areaId) {
        // Without this flag, setup shows the privacy dialog first, as the declining test shows.
        SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
        AreaInfoUtils.updateAreaId(areaId);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        await(() -> pointsShown(map));
        return map;
    }

    /** Markers of the park's points (not the user's location). */
    static boolean pointsShown(MapActivity map) {
        // Only markers whose object is a Cluster count, so a user-location marker on its own does
        // not make this true.
        return map.mMapView.getMap().getMapScreenMarkers().stream().anyMatch(m -> m.getObject() instanceof Cluster);
    }


    @Test
    public void parkHomeShowsTheParkAndAPointsCardOpensItsDetail() {
        MapActivity map = openParkHome("p1");
        TabLayout tabs = map.findViewById(R.id.tab_type);
        assertEquals(4, tabs.getTabCount());
        assertEquals("商城", ((TextView) map.findViewById(R.id.tv_map_tabs1)).getText().toString());
        assertEquals("冬季开放时间调整为09:00-21:00【详情】", ((TextView) map.findViewById(R.id.tv_item_notice_content)).getText().toString());
        long settled = System.currentTimeMillis() + 1000; // the points' redraw that the wait times start
        // The wait time for i2 is read from MainMapModel, which the points' redraw fills; both the
        // elapsed second and the value are awaited.
        await(() -> System.currentTimeMillis() > settled && MainMapModel.getItemWaitTimeStrById("i2").equals("15"));

        // The point is converted to screen pixels through the map's projection so the touch lands
        // on its marker; the 500 ms idle lets the click show its popup.
        Point p = map.mMapView.getMap().getProjection().toScreenLocation(new LatLng(30.249, 120.156));
        long t = SystemClock.uptimeMillis();
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("激流勇进", ((TextView) card.getContentView().findViewById(R.id.tv_item_title)).getText().toString());
        assertTrue(((TextView) card.getContentView().findViewById(R.id.tv_item_wait_time)).getText().toString().startsWith("等候 15 分钟"));

        card.getContentView().findViewById(R.id.cl_info_window_root).performClick();
        Intent detail = shadowOf(map).getNextStartedActivity();
        // titleType and the parcelable detail tell AreaDetailsActivity which kind of point it
        // shows.
        assertEquals("ywxm", detail.getStringExtra("titleType"));
        AreaDetailsActivity details = Robolectric.buildActivity(AreaDetailsActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("激流勇进", ((AllitemsResponsebean) detail.getParcelableExtra("detail")).getName());
        assertTrue(details.getSupportFragmentManager().getFragments().size() > 0);
    }

    @Test
    public void refreshRedrawsThePointsFromTheServer() {
        MapActivity map = openParkHome("p1");
        // With every marker removed by hand, only the refresh button can bring markers back.
        map.mMapView.getMap().getMapScreenMarkers().forEach(Marker::remove);
        assertTrue(map.mMapView.getMap().getMapScreenMarkers().isEmpty());
        map.findViewById(R.id.btn_map_refresh).performClick();
        await(() -> !map.mMapView.getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void theWaitTimePollRedrawsTheRidesTab() {
        MapActivity map = openParkHome("p1");
        long settled = System.currentTimeMillis() + 1000; // the points' redraw that the wait times start
        await(() -> System.currentTimeMillis() > settled && MainMapModel.getItemWaitTimeStrById("i2").equals("15"));
        map.mMapView.getMap().getMapScreenMarkers().forEach(Marker::remove);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)); // the next poll
        await(() -> pointsShown(map));
    }

    @Test
    public void decliningPrivacyExitsAndBackTwiceExits() {
        AreaInfoUtils.updateAreaId("p1");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        // With PRIVACY_STATUS unset, the first dialog is the privacy one; cancelling it opens a
        // second dialog, and cancelling that finishes the activity and leaves the flag false.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_dialog_cancel).performClick();
        Dialog decline = ShadowDialog.getLatestDialog();
        decline.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(map.isFinishing());
        assertFalse(SharedPreferencesUtil.getInstance().getPrefBoolean(SP.PRIVACY_STATUS, false));

        MapActivity second = openParkHome("p1");
        // The first back press does not finish and the second does; nothing advances the clock
        // between them.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(second.isFinishing());
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }
}
