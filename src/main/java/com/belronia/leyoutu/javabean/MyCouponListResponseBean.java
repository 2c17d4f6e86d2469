package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's coupons. Each entry wraps the coupon it was claimed from; money is in cents and dates
 * in epoch seconds.
 */
public class MyCouponListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String Id;
        private String CouponName;
        private boolean Used;
        private Coupon Coupon;

        public String getId() {
            return Id;
        }

        public String getCouponName() {
            return CouponName;
        }

        public boolean isUsed() {
            return Used;
        }

        public Coupon getCoupon() {
            return Coupon;
        }
    }

    public static class Coupon {

        /**
         * Empty for a scenic coupon, the city's name for a city coupon.
         */
        private String CityName;
        private String ScenicName;
        /**
         * 0 to 3. Boxed, so it may be null.
         */
        private Integer CouponType;
        private String Describe;
        private BigDecimal Price;
        private BigDecimal PriceThreshold;
        private Long StartDate;
        private Long StopDate;

        public String getCityName() {
            return CityName;
        }

        public String getScenicName() {
            return ScenicName;
        }

        public Integer getCouponType() {
            return CouponType;
        }

        public String getDescribe() {
            return Describe;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public BigDecimal getPriceThreshold() {
            return PriceThreshold;
        }

        public Long getStartDate() {
            return StartDate;
        }

        public Long getStopDate() {
            return StopDate;
        }
    }
}
