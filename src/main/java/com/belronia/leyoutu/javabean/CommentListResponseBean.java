/*
 * Holds a list of comment records. Each record can carry its own list of nested replies of the
 * same type, plus a user bean for the commenter. The outer class adds one result list to what
 * BaseResponseBean defines. Every record is a plain field holder with matching getters and setters
 * and no checks, so any field may be null when not set.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

public class CommentListResponseBean extends BaseResponseBean {

    /**
     * result
     */
    private List<Result> result;

    /**
     * Returns the stored list itself, possibly null. setResult keeps the caller's list rather than
     * a copy, so later changes to that list show through here.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Result is a non-static inner class, so each instance keeps a reference to an enclosing
     * CommentListResponseBean. Code outside the outer class must create one as outer.new Result().
     */
    public class Result {
        private String Id;
        private String UserId;
        private String ScenicId;
        private String TargetId;
        private String Type;
        /**
         * A boxed Long, so a missing time stays null, and unboxing it to a long throws
         * NullPointerException.
         */
        private Long CreateTime;
        private String UserName;
        private String TargetName;
        private String SubTargetId;
        private String AtName;
        private String Content;
        /**
         * Replies use this same Result type, so a thread can nest to any depth. Code that walks it
         * recursively must stop on a null or empty Reply list.
         */
        private List<Result> Reply;
        private UserInfoResponseBean Member;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getScenicId() {
            return ScenicId;
        }

        public void setScenicId(String scenicId) {
            ScenicId = scenicId;
        }

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String targetId) {
            TargetId = targetId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getTargetName() {
            return TargetName;
        }

        public void setTargetName(String targetName) {
            TargetName = targetName;
        }

        public String getSubTargetId() {
            return SubTargetId;
        }

        public void setSubTargetId(String subTargetId) {
            SubTargetId = subTargetId;
        }

        public String getAtName() {
            return AtName;
        }

        public void setAtName(String atName) {
            AtName = atName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public List<Result> getReply() {
            return Reply;
        }

        public void setReply(List<Result> reply) {
            Reply = reply;
        }

        public UserInfoResponseBean getMember() {
            return Member;
        }

        public void setMember(UserInfoResponseBean member) {
            Member = member;
        }
    }
}
