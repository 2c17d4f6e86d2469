/*
 * Robolectric test that runs the app screen by screen and prints each view tree to standard
 * output. start resolves the launcher activity, then repeats launch, print and waitForNextActivity
 * until no new activity is started or MAX_SCREENS screens have been shown. idleFor alternates
 * short real sleeps with advances of the main looper's clock, and both launch and the wait depend
 * on it so that replies arriving on other threads get handled. print walks the decor view tree
 * depth first.
 */
package com.belronia.leyoutu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The app's start command (see README): launches the manifest's LAUNCHER activity, drives it to
 * RESUMED, lets the clock run as a device would, follows each activity that the shown one starts by
 * itself and prints what each screen shows. The server stand-in is started first on its default
 * ports, unless one already runs there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Caps the loop so that activities which keep starting each other cannot run forever; at most
     * six screens are printed.
     */
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() {
        try {
            StubServer.main(new String[0]);
        } catch (IllegalStateException alreadyRunning) {
            System.out.println("Using the server stand-in already running on its default ports");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) throws if the manifest declares no launcher activity, and when there are
        // several, the first one returned is used.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // setClassName gives the intent an explicit component, which launch reads back through
        // getComponent.
        Intent next = launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        for (int screen = 0; screen < MAX_SCREENS && next != null; screen++) {
            Activity activity = launch(next);
            print(activity);
            // Only an activity started by the screen just printed is followed, and a null after
            // the time limit ends the loop.
            next = waitForNextActivity(activity, Duration.ofSeconds(10));
        }
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start, post-create, resume and visible, so
            // the printed tree is the resumed layout.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Half a second of looper time lets posted work and early server replies settle before
            // the tree is printed.
            idleFor(Duration.ofMillis(500));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper's clock forward in small steps, with real time between them for the
     * replies of the server that come in on other threads.
     */
    static void idleFor(Duration duration) {
        // Each step sleeps 20 ms of real time but advances the looper 100 ms, so looper time runs
        // five times faster than the wall clock; idleFor of 500 ms takes about 100 ms of real
        // time.
        for (long waited = 0; waited < duration.toMillis(); waited += 100) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Intent waitForNextActivity(Activity activity, Duration limit) {
        for (long waited = 0; waited < limit.toMillis(); waited += 500) {
            // getNextStartedActivity consumes the intent it returns, so each started activity is
            // reported once; checking every 500 ms up to a 10 s limit allows 20 tries.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("--> " + activity.getClass().getSimpleName() + " starts " + started.getComponent().getShortClassName());
                return started;
            }
            idleFor(Duration.ofMillis(500));
        }
        return null;
    }

    static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A GONE view is skipped together with all of its children.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // IDs with a resource entry print by name, and generated IDs that have none fall
                // back to the number.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Only text views with non-empty text add their text in quotes, so empty labels do not
        // clutter the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent, so depth is visible in the
                // printout.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
