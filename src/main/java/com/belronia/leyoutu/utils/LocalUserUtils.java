/*
 * Keeps the signed-in user's state in preferences through SharedPreferencesUtil: the token, id,
 * name and a Gson-serialized user bean. An empty string means "absent". Login state depends only
 * on a non-empty token. The helpers that open LoginActivity skip it when
 * App.TOP_TASK_ACTIVITY_NAME already names that screen, so it is not stacked twice. Token changes
 * are mirrored into the HTTP client, so the stored value and the client must change together. A
 * device id is generated once and cached in its own DEVICE_INFO preferences file.
 */
package com.belronia.leyoutu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.UserInfoResponseBean;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;

import java.util.UUID;

import org.weldefen.baselibrary.utils.HTTP;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

public final class LocalUserUtils {
    private static final String TAG = "LocalUserUtils";

    public static boolean checkLoginStatus() {
        return !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getPrefString(SP.USER_TOKEN, ""));
    }

    public static String getUserId() {
        return SharedPreferencesUtil.getInstance().getPrefString("user_id", "");
    }

    public static void saveUserId(String userId) {
        SharedPreferencesUtil.getInstance().setPrefString("user_id", userId);
    }

    public static String getUserName() {
        return SharedPreferencesUtil.getInstance().getPrefString("user_name", "");
    }

    public static void saveUserName(String userName) {
        SharedPreferencesUtil.getInstance().setPrefString("user_name", userName);
    }


    /**
     * The status is read again after the possible launch, so the result reflects the stored token,
     * not whether login was opened.
     */
    public static boolean checkLoginStatusAndOpenLoginActivity(Context context) {
        if (!checkLoginStatus() && !TextUtils.equals(App.TOP_TASK_ACTIVITY_NAME, LoginActivity.class.getSimpleName())) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return checkLoginStatus();
    }

    public static boolean checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(Context context) {
        if (!checkLoginStatus() && !TextUtils.equals(App.TOP_TASK_ACTIVITY_NAME, LoginActivity.class.getSimpleName())) {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return checkLoginStatus();
    }


    /**
     * Clears the token first, so the session counts as logged out even when the login screen is
     * already on top and not reopened. eventType travels as the login_type extra.
     */
    public static void openLoginActivity(Context context, int eventType) {
        LocalUserUtils.clearUserToken();
        if (!TextUtils.equals(App.TOP_TASK_ACTIVITY_NAME, LoginActivity.class.getSimpleName())) {
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("login_type", eventType));
        }
    }

    /**
     * Returns null when nothing is stored or after clearUserInfo, so callers must check for null.
     * A malformed stored string makes Gson throw.
     */
    public static UserInfoResponseBean getUserInfo() {
        String userStr = SharedPreferencesUtil.getInstance().getPrefString("user_info_bean", "");
        if (!TextUtils.isEmpty(userStr)) {
            UserInfoResponseBean userInfoResponseBean = HTTP.getGson().fromJson(userStr, UserInfoResponseBean.class);
            return userInfoResponseBean;
        }
        return null;
    }

    /**
     * Also refreshes the separate id and name keys. updateUserInfo rewrites only the bean and
     * leaves those keys as they were.
     */
    public static void saveUserInfo(UserInfoResponseBean userInfo) {
        saveUserId(userInfo.getId());
        saveUserName(userInfo.getFullname());
        SharedPreferencesUtil.getInstance().setPrefString("user_info_bean", HTTP.getGson().toJson(userInfo));
    }

    public static void updateUserInfo(UserInfoResponseBean userInfo) {
        SharedPreferencesUtil.getInstance().setPrefString("user_info_bean", HTTP.getGson().toJson(userInfo));
    }

    public static void clearUserInfo() {
        saveUserId("");
        saveUserName("");
        SharedPreferencesUtil.getInstance().setPrefString("user_info_bean", "");
    }

    public static void saveUserToken(String tokenValue) {
        SharedPreferencesUtil.getInstance().setPrefString(SP.USER_TOKEN, tokenValue);
    }

    public static String getUserToken() {
        return SharedPreferencesUtil.getInstance().getPrefString(SP.USER_TOKEN, "");
    }

    /**
     * Clears the HTTP client's copy through clearToken as well as the stored value.
     */
    public static void clearUserToken() {
        SharedPreferencesUtil.getInstance().setPrefString(SP.USER_TOKEN, "");
        HTTP.getInstance().clearToken();
    }


    /**
     * Besides storing the push token, adds it as a DeviceToken header on the shared HTTP client.
     */
    public static void savePushDevicesIDInLocal(String pushToken) {
        SharedPreferencesUtil.getInstance().setPrefString("paush_toekn", pushToken);
        HTTP.getInstance().addHeader("DeviceToken", pushToken);
    }

    public static String getPushDevicesIDInLocal() {
        return SharedPreferencesUtil.getInstance().getPrefString("paush_toekn", "");
    }

    public static String getDeviceId() {
        SharedPreferences sp = App.getContext().getSharedPreferences("DEVICE_INFO", Context.MODE_PRIVATE);
        String deviceId = sp.getString("deviceId", "");
        if ( deviceId==null || deviceId.equals("")) {
            // Built only when nothing is cached. The lengths of the build fields mod 10 and the
            // current time form a string whose hashCode becomes the high half of a UUID. Because
            // the time is included, clearing DEVICE_INFO yields a different id.
            String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10) + System.currentTimeMillis();
            String serial;
            try {
                // Build.SERIAL is read by reflection. If that throws for any reason, a fixed
                // string is hashed for the low half instead.
                serial = android.os.Build.class.getField("SERIAL").get(null).toString();
                deviceId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().toUpperCase();
            } catch (Exception e) {
                serial = "serial"; // some value
                deviceId = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().toUpperCase();
            }
            // commit() writes synchronously, so the id is saved before it is returned.
            sp.edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    public static LatLng getCurrentLocation(){
        return new LatLng(0.00d,0.00d);
    }

    /**
     * Wipes the profile keys and the token; the token step also clears the HTTP client's copy.
     */
    public static void logout(){
        clearUserInfo();
        clearUserToken();
    }

    public static class LatLng{
        double Latitude;

        double Longitude;

        public LatLng(double latitude,double longitude){
            Latitude=latitude;
            Longitude=longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }
    }

    /**
     * Wifi Mac地址
     */
    public static String getWifiMac(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null MAC is turned into an empty string, so callers never receive null from this
        // method.
        String macAddress = info.getMacAddress();
        if (macAddress == null) macAddress = "";
        return macAddress;
    }

    /**
     * 以太网Mac地址，假数据
     */
    public static String getMacAddress() {
        return "00:00:00:00";
    }


    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
