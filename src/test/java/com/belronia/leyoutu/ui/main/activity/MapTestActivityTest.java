package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MapTestActivityTest extends ServerTest {

    /** Opens park p1's map as the park list does and waits for its points. */
    static MapTestActivity openMap() {
        AreaInfoUtils.updateAreaId("p1");
        MapTestActivity map = Robolectric.buildActivity(MapTestActivity.class, new Intent()).setup().get();
        await(() -> !clusters(map).isEmpty());
        return map;
    }

    static List<Cluster> clusters(MapTestActivity map) {
        List<Cluster> result = new ArrayList<>();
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
            StringBuilder s = new StringBuilder();
            for (ClusterItem item : c.getClusterItems()) {
                s.append(item.getTitle());
            }
            titles.add(s.toString());
        }
        return titles;
    }

    static void tap(MapView view, LatLng at) {
        Point p = view.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String texts(View v) {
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
    }
}
