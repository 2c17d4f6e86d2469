/*
 * Fills in the complaint form for park p1, gets a real SMS code from the test server, attaches one
 * PNG through the picker result and submits. It then checks the stored ComplaintForms record, the
 * success toast and the delayed finish. A second test checks that the survey page loads a URL
 * built from the park id.
 */
package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ComplaintActivityTest extends ServerTest {

    @Test
    public void complaintWithCodeAndPictureIsStored() throws IOException {
        // The current area id is what the form sends as ScenicId, as the later assertion shows.
        AreaInfoUtils.updateAreaId("p1");
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, new Intent()).setup().get();
        ((EditText) complaint.findViewById(R.id.et_input_name)).setText("张三");
        ((EditText) complaint.findViewById(R.id.et_input_phone)).setText("13900000010");
        complaint.findViewById(R.id.tv_send_code).performClick();
        await(() -> server.lastSmsCode("13900000010") != null);
        ((EditText) complaint.findViewById(R.id.et_input_code)).setText(server.lastSmsCode("13900000010"));
        ((EditText) complaint.findViewById(R.id.et_input_des)).setText("洗手间没有纸");

        // A real 40x40 PNG is written into the cache dir so the picked Uri points at a file that
        // decodes.
        File picture = new File(complaint.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        complaint.pickPhoto();
        // pickPhoto starts an activity for result; the recorded request is answered with RESULT_OK
        // and the file Uri, as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(complaint).getNextStartedActivityForResult();
        shadowOf(complaint).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        android.widget.AdapterView<?> pictures = complaint.findViewById(R.id.gv_input_imgs);
        // The adapter holds two entries while the stored form has exactly one Image, so only one
        // entry is a picture.
        await(() -> pictures.getAdapter().getCount() == 2);

        complaint.findViewById(R.id.btn_submit).performClick();
        await(() -> server.records("ComplaintForms").size() == 1);
        JsonObject form = server.records("ComplaintForms").get(0).getAsJsonObject();
        assertEquals("洗手间没有纸", form.get("Content").getAsString());
        assertEquals("p1", form.get("ScenicId").getAsString());
        assertEquals(1, form.getAsJsonArray("Image").size());
        // The Image entry is a server path under /upload/, not the local file path, so the picture
        // reached the server before the form was stored.
        assertTrue(form.getAsJsonArray("Image").get(0).getAsString().startsWith("/upload/"));
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(complaint.isFinishing()); // the toast is left on screen a while
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void surveyShowsTheParksQuestionnairePage() {
        AreaInfoUtils.updateAreaId("p1");
        // openMap waits for park p1's menus, shows and points before the survey page is built.
        MapTestActivityTest.openMap();
        QuestionnaireActivity survey = Robolectric.buildActivity(QuestionnaireActivity.class, new Intent()).setup().get();
        assertEquals("http://leyoutu.example/wap/survey/p1.html", shadowOf((android.webkit.WebView) survey.findViewById(R.id.web_detail_imgs)).getLastLoadedUrl());
    }
}
