/*
 * Wraps the like, comment, favourite and complaint endpoints: each method copies its arguments
 * into a fresh string map and hands it to the shared HTTP singleton, POST for changes and GET for
 * reads. User id and token come from LocalUserUtils at call time, so no identity state is held
 * here. The response goes to the caller's callback; nothing is parsed or cached in this class.
 */
package com.belronia.leyoutu.model;

import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.HashMap;

import org.weldefen.baselibrary.utils.HTTP;

public class InteractionModel extends BaseModel {

    
    /**
     * Values meant for the Type argument of the like, comment and favourite methods; none of the
     * methods here checks that the argument is one of them.
     */
    public static String INTERACTION_TYPE_SCENIC="Scenic";
    public static String INTERACTION_TYPE_ITEM="Item";
    public static String INTERACTION_TYPE_INFO="Information";
    public static String INTERACTION_TYPE_FIND="Find";
    
    /**
     * Creates or updates a like; id, user id, token, scenic, target and type are all put in the
     * map, so a null argument becomes a null value under its key rather than a missing key.
     */
    public static void getLikeUpdate(LifecycleOwner lifeOwner, String scenicId, String id, String targetId, String likeType, final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token",LocalUserUtils.getUserToken());
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        args.put("Type", likeType);
        HTTP.getInstance().postJsonData(lifeOwner,args,"/api/v2.0/Like/Update",callback);

    }
    /**
     * Removes a like by its id, authenticating with the stored user id and token; no target or
     * type is sent.
     */
    public static void getLikeRemove(LifecycleOwner lifeOwner, String id,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token",LocalUserUtils.getUserToken());
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Like/Remove",callback);

    }

    //喜欢 列表
    public static void getLikeList(LifecycleOwner lifeOwner,String scenicId, String targetId, String type,final HTTP.HttpRequestCallBack callback){
        // Unlike the favourite list, this read sends no UserId or Token, only the scenic, target
        // and type filters.
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        args.put("Type", type);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Like/List",callback);
    }

    /**
     * Reads like state for the stored user id against a scenic and target, without sending the
     * token.
     */
    public static void getLikeInfo(LifecycleOwner lifeOwner,  String scenicId, String targetId,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("UserId", LocalUserUtils.getUserId());
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Like/Info",callback);
    }

    //评论更新；没有用户名时用打码的手机号
    public static void getCommentUpdate(LifecycleOwner lifeOwner,String scenicId, String id, String targetId, String targetName, String likeType, String subTargetId, String atName, String content,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("UserId",LocalUserUtils.getUserId());
        // The name is checked for null before equals, so a null or an empty name both fall through
        // to the masked mobile.
        if (LocalUserUtils.getUserName()!=null&&!LocalUserUtils.getUserName().equals("")){
            args.put("UserName",LocalUserUtils.getUserName());
        }else{
            // The masked name keeps the first three characters and everything from index 7 on
            // around four asterisks, so 13812345678 becomes 138****5678; the mobile needs at least
            // seven characters or substring throws.
            String tel= LocalUserUtils.getUserInfo().getMobile();
            String myname=tel.substring(0,3)+"****"+tel.substring(7,tel.length());
            args.put("UserName",myname);
        }
        args.put("Token",LocalUserUtils.getUserToken());
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        args.put("TargetName", targetName);
        args.put("SubTargetId", subTargetId);
        args.put("AtName", atName);
        args.put("Content", content);
        args.put("Type", likeType);
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Comment/Update",callback);
    }

    /**
     * Deletes a comment by id with only the token; no user id is attached, unlike the like and
     * favourite removals.
     */
    public static void getCommentRemove(LifecycleOwner lifeOwner,String id,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("Token",LocalUserUtils.getUserToken());
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Comment/Remove",callback);
    }

    //评论列表
    public static void getCommentList(LifecycleOwner lifeOwner, String scenicId, String targetId, String type,final HTTP.HttpRequestCallBack callback){
        // Lists comments for a target and type without sending any user identity.
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        args.put("Type", type);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Comment/List",callback);
    }

    /**
     * Fetches one comment by its id together with the target id; no token or user id is sent.
     */
    public static void getCommentInfo(LifecycleOwner lifeOwner,String id, String targetId,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("TargetId", targetId);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Comment/Info",callback);
    }

    /**
     * Same fields and POST shape as getLikeUpdate, sent to the favourite endpoint instead.
     */
    public static void getFavoriteUpdate(LifecycleOwner lifeOwner, String scenicId, String id, String targetId, String likeType,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token",LocalUserUtils.getUserToken());
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        args.put("Type", likeType);
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Favorite/Update",callback);
    }
    /**
     * Removes a favourite by id with the stored user id and token, mirroring getLikeRemove.
     */
    public static void getFavoriteRemove(LifecycleOwner lifeOwner, String id,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("id", id);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token",LocalUserUtils.getUserToken());
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Favorite/Remove",callback);
    }

    public static void getFavoriteList(LifecycleOwner lifeOwner,String scenicId, String targetId, String type,final HTTP.HttpRequestCallBack callback){
        // Includes the stored user id, so the favourite list request is tied to the current user,
        // though no token is sent.
        HashMap<String, String> args = new HashMap<>();
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("TargetId", targetId);
        args.put("ScenicId", scenicId);
        args.put("Type", type);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Favorite/List",callback);
    }

    /**
     * Reads favourite state for the stored user against a scenic and target, like getLikeInfo.
     */
    public static void getFavoriteInfo(LifecycleOwner lifeOwner,String scenicId, String targetId,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("ScenicId", scenicId);
        args.put("TargetId", targetId);
        HTTP.getInstance().getJsonData(lifeOwner, args,"/api/v2.0/Favorite/Info",callback);
    }

    /**
     * Files a complaint about one comment, identified by commentId, with a title and body plus the
     * stored user id and token.
     */
    public static void getComplaintAdd(LifecycleOwner lifeOwner,String scenicId, String commentId, String complaintTitle, String complaintContent,final HTTP.HttpRequestCallBack callback){
        HashMap<String, String> args = new HashMap<>();
        args.put("ScenicId", scenicId);
        args.put("CommentId", commentId);
        args.put("ComplaintTitle", complaintTitle);
        args.put("ComplaintContent", complaintContent);
        args.put("UserId",LocalUserUtils.getUserId());
        args.put("Token",LocalUserUtils.getUserToken());
        HTTP.getInstance().postJsonData(lifeOwner, args,"/api/v2.0/Complaint/Add",callback);
    }
}
