/*
 * Hosts a four-page view pager behind a footer menu built from the "menuList" intent extra, and
 * opens on the page given by the "pageIndex" extra. init() builds the pages and the footer, then
 * calls switchFragment(). initFooterMenu() turns up to four menu entries into labels and passes
 * each one to addOnClickListener(). That method records the label in textViewMap under the menu
 * name and wires the click. switchFragment() runs switchTabs(), which reads textViewMap to
 * recolour the labels, and then moves the pager. Closing goes through the overridden finish(), so
 * the slide animation plays on every exit path.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.NoScrollViewPager;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseAnimAndFullScreenActivity;
import com.belronia.leyoutu.ui.main.adapter.MainPageAdapter;
import com.belronia.leyoutu.ui.main.fragment.AreaDetailsFragment;
import com.belronia.leyoutu.ui.main.fragment.ComplaintAndSuggestionFragment;
import com.belronia.leyoutu.ui.main.fragment.GoodsFragment;
import com.belronia.leyoutu.ui.main.fragment.UserFragment;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.weldefen.baselibrary.log.XLog;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;
import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAnimAndFullScreenActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.tv_main_btn_tab1)
    TextView tvMainBtnTab1;
    @BindView(R.id.tv_main_btn_tab2)
    TextView tvMainBtnTab2;
    @BindView(R.id.rl_main_btn_tab3)
    ImageView rlMainBtnTab3;
    @BindView(R.id.ll_main_tabs_root)
    LinearLayout llMainTabsRoot;
    @BindView(R.id.fl_main_layout)
    NoScrollViewPager flMainLayout;
    @BindView(R.id.ll_map_nav_left)
    LinearLayout llMapNavLeft;
    @BindView(R.id.ll_map_nav_right)
    LinearLayout llMapNavRight;

    private int currentTabIndex = 0;//当前Tab页面索引
    private MainPageAdapter pageAdapter;
    /**
     * The list order fixes the page indices used everywhere else: 0 GoodsFragment, 1 UserFragment,
     * 2 AreaDetailsFragment, 3 ComplaintAndSuggestionFragment.
     */
    private List<Fragment> mainPages;

    /**
     * Footer entries in display order. Only the first four are used, by position (0 and 2 fill the
     * fixed tabs, 1 and 3 go into the left and right nav rows).
     */
    private ArrayList<AreaDetailsResponseBean.ResultBean.MenusBean> menuList;
    /**
     * Page to show on start, read from the "pageIndex" extra. init() accepts only 0 to 3.
     */
    private int mTargetPageIndex;//目标跳转页面索引

    /**
     * Footer labels keyed by the menu's getName() value, not its alias. switchTabs() looks up
     * "纪念", "我的" and "意见" here, so a missing name just means no highlight.
     */
    private Map<String, TextView> textViewMap;

    /**
     * Message what == 2 returns the pager to page 0. Any other message is ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                switchFragment(0);
            }
            // Returning false lets the Handler's own handleMessage run as well, which this
            // anonymous Handler does not override.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(MainActivity.this);
        super.onCreate(savedInstanceState);

        // Must exist before init(), because initFooterMenu() writes into it and switchTabs() reads
        // it.
        textViewMap = new HashMap<>();

        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
        setContentView(R.layout.activity_main);
        // EventBus rejects a second register() for the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //修改状态栏字体颜色
        StatusBarUtil.getInstance().setSattuBarLightMode(MainActivity.this);
        fullScreen(this);
        // Binding must happen before init(), which uses the bound tab views and pager.
        ButterKnife.bind(this);

        init();

        initView();
    }

    private void initView() {
        XLog.d( "初始化Vew");
    }

    private void init() {
        // The logo URL stored under "LogoPicture" in shared preferences is shown on the centre tab
        // image. That image closes the activity when tapped.
        Glide.with(this).load(SharedPreferencesUtil.getInstance().getPrefString("LogoPicture", "")).into(rlMainBtnTab3);

        mTargetPageIndex = getIntent().getIntExtra("pageIndex", 0);
        // If the extra is absent, an empty list is used. The footer then stays at its layout
        // defaults and no label can be highlighted.
        menuList = getIntent().getParcelableArrayListExtra("menuList");
        if (menuList == null) {
            menuList = new ArrayList<>();
        }
        // An index outside 0 to 3 shows a message and closes the activity.
        if (mTargetPageIndex < 0 || mTargetPageIndex > 3) {
            showToast("目标页面下标错误");
            finish();
        }

        mainPages = new ArrayList<>();
        mainPages.add(GoodsFragment.newInstance(null, null, null));
        mainPages.add(UserFragment.newInstance(null));
        mainPages.add(AreaDetailsFragment.newInstance(null));
        mainPages.add(ComplaintAndSuggestionFragment.newInstance(null));
        pageAdapter = new MainPageAdapter(getSupportFragmentManager(), mainPages);
        // The view pager gets all four pages up front. switchFragment() only changes which one is
        // shown.
        flMainLayout.setAdapter(pageAdapter);

        initFooterMenu();

        switchFragment(mTargetPageIndex);
    }

    /**
     * Walks menuList with a position counter. Position 0 labels tvMainBtnTab1, position 1 adds a
     * new bold label to the left nav row, position 2 labels tvMainBtnTab2, and position 3 adds one
     * to the right nav row. Entries past position 3 are read but produce nothing.
     */
    private void initFooterMenu() {
        String prevName = "";
        int i = 0;
        for (AreaDetailsResponseBean.ResultBean.MenusBean menu : menuList) {
            String menuText;
            // The display text prefers the alias. A null or empty alias falls back to the name, so
            // the label text and the map key can differ.
            if (menu.getAliasName() == null || menu.getAliasName().equals("")) {
                menuText = menu.getName();
            } else {
                menuText = menu.getAliasName();
            }

            if (i == 0) {
                tvMainBtnTab1.setText(menuText);
                addOnClickListener(tvMainBtnTab1, menu.getName());
            } else if (i == 1) {
                // A nav label is skipped when its text equals the previous entry's text. For
                // example, with entries "纪念" then "纪念", position 1 adds no view and registers
                // nothing in textViewMap.
                if (!prevName.equals(menuText)) {
                    TextView textView = new TextView(this);
                    textView.setText(menuText);
                    textView.setTextSize(16);
                    textView.setTextColor(0xff253b56);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    llMapNavLeft.addView(textView);
                    addOnClickListener(textView, menu.getName());
                }
            } else if (i == 2) {
                tvMainBtnTab2.setText(menuText);
                addOnClickListener(tvMainBtnTab2, menu.getName());
            } else if (i == 3) {
                if (!prevName.equals(menuText)) {
                    TextView textView = new TextView(this);
                    textView.setText(menuText);
                    textView.setTextSize(16);
                    textView.setTextColor(0xff253b56);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    llMapNavRight.addView(textView);
                    addOnClickListener(textView, menu.getName());
                }
            }
            // prevName is updated for every entry, including skipped ones, so each comparison is
            // always with the immediately preceding entry.
            prevName = menuText;
            i++;
        }
    }

    /**
     * Records the label under menuName first, for every menu. A repeated name replaces the earlier
     * label in the map. Only "纪念", "我的", "意见" and "商店" get a click action; any other name yields a
     * label that does nothing. Each action logs a "visit_page" event before acting.
     */
    private void addOnClickListener(final TextView textView, final String menuName) {
        textViewMap.put(menuName, textView);
        if (menuName.equals("纪念")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "纪念", "", "", "visit_page", "", null);
                    switchFragment(0);
                }
            });
        } else if (menuName.equals("我的")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "我的", "", "", "visit_page", "", null);
                    // Without a logged-in user, the "我的" page is not shown and the login screen
                    // opens instead.
                    if (LocalUserUtils.checkLoginStatus()) {
                        switchFragment(1);
                    } else {
                        skipActivity(LoginActivity.class);
                    }
                }
            });
        } else if (menuName.equals("意见")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "意见", "", "", "visit_page", "", null);
                    switchFragment(3);
                }
            });
        } else if (menuName.equals("商店")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "商店", "", "", "visit_page", "", null);
                    if (LocalUserUtils.checkLoginStatus()) {
                        Intent intent = new Intent(MainActivity.this, ShopActivity.class);
                        // Tells ShopActivity it was opened from this screen. It opens only for a
                        // logged-in user, otherwise the login screen opens.
                        intent.putExtra("intentIndex", "main");
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    } else {
                        skipActivity(LoginActivity.class);
                    }
                }
            });
        }
    }

    /**
     * Both the centre logo tab and the touch overlay close the activity.
     */
    @OnClick({R.id.rl_main_btn_tab3, R.id.view_touch_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_btn_tab3:
            case R.id.view_touch_view:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Every recorded label is reset, then the one for the page is highlighted. Page 2 has no tab,
     * so nothing is highlighted. Pages 0, 1 and 3 are highlighted only when menuList held an entry
     * with the matching name.
     */
    private void switchTabs(int pageIndex) {
        for (String name : textViewMap.keySet()) {
            TextView textView = textViewMap.get(name);
            textView.setTextColor(getResources().getColor(R.color.text_default_color));
        }

        switch (pageIndex) {
            case 0:
                TextView textView = textViewMap.get("纪念");
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.main_tab_selected));
                }
                break;
            case 1:
                textView = textViewMap.get("我的");
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.main_tab_selected));
                }
                break;
            case 3:
                textView = textViewMap.get("意见");
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.main_tab_selected));
                }
                break;
        }
    }

    /**
     * fragment切换
     */
    private void switchFragment(int tabindex) {
        // Labels are recoloured before the pager moves. Page 2 leaves every label in the default
        // colour.
        switchTabs(tabindex);
        //切换页面
        flMainLayout.setCurrentItem(tabindex);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    public void finish() {
        // Set here so that back, the close views and the invalid-index path all use the same exit
        // animation.
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded register() in onCreate().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus Subscribe 的主要线程应为主线程，如非必要，勿在此方法体中添加耗时操作
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

    }

    /**
     * 显示消息
     *
     * @param content 消息
     */
    public void showToast(String content) {
        // Empty or null text is dropped. Otherwise the message appears as a long snackbar, not a
        // toast.
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }

    public void showSnack(String content) {
        // The pager is the snackbar's anchor, so nothing is shown while it is unbound.
        if (!TextUtils.isEmpty(content) && flMainLayout != null) {

            SnackBarUtils.showLongSnack(this, flMainLayout, content);
        }
    }

    /**
     * 全屏显示内容
     *
     * @param activity 指定activity
     */
    private void fullScreen(Activity activity) {
        // Lollipop and later lay content under a transparent status bar. Older versions fall back
        // to the translucent-status window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上。使状态栏透明
            // 5.0以上系统状态栏透明
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN draws content behind the status bar. LAYOUT_STABLE keeps the
            // insets fixed when system bars change.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //4.4 全透明状态栏
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }
}
