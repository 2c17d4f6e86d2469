/*
 * Shows one ticket product and runs its purchase. The product is looked up by the id passed in the
 * launching intent. The user picks a visit date from a 30-day horizontal strip or a CalendarView;
 * a date chosen in either one is marked in the strip's list and scrolled into view. AddWidget
 * callbacks change ticket quantities, and the running total is recomputed into totalAmount, which
 * holds hundredths and is divided by 100 for display. Checkout checks login, amount and contact
 * fields, posts the order through TicketModel, then starts WeChat Pay with the returned prepay
 * fields. A coupon comes back through onActivityResult, and any later quantity change clears it.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.TicketBuyResponseBean;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.javabean.TicketTimeSearchBean;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.adapter.TicketDetailAdapter;
import com.belronia.leyoutu.ui.home.adapter.TicketTimeAdapter;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.ui.shop.views.SimpleDividerDecoration;
import com.belronia.leyoutu.ui.user.activity.CouponUserSelectActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.InputCheckUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.ViewUtils;
import com.belronia.leyoutu.utils.WXPay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the AddWidget.OnAddClick listener for the ticket list, so every plus or minus tap lands
 * in dealCar.
 */
public class TicketItemActivity extends AppCompatActivity implements AddWidget.OnAddClick {

    @BindView(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.ticket_rv)
    RecyclerView ticketRV;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    @BindView(R.id.total_rl)
    RelativeLayout totalRL;
    @BindView(R.id.select_date_tv)
    TextView selectDateTV;
    @BindView(R.id.select_date_rl)
    RelativeLayout selectDateRL;
    @BindView(R.id.select_date_ll)
    LinearLayout selectDateLL;
    @BindView(R.id.title_tv)
    TextView titleTV;
    @BindView(R.id.close_pop_ll)
    LinearLayout closePopLL;
    @BindView(R.id.coupon_msg_ll)
    LinearLayout couponMsgLL;
    @BindView(R.id.total_price_tab)
    TextView totalPriceTab;
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.ticket_time_ll)
    LinearLayout ticketTimeLL;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.time_recycler_view)
    RecyclerView timeRecyclerView;
    @BindView(R.id.ticket_name)
    TextView ticketName;
    @BindView(R.id.coupon_name_tv)
    TextView couponNameTV;
    @BindView(R.id.coupon_rl)
    RelativeLayout couponRL;
    @BindView(R.id.real_name_et)
    EditText realNameET;
    @BindView(R.id.tel_et)
    EditText telET;
    @BindView(R.id.id_card_et)
    EditText idCardET;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.id_card_ll)
    LinearLayout idCardLL;
    @BindView(R.id.pay_rl)
    RelativeLayout payRL;
    @BindView(R.id.coupon_name)
    TextView couponNameText;

    /**
     * Image URI from the intent extra "back_img", shown in the header image view.
     */
    private String backImg;
    // 0: expanded, 1: collapsed, 2: in between
    private int mCurrentState = 0;
    /**
     * Id from the intent extra "ticket_id", matched against the cached ticket list in onCreate.
     */
    private String ticketId;
    private RecyclerView.LayoutManager mLayoutManager;
    private TicketDetailAdapter mAdapter;
    private BottomSheetBehavior behavior;
    private TicketTimeAdapter ticketTimeAdapter;
    private List<TicketTimeSearchBean> ticketTimeSearchBeanList;
    /**
     * Visit date in yyyy-MM-dd form, sent with the order. initView sets it to the first strip day,
     * and date picks in the strip or calendar replace it.
     */
    private String nowDateString = "";
    /**
     * Holds at most one entry, the matched ticket; initView and buyTicket read index 0.
     */
    private List<TicketListResponseBean.Result> ticketBeans;
    /**
     * Order total in hundredths, as the sum of price times count; it is divided by 100 for display
     * and passed to coupon selection.
     */
    private BigDecimal totalAmount;
    /**
     * Empty means no coupon. dealCar clears it, and onActivityResult sets it from the coupon
     * screen.
     */
    private String couponId = "";
    /**
     * Goods the user has touched, one entry per id, with their current counts; both the total and
     * the order JSON are built from this list.
     */
    private List<GoodsBean> goodsBeans;
    /**
     * Server reply to the buy request; wxPay reads its WeChat prepay fields.
     */
    private TicketBuyResponseBean.Result ticketBuyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bound views are looked up in
        // it.
        setContentView(R.layout.activity_ticket_item);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        ButterKnife.bind(this);
        backImg = getIntent().getStringExtra("back_img");
        ticketId = getIntent().getStringExtra("ticket_id");
        // Records a page-visit event for the ticket page.
        UserModel.userLog("访问页面", "门票", "", "", "visit_page", "", null);
        ticketBeans = new ArrayList<>();
        List<TicketListResponseBean.Result> tb = AreaInfoUtils.getTicketListBeans();
        // Stops at the first id match, so ticketBeans ends with one entry, or none if nothing
        // matches. initView reads element 0 throughout, so a matching ticket must exist.
        for (TicketListResponseBean.Result result : tb) {
            if (result.getId().equals(ticketId)) {
                ticketBeans.add(result);
                break;
            }
        }
        // Runs last, because its setup reads the ticket found above.
        initView();
    }

    private void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Integer division of the layout width by 200. A width of 450 px gives moer 2, so the
        // strip width becomes the screen width minus 180 px.
        int moer = ticketTimeLL.getLayoutParams().width / 200;
        ticketTimeLL.getLayoutParams().width = screenWidth - moer * 90;
        goodsBeans = new ArrayList<>();
        // Starts the total at zero, and the display at ￥0.00, until dealCar recomputes them.
        totalAmount = new BigDecimal(0.0);
        totalPrice.setText("￥0.00");
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // The activity is passed as the add and subtract listener. The click listener opens the
        // info screen with the matched ticket's description.
        mAdapter = new TicketDetailAdapter(App.getContext(), ticketBeans,this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TicketItemActivity.this, TicketInfoActivity.class);
                intent.putExtra("describe", ticketBeans.get(0).getDescribe());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        ticketRV.setLayoutManager(mLayoutManager);
        ticketRV.setAdapter(mAdapter);
        ticketRV.addItemDecoration(new SimpleDividerDecoration(App.getContext()));

        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        userAvatar.setImageURI(backImg);

        ticketName.setText(AreaInfoUtils.getAreaName() + "门票");

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when it is fully collapsed. Comparing with mCurrentState sets the
                // icon only when the state changes, with a white icon over the image and a dark
                // one once collapsed.
                if (i == 0) {
                    if (mCurrentState != 0) {
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 0;
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (mCurrentState != 1) {
                        backBtn.setImageResource(R.drawable.back_b_btn);
                    }
                    mCurrentState = 1;
                } else {
                    if (mCurrentState != 2) {
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }
                    mCurrentState = 2;
                }
            }
        });
        timeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ticketTimeAdapter = new TicketTimeAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the chip's yy-MM-dd string, which is compared with each entry. The
                // tapped entry becomes the only selectable one, its day becomes nowDateString in
                // yyyy-MM-dd form, and the calendar moves to that day.
                String dateString = (String) view.getTag();
                for (TicketTimeSearchBean t : ticketTimeSearchBeanList) {
                    if (dateString.equals(t.getDateString())) {
                        Date date = new Date(t.getTimeMillis());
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
        //初始化搜索时间
        Long nowTimeMillis = System.currentTimeMillis();
        // A play check type of 2 starts the bookable range one day (86400000 ms) later, so today
        // cannot be booked.
        if (ticketBeans.get(0).getPlayCheckType() == 2) {
            nowTimeMillis += 86400000;
        }
        // Both calendar bounds follow the strip, so the calendar offers exactly the 30 strip days.
        calendarView.setMinDate(nowTimeMillis);
        // Builds 30 consecutive days starting from the first bookable day, with only the first one
        // selected. The first three get relative labels: today, tomorrow and the day after. When
        // booking starts tomorrow, the labels shift by one, and the third day falls back to its
        // weekday name. Each later day shows its weekday.
        for (int i = 0; i < 30; i++) {
            Date date = new Date(nowTimeMillis);
            // The two-digit year format must match the string rebuilt in onSelectedDayChange, or
            // calendar picks would find no entry.
            CharSequence sysTimeStr = DateFormat.format("yy-MM-dd", date);
            TicketTimeSearchBean t = new TicketTimeSearchBean();
            t.setDateString(sysTimeStr.toString());
            t.setTimeMillis(nowTimeMillis);
            if (i == 0) {
                if (ticketBeans.get(0).getPlayCheckType() == 2) {
                    t.setWeek("明天");
                } else {
                    t.setWeek("今天");
                }
                CharSequence nowSysTimeStr = DateFormat.format("yyyy-MM-dd", date);
                nowDateString = nowSysTimeStr.toString();
                t.setCanSelect(true);
            } else if (i == 1) {
                if (ticketBeans.get(0).getPlayCheckType() == 2) {
                    t.setWeek("后天");
                } else {
                    t.setWeek("明天");
                }
                t.setCanSelect(false);
            } else if (i == 2) {
                if (ticketBeans.get(0).getPlayCheckType() == 2) {
                    t.setWeek(TicketItemActivity.getWeekOfDate(date));
                } else {
                    t.setWeek("后天");
                }
                t.setCanSelect(false);
            } else {
                t.setWeek(TicketItemActivity.getWeekOfDate(date));
                t.setCanSelect(false);
            }
            ticketTimeSearchBeanList.add(t);
            nowTimeMillis += 86400000;
        }
        // After the loop, nowTimeMillis is 30 days past the start. Going back one day gives the
        // 30th entry: start T, entries T to T+29 days, maximum T+29 days.
        calendarView.setMaxDate(nowTimeMillis - 86400000);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                int i = 0;
                // CalendarView months are 0-based, so month + 1 is used, and year - 2000 mimics
                // the yy format. Year Y, month index 2, day 7 gives (Y-2000)-03-07, which is
                // compared with the strip strings.
                String dateString = (year - 2000) + "-" + supplyZero(month + 1) + "-" + supplyZero(dayOfMonth);
                for (TicketTimeSearchBean t : ticketTimeSearchBeanList) {
                    if (dateString.equals(t.getDateString())) {
                        nowDateString = year + "-" + supplyZero(month + 1) + "-" + supplyZero(dayOfMonth);
                        t.setCanSelect(true);
                        int moveRow;
                        // Scrolls so the chip before the chosen one is at the left edge, which
                        // keeps the chosen chip in view with one neighbour. Index 0 has no
                        // neighbour and stays at 0.
                        if (i == 0) {
                            moveRow = i;
                        } else {
                            moveRow = i - 1;
                        }
                        timeRecyclerView.scrollToPosition(moveRow);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) timeRecyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(moveRow, 0);
                    } else {
                        t.setCanSelect(false);
                    }
                    i++;
                }
                updateTicketTimeSearch();
                // Picking a day also toggles the sheet, which closes it when it is expanded.
                behaviorState();
            }
        });
        ticketTimeAdapter.setDataList(ticketTimeSearchBeanList);
        // The bottom sheet holds the date picker. Its callback fades the black overlay in step
        // with the slide offset, and hides the overlay once the sheet is hidden or collapsed.
        behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet1));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });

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
        // Play form type 0 lets the user choose a date. Any other value shows a fixed validity
        // window, and nowDateString keeps its first-strip-day value.
        if (ticketBeans.get(0).getPlayFormType() == 0) {
            titleTV.setText("选择日期");
            selectDateRL.setVisibility(View.VISIBLE);
            selectDateLL.setVisibility(View.GONE);
        } else {
            titleTV.setText("有效时间");
            selectDateRL.setVisibility(View.GONE);
            selectDateLL.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The effective times are treated as seconds and multiplied by 1000 to get
            // milliseconds for Date.
            Date startDate = new Date(ticketBeans.get(0).getEffectiveTimeMin() * 1000);
            String startRes = simpleDateFormat.format(startDate);
            Date stopDate = new Date(ticketBeans.get(0).getEffectiveTimeMax() * 1000);
            String stopRes = simpleDateFormat.format(stopDate);
            selectDateTV.setText(startRes + " ~ " + stopRes);
        }
        // The same flag decides in buyTicket whether the ID card number is checked; the field is
        // sent in the order either way.
        if (ticketBeans.get(0).getRequiredIdCard() == 0) {
            idCardLL.setVisibility(View.GONE);
        } else {
            idCardLL.setVisibility(View.VISIBLE);
        }

        couponRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current total in hundredths as a string with the coupon filters.
                // Request code 1 routes the chosen coupon to onActivityResult.
                Intent in = new Intent(App.getContext(), CouponUserSelectActivity.class);
                in.putExtra("amount", totalAmount.toString());
                in.putExtra("commodityType", "1");
                in.putExtra("effective", "true");
                in.putExtra("type", "0");
                in.putExtra("scenic", AreaInfoUtils.getAreaId());
                in.putExtra("city", "");
                startActivityForResult(in, 1);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }

    /**
     * 获取指定日期是星期几
     */
    public static String getWeekOfDate(Date dt) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // Sunday-first array; a Wednesday gives 4 - 1 = 3, the fourth label.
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
     * Toggles only between collapsed and expanded; in any other state, such as dragging, settling
     * or hidden, the call does nothing.
     */
    public void behaviorState() {
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void updateTicketTimeSearch() {
        // Hands the same list back so the adapter redraws the changed selection flags.
        ticketTimeAdapter.setDataList(ticketTimeSearchBeanList);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Reads the platform's status bar height dimen in pixels; onAddClick passes it to the add
     * animation.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * Pads to two digits, so 7 becomes "07" and 12 stays "12", to match the MM and dd parts of the
     * date strings.
     */
    private String supplyZero(int md) {
        if (md < 10) {
            return "0" + md;
        } else {
            return String.valueOf(md);
        }
    }


    @Override
    public void onAddClick(View view, GoodsBean fb) {
        int[] carLoc = new int[2];
        int h = getStatusBarHeight(this);
        totalPriceTab.getLocationInWindow(carLoc);
        // Aims the flying-item animation at the horizontal centre of the total label, shifted left
        // by 10 dp.
        carLoc[0] = carLoc[0] + totalPriceTab.getWidth() / 2 - ViewUtils.dip2px(App.getContext(), 10);
        ViewUtils.addTvAnim(view, carLoc, this, rootview, h);
        dealCar(fb);
    }

    @Override
    public void onSubClick(GoodsBean fb) {
        dealCar(fb);
    }
    private void dealCar(GoodsBean foodBean) {
        // Any quantity change drops the chosen coupon and hides its message, because the coupon
        // was picked for the old total.
        couponId = "";
        couponNameText.setText("请选择");
        couponNameText.setTextColor(getResources().getColor(R.color.dfe_text_gray));
        couponMsgLL.setVisibility(View.GONE);
        boolean isHave = false;
        // Merges by id, so an item already in the list gets the new count and a new item is added
        // once. Entries whose count falls to zero stay and add nothing to the sum.
        for (GoodsBean gb : goodsBeans) {
            if (gb.getId().equals(foodBean.getId())) {
                gb.setSelectCount(foodBean.getSelectCount());
                isHave = true;
            }
        }
        if (!isHave) {
            goodsBeans.add(foodBean);
        }
        // Sums price times count in hundredths. Prices 1500 and 2000 with counts 2 and 1 give
        // 5000, shown as ￥50.00 after multiplying by 0.01 and rounding half up to two places.
        BigDecimal amount = new BigDecimal(0);
        for (GoodsBean gb : goodsBeans) {
            BigDecimal t = gb.getPrice().multiply(BigDecimal.valueOf(gb.getSelectCount()));
            amount = amount.add(t);
        }
        totalAmount = amount;
        totalPrice.setText("￥" + amount.multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Checkout needs a logged-in user and a total above zero; compareTo returns 1 only for a
     * strictly positive amount.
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
        ticketBeans.get(0).getInformationSum();
        // Checks run in this order, each stopping at the first failure with its own message: name,
        // phone present, phone length, phone pattern, then the ID card when the ticket requires
        // it.
        if (realNameET.getText().toString().equals("")) {
            showToast("请填写真实姓名。");
            return;
        }
        if (telET.getText().toString().equals("")) {
            showToast("请填写联系手机。");
            return;
        }
        // Accepts 11 digits starting with 1 and then a digit from 3 to 9. The length check before
        // it gives a separate message for the wrong digit count.
        String regex = "^((13[0-9])|(14[0-9])|(15([0-9]))|(16([0-9]))|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        if (telET.getText().toString().length() != 11) {
            showSnack("手机号应为11位数");
            return;
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(telET.getText().toString());
        boolean isMatch = m.matches();
        if (isMatch) {
            if (ticketBeans.get(0).getRequiredIdCard() == 1) {
                if (idCardET.getText().toString().equals("")) {
                    showToast("请填写身份证号。");
                    return;
                }
                // InputCheckUtils returns "YES" for a valid number, and otherwise returns the
                // error text shown to the user.
                String err = InputCheckUtils.IDCardValidate(idCardET.getText().toString().trim());
                if (!err.equals("YES")) {
                    showToast(err);
                    return;
                }
            }
            // One element per touched item, each shaped as {"Id": id, "Order": {"Realname",
            // "IdCard", "Mobile", "Quantity"}}, repeating the same contact data for every item.
            JSONArray jsonArray = new JSONArray();
            for (GoodsBean gb : goodsBeans) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("Id", gb.getId());
                Map<String, Object> orderMap = new HashMap<String, Object>();
                orderMap.put("Realname", realNameET.getText().toString().trim());
                orderMap.put("IdCard", idCardET.getText().toString().trim());
                orderMap.put("Mobile", telET.getText().toString().trim());
                orderMap.put("Quantity", gb.getSelectCount());
                new JSONObject(orderMap);
                map.put("Order", orderMap);
                JSONObject jsonMap = new JSONObject(map);
                jsonArray.put(jsonMap);
            }
            // Sends the items, contact data, the chosen visit date, the area and the coupon id
            // (empty when none). Payment starts only after the server returns success.
            TicketModel.getTicketBuy(this, jsonArray.toString(), realNameET.getText().toString().trim(), nowDateString, telET.getText().toString().trim(), AreaInfoUtils.getAreaId(),couponId, new ComHttpCallback<TicketBuyResponseBean>() {
                @Override
                public void onResultError(int errCode, String message) {
                    showSnack(message);
                }

                @Override
                public void onResultSuccess(TicketBuyResponseBean ticketBuyResponseBean) {
                    ticketBuyBean = ticketBuyResponseBean.getResult();
                    wxPay();
                }
            });
        } else {
            showSnack("您的手机号" + telET.getText().toString() + "是错误格式");
        }
    }
    private void wxPay() {
        UserModel.userLog("使用功能", "支付", "", "", "use_function", "", null);
        // Fills the WeChat Pay request from the server's prepay id, nonce, timestamp and
        // signature; the package value is the fixed "Sign=WXPay".
        WXPay.WXPayParam param = new WXPay.WXPayParam();
        param.setAppId("YOUR_WECHAT_APP_ID");
        param.setPartnerId("YOUR_WECHAT_PARTNER_ID");
        param.setPrepayId(ticketBuyBean.getWechatPay().getPrepayId());
        param.setPackageValue("Sign=WXPay");
        param.setNonceStr(ticketBuyBean.getWechatPay().getNonceStr());
        param.setTimeStamp(ticketBuyBean.getWechatPay().getTimeStamp());
        param.setSign(ticketBuyBean.getWechatPay().getPaySign());
        WXPay wxpay = WXPay.init(this, "YOUR_WECHAT_APP_ID");
        wxpay.doPay(param, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                showSnack("购买成功");
                // A successful payment leaves the screen through onBackPressed.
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
     * Routes to the snackbar as well, and also skips empty or null text.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content))
            showSnack(content);
    }

    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content))
            SnackBarUtils.showLongSnack(this, rootview, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 2: a coupon was chosen; requestCode 1: coupon selection
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    case 1:
                        couponId = data.getStringExtra("couponId");
                        String couponName = data.getStringExtra("couponName");
                        String price = data.getStringExtra("price");
                        couponNameText.setText("-￥" + price);
                        couponNameText.setTextColor(getResources().getColor(R.color.order_price));
                        couponMsgLL.setVisibility(View.VISIBLE);
                        couponNameTV.setText(couponName);
                        // The coupon price is read as whole currency and subtracted after the
                        // conversion from hundredths. A total of 5000 with a price of "10" shows
                        // 40.00.
                        totalPrice.setText("¥" + totalAmount.multiply(new BigDecimal(0.01)).subtract(new BigDecimal(price)).setScale(2, RoundingMode.HALF_UP));
                        break;
                }
                break;
        }
    }
}
