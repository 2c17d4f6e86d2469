/*
 * Requests map data for a scenic area whose id comes from AreaInfoUtils on every call, and keeps
 * two pieces of static state: a map of item waiting times and a cached boundary list. Waiting
 * times refresh themselves: getAllItemTime stores the parsed response and posts an EventBus string
 * event on success, and on success or failure queues a delayed message that makes the Handler call
 * it again. getItemWaitTimeStrById reads that map and answers "0" until it is filled.
 */
package com.belronia.leyoutu.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.NoticeListResponseBean;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.weldefen.baselibrary.utils.HTTP;
import org.greenrobot.eventbus.EventBus;

public class MainMapModel extends BaseModel {
    private static final String TAG = "MainMapModel";
    /**
     * Delay between waiting-time refreshes in milliseconds: 300000 / 1000 = 300 seconds, i.e. five
     * minutes.
     */
    public static final int UPDATE_DELAY_MILLIS = 300000;
    
    private static List<LatLng> mCurrentMapAreaList;
    private static HashMap<String, String> allItemTimeMap;
    
    // 定时刷新项目排队时间
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 triggers a refresh, and it passes a null lifecycle owner rather than
            // one from a screen.
            if (msg.what == 0) {
                MainMapModel.getAllItemTime(null);
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });
    
    
    /**
     * 获取所有兴趣点
     *
     * @param lifeOwner
     * @param callback
     */
    public static void getAllInterestPoints(LifecycleOwner lifeOwner, ComHttpRawJsonCallback callback) {
        Log.e("getAllInterestPoints", "getAllInterestPoints");
        HashMap<String, String> args = new HashMap<>();
        // The scenic id is not a parameter; these requests use whatever AreaInfoUtils.getAreaId()
        // returns at call time.
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/AllItems", callback);
    }
    
    public static void getAllInterestPointsSpare(LifecycleOwner lifeOwner, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/AllItemsSpare", callback);
    }
    
    /**
     * 获取公告
     *
     * @param lifeOwner
     * @param callback
     */
    public static void getNoticeList(LifecycleOwner lifeOwner, final ComHttpCallback<NoticeListResponseBean> callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        // ExpiryState "all" is a fixed filter value added to every notice request.
        args.put("ExpiryState", "all");
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/Notice/List", callback);
    }
    
    
    /**
     * 获取所有游览路线
     *
     * @param lifeOwner
     * @param callback
     */
    public static void getAllLines(LifecycleOwner lifeOwner, ComHttpRawJsonCallback callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/AllLine", callback);
    }
    
    
    public static void getAllItemTime(LifecycleOwner lifeOwner) {
        Log.e("getAllInterestPoints", "getAllItemTime");
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/AllItemTime", new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String rawBody) {
                // The raw body is parsed as a flat JSON object of item id to waiting-time string,
                // replacing the previous map wholesale.
                allItemTimeMap = HTTP.getGson().fromJson(rawBody, new TypeToken<HashMap<String, String>>() {
                }.getType());
                //更新项目 排队时间的通知
                EventBus.getDefault().post("UPDATE_ITEM_WATING_TIME");
                // Each completed request queues one more message 0, so every outside call to this
                // method starts an extra repeating cycle alongside any already running.
                mHandler.sendEmptyMessageDelayed(0, UPDATE_DELAY_MILLIS);
            }
            
            @Override
            public void onResultError(int code, String message) {
                // Errors also reschedule, so a failed request does not end the refresh cycle.
                mHandler.sendEmptyMessageDelayed(0, UPDATE_DELAY_MILLIS);
            }
        });
    }
    
    
    //获取最新的项目等待时间
    public static String getItemWaitTimeStrById(String id) {
        // Answers "0" when the map is not loaded, the id is empty or unknown, or its stored value
        // is empty; with {"12":"15"}, id "12" gives "15" and id "7" gives "0".
        if (allItemTimeMap != null) {
            if (!TextUtils.isEmpty(id) && allItemTimeMap.containsKey(id)) {
                String waitTime = allItemTimeMap.get(id);
                return TextUtils.isEmpty(waitTime) ? "0" : waitTime;
            } else {
                return "0";
            }
        }
        return "0";
    }
    
    //获取当前景区的边界
    public static List<LatLng> getAreaBoundsLatLngListByAreaId(String areaId) {
        // Filled from the current area's range locations on the first call that finds them; later
        // calls return the same list. Until they are loaded, each call returns null.
        if (mCurrentMapAreaList == null) {
            AreaDetailsResponseBean.ResultBean resultBean = AreaInfoUtils.getCurrentAreaInfoBean();
            if (resultBean == null) {
                return null;
            }
            List<AreaDetailsResponseBean.ResultBean.RangeLocationBean> rangeLocationBeanList = resultBean.getRangeLocation();
            if (rangeLocationBeanList == null) {
                return null;
            }
            // The list is assigned before the loop, so later calls return it even if the range
            // list was empty; each range location becomes one LatLng in the same order.
            mCurrentMapAreaList = new ArrayList<>();
            LatLngBounds.builder();
            for (AreaDetailsResponseBean.ResultBean.RangeLocationBean bean : rangeLocationBeanList) {
                mCurrentMapAreaList.add(new LatLng(bean.getLatitude(), bean.getLongitude()));
            }
            
        }
        return mCurrentMapAreaList;
    }
}
