package com.belronia.leyoutu.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Method;

/**
 * Home's tabs as the user reaches them, and their pages' calls into the "AndroidWebView" bridge.
 */
public final class HomeTabs {

    private HomeTabs() {
    }

    /** The city the start's location fix found, with no city picked yet (the preferences outlive a test). */
    public static void locatedIn(String city) {
        WelcomeActivity.latLngCity = city;
        AreaInfoUtils.setmSearchCity("");
    }

    /** Taps bottom tab index and returns its fragment. */
    public static <T extends Fragment> T open(HomeActivity home, int index, Class<T> type) {
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        home.onNavigationItemSelected(navigation.getMenu().findItem(index));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Calls the bridge method as the page's script would, with String arguments (an int as Integer). */
    public static void call(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }
}
