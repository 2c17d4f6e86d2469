/*
 * Holds the list of city coupons a server reply returns under "result". Neither class uses
 * @SerializedName, so Gson matches each JSON key to the exact field name, such as "CouponCode" or
 * "UserIsHave". A change of case on either side leaves that field empty.
 */
package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

public class CityCouponListResponseBean extends BaseResponseBean {

    /**
     * Null when the reply lacks "result"; an empty JSON array gives an empty list.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One coupon: its identity, city, name, four date values, price and threshold, total and stock
     * counts, description, state and grant type codes, creation time and the UserIsHave flag.
     */
    public class Result{

        private String Id;
        private String CityId;
        private String CouponCode;
        private String CouponName;
        private String CityName;
        /**
         * The date fields are boxed Longs, so each is null when its key is absent; unboxing one
         * into a long then throws a NullPointerException.
         */
        private Long StartDate;
        private Long StopDate;
        private Long UpperDate;
        private Long OffDate;
        /**
         * BigDecimal keeps the digits exactly as sent, so 9.90 stays 9.90 rather than becoming the
         * nearest double.
         */
        private BigDecimal Price;
        private BigDecimal PriceThreshold;
        /**
         * The Integer fields behave like the Long ones: null when missing, so check them before
         * unboxing.
         */
        private Integer CouponSum;
        private Integer CouponStock;
        private String Describe;
        private Integer State;
        private Integer CouponGrantType;
        private Long CreateTime;
        /**
         * Primitive boolean, so an absent key reads as false rather than null.
         */
        private boolean UserIsHave;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCityId() {
            return CityId;
        }

        public void setCityId(String cityId) {
            CityId = cityId;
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

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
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
         * Returned boxed, so compare it with equals or check it for null first; the code codes are
         * not interpreted here.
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
         * Read from the JSON key "UserIsHave"; the is-prefix only affects the getter name, not
         * parsing.
         */
        public boolean isUserIsHave() {
            return UserIsHave;
        }

        public void setUserIsHave(boolean userIsHave) {
            UserIsHave = userIsHave;
        }
    }

}
