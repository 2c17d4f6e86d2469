/*
 * Lists and buys scenic tickets and scenic services: the two list calls send only a scenic id,
 * while the two purchase calls POST buyer details with the stored user id and token.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class TicketModel extends BaseModel {
    
    
    public static void getTicketList(LifecycleOwner lifeOwner,String scenicId, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        // The scenic id comes from the caller here, unlike the map and shop models that read it
        // from AreaInfoUtils.
        args.put("ScenicId", scenicId);
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/Ticket/List", callback);
    }
    
    
    public static void getScenicServiceList(LifecycleOwner lifeOwner,String scenicId,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", scenicId);
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/ScenicService/List", callback);
    }
    
    
    /**
     * Posts a ticket purchase; real name, use time and mobile are caller values sent as given, and
     * a null couponId is stored as a null map value.
     */
    public static void getTicketBuy(LifecycleOwner lifeOwner,String ticket, String realname, String useTime, String mobile, String scenicId, String couponId, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("Ticket", ticket);
        args.put("UseTime", useTime);
        args.put("Mobile", mobile);
        args.put("ScenicId", scenicId);
        args.put("Realname",realname);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("CouponId",couponId);
        args.put("Token", LocalUserUtils.getUserToken());
        
        HTTP.getInstance().postJsonData(lifeOwner, args, "/api/v2.0/Ticket/Buy", callback);
        
    }
    
    
    /**
     * Posts a service purchase with the quantity as a string, buyer name and phone under UserName
     * and UserTel, and the same user id, token and coupon fields as getTicketBuy.
     */
    public static void getScenicServiceBuy(LifecycleOwner lifeOwner,String serviceId, String quantity, String useTime, String userName, String userTel, String scenicId,String couponId, final HTTP.HttpRequestCallBack callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("ServiceId", serviceId);
        args.put("UseTime", useTime);
        args.put("UserName", userName);
        args.put("UserTel", userTel);
        args.put("ScenicId", scenicId);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token", LocalUserUtils.getUserToken());
        args.put("Quantity",quantity);
        args.put("CouponId",couponId);

        HTTP.getInstance().postJsonData(lifeOwner, args, "/api/v2.0/ScenicService/Buy", callback);
        
    }
}
