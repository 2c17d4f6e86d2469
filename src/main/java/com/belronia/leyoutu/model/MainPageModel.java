/*
 * Static GET helpers for home-page data: scenic details, system info, ads, scenic and city lists,
 * and the top menu. Each builds a new argument map, some empty, and passes it with the caller's
 * callback to the shared HTTP instance.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class MainPageModel extends BaseModel {
    
    public static void getAreaDetails(LifecycleOwner lifeOwner, String areaId, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        // The area id is sent under the key "id", not "ScenicId" as in the other scenic requests.
        args.put("id", areaId);
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/ScenicInfo", callback);
    }
    public static void getSystemInfo(LifecycleOwner lifeOwner, final HTTP.HttpRequestCallBack callback) {
        
        HashMap<String, String> args = new HashMap<>();
        // No parameters are needed, so an empty map is passed rather than null.
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/SystemInfo", callback);
    }

    //广告列表
    public static void getSysAdsList(LifecycleOwner lifeOwner, final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        HTTP.getInstance().getJsonData(lifeOwner,args,"/api/v2.0/SysAds/List",callback);
    }
    /**
     * Search, city and order are forwarded unchanged; the order value is not validated here.
     */
    public static void getAllScenic(LifecycleOwner lifeOwner, String search,String city,String order, final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("Search",search);
        args.put("City",city);
        args.put("Order",order);
        HTTP.getInstance().getJsonData(lifeOwner,args,"/api/v2.0/AllScenic",callback);
    }
    
    
    public static void getCityList(LifecycleOwner lifecycleOwner, String city, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("City", city);
        HTTP.getInstance().getJsonData(lifecycleOwner, args, "/api/v2.0/Citys/List", callback);
    }

    public static void getBaseTitleMenu(LifecycleOwner lifeOwner,String areaId,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", areaId);
        // This is the only request in this class that carries the user token.
        args.put("Token",LocalUserUtils.getUserToken());
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/TopMenus/All",callback);
    }
}
