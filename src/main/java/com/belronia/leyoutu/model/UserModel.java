/*
 * Builds and sends the app's user-related server requests: sign-in, token checks, profile,
 * reminders, feedback, complaints, location tracking, call reports, addresses and coupons. Each
 * static method fills a String-to-String map, usually adding the stored user id and token from
 * LocalUserUtils and the current area id from AreaInfoUtils. It then hands the map to the HTTP
 * singleton as a JSON POST or a GET on a fixed path, and the caller's callback receives the reply.
 * Nested values such as image lists and coordinates go in as JSON text, because the map holds only
 * strings. The location-based methods prefer the static MapTestActivity.mUserLatLng and fall back
 * to LocationUtil when it is unusable.
 */
package com.belronia.leyoutu.model;

import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.model.LatLng;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.LocationUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.weldefen.baselibrary.utils.HTTP;

//用户
public class UserModel extends BaseModel {


    //创建用户提醒
    public static void createUserRemind(LifecycleOwner lifeOwner, String itemId, String itemName, String Title, String Content, String DelayTime, String showTime, HTTP.HttpRequestCallBack callback) {
        // The stored user id and token identify the caller. The push device id is read from local
        // storage so the reminder can be tied to this device, and the scenic area is the one
        // currently held by AreaInfoUtils, not a parameter.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("DeviceToken", LocalUserUtils.getPushDevicesIDInLocal());
        requestDataBean.put("Title", Title);
        requestDataBean.put("Content", Content);
        requestDataBean.put("DelayTime", DelayTime);
        requestDataBean.put("SystemType", "android");
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        requestDataBean.put("ItemId", itemId);
        requestDataBean.put("ItemName", itemName);
        requestDataBean.put("ShowTime", showTime);
        // Reminders are posted as JSON; the server's reply, or its failure, reaches the
        // HttpRequestCallBack given by the caller.
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/DealyMessage/Create", callback);
    }

    //用户登录
    public static void login(LifecycleOwner lifeOwner, String phone, String code, ComHttpCallback callback) {
        // Phone sign-in uses only the mobile number and the code supplied by the caller; no stored
        // id or token is sent, because none may exist yet.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("Mobile", phone);
        requestDataBean.put("Code", code);

        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/LoginUser", callback);
    }


    //用户登录 微信
    public static void loginWechat(LifecycleOwner lifeOwner, String openid, String nickName, String headImgUrl, ComHttpCallback callback) {
        // WeChat sign-in passes the caller's openid, nickname and avatar address as they are,
        // again without any stored credentials.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("Openid", openid);
        requestDataBean.put("NickName", nickName);
        requestDataBean.put("HeadImgUrl", headImgUrl);

        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/LoginWechat", callback);
    }

    //校验用户token
    public static void checkToken(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Here the user id goes under the key "id", while reminder and address calls use "UserId";
        // each path expects its own key.
        requestDataBean.put("id", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());

        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/CheckToken", callback);
    }

    //注销用户
    public static void removeSelfAccount(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        // Account removal sends only the stored id and token, so it acts on whichever user is
        // currently saved locally.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("id", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());

        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/RemoveUser", callback);
    }

    //获取用户信息
    public static void getUserInfo(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();

        // Unlike the calls above, this one uses getJsonData, so the same id and token are sent
        // with a GET request.
        requestDataBean.put("id", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());

        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/UserInfo", callback);
    }

    //获取用户提醒信息
    public static void getAllRemind(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();

        // The stored user id is sent twice, under both "id" and "UserId", so whichever key the
        // reminder-list path reads is filled.
        requestDataBean.put("id", LocalUserUtils.getUserId());
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());

        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/DealyMessage/Info", callback);
    }

    //移除消息提醒通知
    public static void removeRemind(LifecycleOwner lifeOwner, String id, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Here "id" is the reminder's own id, passed in by the caller, and the user goes under
        // "UserId"; this is the reverse of the profile calls.
        requestDataBean.put("id", id);
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());

        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/DealyMessage/Remove", callback);
    }

    //发送验证码
    public static void sendCode(LifecycleOwner lifeOwner, String phone, String type, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("Mobile", phone);
        // The current location is turned into JSON text by the shared Gson instance, so it can sit
        // in the string map as a single value.
        requestDataBean.put("Location", HTTP.getGson().toJson(LocalUserUtils.getCurrentLocation()));
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/Sms/Send", callback);
    }

    //修改用户信息
    public static void updateUserInfo(LifecycleOwner lifeOwner, String phone, String headImgUrl, String fullname, String gender, ComHttpCallback callback) {
        // Every profile field is sent on each update, so a caller changing one field must still
        // pass the current values of the others.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("id", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("FullName", fullname);
        requestDataBean.put("Mobile", phone);
        requestDataBean.put("Sex", gender);
        requestDataBean.put("HeadImgUrl", headImgUrl);
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/UpdateUser", callback);
    }


    /*
     * 提交投诉信息
     * */
    public static void submitComplaint(LifecycleOwner lifeOwner, String phone, String code, String name, String content, String gender, List<String> images, ComHttpCallback callback) {
        // A complaint is tied to the current scenic area and always carries Type "1". The caller's
        // phone, code and name are sent instead of stored credentials.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        requestDataBean.put("Name", name);
        requestDataBean.put("Code", code);
        requestDataBean.put("Mobile", phone);
        requestDataBean.put("Sex", gender);
        requestDataBean.put("Type", "1");
        requestDataBean.put("Content", content);
        // The image list becomes one JSON array string through Gson, so the server receives it as
        // a single field value.
        requestDataBean.put("Image", HTTP.getGson().toJson(images));
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/CreateComplaint", callback);
    }

    /*
     *  提交反馈信息
     * */
    public static void submitFeedback(LifecycleOwner lifeOwner, String content, List<String> images, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Feedback carries the stored user id but no token, along with the text and the images
        // encoded as a JSON array string.
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Content", content);
        requestDataBean.put("Image", HTTP.getGson().toJson(images));
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/Feedback/Add", callback);
    }


    /*
     * 提交用户位置
     * */
    public static void submitUserLocation(LifecycleOwner lifecycleOwner, LatLng userLatLng, ComHttpCallback<StringResultResponseBean> callback) {

        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        // String.format with %s prints each double with Double.toString. For example, 30.5 and
        // 104.1 give {"Latitude":30.5,"Longitude":104.1}.
        requestDataBean.put("Location", String.format("{\"Latitude\":%s,\"Longitude\":%s}", userLatLng.latitude, userLatLng.longitude));

        HTTP.getInstance().postJsonData(lifecycleOwner, requestDataBean, "/api/v2.0/Trajectory/Save", callback);

    }

    /**
     * 用户日志
     * */
    public static void userLog(String type, String subType, String remarks, String source, String mobclickId, String mobclickItem, ComHttpCallback callback) {
        if (AreaInfoUtils.getUserLogDurationInterval() != null && !AreaInfoUtils.getUserLogDurationInterval().equals("")) {
            Integer.parseInt(AreaInfoUtils.getUserLogDurationInterval());
        }

        // The Duration field is the number of whole seconds since the previous userLog call. The
        // time of that call is kept by AreaInfoUtils.
        Date nowDate = new Date();
        Date currentDate = AreaInfoUtils.getDurationIntervalDate();
        // On the first call no earlier date is stored, so the interval is measured from now and
        // comes out as 0.
        if (currentDate == null) {
            currentDate = nowDate;
        }

        long diff = nowDate.getTime() - currentDate.getTime();
        // Integer division drops the fraction. A gap of 30,500 ms gives 30 seconds.
        long second = diff / 1000;

        // The stored date is moved to now before the request is sent, so the next call measures
        // its gap from this one, whether or not this request succeeds.
        AreaInfoUtils.updateDurationIntervalDate(nowDate);
        String userId = "";
        String userName = "";
        // Name and id stay empty strings when no user is signed in, so anonymous events are still
        // logged.
        if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
            userId = LocalUserUtils.getUserId();
            userName = LocalUserUtils.getUserName();
        }

        String strLocation = "";
        String within = "false";
        // The map-screen position is used only when its latitude is above zero. A latitude of 0 or
        // below, for example -33.8, falls through to the LocationUtil reading instead.
        if (MapTestActivity.mUserLatLng != null && MapTestActivity.mUserLatLng.latitude > 0) {
            strLocation = "{\"Latitude\": " + MapTestActivity.mUserLatLng.latitude + ", \"Longitude\": " + MapTestActivity.mUserLatLng.longitude + "}";
            // Within becomes "true" only when the map-screen point lies inside the bounds returned
            // for an empty area id. The fallback branch leaves it "false".
            if (MapTestActivity.thePointIsOnThisArea(MapTestActivity.mUserLatLng, MainMapModel.getAreaBoundsLatLngListByAreaId(""))) {
                within = "true";
            }
        } else {
            Location location = LocationUtil.getMyLocation(App.getContext());
            // If the fallback also finds no location, the log is still sent, with an empty
            // Location field.
            if (location != null) {
                strLocation = "{\"Latitude\": " + location.getLatitude() + ", \"Longitude\": " + location.getLongitude() + "}";
            }
        }

        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", userId);
        requestDataBean.put("UserName", userName);
        requestDataBean.put("Location", strLocation);
        requestDataBean.put("Type", type);
        requestDataBean.put("SubType", subType);
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        requestDataBean.put("Remarks", remarks);
        requestDataBean.put("Source", source);
        requestDataBean.put("DeviceToken", LocalUserUtils.getPushDevicesIDInLocal());
        requestDataBean.put("DeviceId", LocalUserUtils.getDeviceId());
        requestDataBean.put("Mac", LocalUserUtils.getMacAddress());
        requestDataBean.put("SystemType", "android");
        requestDataBean.put("SystemVersion", LocalUserUtils.getSystemVersion());
        requestDataBean.put("SystemModel", LocalUserUtils.getSystemModel());
        requestDataBean.put("AppVersion", "2.0.7");
        requestDataBean.put("Within", within);
        requestDataBean.put("Duration", String.valueOf(second));

        // This method takes no LifecycleOwner parameter and passes null in its place. The result
        // goes only to the callback given by the caller.
        HTTP.getInstance().postJsonData(null, requestDataBean, "/api/v2.0/UserLog", callback);

    }

    //轨迹更新：
    public static void trajectorySave(LifecycleOwner lifecycleOwner, ComHttpCallback callback) {
        // A missing user leaves UserId empty, so the track is then identified only by the device
        // id sent with it.
        String userId = "";
        if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
            userId = LocalUserUtils.getUserId();
        }

        //判断是否在该区域内
        String within = "false";
        String strLocation = "";
        // Location is chosen the same way as in userLog: the map-screen point if its latitude is
        // positive, otherwise LocationUtil.
        if (MapTestActivity.mUserLatLng != null && MapTestActivity.mUserLatLng.latitude > 0) {
            strLocation = "{\"Latitude\": " + MapTestActivity.mUserLatLng.latitude + ", \"Longitude\": " + MapTestActivity.mUserLatLng.longitude + "}";
            if (MapTestActivity.thePointIsOnThisArea(MapTestActivity.mUserLatLng, MainMapModel.getAreaBoundsLatLngListByAreaId(""))) {
                within = "true";
            }
        } else {
            Location location = LocationUtil.getMyLocation(App.getContext());
            // Unlike userLog, no location means no request at all. The method returns early and
            // the callback is never called.
            if (location == null) {
                return;
            }
            strLocation = "{\"Latitude\": " + location.getLatitude() + ", \"Longitude\": " + location.getLongitude() + "}";
        }

        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", userId);
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        requestDataBean.put("DeviceId", LocalUserUtils.getDeviceId());
        requestDataBean.put("Location", strLocation);
        requestDataBean.put("Within", within);

        // This uses the same path as submitUserLocation, but also sends the device id, the scenic
        // area and the within flag.
        HTTP.getInstance().postJsonData(lifecycleOwner, requestDataBean, "/api/v2.0/Trajectory/Save", callback);

    }


    /*
     * 电话呼入
     * */

    public static void callUpdate(LifecycleOwner lifecycleOwner, String tel, ComHttpCallback callback) {
        String userTel;
        // A signed-in user's stored mobile number is used and the tel argument is ignored. Only
        // anonymous callers fall back to tel.
        if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
            userTel = LocalUserUtils.getUserInfo().getMobile();
        }else {
            userTel = tel;
        }

        String strLocation = "";
        // No area check is made here, so no within flag is sent. An empty Location is possible
        // when neither source has a position.
        if (MapTestActivity.mUserLatLng != null && MapTestActivity.mUserLatLng.latitude > 0) {
            strLocation = "{\"Latitude\": " + MapTestActivity.mUserLatLng.latitude + ", \"Longitude\": " + MapTestActivity.mUserLatLng.longitude + "}";
        } else {
            Location location = LocationUtil.getMyLocation(App.getContext());
            if (location != null) {
                strLocation = "{\"Latitude\": " + location.getLatitude() + ", \"Longitude\": " + location.getLongitude() + "}";
            }
        }

        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("Mobile", userTel);
        requestDataBean.put("Location", strLocation);
        requestDataBean.put("DeviceId", LocalUserUtils.getDeviceId());
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        // The token is read from storage even when no user id is present, so an anonymous call
        // sends whatever token value is stored.
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        HTTP.getInstance().postJsonData(lifecycleOwner, requestDataBean, "/api/v2.0/Call/Update", callback);
    }


    /*
    * 获取地址信息
    * */
    public static void getMailingAddressInfo(LifecycleOwner lifeOwner, String id, ComHttpCallback callback) {
        // The id selects one address record; the stored user id and token say whose address book
        // it belongs to.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("id", id);
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/MailingAddress/Info", callback);
    }

    /**
     * 上传图片url
     */
    public static void UploadPicPath(LifecycleOwner lifeOwner, String openid,String imgUrl, ComHttpCallback callback) {
        // Only the openid links the image address to an account. No stored id or token is sent.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("Openid", openid);
        requestDataBean.put("ImgUrl", imgUrl);
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/UploadPicPath", callback);
    }

    /*
    * 获取地址列表
    * */
    public static void getMailingAddressList(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // The whole address list of the stored user is requested, with nothing to filter or page
        // it.
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/MailingAddress/List", callback);
    }

    /*
    * 获取自取地址列表
    * */
    public static void getPickupAddressList(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Pickup points depend only on the current scenic area, so no user credentials are needed.
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/PickUpAddress/List", callback);
    }

    /*
     * 获取景区的优惠券信息
     * */
    public static void getScenicCouponList(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Scenic and city coupon lists send the same fields, including the current area id. Only
        // the request path differs.
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/ScenicCoupon/List", callback);
    }

    /*
     * 获取城市的优惠券信息
     * */
    public static void getCityCouponList(LifecycleOwner lifeOwner, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/CityCoupon/List", callback);
    }

    /*
     * 获取我的优惠券信息
     * */
    public static void getMyCouponList(LifecycleOwner lifeOwner,String scenicId ,String cityName,String type, String commodityType ,String effective, ComHttpCallback callback) {
        // Unlike the other coupon calls, the scenic id here comes from the caller instead of
        // AreaInfoUtils, along with the city and the filter values.
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("Type", type);
        requestDataBean.put("CommodityType", commodityType);
        requestDataBean.put("Effective", effective);
        requestDataBean.put("ScenicId", scenicId);
        requestDataBean.put("City", cityName);
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/UserCoupon/List", callback);
    }

    /*
     * 领取优惠券
     * */
    public static void receiveCoupon(LifecycleOwner lifeOwner,String couponId , String couponType, ComHttpCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        // Claiming a coupon posts its id and type, with the user credentials and the current
        // scenic area.
        requestDataBean.put("UserId", LocalUserUtils.getUserId());
        requestDataBean.put("Token", LocalUserUtils.getUserToken());
        requestDataBean.put("ScenicId" ,AreaInfoUtils.getAreaId());
        requestDataBean.put("CouponId", couponId);
        requestDataBean.put("CouponType", couponType);
        HTTP.getInstance().postJsonData(lifeOwner, requestDataBean, "/api/v2.0/UserCoupon/Create", callback);
    }



}
