/*
 * Shows one product passed in the intent under "detail": a banner of its top photos, its name,
 * price and shop name, and a WebView listing its detail images. It fills the BaseLeyutoActivity
 * hooks. init reads the product and closes the screen when it is absent, initView turns on the
 * back button and the top bar, and initData fills the views. onDestroy releases the WebView.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.WebViewStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseLeyutoActivity {


    @BindView(R.id.banner_detail)
    LeYuBanner bannerDetail;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @BindView(R.id.tv_detail_shop_name)
    TextView tvDetailShopName;
    @BindView(R.id.web_detail_imgs)
    WebView webDetailImgs;
    private GoodsItemResponseBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the product name if detailBean is already set at this point, and an empty string
        // otherwise.
        UserModel.userLog("访问页面", "产品详情", detailBean != null ? detailBean.getName() : "", "", "visit_page", "", null);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        detailBean = (GoodsItemResponseBean) getIntent().getSerializableExtra("detail");
        // With no product the screen shows a message and finishes.
        if (detailBean == null) {
            showToast("商品信息不存在");
            finish();
        }
    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        showBackBtn(true);
        showDefaultTopBar(true);
    }

    @Override
    protected void initData() {
        bannerDetail.setImageLoader(new BannerImageLoader());
        // The banner is configured fully, with autoplay off, before start() is called.
        bannerDetail.setImages(detailBean.getTopPhoto());
        bannerDetail.isAutoPlay(false);
        bannerDetail.start();

        // The price is shown in its own string form with no scaling, unlike the divide-by-100 step
        // in FindItemActivity.
        tvDetailPrice.setText(String.format("￥%s", detailBean.getPrice()));
        tvDetailName.setText(detailBean.getName());
        tvDetailShopName.setText(detailBean.getShopName());

        List<String> images = new ArrayList<>();
        // getImages must be non-null. Each path gets the image host prefix, so "/b.jpg" becomes
        // the host followed by "/b.jpg".
        for (String image : detailBean.getImages()) {
            images.add("http://app.example" + image);
        }
        WebViewStringUtils.setImageTagFromStrListToWebView(webDetailImgs, images, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the views were not bound. destroy releases the
        // WebView when the screen goes away.
        if (webDetailImgs != null) {
            webDetailImgs.destroy();
        }
    }
}
