/*
 * Creates shop orders and lists the user's orders, each time taking user id and token from
 * LocalUserUtils and the scenic id from AreaInfoUtils.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class ShopOrderModel extends BaseModel {
    
    
    /**
     * All order fields are forwarded as given; the scenic id is not a parameter but
     * AreaInfoUtils.getAreaId() at the moment this runs.
     */
    public static void createOrder(LifecycleOwner lifeOwner, String pickUpMethod, String pickUpId, String mobile, String userName, String userAddress, String commodityId, String commodityNum, String couponId, final ComHttpCallback callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("UserId", LocalUserUtils.getUserId());
        args.put("Mobile", mobile);
        args.put("UserName", userName);
        args.put("Address", userAddress);
        args.put("CommodityId", commodityId);
        args.put("CommodityNum", commodityNum);
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        args.put("Token", LocalUserUtils.getUserToken());
        args.put("PickUpMethod", pickUpMethod);
        args.put("PickUpId", pickUpId);
        args.put("CouponId",couponId);
        HTTP.getInstance().postJsonData(lifeOwner, args, "/api/v2.0/Order/Create", callback);
    }
    
    
    public static void orderList(LifecycleOwner lifeOwner, final ComHttpRawJsonCallback callback) {

        HashMap<String, String> args = new HashMap<>();
        args.put("UserId", LocalUserUtils.getUserId());
        args.put("ScenicId", AreaInfoUtils.getAreaId());
        args.put("Token", LocalUserUtils.getUserToken());
        // Pay is fixed to "true" for every list request, so callers cannot change that filter
        // here.
        args.put("Pay","true");
        HTTP.getInstance().getJsonData(lifeOwner, args, "/api/v2.0/Order/List", callback);
    }
    
}
