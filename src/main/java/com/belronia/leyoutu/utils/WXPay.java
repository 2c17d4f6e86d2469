/*
 * Starts a WeChat Pay request from order parameters that the server returned. init creates the API
 * object and registers the app id with it. doPay then checks, in a fixed order, for a usable
 * WeChat client, then for all seven parameters being non-empty, then for WeChat accepting the
 * request, and reports the first failure through onError with one of the three codes. A request
 * that passes all checks gets no callback from doPay itself; onSuccess and onCancel are never
 * called in this class.
 */
package com.belronia.leyoutu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。The outcome is reported through WXPayResultCallBack: a missing or too old WeChat, bad
 * parameters or a request WeChat does not take come back at once through onError with the codes
 * below. Once WeChat has the request, its answer goes to the app's WXPayEntryActivity.
 */
public class WXPay {
    public static final int NO_OR_LOW_WX = 1;   //未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;  //支付参数错误
    public static final int ERROR_PAY = 3;  //支付失败

    private IWXAPI mWXApi;

    private WXPay(Context context, String wxAppId) {
        // The app id goes to registerApp instead of to the factory, and this one API object serves
        // every later doPay on the instance.
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wxAppId);
    }

    /**
     * 注册到微信
     */
    public static WXPay init(Context context, String wxAppId) {
        return new WXPay(context, wxAppId);
    }

    /**
     * 发起微信支付
     */
    public void doPay(WXPayParam param, WXPayResultCallBack callback) {
        // An installed client whose reported API level is below the SDK's payment constant gets
        // the same code as no client at all, so the caller cannot tell the two cases apart.
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank field stops the
        // request before anything reaches WeChat; param itself must not be null.
        if (TextUtils.isEmpty(param.getAppId()) || TextUtils.isEmpty(param.getPartnerId())
                || TextUtils.isEmpty(param.getPrepayId()) || TextUtils.isEmpty(param.getPackageValue())
                || TextUtils.isEmpty(param.getNonceStr()) || TextUtils.isEmpty(param.getTimeStamp())
                || TextUtils.isEmpty(param.getSign())) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }

        PayReq req = new PayReq();
        req.appId = param.getAppId();
        req.partnerId = param.getPartnerId();
        req.prepayId = param.getPrepayId();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNonceStr();
        req.timeStamp = param.getTimeStamp();
        req.sign = param.getSign();
        // A true result only means the request was handed over, and no callback method is called
        // here in that case.
        if (!mWXApi.sendReq(req)) {
            callback.onError(ERROR_PAY);
        }
    }

    /**
     * Callback for doPay; in the code shown, only onError is invoked, with NO_OR_LOW_WX,
     * ERROR_PAY_PARAM or ERROR_PAY.
     */
    public interface WXPayResultCallBack {
        void onSuccess(); //支付成功

        void onError(int error_code);   //支付失败

        void onCancel();    //支付取消
    }

    /**
     * 服务端下单后返回的支付参数
     */
    public static class WXPayParam {
        /**
         * All seven fields must be non-empty for doPay to send anything; each one is copied
         * unchanged into the PayReq field of the same meaning.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
