/*
 * Covers where the splash screen sends the user and what it leaves behind. On first run it goes to
 * the guide and then the park chooser; with no token it goes to WechatLoginActivity. With a token
 * and a GPS fix inside park p1 it goes to HomeActivity with that park, and a push for a park item
 * reaches MapActivity centred on the item. routeFromSplash is the shared path: it builds the
 * splash, waits for the interval preference and any extra condition, advances the main looper past
 * the countdown and returns the started intent. Other tests check that an unknown token is cleared
 * after an ERROR_401 event and that isInRange tests a point against a polygon of corners.
 */
package com.belronia.leyoutu.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.main.activity.MapActivity;
import com.belronia.leyoutu.ui.user.activity.ChooseActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends ServerTest {

    /**
     * Push and in-park ids are kept outside the activity, so each test blanks them afterwards;
     * otherwise a later splash could take the push or in-park route.
     */
    @After
    public void clearPush() {
        AreaInfoUtils.updatePushAreaId("");
        AreaInfoUtils.setInScenicLoginId("");
    }

    /** Runs the splash to its end, once the system info has come, and returns the page it opens. */
    private static Intent routeFromSplash(BooleanSupplier alsoWaitFor) {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // UPDATE_LOCATION_INTERVAL reads 0 until the system info reply is stored, so a non-zero
        // value shows the splash has had its server answer; only then is the clock advanced.
        await(() -> SharedPreferencesUtil.getInstance().getPrefInt(SP.UPDATE_LOCATION_INTERVAL, 0) != 0 && alsoWaitFor.getAsBoolean());
        // Four seconds covers the countdown that the first-run test shows starting at "3s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void notFirstRun() {
        // Without this the splash takes the first-run path to GuideActivity, as
        // firstRunShowsCountdownThenGuideThenChoosingAPark shows.
        SharedPreferencesUtil.getInstance().setPrefBoolean(SP.IS_FIRST, false);
    }

    @Test
    public void firstRunShowsCountdownThenGuideThenChoosingAPark() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_welcome_time);
        assertEquals("3s", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        // The idle lets the pager settle on page 2 before that page's child is tapped.
        guide.vpGuideRoot.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.vpGuideRoot.getChildAt(2).performClick();
        assertEquals(ChooseActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The default of true makes this check fail if IS_FIRST was never written, so it proves
        // the guide cleared the flag.
        assertFalse(SharedPreferencesUtil.getInstance().getPrefBoolean(SP.IS_FIRST, true));
    }

    @Test
    public void withoutTokenOpensLogin() {
        notFirstRun();
        assertEquals(WechatLoginActivity.class.getName(), routeFromSplash(() -> true).getComponent().getClassName());
    }

    @Test
    public void tokenOpensHomeWithTheParkTheUserIsIn() {
        notFirstRun();
        logIn("13900000001");
        // A granted permission and a last known GPS fix stamped with the current time let the
        // splash read a location; 30.25, 120.16 is the point that isInRangeFollowsThePolygon finds
        // inside p1's corners.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location inPark = new Location(LocationManager.GPS_PROVIDER);
        inPark.setLatitude(30.25);
        inPark.setLongitude(120.16);
        inPark.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, inPark);

        // The route is read only once the in-park id is non-empty, so the park check has finished.
        Intent next = routeFromSplash(() -> !AreaInfoUtils.getInScenicLoginId().isEmpty());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("inScenic"));
        // mUserLatLng is static, so the fix the splash read is still visible after the activity
        // has finished.
        assertEquals(30.25, WelcomeActivity.mUserLatLng.latitude, 1e-9);
    }

    @Test
    public void pushForAPointStartsTheAppOnItsParkHomeCentredOnIt() {
        notFirstRun();
        // With the privacy flag already true, the park home opened from the push is not held up by
        // the privacy dialog.
        SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "纪念品上新").putExtra("ScenicId", "p1").putExtra("ItemId", "i5");
        PopupPushActivity popup = Robolectric.buildActivity(PopupPushActivity.class, push).create().get();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        await(() -> shadowOf(popup).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        Intent next = routeFromSplash(() -> true);
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", AreaInfoUtils.getAreaId());
        MapView map = Robolectric.buildActivity(MapActivity.class, next).setup().get().findViewById(R.id.map_view_root);
        // The camera moves after the map is set up, so the longitude is awaited before the
        // latitude is checked; together they give the pushed item's point.
        await(() -> Math.abs(map.getMap().getCameraPosition().target.longitude - 120.1635) < 1e-6);
        assertEquals(30.248, map.getMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void unknownTokenIsClearedWith401() {
        notFirstRun();
        // A token the server does not know, so the splash's request with it is expected to come
        // back as 401.
        LocalUserUtils.saveUserToken("not-a-token");
        Events subscriber = new Events();
        List<String> events = subscriber.received;
        // The subscriber is registered before the splash is built so an early ERROR_401 post is
        // not missed, and it is unregistered in finally because the default bus outlives the test.
        EventBus.getDefault().register(subscriber);
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> events.contains("ERROR_401"));
            assertFalse(LocalUserUtils.checkLoginStatus());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class Events {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void isInRangeFollowsThePolygon() {
        // The same corners as park p1 in the stand-in's seed.
        double[][] corners = {{30.254, 120.155}, {30.2545, 120.165}, {30.25, 120.1672}, {30.2455, 120.164}, {30.246, 120.1545}};
        // AllScenicBean.Location is an inner class, so each one is created through an outer
        // instance.
        List<AllScenicBean.Location> range = new ArrayList<>();
        AllScenicBean outer = new AllScenicBean();
        for (double[] c : corners) {
            AllScenicBean.Location l = outer.new Location();
            l.setLatitude(c[0]);
            l.setLongitude(c[1]);
            range.add(l);
        }
        // Moving the same point east to 120.17 takes it past the easternmost corner at 120.1672,
        // and cutting the list to two corners leaves no enclosed area, so both later checks expect
        // false.
        assertTrue(WelcomeActivity.isInRange(new LatLng(30.25, 120.16), range));
        assertFalse(WelcomeActivity.isInRange(new LatLng(30.25, 120.17), range));
        assertFalse(WelcomeActivity.isInRange(new LatLng(30.25, 120.16), range.subList(0, 2)));
    }
}
