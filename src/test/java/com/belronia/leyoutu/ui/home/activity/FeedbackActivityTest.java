/*
 * Opens the feedback form the way the account tab's page does, by calling the bridge method
 * "returnFeedback" through HomeTabs. It fills the form, attaches pictures through the document
 * picker and submits. The request the home screen started for a result is kept in opened. The
 * form's result can then be passed back, after which the tab's WebView must have loaded the script
 * call feedbackSuccess(). A second test checks that empty text is refused and that a failed upload
 * adds no picture.
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.fragment.PersonalFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ServerTest {

    /**
     * The three fields are set by open() and read by the tests, so open() must run first.
     */
    private HomeActivity home;
    private WebView web;
    private ShadowActivity.IntentForResult opened;

    /** Opens feedback from the account tab, as its page does. */
    private FeedbackActivity open() throws Exception {
        logIn("13700000061");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 3 holds PersonalFragment; HomeTabs.open fails with an AssertionError if no
        // such fragment is found.
        web = HomeTabs.open(home, 3, PersonalFragment.class).getView().findViewById(R.id.mine_web_view);
        HomeTabs.call(web, "returnFeedback");
        opened = shadowOf(home).getNextStartedActivityForResult();
        return Robolectric.buildActivity(FeedbackActivity.class, opened.intent).setup().get();
    }

    /** Taps the add tile and picks a square picture of the given side with the system picker. */
    private void pickPicture(FeedbackActivity activity, int side) throws Exception {
        GridView grid = activity.findViewById(R.id.gv_input_imgs);
        // The add tile is the grid's last cell, and it moves to the end after each picture is
        // added.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ll_btn_item_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "shot.png");
        // A real PNG is written to the cache directory so that the activity can decode it from the
        // file Uri returned below.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picture the way the document picker would, as RESULT_OK with the file's Uri
        // as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void feedbackWithPictureIsStoredAndTheTabHearsOfIt() throws Exception {
        FeedbackActivity activity = open();
        pickPicture(activity, 200);
        GridView grid = activity.findViewById(R.id.gv_input_imgs);
        // The cell count includes the add tile, so one picture gives 2 cells and two pictures give
        // 3.
        await(() -> grid.getAdapter().getCount() == 2);
        pickPicture(activity, 40); // small enough to be sent as picked
        await(() -> grid.getAdapter().getCount() == 3);
        ((EditText) activity.findViewById(R.id.et_input_des)).setText("地图加载慢");
        activity.findViewById(R.id.btn_submit).performClick();
        await(activity::isFinishing);
        JsonObject stored = server.records("Feedback").get(server.records("Feedback").size() - 1).getAsJsonObject();
        assertEquals("地图加载慢", stored.get("Content").getAsString());
        // Both pictures were uploaded first, and the stored record keeps their "/upload/" paths.
        assertTrue(stored.get("Image").getAsJsonArray().get(0).getAsString().startsWith("/upload/"));
        assertEquals(2, stored.get("Image").getAsJsonArray().size());
        // Hands the form's result code and intent to the home screen as the answer to the request
        // started in open(); the tab then runs feedbackSuccess() in its page.
        shadowOf(home).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("javascript:feedbackSuccess()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyFeedbackIsRefusedAndFailedUploadAddsNoPicture() throws Exception {
        FeedbackActivity activity = open();
        int stored = server.records("Feedback").size();
        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting with no description shows a toast and leaves the form open.
        await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        String api = System.getProperty("leyoutu.api");
        // Only the upload goes to an address where nothing answers; the saved value is restored in
        // finally so the rest of the run still reaches the server.
        System.setProperty("leyoutu.api", "http://127.0.0.1:1");
        try {
            pickPicture(activity, 200);
            // Waits for any toast other than the refusal, which here is the upload's failure
            // message.
            await(() -> ShadowToast.getTextOfLatestToast() != null && !"请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("leyoutu.api", api);
        }
        // After the failed upload only the add tile is left.
        assertEquals(1, ((GridView) activity.findViewById(R.id.gv_input_imgs)).getAdapter().getCount());
        assertEquals(stored, server.records("Feedback").size());
    }
}
