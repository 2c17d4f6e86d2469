// Stand-in for Aliyun push's com.alibaba.sdk.android.push.AndroidPopupActivity (not served by any
// registry): the activity a push notification opens. Its onCreate reads the opening intent and
// calls onSysNoticeOpened(title, summary, extraMap) on a thread of its own (off the main thread) with
//   title    = the String extra "title",
//   summary  = the String extra "summary",
//   extraMap = every other String extra of the intent, by its key (e.g. "ScenicId", "ItemId").
// A missing title or summary is passed as null; an intent without extras gives an empty map.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String title = null;
        String summary = null;
        Map<String, String> extraMap = new HashMap<>();
        if (extras != null) {
            title = extras.getString("title");
            summary = extras.getString("summary");
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (value != null && !"title".equals(key) && !"summary".equals(key)) {
                    extraMap.put(key, value);
                }
            }
        }
        final String noticeTitle = title;
        final String noticeSummary = summary;
        new Thread(new Runnable() {
            @Override
            public void run() {
                onSysNoticeOpened(noticeTitle, noticeSummary, extraMap);
            }
        }).start();
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
