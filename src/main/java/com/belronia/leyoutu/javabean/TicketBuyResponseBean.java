/*
 * Same shape as the city-goods order reply: getResult().getWechatPay() gives the four payment
 * strings, which stay null when the reply lacks them.
 */
package com.belronia.leyoutu.javabean;

/**
 * Reply of Ticket/Buy: the order, whose WechatPay part starts the WeChat payment.
 */
public class TicketBuyResponseBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * Named like its type; within Result, a bare WechatPay in an expression means this field.
         */
        private WechatPay WechatPay;

        public WechatPay getWechatPay() {
            return WechatPay;
        }
    }

    public static class WechatPay {

        private String PrepayId;
        private String NonceStr;
        private String TimeStamp;
        private String PaySign;

        public String getPrepayId() {
            return PrepayId;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getPaySign() {
            return PaySign;
        }
    }
}
