/*
 * Holds the fields of one order. It uses the nested user, commodity and WeChat Pay types of
 * OrderCreateResponseBean, so both beans describe those parts with one shape. It differs from
 * OrderCreateResponseBean in storing CreateTime as a Long instead of text. The accessors only
 * store and return values, with no checks.
 */
package com.belronia.leyoutu.javabean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 获取订单列表
 */
public class OrderListResponseBean extends BaseResponseBean implements Serializable {

    private String Id;
    private String ScenicId;
    private String UserId;
    private String State;
    private String Mobile;
    private String Address;

    /**
     * PayState reads false until set, so an unset value matches an explicit false.
     */
    private boolean PayState;
    private String PayTransactionId;
    private OrderCreateResponseBean.WechatPayBean WechatPay;


    /**
     * A boxed Long, so it may be null, and unboxing a null value throws NullPointerException.
     * Converting from an OrderCreateResponseBean needs its text CreateTime parsed first.
     */
    private Long CreateTime;
    private OrderCreateResponseBean.UserInfoBean User;
    /**
     * The same BigDecimal caveat applies: compare with compareTo, since 5.0 and 5.00 are unequal
     * under equals.
     */
    private BigDecimal Price;
    /**
     * setCommodity stores the list as given, so a null list must be checked before iterating.
     */
    private List<OrderCreateResponseBean.CommodityBean> Commodity;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getScenicId() {
        return ScenicId;
    }

    public void setScenicId(String scenicId) {
        ScenicId = scenicId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public OrderCreateResponseBean.UserInfoBean getUser() {
        return User;
    }

    public void setUser(OrderCreateResponseBean.UserInfoBean user) {
        User = user;
    }

    public List<OrderCreateResponseBean.CommodityBean> getCommodity() {
        return Commodity;
    }

    public void setCommodity(List<OrderCreateResponseBean.CommodityBean> commodity) {
        Commodity = commodity;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public boolean isPayState() {
        return PayState;
    }

    public void setPayState(boolean payState) {
        PayState = payState;
    }

    public String getPayTransactionId() {
        return PayTransactionId;
    }

    public void setPayTransactionId(String payTransactionId) {
        PayTransactionId = payTransactionId;
    }

    public OrderCreateResponseBean.WechatPayBean getWechatPay() {
        return WechatPay;
    }

    public void setWechatPay(OrderCreateResponseBean.WechatPayBean wechatPay) {
        WechatPay = wechatPay;
    }

    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long createTime) {
        CreateTime = createTime;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }


}
