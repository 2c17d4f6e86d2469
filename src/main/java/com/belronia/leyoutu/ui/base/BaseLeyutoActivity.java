/*
 * Base activity that places each subclass layout inside a shared frame holding a title area, a
 * close button, an error overlay and a logo, and closes the page on a tap on the outer touch view,
 * the logo or the close button, or on a straight downward swipe. onCreate installs the frame and
 * registers on the default EventBus. The subclass's own setContentView call then inserts its
 * layout, wires the frame's click handlers and runs init, initView, initPresenter and initData in
 * that order. A touch outside the focused EditText hides the soft keyboard, and every
 * startActivity call passes a login check for targets annotated with NeedLogin.
 */
package com.belronia.leyoutu.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.NeedLogin;

import org.weldefen.baselibrary.utils.SharedPreferencesUtil;
import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.Toast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 这个类一些小功能性的方法，生命周期的方法 进行整理，让别的类继承。
 *
 */
public abstract class BaseLeyutoActivity extends BaseAnimAndFullScreenActivity {
    private ImageView iv_logo_touch_view;
    private RelativeLayout rlBody;
    private RelativeLayout titleLayout;
    private View errorView;
    private View errorReRequestBtn;
    private View topBgView;
    private View shadowView;
    /**
     * Position of the last ACTION_DOWN, which onTouchEvent uses to measure a swipe.
     */
    float startX = 0;
    float startY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The superclass method is called directly, so installing the frame does not go through
        // the overriding setContentView below.
        super.setContentView(R.layout.activity_base_leyuto);
        // EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // findView must run before a subclass calls setContentView, because that method adds the
        // subclass layout to rlBody and skips it while rlBody is null.
        findView();
    }

    @Override
    public void setContentView(int layoutResID) {

        // Subclasses call this after super.onCreate; their layout is inflated without a parent and
        // placed between the title layout and the close button.
        View childView = getLayoutInflater().inflate(layoutResID, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_base_title_layout);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_btn_close);
        // The close button starts hidden; showBackBtn(true) shows it.
        findViewById(R.id.ll_btn_close).setVisibility(View.GONE);
        childView.setBackgroundColor(Color.WHITE);

        View errorRootView = getLayoutInflater().inflate(R.layout.layout_net_error, null);
        if (rlBody != null) {
            rlBody.addView(childView, layoutParams);
            // The error layout gets the same position and is added after the content, so it draws
            // on top of it when visible.
            rlBody.addView(errorRootView, layoutParams);
        }

        shadowView = findViewById(R.id.view_shadow);
        topBgView = findViewById(R.id.view_top_layout);

        errorView = findViewById(R.id.ll_layout_error);
        iv_logo_touch_view = (ImageView) findViewById(R.id.iv_logo_touch_view);
        errorReRequestBtn = findViewById(R.id.btn_base_error_re_request);
        // Loads whatever image source is stored under the LogoPicture preference into the logo
        // view.
        Glide.with(this).load(SharedPreferencesUtil.getInstance().getPrefString("LogoPicture","")).into(iv_logo_touch_view);

        // 点击事件
        errorReRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReRequestAfterError();
            }
        });

        //弹窗外层  透明布局  触控
        findViewById(R.id.view_touch_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //弹窗外层  透明布局  触控
        findViewById(R.id.iv_logo_touch_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //弹窗  关闭按钮
        findViewById(R.id.ll_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // ButterKnife binds against the whole window after the subclass layout has been added, so
        // the subclass's view ids resolve here.
        ButterKnife.bind(this);

        // The top background and shadow start hidden; showDefaultTopBar(true) shows both.
        topBgView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
        // Because the lifecycle hooks run from here, a subclass that never calls setContentView
        // never gets init, initView, initPresenter or initData.
        init();
        //绑定控件
        initView();
        //初始化presenter
        initPresenter();
        //请求数据
        initData();

    }

    /**
     * EventBus方法
     */
    @Override
    protected void onDestroy() {
        // Registration lasts the whole activity lifetime, from onCreate to here.
        super.onDestroy();
        //EventBus方法
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 显示标题栏
     * @param flag
     */
    public void showDefaultTopBar(boolean flag){
        if (flag){
            topBgView.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
        }else{
            topBgView.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
        }
    }

    private void findView(){
        rlBody =  (RelativeLayout) findViewById(R.id.rl_base_body);
        titleLayout =(RelativeLayout) findViewById(R.id.rl_base_title_layout);
    }

    // 错误情况后点击请求
    public void onReRequestAfterError() {
        // 重新请求数据;
        initData();
    }

    /**
     * EventBus
     * 消息集中处理
     */
    @Subscribe
    public void onEvent(String eventStrMsg) {
        // Receives every String posted on the default EventBus while the activity is registered.
        onStrMsgEvent(eventStrMsg);
    }

    /**
     * 竖直向下滑动时关闭页面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view in the window consumed, so swipes over
        // views that handle touches do not count.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float abs = Math.abs(x - startX);
                // Finishes when the finger has drifted under 10 px sideways and moved more than
                // 260 px down from ACTION_DOWN; for example, down at (100, 200) then a move to
                // (105, 500) gives 5 and 300 and closes the page.
                if (abs < 10 && (y - startY) > 260) {
                    finish();
                    return true;
                }
            // A move that does not close the page has no break, so it falls through here and is
            // handed to the superclass.
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击输入框外的地方时自动隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Checked on every ACTION_DOWN before normal dispatch, so the touch still reaches its
        // target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     *  Left 返回按钮
     */
    public void showBackBtn(boolean flag){
        if (flag) {
            findViewById(R.id.ll_btn_close).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ll_btn_close).setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否需要隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText counts, and a touch is inside only when strictly within its
        // window bounds; for example, an EditText at (20, 100) sized 200 by 50 spans 20 to 220 and
        // 100 to 150, so a touch at (50, 300) returns true and hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A view that is not attached to a window has no token, and then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    /**
     * 在做其他初始化操作的init
     */
    protected abstract void init();

    /**
     * 绑定控件
     * @param resId
     * @return
     */
    public View bindView(int resId){
        // Searches the whole activity window, so it finds frame views as well as subclass views.
        return findViewById(resId);
    }


    /**
     * 显示Toast
     *
     * @param content
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
                // Shown as a long snackbar anchored to the body container; null or empty text is
                // ignored.
                showSnack(content);
        }

    }

    /**
     * 显示Toast
     *
     * @param content
     */
    public void showToastOfLong(String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(this, content, Toast.LENGTH_LONG);
        }
    }

    /**
     * 如果要扩展可以扩展
     */
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Nothing is shown when the frame's body container was not found.
            if (rlBody != null)
            SnackBarUtils.showLongSnack(this,rlBody,content);
        }
    }

    /**
     * 显示对话框
     *
     * @param content
     */
    public void showMsgDialog(String content) {

    }

    /**
     * 跳转Activity
     */
    @Override
    public void skipActivity(Class<? extends Activity> activityOf) {
        // A null class is ignored.
        if (activityOf != null) {
            Intent intent = new Intent(this, activityOf);
            startActivity(intent);
        }
    }

    /**
     * 跳转
     *
     * @param cls
     * @param bundle
     */
    @Override
    public void skipActivity(Class<? extends Activity> cls, Bundle bundle) {
        if (cls != null) {
            Intent intent = new Intent(this, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 显示必须接收String类型消息
     *
     * EventBus方法
     */
    protected abstract void onStrMsgEvent(String key);

    @Override
    public void startActivity(Intent intent) {
        // Same login gate as the two-argument overload below. A class this app cannot load is
        // started without the gate.
        String className = null;
        try {
            // An intent without a component makes getComponent() return null; the exception is
            // caught and the intent is started without the check.
            className = intent.getComponent().getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(className)) {
                Class<?> aClass = Class.forName(className);
                //判断是否存在      并且        需要登陆   .   拦截
                if (aClass.isAnnotationPresent(NeedLogin.class)) {
                    // A NeedLogin target is started only when the LocalUserUtils check returns
                    // true.
                    if (LocalUserUtils.checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(this))
                        super.startActivity(intent);
                } else {
                    super.startActivity(intent);
                }
            } else {
                super.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            super.startActivity(intent);
        }
    }

    /**
     * 跳转前检查目标页面是否需要登录
     * @param intent
     * @param options
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        String className = null;
        try {
            className = intent.getComponent().getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(className)) {
                Class<?> aClass = Class.forName(className);
                //判断是否存在      并且        需要登陆   .   拦截
                if (aClass.isAnnotationPresent(NeedLogin.class)) {
                    if (LocalUserUtils.checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(this)) {
                        super.startActivity(intent, options);
                    }
                } else {
                    super.startActivity(intent, options);
                }
            } else {
                super.startActivity(intent, options);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            super.startActivity(intent, options);
        }


    }
}
