/*
 * Issues one GET request for the information list, using the same filter keys as the find list but
 * against its own endpoint.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class InformationModel extends BaseModel {
    
    public static void getInformationList(LifecycleOwner lifeOwner,String scenicId,String city,String search,String tag,final HTTP.HttpRequestCallBack callback){
        
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", scenicId);
        args.put("City",city);
        args.put("Tag",tag);
        args.put("Search",search);
        // Both date bounds are hardcoded strings, so callers cannot narrow the range.
        args.put("StartDate","0");
        args.put("StopDate","9999999999");
        HTTP.getInstance().getJsonData(lifeOwner,args,"/api/v2.0/Information/List",callback);
          
    }
    
    
}
