/*
 * Walks the discover flow for park p1 with a logged-in user. The list has two cards, and the first
 * card opens FindItemActivity with its goods. A heart tap stores one Likes record and raises the
 * count from 0 to 1, and the buy button opens ShopActivity marked as coming from "find".
 */
package com.belronia.leyoutu.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ServerTest;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindActivityTest extends ServerTest {

    @Test
    public void discoverListDetailLikeAndBuyItsGoods() {
        logIn("13900000009");
        AreaInfoUtils.updateAreaId("p1");
        FindActivity find = Robolectric.buildActivity(FindActivity.class, new Intent()).setup().get();
        RecyclerView list = find.findViewById(R.id.recycler_view);
        // The adapter is set only once the list reply has come, so its count is read after it is
        // non-null.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it is measured and laid out; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(find).getNextStartedActivity();
        assertEquals(FindItemActivity.class.getName(), open.getComponent().getClassName());

        FindItemActivity item = Robolectric.buildActivity(FindItemActivity.class, open).setup().get();
        assertEquals("乐园吉祥物玩偶", ((TextView) item.findViewById(R.id.item_title)).getText().toString());
        assertEquals("湖滨小龙玩偶", ((TextView) item.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("￥49.00", ((TextView) item.findViewById(R.id.goods_price)).getText().toString());
        TextView likes = item.findViewById(R.id.heart_count);
        // Waiting for "0" makes sure the like count has loaded before the tap, so the later "1"
        // comes from the tap.
        await(() -> "0".equals(likes.getText().toString()));
        item.findViewById(R.id.heart_ll).performClick();
        await(() -> server.records("Likes").size() == 1 && "1".equals(likes.getText().toString()));
        JsonObject like = server.records("Likes").get(0).getAsJsonObject();
        // The like targets f2, the item behind the first card.
        assertEquals("f2", like.get("TargetId").getAsString());

        item.findViewById(R.id.goods_buy_btn).performClick();
        Intent shop = shadowOf(item).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("find", shop.getStringExtra("intentIndex"));
    }
}
