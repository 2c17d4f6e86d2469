/*
 * Hosts the city gift web page in a WebView and connects it to native screens and payment.
 * onCreateView resolves the city as the consulting screen does, then inflates and configures the
 * WebView once. Links on the page's own host stay in the WebView, and any other link goes to an
 * external ACTION_VIEW handler. After the page loads, the user id, token and city are passed to
 * its initWebView function. The page calls JsInterface, exposed as AndroidWebView, to create an
 * order and pay through wxPay, pick a city, open the coupon list, or choose a coupon. citySearch
 * and onActivityResult push those results back into the page through JavaScript, and couponId
 * carries the chosen coupon into the next order.
 */
package com.belronia.leyoutu.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CityGoodsCreateSuccessResponseBean;
import com.belronia.leyoutu.model.CityGoodsModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.activity.CitySearchActivity;
import com.belronia.leyoutu.ui.home.activity.CouponListActivity;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.WXPay;

import java.math.BigDecimal;

import org.weldefen.baselibrary.utils.SnackBarUtils;

public class GiftFragment extends Fragment implements CitySearchActivity.CitySearchLisenter {
    private View mView;
    /**
     * Set after each onCreateView and read through isCreateView.
     */
    private boolean isCreateView = false;
    private WebView webView;
    private String mCityName;
    /**
     * Empty until a coupon is chosen in onActivityResult; every order created afterwards sends the
     * current value.
     */
    private String couponId="";
    private static final String CITY_PAGE_URL = "http://leyoutu.example/Console/wap/html/city/city.html";

    /**
     * True only for http or https URLs whose host matches the city page's host, ignoring case and
     * path; null, relative or ftp URLs give false.
     */
    private static boolean isCityPageHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(CITY_PAGE_URL).getHost());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserModel.userLog("访问页面", "城市有礼", "", "", "visit_page", "", null);
        if (!AreaInfoUtils.getmSearchCity().equals("")) {
            mCityName = AreaInfoUtils.getmSearchCity();
        }else{
            mCityName = WelcomeActivity.latLngCity;
        }

        if (mCityName.equals("")) {
            mCityName = "大连";
            AreaInfoUtils.setmSearchCity(mCityName);
        }
        // The cached root and its WebView survive view recreation, so the page and its state are
        // not reloaded.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_gift, container, false);
            webView = (WebView) mView.findViewById(R.id.gift_web_view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            // Mixed-content settings exist only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.loadUrl(CITY_PAGE_URL);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means the WebView does not navigate by itself, so same-host
                    // links are loaded explicitly here and all others open outside the app.
                    if (isCityPageHost(url)) {
                        view.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (isCityPageHost(url)) {
                        // The page receives the user id, token and current city as three
                        // single-quoted string arguments.
                        view.loadUrl("javascript:initWebView('" + LocalUserUtils.getUserId() + "','" + LocalUserUtils.getUserToken() + "','"+mCityName+"')");
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }
            });

            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            // The page reaches the JsInterface methods under the global name AndroidWebView.
            webView.addJavascriptInterface(new JsInterface(getContext()), "AndroidWebView");
            webView.setWebChromeClient(new WebChromeClient());
        }
        isCreateView = true;
        return mView;
    }

    @Override
    public void citySearch(String cityName) {
        mCityName = cityName;
        AreaInfoUtils.setmSearchCity(cityName);
        // The page is told about the new city only when the WebView is on the city page host;
        // otherwise the city is only saved.
        if (isCityPageHost(webView.getUrl())) {
            webView.loadUrl("javascript:initWebView('" + LocalUserUtils.getUserId() + "','" + LocalUserUtils.getUserToken() + "','"+cityName+"')");
        }
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showInfoFromJs(String idsStr,String sumsStr,int totalPostage,String addressId,String remarks) {
            // The order request carries the page's item ids, quantities, postage, address and
            // remarks, plus the currently selected couponId.
            CityGoodsModel.createCityGoodsOrder((LifecycleOwner)mContext, idsStr,sumsStr,totalPostage,addressId,remarks,couponId, new ComHttpCallback<CityGoodsCreateSuccessResponseBean>() {
                @Override
                public void onResultError(int errCode, String message) {
                    // An empty server message falls back to fixed text followed by the error code.
                    showToast(TextUtils.isEmpty(message) ? "下单失败" + errCode : message);
                }

                @Override
                public void onResultSuccess(CityGoodsCreateSuccessResponseBean cityGoodsCreateSuccessResponseBean) {
                    wxPay(cityGoodsCreateSuccessResponseBean.getResult());
                }
            });
        }
        @JavascriptInterface
        public void selectCity() {
            Intent in = new Intent(getContext(), CitySearchActivity.class);
            startActivity(in);
            CitySearchActivity.setCitySearchLisenter(GiftFragment.this);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        @JavascriptInterface
        public void receiveCityCoupon() {
            Intent in = new Intent(getContext(), CouponListActivity.class);
            in.putExtra("type","city");
            startActivity(in);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

        @JavascriptInterface
        public void selectCoupon(String amount) {

            Intent in = new Intent(getContext(), CouponUserSelectActivity.class);
            // The amount from the page is multiplied by 100 using decimal arithmetic, so "12.5"
            // becomes "1250.0" because the scales of both factors add; non-numeric text throws
            // NumberFormatException.
            BigDecimal bigDecimal = new BigDecimal(amount).multiply(BigDecimal.valueOf(100));
            in.putExtra("amount", bigDecimal.toString());
            in.putExtra("commodityType", "0");
            in.putExtra("effective","true");
            in.putExtra("type","1");
            in.putExtra("scenic","");
            in.putExtra("city",mCityName);
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(in,1);
            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    /**
     * Builds the payment request from the prepay id, nonce, timestamp and signature the order
     * response returned; on success the page's paySuccess function is called.
     */
    private void wxPay(CityGoodsCreateSuccessResponseBean.Result result) {
        UserModel.userLog("使用功能", "支付", "", "", "use_function", "", null);
        WXPay.WXPayParam mWXPayParams = new WXPay.WXPayParam();
        mWXPayParams.setAppId("YOUR_WECHAT_APP_ID");
        mWXPayParams.setPartnerId("YOUR_WECHAT_PARTNER_ID");
        mWXPayParams.setPrepayId((result.getWechatPay().getPrepayId())); // 预支付交易会话ID
        mWXPayParams.setPackageValue("Sign=WXPay"); //扩展字段,这里固定填写Sign=WXPay
        mWXPayParams.setNonceStr(result.getWechatPay().getNonceStr());
        mWXPayParams.setTimeStamp(result.getWechatPay().getTimeStamp());
        mWXPayParams.setSign(result.getWechatPay().getPaySign());

        //发起微信支付
        WXPay wxpay = WXPay.init(getContext(), "YOUR_WECHAT_APP_ID");//注册到微信
        wxpay.doPay(mWXPayParams, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                showToast("支付成功！");
                webView.loadUrl("javascript:paySuccess()");
            }

            @Override
            public void onError(int error_code) {
                showToast("支付失败" + error_code);
            }

            @Override
            public void onCancel() {
                showToast("用户取消付款");
            }
        });
    }



    /**
     * Shows a long snackbar on the root view and skips null or empty text.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }

    public void showSnack(String content) {
        if(!TextUtils.isEmpty(content)){
            SnackBarUtils.showLongSnack(GiftFragment.this.getContext(),mView,content);
        }
    }

    public boolean isCreateView() {
        return isCreateView;
    }

    /**
     * Backslashes are escaped first so the backslashes added for quotes and line breaks are not
     * doubled; for example O'Neil becomes O\'Neil. Null returns null.
     */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon screen's result code 2 for request code 1 is handled; the chosen
        // coupon's name and price go to the page's setupCoupon, and its id is kept for the next
        // order.
        if(resultCode==2 && requestCode==1){
            couponId = data.getStringExtra("couponId");
            String couponName = data.getStringExtra("couponName");
            String price = data.getStringExtra("price");
            webView.loadUrl("javascript: setupCoupon('" + escapeJs(couponName) + "','"+ escapeJs(price) + "')");
        }
    }
}
