/*
 * Shows a list of goods under a shop banner and, inside the same fragment, swaps in a detail view
 * for whichever item is tapped. initData loads every item through ShopModel into the grid adapter,
 * and fills the top banner from the current area info. A grid tap calls showGoodsDetail, which
 * hides the list, fills the detail views and points the toolbar back button at hideGoodsDetail.
 * hideGoodsDetail undoes this and restores the back listener given to newInstance. mCurrentDetails
 * is the shared state between these steps. The shop-name click only acts while it holds an item.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.customerview.widget.TwoGridView;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.model.ShopModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.adapter.GoodsItemAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;
import com.belronia.leyoutu.utils.GsonUtils;
import com.belronia.leyoutu.utils.WebViewStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:找宝贝 页面
 */
public class GoodsFragment extends BaseFragment {

    @BindView(R.id.banner_shop)
    LeYuBanner bannerShop;
    @BindView(R.id.lv_shop)
    TwoGridView lvShop;
    @BindView(R.id.srv_goods_list)
    ScrollView srvGoodsList;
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
    @BindView(R.id.sc_goods_details_layout)
    ScrollView llGoodsDetailsLayout;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Item shown in the detail view. It is set by showGoodsDetail and nulled by hideGoodsDetail,
     * so a shop-name click does nothing while the list is visible.
     */
    private GoodsItemResponseBean mCurrentDetails;
    /**
     * Caller's back listener, reattached to backTopLL each time the list view is shown, because
     * the detail view replaces it with its own.
     */
    private View.OnClickListener mViewOnClickListener;
    /**
     * Host activity passed to newInstance. It may be null, in which case the shop-name click falls
     * back to getActivity().
     */
    private MapTestActivity mapTestActivity;
    private List<GoodsItemResponseBean> mDataList;

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
    }

    @Override
    public String setTag() {
        return "GoodsFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_goods;
    }

    private GoodsItemAdapter adapter;

    /**
     * The listener and activity go into plain fields, not the Bundle, so only instances built
     * through this factory carry them.
     */
    public static GoodsFragment newInstance(Bundle bundle, MapTestActivity mapTestActivity, View.OnClickListener back) {
        GoodsFragment fragment = new GoodsFragment();
        fragment.mViewOnClickListener = back;
        fragment.mapTestActivity = mapTestActivity;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Set by showGoodsDetail and cleared by hideGoodsDetail to record which of the two views is
     * visible.
     */
    private boolean isShowDetail = false;

    @Override
    protected void initView() {
        showDefaultActionBar(false);
        srvGoodsList.setVisibility(View.VISIBLE);
        // Keeps the grid from taking focus inside its ScrollView.
        lvShop.clearFocus();
        lvShop.setFocusable(false);
        toolbarTitle.setText("纪念");
        backTopLL.setOnClickListener(mViewOnClickListener);
        adapter = new GoodsItemAdapter(getContext());
        lvShop.setAdapter(adapter);
        // The list is the starting state; the detail pane stays hidden until an item is tapped.
        llGoodsDetailsLayout.setVisibility(View.GONE);
        tvDetailShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentDetails == null) {
                    return;
                }
                try {
                    UserModel.userLog("访问页面", "商店位置 ", "", "", "visit_page", "", null);
                    MapTestActivity activity = mapTestActivity;
                    // Uses the hosting activity only when no activity was given to the factory and
                    // the host is a MapTestActivity.
                    if (activity == null && getActivity() instanceof MapTestActivity) {
                        activity = (MapTestActivity) getActivity();
                    }
                    activity.checkMapClickVisibleWithGoods(mCurrentDetails.getItemId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Posting defers the scroll reset until after layout, so each newly opened detail
                // starts at the top instead of keeping the previous item's scroll position.
                llGoodsDetailsLayout.post(new Runnable() {
                    public void run() {
                        llGoodsDetailsLayout.scrollTo(0, 0);
                        llGoodsDetailsLayout.smoothScrollTo(0, 0);
                    }
                });
                item = (GoodsItemResponseBean) adapter.getItem(position);
                showGoodsDetail(item);
            }
        });
    }

    private GoodsItemResponseBean item;

    private void hideGoodsDetail() {
        toolbarTitle.setText("纪念");
        backTopLL.setOnClickListener(mViewOnClickListener);
        isShowDetail = false;
        mCurrentDetails = null;
        llGoodsDetailsLayout.setVisibility(View.GONE);
        bannerShop.setVisibility(View.VISIBLE);
        lvShop.setVisibility(View.VISIBLE);
    }

    private void showGoodsDetail(GoodsItemResponseBean itemResponseBean) {
        isShowDetail = true;
        mCurrentDetails = itemResponseBean;
        llGoodsDetailsLayout.setVisibility(View.VISIBLE);
        bannerShop.setVisibility(View.GONE);
        lvShop.setVisibility(View.GONE);
        bannerDetail.setImageLoader(new BannerImageLoader(0, 0, 0, 0));
        bannerDetail.setImages(itemResponseBean.getTopPhoto());
        bannerDetail.setDelayTime(3000);
        bannerDetail.isAutoPlay(true);
        bannerDetail.start();
        // price is stored in cents
        BigDecimal b = new BigDecimal(Double.parseDouble(itemResponseBean.getPrice())/100);
        // setScale returns a new BigDecimal, so the result must be reassigned.
        b=b.setScale(2,BigDecimal.ROUND_HALF_UP);
        tvDetailPrice.setText(String.format("￥%s", b.toString()));
        tvDetailName.setText(itemResponseBean.getName());
        toolbarTitle.setText(itemResponseBean.getName());
        tvDetailShopName.setText(itemResponseBean.getShopName());
        List<String> strList = new ArrayList<>();
        // While details are shown, the back button closes the detail view instead of running the
        // caller's listener.
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGoodsDetail();
            }
        });

        // Each relative image path gets a fixed host prefix, and the full URLs are then rendered
        // as image tags in the WebView.
        for (String str : itemResponseBean.getImages()) {
            strList.add("http://app.example" + str);
        }
        WebViewStringUtils.setImageTagFromStrListToWebView(webDetailImgs, strList, false);
    }

    @Override
    protected void initData() {
        // The request runs asynchronously. On success the JSON list replaces the adapter data; on
        // error the server message is shown as a toast.
        ShopModel.getAllGoodsItem(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String data) {
                mDataList = GsonUtils.getObjectList(data, GoodsItemResponseBean.class);
                adapter.setData(mDataList);
            }

            @Override
            public void onResultError(int errCode, String errorMessage) {
                showToast(errorMessage);
            }
        });
        // The banner is set up only when current area info exists; otherwise bannerShop is left
        // without images.
        AreaDetailsResponseBean.ResultBean resultBean = AreaInfoUtils.getCurrentAreaInfoBean();
        if (resultBean != null) {
            List<AreaDetailsResponseBean.ResultBean.ShopAdPictureBean> bannerList = resultBean.getShopAdPicture();
            bannerShop.setImageLoader(new BannerImageLoader());
            bannerShop.setImages(bannerList);
            bannerShop.setDelayTime(3000);
            bannerShop.isAutoPlay(true);
            bannerShop.start();
        }
    }

    @Override
    protected void onStrMsgEvent(String str) {
        switch (str) {
            default:
                break;
        }
    }
}
