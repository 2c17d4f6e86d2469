/*
 * Exercises the park map screen, MapTestActivity, for park p1 on a 480x800 dp screen. It covers
 * tabs and clustered points, popups and detail sheets, routes, notices, location and help calls,
 * pushes, the show schedule, the footer, cluster grouping and show-time messages. Static helpers
 * are shared with other tests: openMap builds the activity and waits for its menus, shows and
 * points; clusters, titles and stops read what the markers hold; tap touches a LatLng; texts,
 * withText and text read the view tree; sheet returns the fragment in main_ll after idling.
 * localTime moves the default time zone so the app sees a chosen wall-clock time, and the @After
 * hook puts it back.
 */
package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.customerview.amapwidget.Cluster;
import com.belronia.leyoutu.customerview.amapwidget.ClusterItem;
import com.belronia.leyoutu.javabean.LinesPointsBean;
import com.belronia.leyoutu.ui.areadetails.fragment.PerformanceAndActivitiesFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.PlayItemDetailFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.RestaurantFragment;
import com.belronia.leyoutu.ui.areadetails.view.PushPopupwindow;
import android.app.NotificationManager;
import android.widget.ListView;
import java.util.TimeZone;
import com.belronia.leyoutu.ui.init.PopupPushActivity;
import com.belronia.leyoutu.ui.main.fragment.GoodsFragment;
import com.belronia.leyoutu.ui.main.fragment.MapListFragment;
import androidx.fragment.app.Fragment;
import com.belronia.leyoutu.ui.main.views.UpRollView;
import com.google.gson.JsonObject;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MapTestActivityTest extends ServerTest {

    @After
    public void resetTimeZone() {
        // setDefault(null) makes TimeZone fall back to the JVM's own zone, undoing localTime
        // before the next test.
        TimeZone.setDefault(null);
    }

    /** Puts the device in a time zone where it is now hour:minute. */
    static void localTime(int hour, int minute) {
        java.time.ZonedDateTime utc = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC);
        // The offset is the wanted local minutes minus the UTC minutes, wrapped into -720..719.
        // Example: UTC 23:30, wanted 07:00: 420 - 1410 + 720 = -270, floorMod gives 1170, minus
        // 720 is +450 minutes, and 23:30 plus 7:30 is 07:00.
        int offset = Math.floorMod(hour * 60 + minute - utc.getHour() * 60 - utc.getMinute() + 720, 1440) - 720;
        // The clock is read once, so if a minute turns before the app reads the time, the app sees
        // one minute later than asked.
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(offset * 60)));
    }

    /** Opens park p1's map as the park list does and waits for its menus, shows and points. */
    static MapTestActivity openMap() {
        AreaInfoUtils.updateAreaId("p1");
        MapTestActivity map = Robolectric.buildActivity(MapTestActivity.class, new Intent()).setup().get();
        // The top menus, showListArray and the points come from separate replies, so all three are
        // awaited before any test reads them.
        await(() -> map.getTopMenuBeanList() != null && map.showListArray != null && !clusters(map).isEmpty());
        return map;
    }

    static List<Cluster> clusters(MapTestActivity map) {
        List<Cluster> result = new ArrayList<>();
        // Only markers carrying a Cluster are kept; other markers, such as the user's location,
        // are skipped.
        for (Marker m : map.mMapView.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof Cluster) {
                result.add((Cluster) m.getObject());
            }
        }
        return result;
    }

    /** The titles of the points on the map, one entry per marker. */
    static TreeSet<String> titles(MapTestActivity map) {
        TreeSet<String> titles = new TreeSet<>();
        for (Cluster c : clusters(map)) {
            // The titles in one cluster are joined with no separator, so a cluster of two points
            // gives one combined entry; the TreeSet makes the result independent of marker order
            // and merges equal strings.
            StringBuilder s = new StringBuilder();
            for (ClusterItem item : c.getClusterItems()) {
                s.append(item.getTitle());
            }
            titles.add(s.toString());
        }
        return titles;
    }

    static void tap(MapView view, LatLng at) {
        // The LatLng goes through the current projection, so the tap lands on the same place
        // whatever the camera; the 500 ms idle lets the click's popup appear.
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String texts(View v) {
        // The walk is depth first in child order, adding each TextView's text followed by "|"; for
        // example, a label and a value give "最高时速|80公里/小时|". Views that are neither a TextView nor
        // a ViewGroup add nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Selects each tab whose text equals name, then idles so the tab's redraw runs; a name with no
     * matching tab selects nothing.
     */
    static void selectTab(MapTestActivity map, String name) {
        TabLayout tabs = map.findViewById(R.id.tab_type);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parkMapShowsTabsClusteredPointsAndAPopup() {
        MapTestActivity map = openMap();
        assertEquals(30.25, map.mMapView.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(16f, map.mMapView.getMap().getCameraPosition().zoom, 0.01);
        TabLayout tabs = map.findViewById(R.id.tab_type);
        assertEquals(4, tabs.getTabCount());
        assertEquals("游玩", tabs.getTabAt(0).getText().toString());
        await(() -> titles(map).equals(new TreeSet<>(List.of("过山车", "激流勇进"))));

        selectTab(map, "餐饮购物");
        await(() -> titles(map).equals(new TreeSet<>(List.of("湖畔餐厅", "纪念品商店"))));
        tap(map.mMapView, new LatLng(30.2475, 120.16));
        assertTrue(popup().isShowing());
        assertTrue(texts(popup().getContentView()).contains("湖畔餐厅"));
        popup().getContentView().findViewById(R.id.cl_info_window_root).performClick();
        assertTrue(sheet(map) instanceof RestaurantFragment); // a point of type 餐饮
    }

    @Test
    public void aTabWithAnEmptyTagListShowsNoPointsAndTheMapGoesOn() {
        MapTestActivity map = openMap();
        // The tag list of the tab at index 1 is emptied in place, so the list the activity holds
        // changes with it.
        map.getTopMenuBeanList().get(1).getTags().clear();
        selectTab(map, "演出");
        // A tab without tags leaves no clusters, and the next tab still redraws its two points.
        await(() -> clusters(map).isEmpty());
        selectTab(map, "餐饮购物");
        await(() -> titles(map).equals(new TreeSet<>(List.of("湖畔餐厅", "纪念品商店"))));
    }

    /** The route stops on the map, "number title", in order. */
    static List<String> stops(MapTestActivity map) {
        List<String> stops = new ArrayList<>();
        for (Cluster c : clusters(map)) {
            for (ClusterItem item : c.getClusterItems()) {
                LinesPointsBean stop = (LinesPointsBean) item.getRawObject();
                // getIndex is zero-based, so a stop with index 0 prints as "1 title".
                stops.add((stop.getIndex() + 1) + " " + stop.getTitle());
            }
        }
        // The list is sorted in natural string order; that is right for up to nine stops, since
        // "10 x" would sort before "2 x".
        stops.sort(null);
        return stops;
    }

    @Test
    public void routesListedOneDrawnWithNumberedStopsAnotherRedraws() {
        MapTestActivity map = openMap();
        map.findViewById(R.id.tv_top_btn_recommend).performClick();
        RecyclerView routes = map.findViewById(R.id.recyclerView);
        // The recommend button lists two routes and shows the lines panel; the first route's stops
        // are drawn without a tap.
        assertEquals(2, routes.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_map_lines_root).getVisibility());
        await(() -> stops(map).equals(List.of("1 过山车", "2 湖心剧场", "3 湖畔餐厅")));

        // Measuring and laying out the RecyclerView lets it bind the holder at position 1, which
        // the click needs.
        routes.measure(0, 0);
        routes.layout(0, 0, 1000, 200);
        routes.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> stops(map).equals(List.of("1 过山车", "2 激流勇进")));
    }

    @Test
    public void unexpiredNoticeRollsAndOpensItsPage() {
        MapTestActivity map = openMap();
        UpRollView notices = map.findViewById(R.id.vf0);
        assertEquals(View.VISIBLE, map.findViewById(R.id.notice_ll).getVisibility());
        assertEquals(1, notices.getChildCount());
        assertEquals("冬季开放时间调整为09:00-21:00【详情】", ((TextView) notices.getChildAt(0)).getText().toString());
        notices.getChildAt(0).performClick();
        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(AdvWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The notice's url extra is the path as the server sent it, with no host.
        assertEquals("/wap/notice/n1.html", page.getStringExtra("url"));
    }

    static void deviceAt(double lat, double lng) {
        // Grants location permission and sets a last known GPS fix stamped with the current time,
        // so the fix is not older than the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static boolean myLocationShown(MapTestActivity map) {
        for (Marker m : map.mMapView.getMap().getMapScreenMarkers()) {
            // The user's location marker carries the string "my_location" as its object, while
            // point markers carry a Cluster.
            if ("my_location".equals(m.getObject())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void locateMeInsideTheParkOnlyCallForHelpTrajectoryAndSocket() {
        // A 60-second upload interval, so idling the looper for 60 s below leads to a new
        // trajectory record.
        SharedPreferencesUtil.getInstance().setPrefInt(SP.UPDATE_LOCATION_INTERVAL, 60);
        logIn("13900000006");
        deviceAt(30.2521, 120.158);
        MapTestActivity map = openMap();
        // The record count is taken before the relocate tap so that only records added by the
        // interval are counted.
        int tracks = server.records("Trajectories").size();
        map.findViewById(R.id.btn_map_re_location).performClick();
        await(() -> myLocationShown(map));
        // The camera moves after the marker appears; one second lets it reach the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(30.2521, map.mMapView.getMap().getCameraPosition().target.latitude, 1e-6);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> server.records("Trajectories").size() > tracks);
        JsonObject track = server.records("Trajectories").get(server.records("Trajectories").size() - 1).getAsJsonObject();
        // Within "true" records that 30.2521, 120.158 counts as inside p1.
        assertEquals("true", track.get("Within").getAsString());
        assertEquals("p1", track.get("ScenicId").getAsString());

        // The help call stores a Calls record with the user's mobile and opens an action sheet
        // whose first item dials the park's number.
        map.findViewById(R.id.btn_map_call).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.findViewById(R.id.tv_action_sheet_title)).startsWith("已通知湖滨乐园工作人员"));
        assertEquals("13900000006", server.records("Calls").get(0).getAsJsonObject().get("Mobile").getAsString());
        ((android.view.ViewGroup) sheet.findViewById(R.id.ll_action_sheet_items)).getChildAt(0).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880000", dial.getDataString());

        // Both an Into message and a UserId field must have reached the server's socket log.
        await(() -> server.records("SocketMessages").toString().contains("\"Into\"")
                && server.records("SocketMessages").toString().contains("\"UserId\""));

        // Moving the fix to 30.30, 120.30, outside p1, makes locate-me show a message and leave
        // the camera at the last fix inside the park.
        deviceAt(30.30, 120.30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        map.findViewById(R.id.btn_map_re_location).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(map.getWindow().getDecorView()).contains("请在园区内再进行定位"));
        assertEquals(30.2521, map.mMapView.getMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void locateMeBeforeTheParkIsLoadedFindsItOnceItIs() throws ReflectiveOperationException {
        // mCurrentMapAreaList is a private static field; setting it to null through reflection and
        // clearing the area info puts MainMapModel back in the state where no park bounds are
        // loaded.
        java.lang.reflect.Field bounds = com.belronia.leyoutu.model.MainMapModel.class.getDeclaredField("mCurrentMapAreaList");
        bounds.setAccessible(true);
        bounds.set(null, null); // as at the app's start: no park's bounds asked for yet
        AreaInfoUtils.updateAreaInfo(null);
        AreaInfoUtils.updateAreaId("p1");
        deviceAt(30.2521, 120.158);
        MapTestActivity map;
        synchronized (server) { // the park's details not answered yet
            map = Robolectric.buildActivity(MapTestActivity.class, new Intent()).setup().get();
            // This first press comes while no park bounds are known; the second press, made after
            // the details arrive, must show the location marker.
            map.findViewById(R.id.btn_map_re_location).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        await(() -> AreaInfoUtils.getCurrentAreaInfoBean() != null);
        map.findViewById(R.id.btn_map_re_location).performClick();
        await(() -> myLocationShown(map));
    }

    @Test
    public void theListButtonsWaitForTheTopMenus() {
        AreaInfoUtils.updateAreaId("p1");
        MapTestActivity map;
        synchronized (server) { // the top menus not answered yet
            map = Robolectric.buildActivity(MapTestActivity.class, new Intent()).setup().get();
            map.findViewById(R.id.btn_switch).performClick();
            map.findViewById(R.id.logo_map_tabs_sheet).performClick();
        }
        // Once the menus are in, a tap on btn_switch opens MapListFragment; the taps made before
        // are not checked.
        await(() -> map.getTopMenuBeanList() != null);
        map.findViewById(R.id.btn_switch).performClick();
        assertTrue(sheet(map) instanceof MapListFragment);
    }

    static Fragment sheet(MapTestActivity map) {
        // Idling commits pending fragment transactions, so the fragment found in main_ll is the
        // one the last action asked for.
        shadowOf(Looper.getMainLooper()).idle();
        return map.getSupportFragmentManager().findFragmentById(R.id.main_ll);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void popupCardOpensDetailsFocusModeAndTheListSheet() {
        // The device is placed at 30.249, 120.156, the point MapActivityTest taps to open 激流勇进,
        // and the list sheet below shows 激流勇进 first.
        deviceAt(30.249, 120.156);
        MapTestActivity map = openMap();
        await(() -> titles(map).size() == 2);
        // Two points share one marker at this spot, so the popup holds one card for each point.
        tap(map.mMapView, new LatLng(30.2521, 120.158));
        ViewGroup cards = (ViewGroup) popup().getContentView();
        assertEquals(2, cards.getChildCount());
        cards.getChildAt(0).findViewById(R.id.cl_info_window_root).performClick();
        View detail = sheet(map).getView();
        assertTrue(sheet(map) instanceof PlayItemDetailFragment);
        assertEquals("过山车", text(detail, R.id.tv_area_name));
        assertEquals("25分钟", text(detail, R.id.tv_area_detail_item_1));
        // The co_list rows read as label|value| through texts.
        assertEquals("最高时速|80公里/小时|", texts(detail.findViewById(R.id.co_list)));


        map.findViewById(R.id.btn_switch).performClick(); // folds the open sheet
        // One second lets the fold finish before the next press opens the list sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        map.findViewById(R.id.btn_switch).performClick();
        assertTrue(sheet(map) instanceof MapListFragment);
        RecyclerView list = map.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        View nearest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("激流勇进", text(nearest, R.id.tv_item_title));
        nearest.performClick();
        detail = sheet(map).getView();
        assertEquals("激流勇进", text(detail, R.id.tv_area_name));

        // The mark button leaves only this point on the map and fills map_click_rl; gone_click_iv
        // leaves that mode and both points return.
        detail.findViewById(R.id.mark_map_btn).performClick();
        await(() -> titles(map).equals(new TreeSet<>(List.of("激流勇进"))));
        assertEquals("激流勇进", text(map.findViewById(R.id.map_click_rl), R.id.tv_area_name));
        map.findViewById(R.id.gone_click_iv).performClick();
        await(() -> titles(map).size() == 2);
    }

    @Test
    public void eachMapOpenedAnnouncesItsParkAndUser() {
        openMap();
        // Each map opened sends its park id over the socket; the second map is opened after login
        // and for p2, so its message carries p2 and the user's id.
        await(() -> server.records("SocketMessages").toString().contains("\"ScenicId\":\"p1\""));
        logIn("13900000009");
        AreaInfoUtils.updateAreaId("p2");
        Robolectric.buildActivity(MapTestActivity.class, new Intent()).setup();
        await(() -> server.records("SocketMessages").toString().contains("\"ScenicId\":\"p2\"")
                && server.records("SocketMessages").toString().contains("\"UserId\":\"" + LocalUserUtils.getUserId() + "\""));
    }

    @Test
    public void pushForAParkItemCentresTheOpenMapOnIt() {
        MapTestActivity map = openMap();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "纪念品上新").putExtra("ScenicId", "p1").putExtra("ItemId", "i5");
        // The push activity is only created, and the map that is already open moves to the item:
        // it shows only 纪念品商店 and centres at latitude 30.248.
        Robolectric.buildActivity(PopupPushActivity.class, push).create();
        await(() -> titles(map).equals(new TreeSet<>(List.of("纪念品商店"))));
        assertEquals(30.248, map.mMapView.getMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void showScheduleAndAShowReminder() {
        // At 07:00 no session has started, so the first show's next session is its 10:00 one.
        localTime(7, 0);
        logIn("13900000007");
        MapTestActivity map = openMap();
        selectTab(map, "演出");
        await(() -> titles(map).equals(new TreeSet<>(List.of("湖心剧场"))));
        // On the 演出 tab the show list becomes visible with two shows, and the first row's text
        // starts with the show's name and then its venue.
        ListView shows = map.findViewById(R.id.show_list_view);
        assertEquals(View.VISIBLE, shows.getVisibility());
        assertEquals(2, shows.getAdapter().getCount());
        View first = shows.getAdapter().getView(0, null, shows);
        assertTrue(texts(first).startsWith("水幕电影|湖心剧场|"));
        assertTrue(texts(first).contains("下一场:10:00"));

        shows.performItemClick(first, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View card = popup().getContentView();
        assertEquals("水幕电影", text(card, R.id.tv_item_title));
        NotificationManager notifications = (NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the remind button shows PushPopupwindow instead of setting a
        // reminder; with them on, it opens the show's detail sheet and a confirm dialog.
        shadowOf(notifications).setNotificationsEnabled(false);
        card.findViewById(R.id.item_remind).performClick();
        assertTrue(popup() instanceof PushPopupwindow);

        shadowOf(notifications).setNotificationsEnabled(true);
        card.findViewById(R.id.item_remind).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet(map) instanceof PerformanceAndActivitiesFragment);
        // The detail sheet lists every session joined by slashes, and the reminder is for the next
        // one, 10:00.
        assertEquals("10:00/14:00/19:30", text(sheet(map).getView(), R.id.time_detail_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Confirming stores one Reminders record for show i3 at its next time.
        await(() -> server.records("Reminders").size() == 1);
        JsonObject reminder = server.records("Reminders").get(0).getAsJsonObject();
        assertEquals("i3", reminder.get("ItemId").getAsString());
        assertEquals("10:00", reminder.get("ShowTime").getAsString());
    }

    static View withText(View root, String text) {
        // Depth-first search for the first TextView whose text equals text exactly; it returns
        // null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String opened(MapTestActivity map, String menu) {
        // A NullPointerException follows if no footer label has this text; the returned name comes
        // from the intent started by the tap.
        withText(map.findViewById(R.id.ll_map_nav_layout), menu).performClick();
        return shadowOf(map).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void footerSouvenirsDiscoverComplainAndBackHome() {
        logIn("13900000008");
        MapTestActivity map = openMap();
        assertEquals(FindActivity.class.getName(), opened(map, "发现"));
        assertEquals(ComplaintActivity.class.getName(), opened(map, "投诉"));

        withText(map.findViewById(R.id.ll_map_nav_layout), "商城").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GoodsFragment goods = (GoodsFragment) map.getSupportFragmentManager().findFragmentById(R.id.goods_ll);
        android.widget.AbsListView grid = goods.getView().findViewById(R.id.lv_shop);
        // The goods grid gets its four items from the server, so the count is awaited before the
        // first item is tapped.
        await(() -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("湖滨徽章", text(goods.getView(), R.id.tv_detail_name));
        assertEquals("￥15.00", text(goods.getView(), R.id.tv_detail_price));
        // Tapping the shop name in the goods detail focuses the map on the shop alone.
        goods.getView().findViewById(R.id.tv_detail_shop_name).performClick();
        await(() -> titles(map).equals(new TreeSet<>(List.of("纪念品商店"))));

        // The mine button finishes the map and records "home" as the return button type.
        map.findViewById(R.id.btn_mine).performClick();
        assertTrue(map.isFinishing());
        assertEquals("home", AreaInfoUtils.getReturnBtnType());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xhdpi")
    public void onANarrowScreenEachFooterLabelHoldsItsName() {
        // With no token, the 我的 label must start LoginActivity, as checked at the end.
        LocalUserUtils.clearUserToken();
        MapTestActivity map = openMap();
        for (String name : List.of("商城", "发现", "投诉", "我的")) {
            TextView label = (TextView) withText(map.findViewById(R.id.ll_map_nav_layout), name);
            // For a two-character name, the label must be at least twice its text size wide.
            assertTrue(name, label.getWidth() >= label.getTextSize() * name.length()); // a CJK glyph is about one text size wide
        }
        assertEquals(LoginActivity.class.getName(), opened(map, "我的"));
    }

    static ClusterItem point(String name, double lat, double lng) {
        // Builds an AllitemsResponsebean with Gson, using name as both Id and Name; name is pasted
        // into the JSON unescaped, so it must not contain quotes.
        return new com.google.gson.Gson().fromJson("{\"Id\":\"" + name + "\",\"Name\":\"" + name + "\",\"Location\":{\"Latitude\":"
                + lat + ",\"Longitude\":" + lng + "}}", com.belronia.leyoutu.javabean.AllitemsResponsebean.class);
    }

    @Test
    public void pointsWithinTheRadiusOnScreenGroupAndRegroupAfterAZoom() {
        MapTestActivity map = openMap();
        com.amap.api.maps.AMap aMap = map.mMapView.getMap();
        // 60 px at zoom 16 (about 2 m a pixel) is about 120 m: a and b (55 m apart) group, c (330 m away) does not.
        com.belronia.leyoutu.customerview.amapwidget.ClusterOverlay overlay = new com.belronia.leyoutu.customerview.amapwidget.ClusterOverlay(
                aMap, List.of(point("a", 30.25, 120.16), point("b", 30.2505, 120.16), point("c", 30.253, 120.16)), 60, map);
        overlay.setClusterRenderer(cluster -> com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)));
        // Two markers mean a and b are grouped, with the second marker holding c alone.
        await(() -> overlay.getmAddMarkers().size() == 2);
        assertEquals(2, ((Cluster) overlay.getmAddMarkers().get(0).getObject()).getClusterCount());
        assertEquals("c", ((Cluster) overlay.getmAddMarkers().get(1).getObject()).getClusterItems().get(0).getTitle());

        // Zoom 19 is three steps past 16, each halving the metres per pixel: about 0.25 m a pixel,
        // so 60 px is about 15 m, and a and b, 55 m apart, split into three markers.
        aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newCameraPosition(
                new com.amap.api.maps.model.CameraPosition(aMap.getCameraPosition().target, 19, 0, 0)));
        await(() -> overlay.getmAddMarkers().size() == 3);
    }

    @Test
    public void showTimesTellARunningShowAndTheNextOne() {
        // At 10:10 the show whose session began at 10:00 is running, and 花车巡游's next session is at
        // 11:00.
        localTime(10, 10);
        MapTestActivity map = openMap();
        TreeSet<String> messages = new TreeSet<>();
        for (com.belronia.leyoutu.javabean.ShowItemBean show : map.showListArray) {
            messages.add(show.getName() + " " + show.getSceneTimeMsg());
        }
        // The messages are sorted as strings, so last and first pick the two shows by name order.
        assertEquals("花车巡游 下一场:11:00", messages.last());
        // The count may read 10 or 11, because a minute can pass between setting the clock to
        // 10:10 and the app's read.
        assertTrue(messages.first(), messages.first().matches("水幕电影 开场1[01]分钟 下一场:14:00"));
        localTime(22, 0);
        // At 22:00 the first show has no later session; openMap builds a second activity, which
        // reads the new time.
        assertEquals("下一场:无", openMap().showListArray.get(0).getSceneTimeMsg());
    }
}
