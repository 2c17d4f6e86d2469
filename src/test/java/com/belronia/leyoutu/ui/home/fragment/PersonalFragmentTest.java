/*
 * Tests the account tab, whose web page reaches the app through bridge methods invoked with
 * HomeTabs.call. Each test logs in, opens tab index 3 and takes its web view. started and next
 * read the screen a call started from both start queues. The tests cover logging out, opening a
 * favourite scenic area or article, the coupon and privacy pages, and cache clearing from a thread
 * other than main, where the reload has to wait for the main looper.
 */
package com.belronia.leyoutu.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.init.WechatLoginActivity;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest extends ServerTest {

    private HomeActivity home;
    private WebView web;

    @Before
    public void openAccountTab() {
        logIn("13700000051");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The web view can only be looked up once the tab at index 3 exists and has a view.
        web = HomeTabs.open(home, 3, PersonalFragment.class).getView().findViewById(R.id.mine_web_view);
    }

    /**
     * Class name of the screen from the latest start.
     */
    private String next() {
        return started().intent.getComponent().getClassName();
    }

    /** The screen the tab started last (each start is queued both as plain and for a result). */
    private ShadowActivity.IntentForResult started() {
        // Both queues hold each start, so the plain one is drained to keep the two aligned.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    @Test
    public void logOutClearsTheLoginAndOpensLogin() throws Exception {
        HomeTabs.call(web, "logOut");
        assertFalse(LocalUserUtils.checkLoginStatus());
        assertEquals(WechatLoginActivity.class.getName(), next());
        // Logging out also finishes HomeActivity, so the login screen does not open on top of it.
        assertTrue(home.isFinishing());
    }

    @Test
    public void favouritesOpenTheirScenicAndArticle() throws Exception {
        HomeTabs.call(web, "clickCollection", "Scenic", "p1");
        // The favourite is opened only after a server reply, so the start is peeked for until it
        // appears.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ScenicItemActivity.class.getName(), next());
        // Opening a scenic favourite also stores its id as the current area.
        assertEquals("p1", AreaInfoUtils.getAreaId());
        HomeTabs.call(web, "clickCollection", "Information", "a1");
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent article = started().intent;
        assertEquals(ConsultingItemActivity.class.getName(), article.getComponent().getClassName());
        // The article is passed as a parcelable under "detail", and its id must match the one the
        // page gave.
        assertEquals("a1", article.<com.belronia.leyoutu.javabean.InformationListResponseBean.Result>getParcelableExtra("detail").getId());
    }

    @Test
    public void couponsAndPolicyPagesOpen() throws Exception {
        HomeTabs.call(web, "myCouponUsed");
        assertEquals(CouponUserSelectActivity.class.getName(), started().intent.getComponent().getClassName());
        HomeTabs.call(web, "alertWebViewTwo");
        // This start is read from the plain queue only.
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(AdvWebviewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("/Policy/Privacy.html"));
    }

    @Test
    public void clearCacheFromTheBridgeThreadReloadsOnTheMainThread() throws Exception {
        File cached = new File(home.getCacheDir(), "page.bin");
        // A file in the cache directory, used to tell whether the cache was cleared.
        assertTrue(cached.createNewFile());
        web.loadUrl("about:blank");
        Thread bridge = new Thread(() -> {
            try {
                // The bridge call runs on this thread, as page callbacks do, rather than on the
                // main thread.
                HomeTabs.call(web, "clearCache");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridge.start();
        bridge.join();
        // Deleting the file happens on the bridge thread itself, so it is done once join returns.
        assertFalse(cached.exists());
        // The reload has not run yet: it is still waiting on the main looper.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        // Running the main looper's queued work performs the reload, which sets the tab's page
        // URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://portal.example/Console/wap/html/my/my.html", shadowOf(web).getLastLoadedUrl());
    }
}
