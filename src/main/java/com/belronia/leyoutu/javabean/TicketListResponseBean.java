/*
 * Holds a ticket list reply: a list of Result entries, each describing one ticket product with
 * prices, time bounds, Long-typed codes, an optional Picture and an optional Order. Every class is
 * a plain holder whose setters store the given value as is and whose getters hand it back, so no
 * method checks ranges, computes a value or copies a list. Result, Picture and Order are
 * non-static inner classes, so each instance needs an enclosing TicketListResponseBean, as in
 * outer.new Result(), and reflective creation must supply that outer reference.
 */
package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Adds the result list to whatever BaseResponseBean already carries; the list is null until
 * setResult is called.
 */
public class TicketListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        // Returns the stored list itself, so adding or removing entries through it changes this
        // bean.
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One ticket entry. Field names start with a capital letter and differ from the lower-camel
     * property names the getters and setters imply, so tools that bind by field name see Id,
     * ScenicId and so on, while bean tools see id, scenicId.
     */
    public class Result {

        private String Id;
        private String ScenicId;
        private String Name;
        private String Describe;
        /**
         * Price, PurchasePrice and FacePrice are BigDecimal, where equals also weighs scale: 2.0
         * and 2.00 are unequal under equals, while compareTo returns 0 for them.
         */
        private BigDecimal Price;
        /**
         * Every Long and BigDecimal field stays null until set, so unboxing a missing value such
         * as getCreateTime() into a long throws NullPointerException.
         */
        private Long CreateTime;
        /**
         * A field named after its own type compiles because Java reads Picture as the class in
         * declarations and as this field in expressions; the same holds for Order below.
         */
        private Picture Picture;
        private String GoodsCode;
        private Order Order;

        /**
         * SalesTimeMin and SalesTimeMax, like EffectiveTimeMin and EffectiveTimeMax, are set
         * independently; no code here keeps the minimum at or below the maximum.
         */
        private Long SalesTimeMin;
        private Long SalesTimeMax;
        private Long TicketType;//门票子类型
        private BigDecimal PurchasePrice;//进价
        private BigDecimal FacePrice;//门市价（景区挂牌价）
        private Long EffectiveTimeMin;//有效期
        private Long EffectiveTimeMax;
        private Long PlayFormType;//演出场次
        private Long PlayFormDate;
        private Long PlayCheckType;
        private Long IsRealNameType;
        private Long RequiredRealName;
        private Long RequiredIdCard;
        private Long RequiredTel;
        private Long QuantityLimitType;
        private Long InformationSumType;
        private Long InformationSum;
        private Long RefundableType;//门票是否可退
        private Long TicketState;//门票状态
        private String ZybPayType;//支付方式

        /**
         * Tags is one String, not a list; this class does no splitting of it.
         */
        private String Tags;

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

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }

        public Picture getPicture() {
            return Picture;
        }

        public void setPicture(Picture picture) {
            Picture = picture;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public Order getOrder() {
            return Order;
        }

        public void setOrder(Order order) {
            Order = order;
        }

        public Long getSalesTimeMin() {
            return SalesTimeMin;
        }

        public void setSalesTimeMin(Long salesTimeMin) {
            SalesTimeMin = salesTimeMin;
        }

        public Long getSalesTimeMax() {
            return SalesTimeMax;
        }

        public void setSalesTimeMax(Long salesTimeMax) {
            SalesTimeMax = salesTimeMax;
        }

        public Long getTicketType() {
            return TicketType;
        }

        public void setTicketType(Long ticketType) {
            TicketType = ticketType;
        }

        public BigDecimal getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(BigDecimal purchasePrice) {
            PurchasePrice = purchasePrice;
        }

        public BigDecimal getFacePrice() {
            return FacePrice;
        }

        public void setFacePrice(BigDecimal facePrice) {
            FacePrice = facePrice;
        }

        public Long getEffectiveTimeMin() {
            return EffectiveTimeMin;
        }

        public void setEffectiveTimeMin(Long effectiveTimeMin) {
            EffectiveTimeMin = effectiveTimeMin;
        }

        public Long getEffectiveTimeMax() {
            return EffectiveTimeMax;
        }

        public void setEffectiveTimeMax(Long effectiveTimeMax) {
            EffectiveTimeMax = effectiveTimeMax;
        }

        public Long getPlayFormType() {
            return PlayFormType;
        }

        public void setPlayFormType(Long playFormType) {
            PlayFormType = playFormType;
        }

        public Long getPlayFormDate() {
            return PlayFormDate;
        }

        public void setPlayFormDate(Long playFormDate) {
            PlayFormDate = playFormDate;
        }

        public Long getPlayCheckType() {
            return PlayCheckType;
        }

        public void setPlayCheckType(Long playCheckType) {
            PlayCheckType = playCheckType;
        }

        public Long getIsRealNameType() {
            return IsRealNameType;
        }

        public void setIsRealNameType(Long isRealNameType) {
            IsRealNameType = isRealNameType;
        }

        public Long getRequiredRealName() {
            return RequiredRealName;
        }

        public void setRequiredRealName(Long requiredRealName) {
            RequiredRealName = requiredRealName;
        }

        public Long getRequiredIdCard() {
            return RequiredIdCard;
        }

        public void setRequiredIdCard(Long requiredIdCard) {
            RequiredIdCard = requiredIdCard;
        }

        public Long getRequiredTel() {
            return RequiredTel;
        }

        public void setRequiredTel(Long requiredTel) {
            RequiredTel = requiredTel;
        }

        public Long getQuantityLimitType() {
            return QuantityLimitType;
        }

        public void setQuantityLimitType(Long quantityLimitType) {
            QuantityLimitType = quantityLimitType;
        }

        public Long getInformationSumType() {
            return InformationSumType;
        }

        public void setInformationSumType(Long informationSumType) {
            InformationSumType = informationSumType;
        }

        public Long getInformationSum() {
            return InformationSum;
        }

        public void setInformationSum(Long informationSum) {
            InformationSum = informationSum;
        }

        public Long getRefundableType() {
            return RefundableType;
        }

        public void setRefundableType(Long refundableType) {
            RefundableType = refundableType;
        }

        public String getZybPayType() {
            return ZybPayType;
        }

        public void setZybPayType(String zybPayType) {
            ZybPayType = zybPayType;
        }

        public Long getTicketState() {
            return TicketState;
        }

        public void setTicketState(Long ticketState) {
            TicketState = ticketState;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String tags) {
            Tags = tags;
        }
    }

    /**
     * Image reference for a Result, holding a source and a link as plain strings; it is a distinct
     * type from the picture classes in chooseBean even though the shape matches.
     */
    public class Picture {

        private String Link;
        private String Src;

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
     * Order data attached to a Result, stored exactly as received.
     */
    public class Order {

        private String Id;
        private String Realname;
        private String IdCard;
        private String Mobile;
        /**
         * Quantity is a primitive int, so a missing value reads as 0 rather than null and cannot
         * be told apart from a real zero.
         */
        private int Quantity;
        private BigDecimal Price;
        /**
         * TotalPrice is stored, not derived: nothing here multiplies Price by Quantity, so a Price
         * of 50 with Quantity 3 keeps whatever TotalPrice was set, not necessarily 150.
         */
        private BigDecimal TotalPrice;
        /**
         * Quantity_Cancelled and Quantity_Used are Strings while Quantity is an int, so comparing
         * them needs parsing first, e.g. Integer.parseInt("1") against 3, and that parse throws
         * NumberFormatException on null or non-numeric text.
         */
        private String Quantity_Cancelled;
        private String Quantity_Used;
        private String UseTime;//使用时间

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getRealname() {
            return Realname;
        }

        public void setRealname(String realname) {
            Realname = realname;
        }

        public String getIdCard() {
            return IdCard;
        }

        public void setIdCard(String idCard) {
            IdCard = idCard;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public BigDecimal getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(BigDecimal totalPrice) {
            TotalPrice = totalPrice;
        }

        public String getUseTime() {
            return UseTime;
        }

        public void setUseTime(String useTime) {
            UseTime = useTime;
        }

        public String getQuantity_Cancelled() {
            return Quantity_Cancelled;
        }

        public void setQuantity_Cancelled(String quantity_Cancelled) {
            Quantity_Cancelled = quantity_Cancelled;
        }

        public String getQuantity_Used() {
            return Quantity_Used;
        }

        public void setQuantity_Used(String quantity_Used) {
            Quantity_Used = quantity_Used;
        }
    }
}
