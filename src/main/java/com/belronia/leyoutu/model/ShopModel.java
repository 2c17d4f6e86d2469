/*
 * Sends one GET request for all commodities, with the scenic id read from AreaInfoUtils at call
 * time and the raw JSON handed to the callback.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class ShopModel extends BaseModel {

    public static void getAllGoodsItem(LifecycleOwner lifeOwner, ComHttpRawJsonCallback callback) {
        HashMap<String, String> requestDataBean = new HashMap<>();
        requestDataBean.put("ScenicId", AreaInfoUtils.getAreaId());
        HTTP.getInstance().getJsonData(lifeOwner, requestDataBean, "/api/v2.0/AllCommodity", callback);
    }
}
