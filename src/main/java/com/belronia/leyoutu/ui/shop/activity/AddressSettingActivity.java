/*
 * Fetches the user's mailing addresses through UserModel, turns them into an HTML page built in
 * code and loads it into a WebView with JavaScript on. onCreate binds the views, logs the visit,
 * registers the bridge and then starts the request. Each row's onclick hands its data-id to
 * JsInterface, which sets the activity result on the UI thread and leaves through onBackPressed. A
 * failed request shows a snackbar only when the message is non-empty, and the WebView then stays
 * blank.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.MailingAddressListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;

/**
 * Lists the user's mailing addresses (MailingAddress/List) in the WebView. Tapping one calls the
 * "AndroidWebView" bridge, which returns result code 2 with the "selectId" extra to
 * DeliveryFragment.
 */
public class AddressSettingActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before initView uses it.
     */
    @BindView(R.id.address_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_setting);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Reports the page visit through UserModel's log call when the screen opens.
        UserModel.userLog("访问页面", "收货地址", "", "", "visit_page", "", null);
        // initView runs first so the bridge is registered before any page is loaded.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.back_top_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // JavaScript is needed because every row's onclick calls the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // The name must match the object used in the generated onclick,
        // "AndroidWebView.selectAddress".
        webView.addJavascriptInterface(new JsInterface(), "AndroidWebView");
    }

    private void initData() {
        UserModel.getMailingAddressList(this, new ComHttpCallback<MailingAddressListResponseBean>() {
            @Override
            public void onResultSuccess(MailingAddressListResponseBean mailingAddressListResponseBean) {
                StringBuilder html = new StringBuilder();
                // The viewport tag makes the page lay out at device width instead of a zoomed-out
                // desktop width.
                html.append("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>")
                        .append("<style>body{margin:0;font-size:15px;color:#333}")
                        .append(".row{padding:12px 15px;border-bottom:1px solid #E5E5E5}")
                        .append(".detail{color:#666;margin-top:6px}.tag{color:#F2463F;margin-left:8px}")
                        .append(".none{padding:40px;text-align:center;color:#999}</style></head><body>");
                // A null and an empty result list both show the single "no address" line.
                if (mailingAddressListResponseBean.getResult() == null || mailingAddressListResponseBean.getResult().isEmpty()) {
                    html.append("<div class=\"none\">暂无收货地址</div>");
                } else {
                    // One row per result; every server field passes through htmlEncode, so markup
                    // characters in names or addresses show as plain text.
                    for (MailingAddressListResponseBean.Result result : mailingAddressListResponseBean.getResult()) {
                        // The id travels in an attribute, so no server text is ever run as script.
                        html.append("<div class=\"row\" data-id=\"").append(TextUtils.htmlEncode(result.getId()))
                                .append("\" onclick=\"AndroidWebView.selectAddress(this.getAttribute('data-id'))\"><div>")
                                .append(TextUtils.htmlEncode(result.getContacts().getUserName())).append("&nbsp;&nbsp;")
                                .append(TextUtils.htmlEncode(result.getContacts().getMobile()));
                        // Only the default address gets the tag after the name and mobile.
                        if (result.isDefault()) {
                            html.append("<span class=\"tag\">默认</span>");
                        }
                        // Joined as DeliveryFragment shows them.
                        html.append("</div><div class=\"detail\">")
                                .append(TextUtils.htmlEncode(result.getProvince() + result.getCity() + result.getArea() + result.getAddress()))
                                .append("</div></div>");
                    }
                }
                html.append("</body></html>");
                // Loaded as data with a null base URL; the markup names no outside resource, so
                // only this page is shown.
                webView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
            }

            @Override
            public void onResultError(int errCode, String message) {
                // An empty message shows nothing, and the WebView keeps whatever it showed before.
                if (!TextUtils.isEmpty(message)) {
                    SnackBarUtils.showLongSnack(AddressSettingActivity.this, webView, message);
                }
            }
        });
    }

    /**
     * Called from the page on the WebView's bridge thread; the result is set on the main thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public void selectAddress(final String selectId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    // The id is the data-id attribute value as the row carried it, so it matches
                    // the server's id for that address.
                    intent.putExtra("selectId", selectId);
                    // DeliveryFragment reads "selectId" for result code 2.
                    setResult(2, intent);
                    // Leaves through onBackPressed so the slide animation in the override below
                    // applies.
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super, so the closing transition uses these animations.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after super to free the WebView; the page can no longer call the bridge.
        webView.destroy();
    }
}
