/*
 * Shows the questionnaire page for the current area. After binding its views and logging the
 * visit, it reads the area's investigation URL. If a URL is present it loads it in a
 * JavaScript-enabled WebView; otherwise it hides the WebView and shows a placeholder image. The
 * back bar and the system back key both finish the page with a slide animation.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ViewUtils;

import org.weldefen.baselibrary.utils.StatusBarUtil;

public class QuestionnaireActivity extends AppCompatActivity {
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.web_detail_imgs)
    WebView webView;
    @BindView(R.id.image_view)
    ImageView imageView;
    private String investigationUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initView, which uses them.
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "意见", "", "", "visit_page", "",
                null);
        // initData runs first because initView chooses between the WebView and the image from
        // investigationUrl.
        initData();
        initView();
    }

    private void initData() {
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        // With no current area the URL stays null, which initView treats the same as an empty URL.
        if (currentAreaInfoBean == null) {
            return;
        }
        investigationUrl = currentAreaInfoBean.getInvestigationUrl();
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // TextUtils.isEmpty covers both null and empty strings, so either case leads to the image
        // branch.
        if (!TextUtils.isEmpty(investigationUrl)) {
            webView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });
            webView.loadUrl(investigationUrl);
        } else {
            webView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
