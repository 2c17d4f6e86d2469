/*
 * Base fragment that wraps each subclass layout in a shared frame made of a status bar
 * placeholder, a title bar, a body container and an error view, and drives the subclass through a
 * fixed set of hooks. onCreate makes the host window draw behind a transparent status bar,
 * registers on the default EventBus and calls init(). onCreateView builds the frame, adds the
 * subclass layout to the body and binds ButterKnife to it. onViewCreated then calls initView,
 * initPresenter and initData in that order. The title bar stays hidden until a subclass shows it
 * or supplies its own, and its setters only act once the frame exists; String events on the bus
 * reach onStrMsgEvent until onDestroy unregisters.
 */
package com.belronia.leyoutu.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.NeedLogin;

import java.util.Map;

import org.weldefen.baselibrary.utils.ScreenUtils;
import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.Toast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned while the base class is being constructed, before any subclass field is
     * initialised, so setTag() has to return a value that does not depend on subclass state.
     */
    public String TAG = setTag();

    public Map<String, Object> args;

    /**
     * Views of the default title bar, assigned in initDefaultTitleView during onCreateView; they
     * are null before that, which is why every title setter checks them first.
     */
    private LinearLayout llTitleLift;
    private RelativeLayout rlTitleRight;
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;
    private TextView tvBaseLeftText;
    private TextView tvBaseRightText;
    private TextView tvBaseTitleName;
    // 默认actionbar
    private RelativeLayout actionBar;
    // 错误的view
    private View errorView;
    /**
     * Retry button inside the error view; a click calls onReRequestAfterError, which reruns
     * initData.
     */
    private View errorReRequestBtn;
    /**
     * Placeholder sized to the status bar height, visible only below API 23.
     */
    private View statusBarView;
    /**
     * Holds the ButterKnife binding of the subclass layout and is released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Called from onCreate after EventBus registration and before any view exists, so it must not
     * touch views.
     */
    protected abstract void init();

    /**
     * Layout resource of the subclass content, inflated into the body container on every
     * onCreateView.
     */
    public abstract int setLayout();

    protected abstract void initPresenter();

    /**
     * initView, initPresenter and initData run from onViewCreated in that order; initData runs
     * again each time the error view's retry button is pressed.
     */
    protected abstract void initView();

    protected abstract void initData();

    public abstract String setTag();

    /**
     * Receives every String posted on the default EventBus while this fragment is registered, that
     * is from onCreate to onDestroy.
     */
    protected abstract void onStrMsgEvent(String key);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is only adjusted while the fragment is attached; these flags lay content out
        // under a transparent status bar, and the frame's status bar placeholder takes that space
        // on older versions.
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 改变状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //EventBus方法
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init() runs before the status bar text colour is set; on API 23 and above that call
        // replaces the system UI flags set above.
        init();

        //设置状态栏文字颜色
        setStatusBarTextColorBlack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // 最外层View
        View view = inflater.inflate(R.layout.fragment_base_1,container,false);

        // The body, title, placeholder and error views all come from the shared frame layout, not
        // from the subclass layout.
        LinearLayout bodyView =  view.findViewById(R.id.rl_base_fragment_body);
        actionBar = view.findViewById(R.id.rl_base_fragment_title_layout);
        statusBarView = view.findViewById(R.id.base_status_bar_bg);
        errorView = view.findViewById(R.id.ll_layout_error);
        errorReRequestBtn = view.findViewById(R.id.btn_base_error_re_request);


        //根据全面屏适配，重新设定状态栏占位view的高度
        statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStutsHeight()));
        // The placeholder, sized to the status bar height just above, is shown only below API 23;
        // the same version check gates setStatusBarTextColorBlack.
        if (Build.VERSION.SDK_INT >= 23) {
            statusBarView.setVisibility(View.GONE);
        }else {
            statusBarView.setVisibility(View.VISIBLE);
        }

        // 设置layout
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        // 子类的内容view
        View childView = inflater.inflate(setLayout(), container, false);

        // The subclass layout is inflated against the container only for its layout parameters and
        // is then added to the body with match-parent size; when the frame has no body view it is
        // not added, but it is still bound below.
        if (bodyView != null) {
            bodyView.addView(childView, lp);
        }

        // 点击事件
        errorReRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReRequestAfterError();
            }
        });

        // The default title bar starts hidden; showDefaultActionBar(true) or setActivionBar makes
        // it visible.
        actionBar.setVisibility(View.GONE);

        // Binding targets the subclass layout only, so ButterKnife-annotated views must have ids
        // from setLayout()'s layout; title bar views are reached through the setters instead.
        unbinder = ButterKnife.bind(this, childView);

        initDefaultTitleView(inflater);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the subclass's bound views and the title bar
        // already exist here.
        initView();
        initPresenter();
        initData();
    }

    /**
     * 初始化默认actionbar
     */
    private void  initDefaultTitleView(LayoutInflater inflater){
        // 添加标题栏

        View childactionBar =  inflater.inflate(R.layout.view_base_title_1,null);
        // The title layout is inflated without a parent, so its layout params are set explicitly
        // before it is added to the action bar container.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        childactionBar.setLayoutParams(lp);

        rlTitleRight =  childactionBar.findViewById(R.id.rl_base_title_right);
        llTitleLift = (LinearLayout) childactionBar.findViewById(R.id.ll_base_title_left);
        tvBaseTitleName = (TextView) childactionBar.findViewById(R.id.my_base_title_name);
        ivTitleLeft = (ImageView) childactionBar.findViewById(R.id.iv_base_title_left);
        tvBaseLeftText = (TextView) childactionBar.findViewById(R.id.tv_base_title_left);
        ivTitleRight = (ImageView) childactionBar.findViewById(R.id.iv_base_title_right);
        tvBaseRightText = (TextView) childactionBar.findViewById(R.id.tv_base_title_right);

        // 设置点击事件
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
        // The left area starts invisible but keeps its space; the left icon and text setters make
        // it visible, while the right area is left as inflated.
        llTitleLift.setVisibility(View.INVISIBLE);

        // Clearing first makes every call replace whatever bar the container holds, so a view
        // recreation also replaces a bar set earlier through setActivionBar.
        actionBar.removeAllViews();
        actionBar.addView(childactionBar);

        /** 全面屏适配 **/
        ScreenUtils.setFullScreenStatus(actionBar);
    }

    // 错误情况后点击请求
    public void onReRequestAfterError(){
        // 重新请求数据;
        initData();
    }

    //绑定view
    public View bindView(int id){
        // Returns null before onCreateView has produced a view and after the view is destroyed, so
        // callers must handle null.
        if(getView()!=null){
            return getView().findViewById(id);
        }else{
            return null;
        }

    }

    /**
     * 设置Actionbar设置自己的actionbar
     */
    public void setActivionBar(View view) {
        // The custom bar gets full width and the height_base_bar dimension, replaces the
        // container's contents and is shown; this must be called after onCreateView, and
        // afterwards the title setters still update the removed default views with no visible
        // effect.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.height_base_bar)));
        actionBar.removeAllViews();
        actionBar.addView(view);
        actionBar.setVisibility(View.VISIBLE);
    }

    /**
     * 设置状态栏字体颜色为黑色
     */
    public void setStatusBarTextColorBlack(){
        // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from onCreate is
        // dropped and fullscreen layout with dark status bar icons remains; below API 23 nothing
        // changes.
        if (Build.VERSION.SDK_INT >= 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 是否显示默认actionbar
     *
     * @param isShow true 显示；false 不显示
     */
    public void showDefaultActionBar(boolean isShow) {
        // Does nothing before onCreateView, when the container is still null.
        if (actionBar != null) {
            if (isShow) {
                actionBar.setVisibility(View.VISIBLE);
            } else {

                actionBar.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when no view was ever created; unbinding clears the subclass's bound
        // view fields.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    /**
     * actionbar左边点击返回
     * 可被子类重写。
     */
    public void titleLeftBack() {
    }

    /**
     * actionbar右边边点击返回.
     * 可被子类重写。
     */
    public void titleRightBack() {
    }

    /**
     * 设置标题栏文字
     */
    public void setTitleText(CharSequence c) {
        // Each title setter ignores calls made before the default title bar is inflated.
        if (tvBaseTitleName != null) {
            tvBaseTitleName.setVisibility(View.VISIBLE);
            tvBaseTitleName.setText(c);
        }
    }

    /**
     * 设置标题栏文字颜色
     */
    public void setTitleTextColor(int color) {
        if (tvBaseTitleName != null) {
            tvBaseTitleName.setTextColor(color);
        }
    }

    /**
     * 设置标题栏文字大小
     */
    public void setTitleTextSize(float sp) {
        if (tvBaseTitleName != null) {
            // TextView.setTextSize(float) takes the value in sp.
            tvBaseTitleName.setTextSize(sp);
        }
    }

    /**
     * 设置标题栏左边的图标
     */
    public void setIvTitleLeftIcon(int resid) {
        // Icon and text on the left are exclusive: this shows the container and icon and hides the
        // text, and setTvTitleLeftText does the opposite.
        if (ivTitleLeft != null && tvBaseLeftText != null) {
            llTitleLift.setVisibility(View.VISIBLE);
            tvBaseLeftText.setVisibility(View.GONE);
            ivTitleLeft.setVisibility(View.VISIBLE);
            ivTitleLeft.setImageResource(resid);
        }
    }

    /**
     * 设置标题栏左边的图标可见性
     */
    public void setIvTitleLeftIconVisibility(boolean isVisibility) {
        if (llTitleLift != null && ivTitleLeft != null) {
            // Hides with GONE, so the layout reclaims the space, unlike the INVISIBLE starting
            // state.
            llTitleLift.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏左边的文字
     */
    public void setTvTitleLeftText(String text) {
        if (ivTitleLeft != null && tvBaseLeftText != null) {
            llTitleLift.setVisibility(View.VISIBLE);
            ivTitleLeft.setVisibility(View.GONE);
            tvBaseLeftText.setVisibility(View.VISIBLE);
            tvBaseLeftText.setText(text);
        }
    }

    /**
     * 设置标题栏右边的图标
     */
    public void setIvTitleRightIcon(int resid) {
        // Same exclusive icon and text switch as on the left, applied to the right area; the
        // Drawable overload below behaves the same way.
        if (ivTitleRight != null && tvBaseRightText != null) {
            rlTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.VISIBLE);
            tvBaseRightText.setVisibility(View.GONE);
            ivTitleRight.setImageResource(resid);
        }
    }

    /**
     * 设置标题栏右边的图标 （设置Drawable图片）
     */
    public void setIvTitleRightIcon(Drawable drawable) {
        if (ivTitleRight != null && tvBaseRightText != null) {
            rlTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.VISIBLE);
            tvBaseRightText.setVisibility(View.GONE);
            ivTitleRight.setImageDrawable(drawable);
        }
    }

    /**
     * 设置标题栏右边的图标可见性
     */
    public void setIvTitleRightIconVisibility(boolean isVisibility) {
        if (rlTitleRight != null && ivTitleRight != null) {
            rlTitleRight.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏右边文字
     */
    public void setTvTitleRightText(String text) {
        if (ivTitleRight != null && tvBaseRightText != null) {
            rlTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.GONE);
            tvBaseRightText.setVisibility(View.VISIBLE);
            tvBaseRightText.setText(text);
        }
    }

    /**
     * 显示错误提示
     */
    public void showErrorView(boolean isVisibility) {
        // The error view is shown or hidden only through this method; nothing in this class hides
        // it after a retry.
        if (errorView != null)
            errorView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * 必须接收String类型消息；
     * EventBus方法
     */
    @Subscribe
    public void onEvent(String eventStrMsg){
        // With EventBus's default threading this runs on the posting thread, for every String
        // posted to the default bus.
        onStrMsgEvent(eventStrMsg);
    }

    /**
     * 显示Toast
     * @param content
     */
    public void showToast(String content){
        // Despite the name, the content is shown as a long snackbar through showSnack; null or
        // empty text is ignored.
        if(!TextUtils.isEmpty(content)){
            showSnack(content);
        }
    }

    /**
     * 显示Snack
     * @param content
     */
    public void showSnack(String content){
        if(!TextUtils.isEmpty(content)){
            // The snackbar is anchored to the action bar container, so nothing is shown before
            // onCreateView.
            if(actionBar!=null)
                SnackBarUtils.showLongSnack(getContext(),actionBar,content);
        }
    }

    /**
     * 显示Toast
     * @param content
     */
    public void showToastOfLong(String content){
        if(!TextUtils.isEmpty(content)){
            Toast.makeText(getContext(),content,Toast.LENGTH_LONG);
        }
    }


    /**
     * 显示对话框
     * @param content
     */
    public void showMsgDialog(String content){

    }

    /**
     * 跳转Activity
     */
    public void skipActivity(Class<? extends Activity> activityOf) {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activityOf);
            startActivity(intent);
        }
    }

    /**
     * 跳转Activity
     */
    public void skipOrderActivity(Class<? extends Activity> activityOf) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), activityOf);
            // The receiving activity gets the extra intentIndex with the value mine.
            intent.putExtra("intentIndex","mine");
            startActivity(intent);
        }
    }

    /**
     * 跳转
     * @param cls
     * @param bundle
     */
    public void skipActivity(Class<? extends Activity> cls, Bundle bundle){
        // A null class is ignored; a null bundle just adds no extras.
        if(cls!=null){
            Intent intent = new Intent(getActivity(),cls);
            if(bundle!=null){
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 跳转前检查目标页面是否需要登录
     * @param intent
     * @param options
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // Implicit intents have no component, so getComponent() returns null and the resulting
        // exception is caught, leaving className null and the intent started without the login
        // check.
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
                    // A target class annotated with NeedLogin is started only when the
                    // LocalUserUtils check returns true; otherwise the intent is not started here.
                    if(LocalUserUtils.checkLoginStatusAndOpenLoginActivityNoCkeckDoubleClick(getContext()))
                        super.startActivity(intent, options);
                } else {
                    super.startActivity(intent, options);
                }
            } else {
                super.startActivity(intent, options);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus方法
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here rather than in onDestroyView keeps string events arriving while
            // the fragment has no view, so onStrMsgEvent can run while bound views are null.
            EventBus.getDefault().unregister(this);
        }
    }

}
