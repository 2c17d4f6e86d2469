/*
 * Sends one GET request for the find list, with tag, search text, city and scenic id passed
 * straight through from the caller.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class FindModel extends BaseModel {


    public static void getFindList(LifecycleOwner lifeOwner,String tag, String search, String city, String scenicId, final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("Tag", tag);
        args.put("Search", search);
        args.put("City", city);
        args.put("ScenicId", scenicId);
        // The date bounds are fixed constants sent as strings, not caller input.
        args.put("StartDate","0");
        args.put("StopDate","9999999999");
        HTTP.getInstance().getJsonData(lifeOwner,args,"/api/v2.0/Find/List",callback);
    }
}
