/*
 * Describes one order: who placed it, a BigDecimal total, state and payment fields, contact
 * details, the ordered commodities and the WeChat Pay parameters. Four static nested types hold
 * the parts: CommodityBean for each line, UserInfoBean with its DeviceBean, and WechatPayBean.
 * OrderListResponseBean reuses these same nested types, so a change to any of them alters both
 * beans. Every class here only stores values without validation, so any reference field may be
 * null.
 */
package com.belronia.leyoutu.javabean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable covers the fields declared here. If BaseResponseBean is not itself Serializable,
 * its fields are skipped, and it needs an accessible no-argument constructor for deserialization.
 */
public class OrderCreateResponseBean extends BaseResponseBean implements Serializable {

    private String Id;
    private String ScenicId;
    private String UserId;
    /**
     * The nested UserInfoBean is kept beside UserId, and nothing here keeps User.getId() and
     * UserId in step.
     */
    private UserInfoBean User;
    /**
     * BigDecimal keeps decimal amounts exact. Compare with compareTo, because equals also checks
     * scale: 2.0 and 2.00 are unequal under equals, but compareTo returns 0.
     */
    private BigDecimal Price;
    private String State;
    /**
     * A primitive, so it reads false until set, and an absent value looks the same as an explicit
     * false.
     */
    private boolean PayState;
    private String PayTransactionId;
    private WechatPayBean WechatPay;
    /**
     * CreateTime is text here but a Long in OrderListResponseBean and CommentListResponseBean, so
     * the same moment cannot be copied between them without conversion.
     */
    private String CreateTime;
    /**
     * Mobile and Address are order-level strings, separate from the Mobile field inside User.
     */
    private String Mobile;
    private String Address;

    /**
     * Each element is one ordered commodity with its own price and BuyCount. setCommodity stores
     * the list reference as given, without copying it.
     */
    private List<CommodityBean> Commodity;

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

    public UserInfoBean getUser() {
        return User;
    }

    public void setUser(UserInfoBean user) {
        User = user;
    }

    public List<CommodityBean> getCommodity() {
        return Commodity;
    }

    public void setCommodity(List<CommodityBean> commodity) {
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

    public WechatPayBean getWechatPay() {
        return WechatPay;
    }

    public void setWechatPay(WechatPayBean wechatPay) {
        WechatPay = wechatPay;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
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

    /**
     * A static nested type, so instances need no outer order object and OrderListResponseBean can
     * use it too. It keeps Price as BigDecimal, while GoodsItemResponseBean keeps a goods price as
     * a String.
     */
    public static class CommodityBean implements Serializable {

        private String Id;
        private String ScenicId;
        private String Name;
        private BigDecimal Price;
        private String ShopName;
        private String ItemId;
        private String KvPhoto;
        private boolean Display;
        private boolean Recommend;
        private String Tag;
        /**
         * Stock and BuyCount are primitive ints that read 0 when unset. A line total such as Price
         * 12.50 multiplied by BigDecimal.valueOf(BuyCount) with BuyCount 2 gives 25.00, but an
         * unset BuyCount gives 0.
         */
        private int Stock;
        private int BuyCount;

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

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getItemId() {
            return ItemId;
        }

        public void setItemId(String itemId) {
            ItemId = itemId;
        }

        public String getKvPhoto() {
            return KvPhoto;
        }

        public void setKvPhoto(String kvPhoto) {
            KvPhoto = kvPhoto;
        }

        public boolean isDisplay() {
            return Display;
        }

        public void setDisplay(boolean display) {
            Display = display;
        }

        public boolean isRecommend() {
            return Recommend;
        }

        public void setRecommend(boolean recommend) {
            Recommend = recommend;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int stock) {
            Stock = stock;
        }

        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int buyCount) {
            BuyCount = buyCount;
        }
    }

    /**
     * Holds the ordering user with an optional nested DeviceBean. Birthday and Sex are plain
     * strings with no format enforced here.
     */
    public static class UserInfoBean implements Serializable {

        private String Id;
        private String UserType;
        private String Openid;
        private String FullName;
        private String Sex;
        private String Birthday;
        /**
         * Device is a separate object, so reading its fields needs a null check on getDevice
         * first.
         */
        private DeviceBean Device;
        private String Mobile;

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

        public DeviceBean getDevice() {
            return Device;
        }

        public void setDevice(DeviceBean device) {
            Device = device;
        }
    }

    /**
     * All nine fields are strings, including CreateTime, so any ordering or comparison of them is
     * textual unless they are parsed.
     */
    public static class DeviceBean implements Serializable {

        private String DeviceId;
        private String Mac;
        private String UDID;
        private String SystemType;
        private String SystemVersion;
        private String SystemModel;
        private String AppVersion;
        private String DeviceToken;
        private String CreateTime;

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
         * Uses this.UDID because the parameter has the same name and shadows the field. The other
         * setters assign directly because their parameter names differ in case.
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Groups five strings: TimeStamp, PrepayId, SignType, NonceStr and PaySign. They are stored as
     * set, with no checks, and TimeStamp stays text rather than a number.
     */
    public static class WechatPayBean implements Serializable {

        private String TimeStamp;
        private String PrepayId;
        private String SignType;
        private String NonceStr;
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
