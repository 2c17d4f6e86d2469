/*
 * Landing activity for an opened push notification. onSysNoticeOpened stores the notification's
 * ScenicId and ItemId through AreaInfoUtils and launches WelcomeActivity. Five seconds later it
 * posts an OPEN_SHOP_LOCATION event carrying the ItemId on the default EventBus.
 */
package com.belronia.leyoutu.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.EventBean;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        // Called before super.onCreate, so whatever it changes is in place before the base
        // activity initialises.
        ActivityHook.hookOrientation(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_popup_push);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {

        Log.e("onSysNoticeOpened", "Receive notification, s: " + title + ", s1: " + summary + ", map: " + map);
        String areaId = map.get("ScenicId");
        // ItemId is saved only when ScenicId is present; without ScenicId neither value is stored,
        // though WelcomeActivity still starts.
        if (areaId != null) {
            AreaInfoUtils.updatePushAreaId(areaId);
            AreaInfoUtils.updatePushItemId(map.get("ItemId"));
        }
        startActivity(new Intent(this, WelcomeActivity.class));
        // Posted to the main looper 5 seconds on, so no thread is blocked meanwhile. An EventBus
        // post reaches only subscribers registered at that moment. Any exception is only printed,
        // and then nothing is posted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Read again from the map at run time; a missing ItemId yields a bean whose
                    // itemId is null, and the event is still posted.
                    String itemId = map.get("ItemId");
                    GoodsItemResponseBean bean = new GoodsItemResponseBean();
                    Log.e("QHMessageReceiver", "onNotificationOpened, ItemId: " + itemId);
                    bean.setItemId(itemId);
                    EventBus.getDefault().post(new EventBean<>("OPEN_SHOP_LOCATION", bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }
}
