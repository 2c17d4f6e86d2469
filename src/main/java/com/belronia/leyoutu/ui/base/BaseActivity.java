/*
 * Base for activities that places each subclass layout inside a shared frame holding a title bar,
 * a body area and a network-error layout. onCreate loads activity_base, registers with EventBus
 * and finds the title and body containers, which installs the default title bar. The subclass's
 * later setContentView call then attaches its layout and the error layout under the title, binds
 * Butter Knife fields, and runs init, initView, initPresenter and initData in that order. String
 * events posted to EventBus are passed on to onStrMsgEvent, and a touch outside a focused EditText
 * hides the keyboard. When the current activity class carries NeedLogin, starting any activity
 * first goes through a login check.
 */
package com.belronia.leyoutu.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.NeedLogin;

import org.weldefen.baselibrary.utils.ScreenUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类页:封装title，toast等等初始化数据
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * This is the container that holds whichever title view is installed, either the default one
     * or one passed to setActivionBar.
     */
    private RelativeLayout titleLayout;
    /**
     * Both the subclass layout and the error layout are added to this body container. If it is
     * null, setContentView adds nothing.
     */
    private RelativeLayout rlBody;
    private LinearLayout llTitleLift;
    /**
     * These widget fields are filled only by initDefaultTitleView. After setActivionBar swaps the
     * title, they still refer to the removed default views.
     */
    private ImageView ivTitleLeft;
    private TextView tvBaseLeftText;
    private ImageView ivTitleRight;
    private TextView tvBaseRightText;
    private RelativeLayout rlTitleRight;
    private TextView tvBaseTitleName;
    private View errorView;
    //请求错误時點擊的按鈕
    private View errorReRequestBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView is called here so that loading the frame does not trigger the
        // override below. That override nests content under rlBody and runs the init hooks.
        super.setContentView(R.layout.activity_base);
        // EventBus throws when the same subscriber registers twice, so registration only happens
        // when it is not already in place. The onEvent method below gives this class the
        // subscriber method that registration needs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //查询布局
        findView();
    }

    //界面初始化
    protected abstract void init();

    /**
     * This is one of four hooks that setContentView calls in order, right after Butter Knife
     * binding.
     */
    protected abstract void initView();

    protected abstract void initPresenter();

    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        // The view is inflated with no parent, so its size comes from childLayoutPs and the root
        // attributes in the XML are not used.
        View childView = getLayoutInflater().inflate(layoutResID, null);
        RelativeLayout.LayoutParams childLayoutPs = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // One params object, with a BELOW rule, places both the subclass layout and the error
        // layout under the title container.
        childLayoutPs.addRule(RelativeLayout.BELOW, R.id.rl_base_title_layout);

        //添加加载失败布局
        View errorRootView = getLayoutInflater().inflate(R.layout.layout_net_error, null);

        if (null != rlBody) {
            rlBody.addView(childView, childLayoutPs);
            // The error layout is added after the child, so it is drawn on top of the child where
            // the two overlap.
            rlBody.addView(errorRootView, childLayoutPs);
        }

        errorView = findViewById(R.id.ll_layout_error);
        errorReRequestBtn = findViewById(R.id.btn_base_error_re_request);
        errorReRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReRequestAfterError();
            }
        });
        // Butter Knife binds only after the child is attached, so the subclass's bound ids can be
        // found in the window.
        ButterKnife.bind(this);
        init();
        initView();
        initPresenter();
        initData();
    }

    /**
     * A retry reruns only initData; the views and presenter set up by the other hooks are kept.
     */
    public void onReRequestAfterError() {
        initData();
    }


    /**
     * 設置狀態欄字體爲黑色
     */
    public void setStatusBarTextColorBlack() {
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, so string events stop reaching an
        // activity that has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inflates the default title and fills the widget fields from it. The left area is wired to
     * titleLeftBack and the right area to titleRightBack. The method then swaps this view into
     * titleLayout, shows the back icon, and applies the full-screen, transparent-status-bar and
     * dark-status-text settings.
     */
    private void initDefaultTitleView() {
        View rootTitleView = LayoutInflater.from(getBaseContext())
                .inflate(R.layout.view_base_title_1, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootTitleView.setLayoutParams(params);

        //默认初始化的具体View
        rlTitleRight = (RelativeLayout) rootTitleView.findViewById(R.id.rl_base_title_right);
        tvBaseTitleName = (TextView) rootTitleView.findViewById(R.id.my_base_title_name);
        ivTitleLeft = (ImageView) rootTitleView.findViewById(R.id.iv_base_title_left);
        ivTitleRight = (ImageView) rootTitleView.findViewById(R.id.iv_base_title_right);
        rlTitleRight = (RelativeLayout) rootTitleView.findViewById(R.id.rl_base_title_right);
        llTitleLift = (LinearLayout) rootTitleView.findViewById(R.id.ll_base_title_left);

        tvBaseTitleName = (TextView) rootTitleView.findViewById(R.id.my_base_title_name);
        ivTitleLeft = (ImageView) rootTitleView.findViewById(R.id.iv_base_title_left);
        tvBaseLeftText = (TextView) rootTitleView.findViewById(R.id.tv_base_title_left);

        ivTitleRight = (ImageView) rootTitleView.findViewById(R.id.iv_base_title_right);
        tvBaseRightText = (TextView) rootTitleView.findViewById(R.id.tv_base_title_right);

        llTitleLift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleLeftBack();
            }
        });

        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleRightBack();
            }
        });

        // Clearing the container first means it never holds more than one title view.
        titleLayout.removeAllViews();
        //填充初始化默认View
        titleLayout.addView(rootTitleView);
        // This works because ivTitleLeft and tvBaseLeftText were both just assigned; the setter
        // skips silently if either is null.
        setIvTitleLeftIcon(R.mipmap.ic_back_black);
        ScreenUtils.setFullScreenStatus(titleLayout);
        fullScreen(this);
        setStatusBarTextColorBlack();
    }


    /**
     * 接收到EventBus字符串消息的回调
     *
     * @param strMsg strMsg
     */
    @Subscribe
    public void onEvent(String strMsg) {
        // While the activity is registered, this receives every String posted to the default
        // EventBus. With no thread mode given, it runs on the thread that posted the event.
        onStrMsgEvent(strMsg);
    }


    /**
     * 处理字符串消息
     */
    protected abstract void onStrMsgEvent(String strMsg);

    /**
     * 设置标题
     */
    public void setTitleText(CharSequence text) {
        // When the default title widgets were never found, these setters do nothing.
        if (null != tvBaseTitleName) {
            tvBaseTitleName.setVisibility(View.VISIBLE);
            tvBaseTitleName.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        if (null != tvBaseTitleName) {
            tvBaseTitleName.setTextColor(color);
        }
    }

    public void setTitleTextSize(float textSize) {
        if (null != tvBaseTitleName) {
            tvBaseTitleName.setTextSize(textSize);
        }
    }

    /**
     * @param drawableResId 资源文件的 id
     */
    public void setIvTitleLeftIcon(int drawableResId) {
        // The left side shows either an icon or text, never both: this method hides the text, and
        // the next method hides the icon.
        if (null != ivTitleLeft && null != tvBaseLeftText) {
            llTitleLift.setVisibility(View.VISIBLE);
            tvBaseLeftText.setVisibility(View.GONE);
            ivTitleLeft.setVisibility(View.VISIBLE);
            ivTitleLeft.setImageResource(drawableResId);
        }
    }

    /*titlebar 文字左*/
    public void setTvTitleLeftText(String title) {
        if (null != ivTitleLeft && null != tvBaseLeftText) {
            llTitleLift.setVisibility(View.VISIBLE);
            ivTitleLeft.setVisibility(View.GONE);
            tvBaseLeftText.setVisibility(View.VISIBLE);
            tvBaseLeftText.setText(title);
        }
    }

    /**
     * The right side follows the same icon-or-text rule as the left, shown inside rlTitleRight.
     */
    public void setIvTitleRightIcon(int drawableResId) {
        if (null != ivTitleRight && null != tvBaseRightText) {
            rlTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.VISIBLE);
            tvBaseRightText.setVisibility(View.GONE);
            ivTitleRight.setImageResource(drawableResId);
        }
    }

    /*titlebar 文字右*/
    public void setTvTitleRightText(String title) {
        if (null != ivTitleRight && null != tvBaseRightText) {
            rlTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.GONE);
            tvBaseRightText.setVisibility(View.VISIBLE);
            tvBaseRightText.setText(title);
        }
    }

    /**
     * By default, a tap on the left title area acts like the back key.
     */
    public void titleLeftBack() {
        onBackPressed();
    }

    /**
     * This does nothing by default; subclasses override it to handle taps on the right title area.
     */
    public void titleRightBack() {
    }

    public void setActivionBar(View titleView){
        titleLayout.removeAllViews();
        // titleLayout is a RelativeLayout, so these FrameLayout params are converted on add. Size
        // and margins carry over, and gravity is lost.
        titleLayout.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN. The event always continues to super, so
        // hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true when the focused view is an EditText and the touch falls outside its window
     * bounds. Example: an EditText at (100,200) sized 300x50 gives left 100, right 400, top 200,
     * bottom 250. A touch at (150,220) returns false and the keyboard stays, while a touch at
     * (150,300) returns true. The comparisons are strict, so a touch exactly on the edge counts as
     * outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // No focused view, or a focused view that is not an EditText, never hides the keyboard.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token means the view is not attached to a window, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置全屏，状态栏透明
     *
     * @param activity activity
     */
    private void fullScreen(Activity activity) {
        // On API 21 and later, content is laid out behind the status bar and the bar is made
        // transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
        // effect. Older versions use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    public View bindView(int id) {
        return findViewById(id);
    }

    public void showToast(String msg) {
        // Null or empty messages are dropped before they reach Toast.makeText.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
    }

    public void showToastOfLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG);
        }
    }

    public void showMsgDialog(String msg) {
    }

    /**
     * A null class starts nothing. Launching goes through the startActivity override, so the
     * NeedLogin check applies here too.
     */
    public void skipActivity(Class<? extends Activity> clazz) {
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
        }
    }

    public void skipActivity(Class<? extends Activity> clazz, Bundle bundle) {
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            // With a null bundle, the intent is sent without extras.
            if (null != bundle) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 标注了NeedLogin的页面需先检查登录状态才跳转
     */
    @Override
    public void startActivity(Intent intent) {
        // The annotation is read from the current activity's class, not from the target. Every
        // launch made from a NeedLogin activity waits for the check to return true, and the intent
        // is dropped if it returns false.
        if (this.getClass().isAnnotationPresent(NeedLogin.class)) {
            if (LocalUserUtils.checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(this)) {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        // This mirrors the single-argument overload for launches that carry an options bundle.
        if (this.getClass().isAnnotationPresent(NeedLogin.class)) {
            if (LocalUserUtils.checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(this)) {
                super.startActivity(intent, bundle);
            }
        } else {
            super.startActivity(intent, bundle);
        }
    }

    /**
     * Must run after activity_base is loaded, because it looks up the body and title containers in
     * it. A click on view_touch_view closes the activity, and the default title is then installed
     * into titleLayout.
     */
    private void findView() {
        rlBody = (RelativeLayout) findViewById(R.id.rl_base_body);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_base_title_layout);
        View touchView = findViewById(R.id.view_touch_view);

        touchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();

            }
        });
        initDefaultTitleView();
    }
}
