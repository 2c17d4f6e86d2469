/*
 * Runs the profile edit flow end to end: the personal tab's web page starts the edit activity, a
 * generated PNG goes through the document picker and a real uCrop screen, and the cropped image is
 * uploaded. The test then saves a new nickname and gender and checks the stored user and the
 * refreshed web page. Each screen's result is passed back by hand through Robolectric's shadows,
 * in the order the activities were started.
 */
package com.belronia.leyoutu.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.home.fragment.PersonalFragment;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyMatrix;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The config swaps in the matrix shadow below for every Matrix in this test, including those
 * inside uCrop's views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserModifyActivityTest.SelfSetMatrix.class)
public class UserModifyActivityTest extends ServerTest {

    /** uCrop sets its image matrix to itself, which Robolectric's legacy matrix takes as a reset. */
    @Implements(Matrix.class)
    public static class SelfSetMatrix extends ShadowLegacyMatrix {
        @RealObject
        private Matrix real;

        @Implementation
        @Override
        protected void set(Matrix src) {
            // A copy from itself leaves a real Matrix unchanged, so skipping it keeps the same
            // outcome without the legacy shadow's reset.
            if (src != real) {
                super.set(src);
            }
        }
    }

    @Test
    public void avatarCroppedUploadedAndProfileSaved() throws Exception {
        logIn("13700000041");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PersonalFragment personal = HomeTabs.open(home, 3, PersonalFragment.class);
        WebView web = personal.getView().findViewById(R.id.mine_web_view);
        HomeTabs.call(web, "returnModify");
        // This intent is used twice: to build UserModifyActivity, and at the end to hand that
        // activity's result back to home.
        ShadowActivity.IntentForResult modify = shadowOf(home).getNextStartedActivityForResult();

        UserModifyActivity activity = Robolectric.buildActivity(UserModifyActivity.class, modify.intent).setup().get();
        activity.findViewById(R.id.update_head_img_rl).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A real 400 by 300 PNG is written to the cache so the crop screen has an image it can
        // decode from a file: URI.
        File photo = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the picker with the file URI must lead the activity to start its next activity
        // for result, the crop request read just below.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        GestureCropImageView image = ((UCropView) ucrop.findViewById(R.id.ucrop)).getCropImageView();
        // The test waits until the crop view has a drawable, so the crop menu acts on a loaded
        // image.
        await(() -> image.getDrawable() != null);
        shadowOf(ucrop).clickMenuItem(R.id.menu_crop);
        // The crop result exists only once uCrop has finished, so its code and intent are read
        // after this wait.
        await(ucrop::isFinishing);
        shadowOf(activity).receiveResult(crop.intent, shadowOf(ucrop).getResultCode(), shadowOf(ucrop).getResultIntent());
        // The test polls until the latest toast has this exact text; the nickname and gender are
        // changed only after that.
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_input_info_nick)).setText("小李");
        activity.findViewById(R.id.rb_info_gender_female).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        // The saved fields are checked only after the activity finishes, by which point the submit
        // has completed.
        await(activity::isFinishing);
        assertEquals("小李", LocalUserUtils.getUserInfo().getFullname());
        assertEquals("女", LocalUserUtils.getUserInfo().getSex());
        // The head image path must be the uploaded one, with the /upload/ prefix, not the local
        // file.
        assertTrue(LocalUserUtils.getUserInfo().getHeadImgUrl().startsWith("/upload/"));
        shadowOf(home).receiveResult(modify.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Returning the edit result to home must reload the web view through a javascript: URL
        // that calls initWebView.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:initWebView('"));
    }
}
