/*
 * Full-screen web page with a custom top bar, opened with either a URL or an HTML string, plus an
 * optional title. init builds the top bar and reads the url, title and data extras. initView
 * creates one WebView in code and places it in the root frame. initData loads the URL if present,
 * otherwise the HTML, and finishes at once when both are empty. A title passed in takes precedence
 * over the page's own title. Back walks the web history before closing, and opening and closing
 * use the same animation pair.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.base.BaseActivity;
import com.belronia.leyoutu.utils.ActivityHook;

import org.weldefen.baselibrary.view.LoadingDialog;

public class AdvWebviewActivity extends BaseActivity {

    @BindView(R.id.fl_adv_webview_root)
    FrameLayout flAdvWebviewRoot;

    /**
     * 展示页面类
     */
    private WebView mWebView;
    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 展示url地址
     */
    private String url;
    /**
     * 展示的标题
     */
    private String mTitle;
    /**
     * the data of html
     */
    private String mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
        setContentView(R.layout.activity_adv_webview);
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        //设置顶部导航
        View inflate = LayoutInflater.from(this).inflate(R.layout.top_bar_web_view, null);
        // Kept in a field because the page-title callback writes to it later.
        tvTitle = inflate.findViewById(R.id.tv_top_bar_title);

        // 左上角关闭功能
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActivionBar(inflate);

        //读取启动参数
        url = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mData = getIntent().getStringExtra("data");

        // An empty title leaves the bar text for onReceivedTitle to fill from the loaded page.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        //创建一个新的webView
        if (mWebView == null) {
            mWebView = new WebView(this);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to an external browser.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (TextUtils.isEmpty(mTitle)) {
                        tvTitle.setText(title);
                    }
                }
            });
        }
        // Clearing the frame first detaches the WebView from any earlier add. Without this,
        // re-adding a view that already has a parent would throw.
        flAdvWebviewRoot.removeAllViews();
        flAdvWebviewRoot.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {
    }

    /**
     * 打开url页面
     */
    public static void openUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, AdvWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Puts the HTML in the data extra with no url, so initData takes the HTML branch.
     */
    public static void openData(Context context, String title, String data) {
        Intent intent = new Intent(context, AdvWebviewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (mWebView != null) {
            // A non-empty url is used even when data is also present.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            } else if (TextUtils.isEmpty(mData)) {
                LoadingDialog.getInstance().closeLoading();
                finish();
                return;
            } else {
                // The encoding is given as UTF-8 so non-ASCII HTML is decoded correctly.
                mWebView.loadDataWithBaseURL(null, mData, "text/html", "UTF-8", null);
            }
        }
        // Also reached when mWebView is null, so the loading dialog is closed on every path.
        LoadingDialog.getInstance().closeLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView's native resources once the activity is destroyed.
            mWebView.destroy();
        }

    }

    @Override
    public void titleLeftBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when no history is
        // left.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same animation pair used on open. The close icon, back, titleLeftBack and
        // empty content all leave through finish, so they animate alike.
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }
}
