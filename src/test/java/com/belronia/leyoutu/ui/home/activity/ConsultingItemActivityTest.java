/*
 * Opens a news article from the home screen's list and checks its like, favourite, comment, reply,
 * report and scenic link against the server's records. The @Before method logs in and builds the
 * home screen. It then lays out the news list tall enough to hold both cards, clicks the card
 * whose title contains "湖滨乐园", and keeps the intent that click started. Each test builds the
 * article page from that intent through open(), so a second open() in one test shows what the
 * first one stored. Text is entered through the page's input dialog by way of write().
 */
package com.belronia.leyoutu.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.home.HomeTabs;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsultingItemActivityTest extends ServerTest {

    /**
     * Kept so that the news list's host stays alive while the article is open.
     */
    private HomeActivity home;
    /**
     * The one article intent that each open() reuses.
     */
    private Intent article;

    /** Taps the news tab's card "湖滨乐园冬季游玩攻略" (a1, park p1). */
    @Before
    public void openFromTheNewsTab() {
        logIn("13700000071");
        HomeTabs.locatedIn("杭州");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A height of 4000 px lets both cards be laid out as children; a shorter list might create
        // only one, and the loop could miss the wanted card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // Matches the card by its title rather than by position, so the test does not depend
            // on the order of the cards.
            if (((TextView) card.findViewById(R.id.consulting_name)).getText().toString().contains("湖滨乐园")) {
                card.findViewById(R.id.card_view).performClick();
            }
        }
        article = shadowOf(home).getNextStartedActivity();
    }

    private ConsultingItemActivity open() {
        ConsultingItemActivity page = Robolectric.buildActivity(ConsultingItemActivity.class, article).setup().get();
        // The title starts with "评论(" once comments have loaded, so each test starts from a filled
        // page.
        await(() -> page.commentTitle.getText().toString().startsWith("评论("));
        return page;
    }

    private void write(String text) {
        // Takes the most recent dialog, so write() must come right after the tap that opens the
        // input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void likeAndFavouriteToggleWithTheirCounts() {
        ConsultingItemActivity page = open();
        // A new user's article shows both counts at 0 before any tap.
        await(() -> "0".equals(page.cevHeartCount.getText().toString()) && "0".equals(page.cevStartCount.getText().toString()));
        page.heartBtn.performClick();
        page.starBtn.performClick();
        // Each tap adds exactly one record on the server.
        await(() -> server.records("Likes").size() == 1 && server.records("Favorites").size() == 1);
        // the counts are asked once the add has answered
        await(() -> "1".equals(page.cevHeartCount.getText().toString()) && "1".equals(page.cevStartCount.getText().toString()));

        // A second page for the same article has to read the like and favourite back from the
        // server.
        ConsultingItemActivity again = open();
        await(() -> "1".equals(again.cevHeartCount.getText().toString()) && "1".equals(again.cevStartCount.getText().toString()));
        // tapped once the page shows them as the user's own, as a person sees the filled icons
        await(() -> shadowOf(again.heartBtn.getDrawable()).getCreatedFromResId() == R.drawable.heart
                && shadowOf(again.starBtn.getDrawable()).getCreatedFromResId() == R.drawable.select_star);
        // A second tap on a filled icon removes the record again, so both counts fall back to 0.
        again.heartBtn.performClick();
        again.starBtn.performClick();
        await(() -> server.records("Likes").size() == 0 && server.records("Favorites").size() == 0);
        await(() -> "0".equals(again.cevHeartCount.getText().toString()) && "0".equals(again.cevStartCount.getText().toString()));
    }

    @Test
    public void commentReplyReportAndTheScenicName() {
        ConsultingItemActivity page = open();
        // Comments may already hold entries, so every check below is relative to this count.
        int before = server.records("Comments").size();
        page.editTv.performClick();
        // A blank message is sent first; the check below expects only one new record from the two
        // sends.
        write("   ");
        page.editTv.performClick();
        write("很实用");
        await(() -> server.records("Comments").size() == before + 1 && page.commentShowList.getChildCount() == 1);
        assertEquals("很实用", server.records("Comments").get(before).getAsJsonObject().get("Content").getAsString());
        assertEquals("评论(1)", page.commentTitle.getText().toString());

        View shown = page.commentShowList.getChildAt(0);
        shown.findViewById(R.id.detail_reply).performClick();
        write("同感");
        await(() -> server.records("Comments").size() == before + 2);
        JsonObject reply = server.records("Comments").get(before + 1).getAsJsonObject();
        JsonObject first = server.records("Comments").get(before).getAsJsonObject();
        // The reply points at the first comment through SubTargetId.
        assertEquals(first.get("Id").getAsString(), reply.get("SubTargetId").getAsString());

        page.commentBottom.performClick();
        // The panel reads 1, even though the comment and the reply add two Comments records.
        assertEquals("1条评论", ((TextView) page.findViewById(R.id.comment_count)).getText().toString());

        shown.findViewById(R.id.detail_report).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Chooses the second reason button before the extra text is entered.
        report.findViewById(R.id.report_btn2).performClick();
        ((EditText) report.findViewById(R.id.add_content)).setText("广告");
        report.findViewById(R.id.report_submit).performClick();
        await(() -> server.records("Reports").size() == 1);
        // The report is stored against the first comment's Id, not the reply's.
        assertEquals(first.get("Id").getAsString(), server.records("Reports").get(0).getAsJsonObject().get("CommentId").getAsString());

        // Tapping the portrait starts the scenic page for the article's park, sets the area to p1,
        // and leaves the article open.
        page.textPortrait.performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ScenicItemActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p1", AreaInfoUtils.getAreaId());
        assertFalse(page.isFinishing());
    }
}
