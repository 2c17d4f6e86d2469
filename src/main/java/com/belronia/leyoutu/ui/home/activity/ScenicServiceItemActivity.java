/*
 * Shows one scenic service taken from AreaInfoUtils and lets the user pick a visit date, a
 * quantity and an optional coupon, then places an order and passes the returned prepay data to
 * WeChat Pay. initView wires everything once: a banner, a one-row service list whose add and
 * subtract callbacks feed dealCar, a 15-day chip strip and a CalendarView kept in step through the
 * shared ticketTimeSearchBeanList and nowDateString, and a bottom sheet that holds the date
 * picker. Amounts stay in hundredths in totalAmount and are scaled by 0.01 only for display.
 * Ordering runs goAccount, then buyTicket validation, then the server call, then wxPay. A chosen
 * coupon returns through onActivityResult, and any later quantity change clears it.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.ScenicServiceBuyResponseBean;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.javabean.TicketTimeSearchBean;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.adapter.ScenicServiceDetailAdapter;
import com.belronia.leyoutu.ui.home.adapter.TicketTimeAdapter;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.ui.shop.views.SimpleDividerDecoration;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.ViewUtils;
import com.belronia.leyoutu.utils.WXPay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;

public class ScenicServiceItemActivity extends AppCompatActivity implements AddWidget.OnAddClick {
    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.banner_area_active_img)
    LeYuBanner bannerAreaActiveImg;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.ticket_name)
    TextView ticketName;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    @BindView(R.id.ticket_rv)
    RecyclerView ticketRV;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.total_price_tab)
    TextView totalPriceTab;
    @BindView(R.id.total_rl)
    RelativeLayout totalRL;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.time_recycler_view)
    RecyclerView timeRecyclerView;
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.ticket_time_ll)
    LinearLayout ticketTimeLL;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    /**
     * Last app bar state seen by the offset listener: 0 is expanded, 1 is fully collapsed and 2 is
     * in between. The back icon is swapped only when this state changes, not on every scrolled
     * pixel.
     */
    private int mCurrentState = 0;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tel_et)
    EditText telET;
    @BindView(R.id.real_name_et)
    EditText realNameET;
    @BindView(R.id.pay_rl)
    RelativeLayout payRL;
    @BindView(R.id.select_date_rl)
    RelativeLayout selectDateRL;
    @BindView(R.id.close_pop_ll)
    LinearLayout closePopLL;
    @BindView(R.id.coupon_msg_ll)
    LinearLayout couponMsgLL;
    @BindView(R.id.coupon_name_tv)
    TextView couponNameTV;
    @BindView(R.id.coupon_name)
    TextView couponNameText;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRL;
    /**
     * Sum of price times selected count over goodsBeans, in hundredths of the displayed currency
     * unit. It stays zero until dealCar runs and must be above zero before an order is placed.
     */
    private BigDecimal totalAmount;
    /**
     * Fifteen consecutive days shown as chips. After any date change exactly one entry has
     * canSelect true, and both the chip click and the calendar listener find entries by their
     * yy-MM-dd key.
     */
    private List<TicketTimeSearchBean> ticketTimeSearchBeanList;
    private RecyclerView.LayoutManager mLayoutManager;
    private ScenicServiceDetailAdapter mAdapter;
    /**
     * One entry per item id the user has changed. Entries whose count has gone back to zero stay
     * in the list and add nothing to the total.
     */
    private List<GoodsBean> goodsBeans;
    private BottomSheetBehavior behavior;

    private ScenicServiceListResponseBean.Result scenicServiceBean;
    private ScenicServiceBuyResponseBean.Result serviceBuyBean;
    private TicketTimeAdapter ticketTimeAdapter;
    /**
     * Selected visit date as yyyy-MM-dd, sent with the order. initView sets it to the first chip's
     * day.
     */
    private String nowDateString = "";
    /**
     * Coupon chosen in CouponUserSelectActivity. The empty string is sent when none is chosen, and
     * dealCar resets it whenever quantities change.
     */
    private String couponId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置透明状态栏
        setContentView(R.layout.activity_scenic_service_item);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        // Binding has to follow setContentView so the views exist. The service bean is loaded
        // before initView because initView dereferences it on its first lines.
        ButterKnife.bind(this);
        scenicServiceBean = AreaInfoUtils.getNowScenicServiceBean();
        UserModel.userLog("访问页面", "服务项目", "", "","visit_page","",null);

        initView();
    }

    private void initView() {
        bannerAreaActiveImg.setImageLoader(new BannerImageLoader(0,0,0,0));
        List<String> images = scenicServiceBean.getImages();
        // Each image URL is wrapped in an ActivityPictureBean because the banner is fed that bean
        // type. Slides advance every 3000 ms.
        List<AreaDetailsResponseBean.ResultBean.ActivityPictureBean> bannerAreaImgs = new ArrayList<>();
        for (String str: images){
            AreaDetailsResponseBean.ResultBean.ActivityPictureBean img = new AreaDetailsResponseBean.ResultBean.ActivityPictureBean();
            img.setSrc(str);
            bannerAreaImgs.add(img);
        }
        bannerAreaActiveImg.setImages(bannerAreaImgs);
        bannerAreaActiveImg.setDelayTime(3000);
        bannerAreaActiveImg.isAutoPlay(true);
        bannerAreaActiveImg.start();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Integer division of the layout's declared width by 200 gives a multiplier. For example,
        // 400 px gives 2, so on a 1080 px screen the strip becomes 1080 - 180 = 900 px. A negative
        // MATCH_PARENT or WRAP_CONTENT width divides to 0 and leaves the full screen width.
        int multiple = (int)ticketTimeLL.getLayoutParams().width / 200;
        ticketTimeLL.getLayoutParams().width = screenWidth - (90 * multiple);
        goodsBeans = new ArrayList<>();
        totalAmount = new BigDecimal(0);
        totalPrice.setText("￥0.00");
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        List<ScenicServiceListResponseBean.Result> resultList = new ArrayList<>();
        resultList.add(scenicServiceBean);
        // The list holds only this one service in a single-column grid. Its extra click listener
        // opens TicketInfoActivity with the service's information text.
        mAdapter = new ScenicServiceDetailAdapter(App.getContext(), resultList, this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(ScenicServiceItemActivity.this, TicketInfoActivity.class);
                intent.putExtra("describe", resultList.get(0).getInformation());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
        ticketRV.setLayoutManager(mLayoutManager);
        ticketRV.setAdapter(mAdapter);
        ticketRV.addItemDecoration(new SimpleDividerDecoration(App.getContext()));
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ticketName.setText(scenicServiceBean.getServiceName());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded. An absolute offset that reaches
                // getTotalScrollRange means fully collapsed, and the dark back icon replaces the
                // white one; anything in between keeps the white icon.
                if (verticalOffset == 0) {
                    //展开状态
                    if (mCurrentState != 0) {
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 0;
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    if (mCurrentState != 1) {
                        backBtn.setImageResource(R.drawable.back_b_btn);
                    }
                    mCurrentState = 1;
                } else {
                    //中间状态
                    if (mCurrentState != 2) {
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 2;
                }
            }
        });

        timeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A chip tap identifies the day by the view's tag, compared against each bean's yy-MM-dd
        // string. The matching day becomes the only selectable one and its full-year date is
        // stored; the calendar then jumps to it before the strip is redrawn.
        ticketTimeAdapter = new TicketTimeAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateString = (String) view.getTag();
                for (TicketTimeSearchBean t : ticketTimeSearchBeanList) {
                    if (dateString.equals(t.getDateString())) {
                        Date date =new Date(t.getTimeMillis());
                        CharSequence nowSysTimeStr = DateFormat.format("yyyy-MM-dd", date);
                        nowDateString = nowSysTimeStr.toString();
                        t.setCanSelect(true);
                        calendarView.setDate(t.getTimeMillis());
                    } else {
                        t.setCanSelect(false);
                    }
                }
                updateTicketTimeSearch();
            }
        });
        timeRecyclerView.setAdapter(ticketTimeAdapter);

        ticketTimeSearchBeanList = new ArrayList<>();
        //如果提前预约天数大于零，将起始日期后移相应天数
        Long nowTimeMillis = System.currentTimeMillis();
        if (scenicServiceBean.getAppointmentDateMin() > 0) {
            // The day count is multiplied with a long first (24L) so the millisecond product
            // cannot overflow int. For example, 2 days adds 172800000 ms and moves the calendar's
            // first allowed day two days forward.
            long totalTime = scenicServiceBean.getAppointmentDateMin() * 24L * 60 * 60 * 1000;
            nowTimeMillis = nowTimeMillis + totalTime;
        }
        calendarView.setMinDate(nowTimeMillis);
        // Builds 15 chips one day apart, starting from that shifted time. The first three get
        // relative labels (today, tomorrow, the day after) and the rest a weekday name; only the
        // first starts selected.
        for (int i = 0; i < 15; i++) {
            Date date =new Date(nowTimeMillis);

            CharSequence sysTimeStr = DateFormat.format("yy-MM-dd", date);
            TicketTimeSearchBean t = new TicketTimeSearchBean();
            t.setDateString(sysTimeStr.toString());
            t.setTimeMillis(nowTimeMillis);
            if (i == 0) {
                t.setWeek("今天");
                CharSequence nowSysTimeStr = DateFormat.format("yyyy-MM-dd", date);
                nowDateString = nowSysTimeStr.toString();
                t.setCanSelect(true);
            } else if (i == 1) {
                t.setWeek("明天");
                t.setCanSelect(false);
            } else if (i == 2) {
                t.setWeek("后天");
                t.setCanSelect(false);
            } else {
                t.setWeek(getWeekOfDate(date));
                t.setCanSelect(false);
            }

            ticketTimeSearchBeanList.add(t);
            nowTimeMillis = nowTimeMillis + 24 * 60 * 60 * 1000;
        }
        // After the loop nowTimeMillis is one day past the last chip. Subtracting a day caps the
        // calendar at the 15th chip's day, so the calendar and the strip cover the same range.
        calendarView.setMaxDate(nowTimeMillis - (24 * 60 * 60 * 1000));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // Rebuilds the chip key from the calendar's fields: the year minus 2000 and the
                // 0-based month plus one. For example, 2024, month 2, day 5 gives "24-03-05",
                // which matches the yy-MM-dd strings built above.
                String dateString = (year - 2000) + "-" + supplyZero(month + 1) + "-" + supplyZero(dayOfMonth);
                int j = 0;
                for (TicketTimeSearchBean t : ticketTimeSearchBeanList) {
                    if (dateString.equals(t.getDateString())) {
                        // Padded like the chip path, e.g. "2024-03-05".
                        nowDateString = year + "-" + supplyZero(month + 1) + "-" + supplyZero(dayOfMonth);
                        t.setCanSelect(true);
                        // Scrolls so the chip before the selected one sits at the left edge,
                        // keeping the previous day visible. For example, index 4 scrolls to row 3,
                        // and index 0 stays at 0.
                        int moveRow = j == 0 ? j : j - 1;
                        timeRecyclerView.scrollToPosition(moveRow);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) timeRecyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(moveRow, 0);
                    } else {
                        t.setCanSelect(false);
                    }
                    j++;
                }
                updateTicketTimeSearch();
                // Picking a day on the calendar also toggles the sheet, so an expanded picker
                // closes after a selection.
                behaviorState();
            }
        });

        ticketTimeAdapter.setDataList(ticketTimeSearchBeanList);

        // The date picker lives in this bottom sheet. While it slides, blackView is shown with
        // alpha equal to slideOffset, and it is hidden again once the sheet settles collapsed or
        // hidden.
        behavior = (BottomSheetBehavior) BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet1));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, @BottomSheetBehavior.State int newState) {

                if (newState == BottomSheetBehavior.STATE_HIDDEN
                        || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });

        // The total row and the close row both toggle the same sheet through behaviorState.
        totalRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behaviorState();
            }
        });
        closePopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                behaviorState();
            }
        });
        titleTV.setText("选择日期");
        couponRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the coupon picker with request code 1, passing the current total in
                // hundredths as a string, fixed filter extras and the current area id.
                // onActivityResult expects result code 2 back.
                Intent in = new Intent(App.getContext(), CouponUserSelectActivity.class);
                in.putExtra("amount", totalAmount.toString());
                in.putExtra("commodityType", "3");
                in.putExtra("effective", "true");
                in.putExtra("type", "0");
                in.putExtra("scenic", AreaInfoUtils.getAreaId());
                in.putExtra("city", "");
                startActivityForResult(in, 1);
                overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
            }
        });

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the array
     * from Sunday; a Wednesday gives 4 - 1 = 3. The negative guard pins any lower value to Sunday.
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * Toggles only between collapsed and expanded. While the sheet is dragging, settling or
     * hidden, a call does nothing.
     */
    public void behaviorState() {

        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void updateTicketTimeSearch() {
        ticketTimeAdapter.setDataList(ticketTimeSearchBeanList);
    }

    /**
     * finish follows the default back handling, and the slide animation is applied to the exit.
     * The successful payment path also leaves the screen through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
     * onAddClick passes it to the fly-to-cart animation.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private String supplyZero(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    @Override
    public void onAddClick(View view, GoodsBean fb) {
        int[] cardLoc = new int[2];
        //获取状态栏高度
        int h = getStatusBarHeight(this);
        totalPriceTab.getLocationInWindow(cardLoc);
        // The animation target is the horizontal centre of the price tab shifted left by 10 dp, at
        // the tab's window y. The item is then merged into the cart.
        cardLoc[0] = cardLoc[0] + totalPriceTab.getWidth() / 2 - ViewUtils.dip2px(App.getContext(), 10);
        ViewUtils.addTvAnim(view, cardLoc, this, rootview, h);
        dealCar(fb);
    }

    @Override
    public void onSubClick(GoodsBean fb) {
        dealCar(fb);
    }

    /**
     * Merges the changed item into goodsBeans and recomputes the total from scratch, so the
     * displayed price always reflects every item's current count.
     */
    private void dealCar(GoodsBean foodBean) {
        // A quantity change voids any chosen coupon, which was picked for the old total. So the
        // coupon id, label, colour and message row are reset first.
        couponId = "";
        couponNameText.setText("请选择");
        couponNameText.setTextColor(getResources().getColor(R.color.dfe_text_gray));
        couponMsgLL.setVisibility(View.GONE);
        boolean isHave = false;
        // Items are matched by id. A known id only takes the new count; an unknown one is appended
        // by reference.
        for (GoodsBean gb : goodsBeans) {
            if (gb.getId().equals(foodBean.getId())) {
                gb.setSelectCount(foodBean.getSelectCount());
                isHave = true;
            }
        }
        if (!isHave) {
            goodsBeans.add(foodBean);
        }
        // For example, price 2500 with count 2 plus price 1000 with count 1 gives 6000, shown as
        // ￥60.00 after scaling by 0.01 and rounding half up to two places.
        BigDecimal amount = new BigDecimal(0);
        for (GoodsBean gb : goodsBeans) {
            BigDecimal t = gb.getPrice().multiply(BigDecimal.valueOf(gb.getSelectCount()));
            amount = amount.add(t);
        }
        totalAmount = amount;
        totalPrice.setText("￥" + amount
                .multiply(new BigDecimal(0.01)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Requires a stored user id first and then a total strictly above zero (compareTo returns 1)
     * before any field validation runs.
     */
    public void goAccount(View view) {
        if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
            if (totalAmount.compareTo(BigDecimal.ZERO) == 1) {
                buyTicket();
            } else {
                showToast("请先选择门票");
            }
        } else {
            showToast("请先登录");
        }

    }

    private void buyTicket() {
        // Validation stops at the first failure: the name, then a phone number, then exactly 11
        // characters, then the pattern.
        if (realNameET.getText().toString().equals("")) {
            showToast("请填写真实姓名。");
            return;
        }

        if (telET.getText().toString().equals("")) {
            showToast("请填写联系手机。");
            return;
        }
        // The pattern accepts 11 digits whose first two are 13 to 19.
        String regex = "^((13[0-9])|(14[0-9])|(15([0-9]))|(16([0-9]))|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        if (telET.getText().toString().length() != 11) {
            showSnack("手机号应为11位数");
        } else {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(telET.getText().toString());
            boolean isMatch = m.matches();
            if (isMatch) {
                // The loop leaves quantity as the count of the last item in goodsBeans. goAccount
                // only reaches here with a positive total, so the list is not empty.
                String quantity = "";
                for (GoodsBean gb : goodsBeans) {
                    quantity = String.valueOf(gb.getSelectCount());
                }
                // On success the result is kept in serviceBuyBean and payment starts; on error the
                // server message is shown.
                TicketModel.getScenicServiceBuy(ScenicServiceItemActivity.this,
                        scenicServiceBean.getId(), quantity, nowDateString,
                        realNameET.getText().toString().trim(), telET.getText().toString().trim(),
                        AreaInfoUtils.getAreaId(), couponId, new ComHttpCallback<ScenicServiceBuyResponseBean>() {
                            @Override
                            public void onResultError(int errCode, String message) {
                                showSnack(message);
                            }

                            @Override
                            public void onResultSuccess(ScenicServiceBuyResponseBean scenicServiceBuyResponseBean) {
                                serviceBuyBean = scenicServiceBuyResponseBean.getResult();
                                wxPay();
                            }
                        });
            } else {
                showSnack("您的手机号" + telET.getText().toString() + "是错误格式");
            }
        }
    }

    private void wxPay() {
        UserModel.userLog("使用功能", "支付", "", "", "use_function", "",null);
        WXPay.WXPayParam param = new WXPay.WXPayParam();

        param.setAppId("WECHAT_APP_ID");
        param.setPartnerId("WECHAT_PARTNER_ID");

        // The prepay id, nonce, timestamp and signature all come from the order response. So wxPay
        // must only run after buyTicket's success callback has set serviceBuyBean.
        param.setPrepayId(serviceBuyBean.getWechatPay().getPrepayId());
        param.setPackageValue("Sign=WXPay");

        param.setNonceStr(serviceBuyBean.getWechatPay().getNonceStr());
        param.setTimeStamp(serviceBuyBean.getWechatPay().getTimeStamp());
        param.setSign(serviceBuyBean.getWechatPay().getPaySign());
        WXPay wxpay = WXPay.init(this, "WECHAT_APP_ID");
        // On success the user sees a message and the screen closes through onBackPressed. An error
        // shows the SDK's code, and a cancel only shows a message, leaving the form as it was.
        wxpay.doPay(param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                showSnack("购买成功");
                onBackPressed();
            }

            @Override
            public void onError(int error_code) {
                showSnack("购买失败" + error_code);
            }

            @Override
            public void onCancel() {
                showSnack("用户取消付款");
            }
        });
    }

    /**
     * Shows a snackbar through showSnack rather than a toast; empty text shows nothing.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }

    }

    /**
     * Shows a long snackbar anchored on the coordinator root, and does nothing for null or empty
     * text.
     */
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            SnackBarUtils.showLongSnack(this, rootview, content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the coupon picker's reply (request 1, result 2). In that case data must be
        // non-null and price a decimal string, or the BigDecimal constructor throws.
        if (resultCode == 2 && requestCode == 1) {

            couponId = data.getStringExtra("couponId");
            String couponName = data.getStringExtra("couponName");
            String price = data.getStringExtra("price");
            couponNameText.setText("-￥" + price);
            couponNameText.setTextColor(getResources().getColor(R.color.order_price));
            couponMsgLL.setVisibility(View.VISIBLE);
            couponNameTV.setText(couponName);
            // Shows the total in currency units minus the coupon price; totalAmount 6000 and price
            // "10" gives 60.00 - 10 = 50.00. totalAmount itself keeps the undiscounted value.
            totalPrice.setText("¥" + totalAmount
                    .multiply(new BigDecimal(0.01)).subtract(new BigDecimal(price)).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
    }


}
