/*
 * Checks out the cart: it lists the cart goods, lets the user pick a coupon and a pickup or
 * delivery tab, then creates an order and pays it through WXPay. The total comes from the amount
 * Intent extra and the goods from ShopActivity.carAdapter. The current area's pickupType and
 * sendType decide whether each ViewPager page holds a form or a BlankFragment, and placeOrder
 * reads the form on the page that orderType names. Tab clicks and swipes keep orderType, the page
 * and the tab colours in step. After createOrder succeeds, wxPay starts payment and each outcome
 * leaves the screen.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.OrderCreateResponseBean;
import com.belronia.leyoutu.javabean.OrderCreateSuccessResponseBean;
import com.belronia.leyoutu.model.ShopOrderModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.adapter.MainPageAdapter;
import com.belronia.leyoutu.ui.shop.adapter.OrderListAdapter;
import com.belronia.leyoutu.ui.shop.fragment.BlankFragment;
import com.belronia.leyoutu.ui.shop.fragment.DeliveryFragment;
import com.belronia.leyoutu.ui.shop.fragment.PickUpFragment;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.WXPay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldefen.baselibrary.utils.SnackBarUtils;

public class OrderActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.back_top_ll)
    LinearLayout backImage;
    @BindView(R.id.order_list_view)
    ListView orderListView;
    @BindView(R.id.coupon_name)
    TextView couponNameText;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRL;
    @BindView(R.id.vp_root_layout)
    ViewPager vpRootLayout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    @BindView(R.id.tv_top_tab_1)
    TextView tvTopTab1;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.tv_top_tab_2)
    TextView tvTopTab2;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.coupon_msg_ll)
    LinearLayout couponMsgLL;
    @BindView(R.id.coupon_name_tv)
    TextView couponNameTV;

    /**
     * The order total parsed from the amount extra. It is shown with a ¥ prefix and sent to coupon
     * selection in hundredths. A chosen coupon's price is subtracted only in the displayed text,
     * never from this value.
     */
    BigDecimal amount;
    /**
     * The cart goods taken from ShopActivity.carAdapter; placeOrder builds the commodity id and
     * count arrays from them in this order.
     */
    List<GoodsBean> flist;
    AreaDetailsResponseBean.ResultBean areaInfoBean;
    /**
     * Stays empty until a coupon is chosen in onActivityResult, and is sent to createOrder as it
     * is.
     */
    String couponId = "";

    /**
     * Set only after a successful payment, so that when this activity is shown again through
     * onRestart it closes itself.
     */
    private boolean isReturnAgain;
    OrderCreateResponseBean orderCreateResponseBean;

    private List<Fragment> fragmentList;
    private MainPageAdapter pageAdapter;
    private int orderType = 0;//0 上门自取  1 寄送到家

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        UserModel.userLog("访问页面", "下单", "", "", "visit_page", "", null);
        isReturnAgain = false;
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setStatusBar(Color.WHITE);
        // The amount extra must be a decimal string such as 12.5; new BigDecimal throws
        // NumberFormatException on other text and NullPointerException when the extra is absent.
        amount = new BigDecimal(getIntent().getStringExtra("amount"));

        initViews();
    }

    protected void setStatusBar(int color) {
        // The whole block runs only on API 23 (M) and newer, where the light status bar flag
        // exists; on older versions the bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);

            //设置状态栏字体颜色
            if (isLightColor(color)) {
                // White has a luminance of 1.0, at least 0.5, so dark icons are requested; the
                // else branch passes 0, which also clears any other system UI flags.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * A colour counts as light when its relative luminance from ColorUtils, on a scale from 0 for
     * black to 1 for white, is at least 0.5.
     */
    private boolean isLightColor(int color) {
        double l = ColorUtils.calculateLuminance(color);
        return l >= 0.5d;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // After a successful payment, this closes the order screen as soon as it comes back to the
        // foreground after having been stopped.
        if (isReturnAgain) {
            onBackPressed();
        }
    }

    private void initViews() {
        tvAmount.setText("¥" + amount);
        // Reads the static cart adapter of ShopActivity, so that adapter must already exist. The
        // list view receives a copy, while flist stays the list returned by getData.
        flist = ShopActivity.carAdapter.getData();
        OrderListAdapter orderListAdapter = new OrderListAdapter(this);
        orderListView.setAdapter(orderListAdapter);
        orderListAdapter.setData(new ArrayList<>(flist));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LocalUserUtils.getUserInfo();
        areaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();

        fragmentList = new ArrayList<>();
        // Page 0 is the pickup form only when pickupType is 1, and page 1 is the delivery form
        // only when sendType is 1. Otherwise a BlankFragment fills the slot, so the two tabs
        // always keep indexes 0 and 1.
        if (areaInfoBean.getPickupType() == 1) {
            fragmentList.add(PickUpFragment.newInstance(null));
        } else {
            fragmentList.add(BlankFragment.newInstance(null));
        }

        if (areaInfoBean.getSendType() == 1) {
            fragmentList.add(DeliveryFragment.newInstance(null));
        } else {
            fragmentList.add(BlankFragment.newInstance(null));
        }


        vpRootLayout.addOnPageChangeListener(this);
        pageAdapter = new MainPageAdapter(getSupportFragmentManager(), fragmentList);
        vpRootLayout.setAdapter(pageAdapter);

        // With pickupType 0 the delivery tab is preselected: its underline and text turn blue,
        // page 1 is shown and orderType becomes 1.
        if (areaInfoBean.getPickupType() == 0) {
            vOne.setBackgroundColor(getResources().getColor(R.color.white));
            vTwo.setBackgroundColor(getResources().getColor(R.color.blue));
            tvTopTab1.setTextColor(getResources().getColor(R.color.text_default_color));
            tvTopTab2.setTextColor(getResources().getColor(R.color.blue));
            vpRootLayout.setCurrentItem(1);
            orderType = 1;
        }


        couponRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(App.getContext(), CouponUserSelectActivity.class);
                // Sends the total in hundredths; 12.5 becomes the string 1250.0, because
                // BigDecimal keeps the scale of the product.
                in.putExtra("amount", amount.multiply(BigDecimal.valueOf(100)).toString());
                in.putExtra("commodityType", "2");
                in.putExtra("effective", "true");
                in.putExtra("type", "0");
                in.putExtra("scenic", AreaInfoUtils.getAreaId());
                in.putExtra("city", "");
                // Request code 1 is the value onActivityResult matches when the coupon screen
                // returns.
                startActivityForResult(in, 1);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });


    }

    /**
     * Tab clicks set the same colours, page and orderType as onPageSelected does for swipes, so
     * either path leaves orderType matching the visible page.
     */
    @OnClick({R.id.tv_top_tab_1, R.id.tv_top_tab_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_tab_1:
                vOne.setBackgroundColor(getResources().getColor(R.color.blue));
                vTwo.setBackgroundColor(getResources().getColor(R.color.white));
                tvTopTab1.setTextColor(getResources().getColor(R.color.blue));
                tvTopTab2.setTextColor(getResources().getColor(R.color.text_default_color));
                vpRootLayout.setCurrentItem(0);
                orderType = 0;
                break;
            case R.id.tv_top_tab_2:
                vOne.setBackgroundColor(getResources().getColor(R.color.white));
                vTwo.setBackgroundColor(getResources().getColor(R.color.blue));
                tvTopTab1.setTextColor(getResources().getColor(R.color.text_default_color));
                tvTopTab2.setTextColor(getResources().getColor(R.color.blue));
                vpRootLayout.setCurrentItem(1);
                orderType = 1;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.zoom_right_in, R.anim.zoom_right_out);
    }

    /**
     * Validates the form on the selected tab, serialises the cart and calls createOrder; each
     * validation failure shows a snackbar and returns before any request is sent.
     */
    public void placeOrder(View view) {
        String phone = "", name = "", address = "";
        String pickUpId = "", pickUpMethod = "";//提货点id
        if (orderType == 0) {
            // With pickupType 0, page 0 holds a BlankFragment, so this check stops the request
            // before the PickUpFragment cast below.
            if (areaInfoBean.getPickupType() == 0) {
                showSnack("该功能暂不支持");
                return;
            }
            PickUpFragment fragment = (PickUpFragment) fragmentList.get(0);
            name = fragment.getInputName();
            phone = fragment.getInputTel();
            address = fragment.getInputAddress();
            pickUpId = fragment.getPickupId();

            if (name.equals("")) {
                showSnack("请填写提货人姓名");
                return;
            }

            // Accepts 11 digits made of a 1, a second digit from 3 to 9, and any 8 more digits:
            // 13800000000 matches, while 12800000000 fails.
            String regex = "^((13[0-9])|(14[0-9])|(15([0-9]))|(16([0-9]))|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";

            // The length check runs first, so a number of the wrong length gets its own message
            // before the pattern is tried.
            if (phone.length() != 11) {
                showSnack("手机号应为11位数");
                return;
            } else {
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(phone);
                boolean isMatch = m.matches();
                if (!isMatch) {
                    showSnack("您的手机号" + phone + "是错误格式");
                    return;
                } else {
                    if (address.equals("")) {
                        showSnack("请输入您的房间号");
                        return;
                    }
                }
            }
            pickUpMethod = "景区内配送";
        } else if (orderType == 1) {
            if (areaInfoBean.getSendType() == 0) {
                showSnack("该功能暂不支持");
                return;
            }
            // For delivery only the selected id is read from the form; name, phone and address
            // stay empty strings.
            DeliveryFragment fragment = (DeliveryFragment) fragmentList.get(1);
            pickUpId = fragment.getSelectId();
            pickUpMethod = "邮寄";
        }


        // Builds two JSON-style arrays in cart order. Goods a1 and b2 with counts 2 and 1 give
        // ["a1","b2"] and [2,1]. Opening brackets are added only on the first iteration, so an
        // empty cart yields ] for both.
        int i = 0;
        StringBuffer commodityId = new StringBuffer("");
        StringBuffer commodityNum = new StringBuffer("");
        for (GoodsBean goodsBean : flist) {
            if (i == 0) {
                commodityId.append("[");
                commodityNum.append("[");
            } else {
                commodityId.append(",");
                commodityNum.append(",");
            }
            commodityId.append("\"" + goodsBean.getId() + "\"");
            commodityNum.append(goodsBean.getSelectCount());
            i++;
        }
        commodityId.append("]");
        commodityNum.append("]");
        // A server error message goes to the snackbar; on success the returned result is kept and
        // payment starts.
        ShopOrderModel.createOrder(this, pickUpMethod, pickUpId, phone, name, address, commodityId.toString(), commodityNum.toString(), couponId, new ComHttpCallback<OrderCreateSuccessResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                showSnack(message);
            }

            @Override
            public void onResultSuccess(OrderCreateSuccessResponseBean result) {
                orderCreateResponseBean = result.getResult();
                wxPay();
            }
        });
    }

    private void wxPay() {
        UserModel.userLog("使用功能", "支付", "", "", "use_function", "", null);
        // Builds the WXPay request from the prepay id, nonce, timestamp and signature that came
        // back with the created order; the package value is the fixed Sign=WXPay.
        WXPay.WXPayParam par = new WXPay.WXPayParam();
        par.setAppId("YOUR_WECHAT_APP_ID");
        par.setPartnerId("YOUR_WECHAT_PARTNER_ID");
        par.setPrepayId(orderCreateResponseBean.getWechatPay().getPrepayId());
        par.setPackageValue("Sign=WXPay");
        par.setNonceStr(orderCreateResponseBean.getWechatPay().getNonceStr());
        par.setTimeStamp(orderCreateResponseBean.getWechatPay().getTimeStamp());
        par.setSign(orderCreateResponseBean.getWechatPay().getPaySign());
        // 创建WXPay
        WXPay wxpay = WXPay.init(OrderActivity.this, "YOUR_WECHAT_APP_ID");
        // All three outcomes broadcast clearCar and leave the screen; only success also sets
        // isReturnAgain and the area's paid-order flag.
        wxpay.doPay(par, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {//支付成功
                isReturnAgain = true;
                sendBroadcast(new Intent("clearCar"));
                AreaInfoUtils.setIsScenicPayOrderSuccess(true);
                onBackPressed();
            }

            @Override
            public void onError(int error_code) {
                showSnack("支付失败");
                sendBroadcast(new Intent("clearCar"));
                onBackPressed();
            }

            @Override
            public void onCancel() {
                showSnack("用户取消付款");
                sendBroadcast(new Intent("clearCar"));
                onBackPressed();
            }
        });
    }


    /**
     * Null or empty messages are ignored, so an error callback without a message shows nothing.
     */
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            SnackBarUtils.showLongSnack(this, rootview, content);
        }
    }


    /**
     * 选择优惠卷后的回调参数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 2 for request code 1, the coupon screen; other results leave
        // the coupon and total unchanged.
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    case 1:
                        couponId = data.getStringExtra("couponId");
                        //设置优惠卷文字介绍的颜色
                        String couponName = data.getStringExtra("couponName");
                        // price must parse as a BigDecimal. The displayed total becomes amount
                        // minus price, so 12.5 with a price of 3 shows ¥9.5, while amount stays
                        // 12.5 and the coupon screen is still sent the full total.
                        String price = data.getStringExtra("price");
                        couponNameText.setText("-￥" + price);
                        couponNameText.setTextColor(getResources().getColor(R.color.order_price));
                        couponMsgLL.setVisibility(View.VISIBLE);
                        couponNameTV.setText(couponName);

                        //总价
                        tvAmount.setText("¥" + amount.subtract(new BigDecimal(price)));

                        break;
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes set orderType to the new page index, so placeOrder validates the form that is on
        // screen.
        if (position == 0) {
            vOne.setBackgroundColor(getResources().getColor(R.color.blue));
            vTwo.setBackgroundColor(getResources().getColor(R.color.white));
            tvTopTab1.setTextColor(getResources().getColor(R.color.blue));
            tvTopTab2.setTextColor(getResources().getColor(R.color.text_default_color));
            vpRootLayout.setCurrentItem(0);
            orderType = 0;
        } else {
            vOne.setBackgroundColor(getResources().getColor(R.color.white));
            vTwo.setBackgroundColor(getResources().getColor(R.color.blue));
            tvTopTab1.setTextColor(getResources().getColor(R.color.text_default_color));
            tvTopTab2.setTextColor(getResources().getColor(R.color.blue));
            vpRootLayout.setCurrentItem(1);
            orderType = 1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
