/*
 * Holds a list of coupon records, each with codes, timing fields, money amounts, issue counts,
 * state codes, a city and a flag for the current user. Result is a non-static inner class with
 * plain accessors. Most numeric fields are boxed Integer, Long or BigDecimal, so absent values
 * stay null, while UserIsHave is a primitive that reads false until set.
 */
package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

public class ScenicCouponListResponseBean extends BaseResponseBean {

    /**
     * result
     */
    private List<Result> result;

    /**
     * Returns the stored list itself, possibly null. Callers must check it before iterating, and
     * changes made through it affect this bean.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each Result keeps a reference to its enclosing bean. Code
     * outside the outer class must create one with outer.new Result().
     */
    public class Result{
        /**
         * Id
         */
        private String Id;
        /**
         * ScenicId
         */
        private String ScenicId;
        /**
         * 优惠券编码
         */
        private String CouponCode;
        /**
         * 优惠券名称
         */
        private String CouponName;
        /**
         * 优惠券类型
         */
        private Integer CouponType;
        /**
         * 发放开始时间
         */
        private Long StartDate;
        /**
         * 发放结束时间
         */
        private Long StopDate;
        /**
         * 上架时间
         */
        private Long UpperDate;
        /**
         * 下架时间
         */
        private Long OffDate;
        /**
         * 优惠金额
         */
        private BigDecimal Price;
        /**
         * 满减金额
         */
        private BigDecimal PriceThreshold;
        /**
         * 发行总量
         */
        private Integer CouponSum;
        /**
         * 现有库存
         */
        private Integer CouponStock;
        /**
         * 优惠券描述
         */
        private String Describe;
        /**
         * 状态
         */

        private Integer State;
        /**
         * 发放类型
         */
        private Integer CouponGrantType;
        /**
         * 创建时间
         */
        private Long CreateTime;

        /**
         * CityId and CityName are stored independently, and nothing here checks that the name
         * matches the id.
         */
        private String CityId;
        private String CityName;
        /**当前用户是否已领取*/
        private boolean UserIsHave;

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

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

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String couponCode) {
            CouponCode = couponCode;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String couponName) {
            CouponName = couponName;
        }

        /**
         * Returns the boxed code, which may be null. Comparing it with == against another Integer
         * compares references outside the cached range of -128 to 127, so two Integer values of
         * 200 may be unequal under ==. Use equals, or unbox after a null check.
         */
        public Integer getCouponType() {
            return CouponType;
        }

        public void setCouponType(Integer couponType) {
            CouponType = couponType;
        }

        /**
         * Each date is a boxed Long. A window check such as StartDate <= now <= StopDate needs
         * both values non-null, since unboxing a null throws NullPointerException.
         */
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

        /**
         * Price and PriceThreshold are BigDecimal, so test a total against the threshold with
         * compareTo. For example, a total of 100.00 against a threshold of 100 gives 0 under
         * compareTo, while equals reports false because the scales differ.
         */
        public BigDecimal getPrice() {
            return Price;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public BigDecimal getPriceThreshold() {
            return PriceThreshold;
        }

        public void setPriceThreshold(BigDecimal priceThreshold) {
            PriceThreshold = priceThreshold;
        }

        public Integer getCouponSum() {
            return CouponSum;
        }

        public void setCouponSum(Integer couponSum) {
            CouponSum = couponSum;
        }

        /**
         * CouponStock and CouponSum are separate boxed counts. Nothing here keeps stock at or
         * below the sum, and either may be null.
         */
        public Integer getCouponStock() {
            return CouponStock;
        }

        public void setCouponStock(Integer couponStock) {
            CouponStock = couponStock;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        /**
         * State is a raw Integer code with no mapping in this class, and it is null when unset.
         */
        public Integer getState() {
            return State;
        }

        public void setState(Integer state) {
            State = state;
        }

        public Integer getCouponGrantType() {
            return CouponGrantType;
        }

        public void setCouponGrantType(Integer couponGrantType) {
            CouponGrantType = couponGrantType;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }

        /**
         * A primitive flag, so a missing value reads false and cannot be told apart from an
         * explicit false.
         */
        public boolean isUserIsHave() {
            return UserIsHave;
        }

        public void setUserIsHave(boolean userIsHave) {
            UserIsHave = userIsHave;
        }
    }
}
