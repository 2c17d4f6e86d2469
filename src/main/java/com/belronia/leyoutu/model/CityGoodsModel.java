/*
 * Builds and posts one order-creation request for city goods, combining the caller's order fields
 * with the locally stored user id and token.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class CityGoodsModel extends BaseModel {

    public static void createCityGoodsOrder(LifecycleOwner lifeOwner,String cityGoodsId, String cityGoodsNum, int totalPostage, String addressId, String remarks,String couponId, final ComHttpCallback callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("UserId", LocalUserUtils.getUserId());
        args.put("Remarks",remarks);
        args.put("AddressId",addressId);
        args.put("CityGoodsId",cityGoodsId);
        args.put("CityGoodsNum",cityGoodsNum);
        // Postage arrives as an int and is sent as its decimal string, so 1200 becomes "1200";
        // every other value is already a string.
        args.put("Postage", String.valueOf(totalPostage));
        args.put("Token",LocalUserUtils.getUserToken());
        args.put("CouponId",couponId);

        HTTP.getInstance().postJsonData(lifeOwner,args, "/api/v2.0/CityGoods/Order/Create",callback);
    }
}
