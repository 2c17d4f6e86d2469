/*
 * Holds the reply to a scenic-service purchase as a tree of plain objects: a Result order that can
 * carry a User (with its Device), a ScenicService (with its Picture) and a WechatPay block of
 * payment strings. No method computes, validates or converts anything. Getters return the stored
 * reference and setters overwrite it, so nested objects and lists are shared with whoever holds
 * them. Every nested type is an inner, non-static class, so creating one from outside needs an
 * enclosing instance, as in bean.new Result(), and each instance keeps a hidden reference to that
 * bean.
 */
package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Adds one field, result, to whatever BaseResponseBean declares; result stays null until setResult
 * is called or something fills it, so callers must check for null before reading order details.
 */
public class ScenicServiceBuyResponseBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Carries both plain ids (UserId, ScenicId) and the nested User and ScenicService objects.
     * Nothing here keeps them in step: an id can be set while its object is null, and ScenicId
     * here is a separate field from ScenicService.ScenicId, so the two can differ.
     */
    public  class Result {
        private String Id;
        /**
         * Each field here shares its type's name. Java reads such a name as the field in
         * expressions and as the type in declarations, which is why User = user assigns the field;
         * using the type in an expression inside this class would need a qualified name.
         */
        private User User;
        private String UserId;
        private String UserName;
        private String UserTel;
        /**
         * Price and CouponPrice use BigDecimal so amounts stay exact in decimal: adding 0.10 ten
         * times gives exactly 1.00, where double arithmetic would not. Compare with compareTo
         * rather than equals, since equals treats 1.0 and 1.00 as different.
         */
        private BigDecimal Price;
        /**
         * Integer, not int, so an unset quantity reads as null rather than 0; unboxing it into an
         * int while it is null throws a NullPointerException.
         */
        private Integer Quantity;
        /**
         * UseTime is a String while the other times are Long, so no parsing or conversion happens
         * in this class.
         */
        private String UseTime;
        private String ScenicId;
        private ScenicService ScenicService;
        private String State;
        private String PayState;
        private String CouponId;
        private BigDecimal CouponPrice;
        private String Remarks;
        /**
         * The Long times are null until set; assigning one to a long, or doing arithmetic on it,
         * throws a NullPointerException in that case.
         */
        private Long CreateTime;
        private String PayRefundId;
        private Long PayTime;
        private String TransactionId;
        private Long RefundTime;
        private Long VerificationTime;
        private WechatPay WechatPay;

        /**
         * Returns the top-level ScenicId field as stored; it is not looked up from
         * getScenicService().
         */
        public String getScenicId() {
            return ScenicId;
        }

        public void setScenicId(String scenicId) {
            ScenicId = scenicId;
        }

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

        /**
         * Returns the nested User object itself, so changes made through it show up in this
         * Result.
         */
        public User getUser() {
            return User;
        }

        public void setUser(User user) {
            User = user;
        }

        public ScenicService getScenicService() {
            return ScenicService;
        }

        public void setScenicService(ScenicService scenicService) {
            ScenicService = scenicService;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public Integer getQuantity() {
            return Quantity;
        }

        public void setQuantity(Integer quantity) {
            Quantity = quantity;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String useTime) {
            UseTime = useTime;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getPayState() {
            return PayState;
        }

        public void setPayState(String payState) {
            PayState = payState;
        }

        public WechatPay getWechatPay() {
            return WechatPay;
        }

        public void setWechatPay(WechatPay wechatPay) {
            WechatPay = wechatPay;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserTel() {
            return UserTel;
        }

        public void setUserTel(String userTel) {
            UserTel = userTel;
        }

        public String getTransactionId() {
            return TransactionId;
        }

        public void setTransactionId(String transactionId) {
            TransactionId = transactionId;
        }

        public String getPayRefundId() {
            return PayRefundId;
        }

        public void setPayRefundId(String payRefundId) {
            PayRefundId = payRefundId;
        }

        public Long getPayTime() {
            return PayTime;
        }

        public void setPayTime(Long payTime) {
            PayTime = payTime;
        }

        public Long getRefundTime() {
            return RefundTime;
        }

        public void setRefundTime(Long refundTime) {
            RefundTime = refundTime;
        }

        public Long getVerificationTime() {
            return VerificationTime;
        }

        public void setVerificationTime(Long verificationTime) {
            VerificationTime = verificationTime;
        }

        public String getCouponId() {
            return CouponId;
        }

        public void setCouponId(String couponId) {
            CouponId = couponId;
        }

        public BigDecimal getCouponPrice() {
            return CouponPrice;
        }

        public void setCouponPrice(BigDecimal couponPrice) {
            CouponPrice = couponPrice;
        }
    }

    /**
     * Describes the buyer. Its Remarks and CreateTime are its own fields and hold no link to the
     * same-named fields of Result or Device.
     */
    public  class User {

        private String Id;
        private String UserType;
        private String Birthday;
        private String FullName;
        private String Mobile;
        private String Openid;
        private String Sex;
        private Device Device;
        private String Remarks;
        private Long CreateTime;
        /**
         * A List of strings held by reference; setAuth stores the list passed in, and getAuth
         * hands the same list back.
         */
        private List<String> Auth;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String userType) {
            UserType = userType;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public String getOpenid() {
            return Openid;
        }

        public void setOpenid(String openid) {
            Openid = openid;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public Device getDevice() {
            return Device;
        }

        public void setDevice(Device device) {
            Device = device;
        }

        /**
         * No copy is made, so adding to or clearing the returned list changes this User's Auth; a
         * null list stays null.
         */
        public List<String> getAuth() {
            return Auth;
        }

        public void setAuth(List<String> auth) {
            Auth = auth;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Every field is a String except CreateTime, so values such as versions are kept as text and
     * never compared numerically here.
     */
    public  class Device {
        private String DeviceId;
        private String Mac;
        private String UDID;
        private String SystemType;
        private String SystemVersion;
        private String SystemManufacturer;
        private String SystemModel;
        private String AppVersion;
        private String DeviceToken;
        private String UserAgent;
        private Long CreateTime;

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getMac() {
            return Mac;
        }

        public void setMac(String mac) {
            Mac = mac;
        }

        public String getUDID() {
            return UDID;
        }

        /**
         * The parameter has the same name as the field, so this.UDID is needed; a bare UDID = UDID
         * would assign the parameter to itself and leave the field unchanged.
         */
        public void setUDID(String UDID) {
            this.UDID = UDID;
        }

        public String getSystemType() {
            return SystemType;
        }

        public void setSystemType(String systemType) {
            SystemType = systemType;
        }

        public String getSystemVersion() {
            return SystemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            SystemVersion = systemVersion;
        }

        public String getSystemManufacturer() {
            return SystemManufacturer;
        }

        public void setSystemManufacturer(String systemManufacturer) {
            SystemManufacturer = systemManufacturer;
        }

        public String getSystemModel() {
            return SystemModel;
        }

        public void setSystemModel(String systemModel) {
            SystemModel = systemModel;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        public void setAppVersion(String appVersion) {
            AppVersion = appVersion;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            DeviceToken = deviceToken;
        }

        public String getUserAgent() {
            return UserAgent;
        }

        public void setUserAgent(String userAgent) {
            UserAgent = userAgent;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Has the same fields as ScenicServiceListResponseBean.Result but is a separate class, so an
     * object of one cannot be passed where the other is expected; copying between them has to go
     * field by field.
     */
    public  class ScenicService {

        private String Id;
        private String ScenicId;
        private String ServiceType;
        private String ServiceName;
        private BigDecimal SalePrice;
        private BigDecimal PurchasePrice;
        /**
         * Two nullable integer bounds; nothing here checks that AppointmentDateMin is at most
         * AppointmentDateMax or that either is set.
         */
        private Integer AppointmentDateMin;
        private Integer AppointmentDateMax;
        /**
         * A primitive boolean, so it reads as false until set, unlike the nullable Integer and
         * Long fields next to it.
         */
        private boolean IsConfirmation;
        private Long StartDate;
        private Long StopDate;
        private Long UpperDate;
        private Long OffDate;
        private String Information;
        private Picture Picture;
        private Integer State;
        /**
         * Images is stored and returned by reference, like the other lists in this file.
         */
        private List<String> Images;
        private Long CreateTime;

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

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String serviceName) {
            ServiceName = serviceName;
        }

        public BigDecimal getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(BigDecimal salePrice) {
            SalePrice = salePrice;
        }

        public BigDecimal getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(BigDecimal purchasePrice) {
            PurchasePrice = purchasePrice;
        }

        public Integer getAppointmentDateMin() {
            return AppointmentDateMin;
        }

        public void setAppointmentDateMin(Integer appointmentDateMin) {
            AppointmentDateMin = appointmentDateMin;
        }

        public Integer getAppointmentDateMax() {
            return AppointmentDateMax;
        }

        public void setAppointmentDateMax(Integer appointmentDateMax) {
            AppointmentDateMax = appointmentDateMax;
        }

        public Long getStartDate() {
            return StartDate;
        }

        public void setStartDate(Long startDate) {
            StartDate = startDate;
        }

        public Long getStopDate() {
            return StopDate;
        }

        public void setStopDate(Long stopDate) {
            StopDate = stopDate;
        }

        public Long getUpperDate() {
            return UpperDate;
        }

        public void setUpperDate(Long upperDate) {
            UpperDate = upperDate;
        }

        public Long getOffDate() {
            return OffDate;
        }

        public void setOffDate(Long offDate) {
            OffDate = offDate;
        }

        public String getInformation() {
            return Information;
        }

        public void setInformation(String information) {
            Information = information;
        }

        public Picture getPicture() {
            return Picture;
        }

        public void setPicture(Picture picture) {
            Picture = picture;
        }

        /**
         * Under Java bean naming, isConfirmation and setConfirmation form a property called
         * confirmation, not IsConfirmation; tools that find properties through these accessors use
         * that name.
         */
        public boolean isConfirmation() {
            return IsConfirmation;
        }

        public void setConfirmation(boolean confirmation) {
            IsConfirmation = confirmation;
        }

        public Integer getState() {
            return State;
        }

        public void setState(Integer state) {
            State = state;
        }

        public List<String> getImages() {
            return Images;
        }

        public void setImages(List<String> images) {
            Images = images;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Holds two strings, Src and Link; it is a different type from the Picture classes in the
     * other beans even though the fields match.
     */
    public  class Picture {
        private String Src;
        private String Link;

        public String getSrc() {
            return Src;
        }

        public void setSrc(String src) {
            Src = src;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }
    }

    /**
     * Groups five payment values, all kept as strings and passed through unchanged by the
     * accessors.
     */
    public class WechatPay {
        /**
         * TimeStamp is a String here, unlike the Long times in Result, so it is never parsed or
         * converted.
         */
        private String TimeStamp;
        private String NonceStr;
        private String PrepayId;
        private String SignType;
        private String PaySign;

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            TimeStamp = timeStamp;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public void setNonceStr(String nonceStr) {
            NonceStr = nonceStr;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public void setPrepayId(String prepayId) {
            PrepayId = prepayId;
        }

        public String getSignType() {
            return SignType;
        }

        public void setSignType(String signType) {
            SignType = signType;
        }

        public String getPaySign() {
            return PaySign;
        }

        public void setPaySign(String paySign) {
            PaySign = paySign;
        }
    }
}
