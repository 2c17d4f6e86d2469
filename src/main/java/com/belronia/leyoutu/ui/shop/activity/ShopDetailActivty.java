package com.belronia.leyoutu.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.WebViewStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.StatusBarUtil;

/**
 * Goods detail over ShopActivity: banner, name, price, pictures and the +/- count. The "food"
 * extra is the GoodsBean, "intentIndex" is "shop" (from the shop's lists) or "find" (opened by
 * ShopActivity for FindItemActivity's goods), "position" the list row when known. Every count
 * change is broadcast to ShopActivity as "handleCar".
 */
public class ShopDetailActivty extends AppCompatActivity implements AddWidget.OnAddClick {

    @BindView(R.id.back_top_ll)
    LinearLayout backImage;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_price)
    TextView detailPrice;
    @BindView(R.id.banner_detail)
    LeYuBanner bannerDetail;
    @BindView(R.id.web_detail_imgs)
    WebView webDetailImgs;
    @BindView(R.id.back_shop_ll)
    LinearLayout backShopLL;

    private GoodsBean goodsBean;
    private String intentIndex;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("food");
        intentIndex = getIntent().getStringExtra("intentIndex");
        position = getIntent().getIntExtra("position", -1);
        UserModel.userLog("访问页面", "商品详情", goodsBean.getName(), "", "visit_page", "", null);
        initView();
    }

    private void initView() {
        bannerDetail.setImageLoader(new BannerImageLoader(0, 0, 0, 0));
        bannerDetail.setImages(goodsBean.getTopPhoto());
        bannerDetail.setDelayTime(3000);
        bannerDetail.isAutoPlay(true);
        bannerDetail.start();

        detailName.setText(goodsBean.getName());
        detailPrice.setText(goodsBean.getStrPrice(this));

        AddWidget addWidget = findViewById(R.id.detail_addwidget);
        addWidget.setData(this, goodsBean);

        List<String> images = new ArrayList<>();
        for (String image : goodsBean.getImages()) {
            images.add("http://app.example" + image);
        }
        WebViewStringUtils.setImageTagFromStrListToWebView(webDetailImgs, images, false);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Back to the shop (and its cart) under this screen, in either mode.
        backShopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public void onAddClick(View view, GoodsBean fb) {
        sendCar(fb);
    }

    @Override
    public void onSubClick(GoodsBean fb) {
        sendCar(fb);
    }

    /**
     * ShopActivity's receiver copies the count onto its rows with the same id and rebuilds the
     * cart.
     */
    private void sendCar(GoodsBean fb) {
        Intent intent = new Intent(ShopActivity.CAR_ACTION);
        intent.putExtra("foodbean", fb);
        intent.putExtra("position", position);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        // From a find page, Back leaves the shop as well: ShopActivity closes itself in onResume
        // when it reads "back".
        if ("find".equals(intentIndex)) {
            AreaInfoUtils.setShopType("back");
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webDetailImgs.destroy();
    }
}
