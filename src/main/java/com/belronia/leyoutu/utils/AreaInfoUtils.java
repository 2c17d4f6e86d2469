/*
 * Holds process-wide state for the current scenic area and related screens in static fields, read
 * and written through static getters and setters with no locking or persistence. String fields
 * start as empty strings (shopType as "normal"), while object and list fields start null, so
 * callers must handle null until something is set. changeAreaId stores a new area id and then
 * posts "AREA_CHANGED" on the default EventBus. updateAreaInfo stores the area details and then
 * requests that area's icons, filling a name-to-icon map that getItemIconByIconName turns into
 * full image URLs. Because the icon request reads getAreaId(), the area id must be set before
 * updateAreaInfo is called.
 */
package com.belronia.leyoutu.utils;

import android.util.Log;

import com.belronia.leyoutu.javabean.AreaAllItemlIconResponseBean;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.javabean.FindListResponseBean;
import com.belronia.leyoutu.javabean.PickUpAddressListResponseBean;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.javabean.WeixinBean;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.weldefen.baselibrary.utils.HTTP;
import org.greenrobot.eventbus.EventBus;

public class AreaInfoUtils {
    /**
     * Current area id, which updateAreaItemIcons sends as the ScenicId request argument.
     */
    private static String mAreaId = "";
    private static String mSubMchId = "";
    private static String pushAreaId = "";
    private static String pushItemId = "";
    private static String returnBtnType = "";
    /**
     * Details of the current area. It stays null until updateAreaInfo runs, and getPhoneNumber
     * depends on it.
     */
    private static AreaDetailsResponseBean.ResultBean mInfoBean;
    /**
     * Icon beans keyed by name for the most recently loaded area; null until the first successful
     * icon response.
     */
    private static HashMap<String, AreaAllItemlIconResponseBean.ResultBean> areaAllItemlIconMap;
    private static List<CityListBean.Result> cityListBeans;
    private static List<CityListBean.TagsAndPic> tagsAndPicList;
    private static String mSearchCity = "";
    private static String mAreaName = "";//当前景区名
    private static String mUserLogDurationInterval = "";//用户日志时间间隔
    /**
     * Stored and returned as given; nothing here links it to mUserLogDurationInterval.
     */
    private static Date mDurationIntervalDate;
    private static String consultingDetailTopSrc = "";//资讯详情头图
    private static WeixinBean weixinBean;
    private static List<TicketListResponseBean.Result> ticketListBeans;
    private static FindListResponseBean.Result nowFindListBean;
    private static ScenicServiceListResponseBean.Result nowScenicServiceBean;
    private static String inScenicLoginId = "";//判断是否属于景区
    private static String inScenicName = "";
    private static String inScenicLogo = "";
    /**
     * Starts as "normal" rather than empty, unlike the other string fields.
     */
    private static String shopType = "normal";//订单类型
    /**
     * Read and written only through the isIsScenicPayOrderSuccess pair; false until set.
     */
    private static boolean isScenicPayOrderSuccess = false;//是否在原地支付成功
    private static List<PickUpAddressListResponseBean.Result> pickupListBeans;//提货点列表

    public static boolean isIsScenicPayOrderSuccess() {
        return isScenicPayOrderSuccess;
    }

    public static void setIsScenicPayOrderSuccess(boolean isScenicPayOrderSuccess) {
        AreaInfoUtils.isScenicPayOrderSuccess = isScenicPayOrderSuccess;
    }

    public static String getInScenicName() {
        return inScenicName;
    }

    public static void setInScenicName(String inScenicName) {
        AreaInfoUtils.inScenicName = inScenicName;
    }

    public static String getInScenicLogo() {
        return inScenicLogo;
    }

    public static void setInScenicLogo(String inScenicLogo) {
        AreaInfoUtils.inScenicLogo = inScenicLogo;
    }

    public static String getShopType() {
        return shopType;
    }

    public static void setShopType(String shopType) {
        AreaInfoUtils.shopType = shopType;
    }

    public static String getInScenicLoginId() {
        return inScenicLoginId;
    }

    public static void setInScenicLoginId(String inScenicLoginId) {
        AreaInfoUtils.inScenicLoginId = inScenicLoginId;
    }

    public static ScenicServiceListResponseBean.Result getNowScenicServiceBean() {
        return nowScenicServiceBean;
    }

    public static void setNowScenicServiceBean(ScenicServiceListResponseBean.Result nowScenicServiceBean) {
        AreaInfoUtils.nowScenicServiceBean = nowScenicServiceBean;
    }

    public static String getAreaId() {
        return mAreaId;
    }

    public static void updateAreaId(String areaId) {
        mAreaId = areaId;
    }


    public static String getReturnBtnType() {
        return returnBtnType;
    }

    public static void updateReturnBtnType(String newType) {
        returnBtnType = newType;
    }

    public static String getPushAreaId() {
        return pushAreaId;
    }

    public static void updatePushAreaId(String aId) {
        pushAreaId = aId;
    }

    public static String getPushItemId() {
        return pushItemId;
    }

    public static void updatePushItemId(String aId) {
        pushItemId = aId;
    }

    public static String getAreaName() {
        return mAreaName;
    }

    public static void updateAreaName(String areaName) {
        mAreaName = areaName;
    }

    public static String getUserLogDurationInterval() {
        return mUserLogDurationInterval;
    }

    public static void updateUserLogDurationInterval(String userLogDurationInterval) {
        mUserLogDurationInterval = userLogDurationInterval;
    }

    public static Date getDurationIntervalDate() {
        return mDurationIntervalDate;
    }

    public static void updateDurationIntervalDate(Date durationIntervalDate) {
        mDurationIntervalDate = durationIntervalDate;
    }

    public static void updateSubMchId(String SubMchId) {
        mSubMchId = SubMchId;
    }

    public static String getmSubMchId() {
        return mSubMchId;
    }

    public static WeixinBean getWeixinBean() {
        return weixinBean;
    }

    public static void setWeixinBean(WeixinBean weixinBean) {
        AreaInfoUtils.weixinBean = weixinBean;
    }

    /**
     * The id is set first, so subscribers reacting to the event already see the new value through
     * getAreaId(). The event payload is a plain String, so subscribers must match on that type.
     */
    public static void changeAreaId(String areaId) {
        updateAreaId(areaId);
        EventBus.getDefault().post("AREA_CHANGED");
    }


    /**
     * Dereferences mInfoBean directly, so it throws NullPointerException if called before
     * updateAreaInfo has stored details.
     */
    public static String getPhoneNumber() {
        return mInfoBean.getMobile();
    }

    /**
     * Stores the bean and then starts the icon load. The icon request uses the current area id,
     * not a field of infoBean, so a change of area needs updateAreaId or changeAreaId before this
     * call.
     */
    public static void updateAreaInfo(AreaDetailsResponseBean.ResultBean infoBean) {
        mInfoBean = infoBean;
        updateAreaItemIcons();
    }

    /**
     * Sends ScenicId to the all-icons endpoint and handles the reply in the callback. While the
     * request is pending, the map may still hold the previous area's icons or be null.
     */
    private static void updateAreaItemIcons() {
        Map<String, String> args = new HashMap<>();
        args.put("ScenicId", getAreaId());

        HTTP.getInstance().getJsonData(null, args, "/api/v2.0/Icon/All", new ComHttpCallback<AreaAllItemlIconResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                // On any error the same request is sent again at once, with no delay or attempt
                // limit in this code, and the area id is read afresh on each attempt.
                updateAreaItemIcons();
            }

            @Override
            public void onResultSuccess(AreaAllItemlIconResponseBean areaAllItemlIconResponseBean) {
                List<AreaAllItemlIconResponseBean.ResultBean> result = areaAllItemlIconResponseBean.getResult();
                // A response without a result list leaves the existing map untouched, so the
                // earlier icons stay in use.
                if (result == null) {
                    return;
                }

                // Created once and cleared on each load, so only the icons of the latest loaded
                // area remain. With duplicate names, the last one
                // wins.
                if (areaAllItemlIconMap == null) {
                    areaAllItemlIconMap = new HashMap<>();
                }
                areaAllItemlIconMap.clear();

                for (AreaAllItemlIconResponseBean.ResultBean bean : result) {
                    // Logs each picture path at error level before storing the bean under its
                    // name.
                    Log.e("loadImageViewLoding", bean.getPicture());
                    areaAllItemlIconMap.put(bean.getName(), bean);
                }
            }
        });
    }

    /**
     * Returns the stored reference, which is null before the first updateAreaInfo.
     */
    public static AreaDetailsResponseBean.ResultBean getCurrentAreaInfoBean() {
        return mInfoBean;
    }

    /**
     * Looks the name up in the icon map. On a match, the result is the fixed host prefix followed
     * by the bean's picture path, appended unchanged.
     */
    public static String getItemIconByIconName(String iconName) {
        if (areaAllItemlIconMap != null) {
            AreaAllItemlIconResponseBean.ResultBean bean = areaAllItemlIconMap.get(iconName);
            if (bean != null) {
                return "http://travel-app.example" + bean.getPicture();
            }

        }
        // This fallback image is returned when the map is still null or holds no bean for the
        // name.
        return "http://travel-app.example/Upload/1581407495419853196.png";
    }

    public static List<CityListBean.Result> getCityListBeans() {
        return cityListBeans;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getCityListBeans; the ticket and pickup list setters do the same.
     */
    public static void setCityListBeans(List<CityListBean.Result> cityListBeans) {
        AreaInfoUtils.cityListBeans = cityListBeans;
    }


    public static String getmSearchCity() {
        return mSearchCity;
    }

    public static List<CityListBean.TagsAndPic> getTagsAndPicList() {
        return tagsAndPicList;
    }

    public static void setTagsAndPicList(List<CityListBean.TagsAndPic> tagsAndPicList) {
        AreaInfoUtils.tagsAndPicList = tagsAndPicList;
    }

    /**
     * Replaces the search city, which starts as an empty string.
     */
    public static void setmSearchCity(String mSearchCity) {
        AreaInfoUtils.mSearchCity = mSearchCity;
    }

    public static String getConsultingDetailTopSrc() {
        return consultingDetailTopSrc;
    }

    public static void setConsultingDetailTopSrc(String consultingDetailTopSrc) {
        AreaInfoUtils.consultingDetailTopSrc = consultingDetailTopSrc;
    }

    public static List<TicketListResponseBean.Result> getTicketListBeans() {
        return ticketListBeans;
    }

    public static void setTicketListBeans(List<TicketListResponseBean.Result> ticketListBeans) {
        AreaInfoUtils.ticketListBeans = ticketListBeans;
    }

    public static FindListResponseBean.Result getNowFindListBean() {
        return nowFindListBean;
    }

    public static void setNowFindListBean(FindListResponseBean.Result nowFindListBean) {
        AreaInfoUtils.nowFindListBean = nowFindListBean;
    }

    public static List<PickUpAddressListResponseBean.Result> getPickupListBeans() {
        return pickupListBeans;
    }

    /**
     * Keeps the caller's pickup list reference; getPickupListBeans returns null until this is
     * called.
     */
    public static void setPickupListBeans(List<PickUpAddressListResponseBean.Result> pickupListBeans) {
        AreaInfoUtils.pickupListBeans = pickupListBeans;
    }
}
