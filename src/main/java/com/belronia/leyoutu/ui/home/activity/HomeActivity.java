/*
 * Hosts the app's four main screens behind a bottom navigation bar, and switches between them by
 * hiding one fragment and showing another rather than replacing it. onCreate builds the menu and
 * the fragment array. onNavigationItemSelected then keeps the visible index in
 * defaultSelectedPosition and passes the old and new index to setDefaultFragment, which also gives
 * the current city to the incoming fragment. onResume and an "inScenic" intent extra can jump to a
 * tab by calling the same listener directly. The activity also sends a WeChat login from stored
 * data, hides the soft keyboard when a touch lands outside the focused EditText, and shows a
 * waiting panel on request.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.LoginSuccessResponseBean;
import com.belronia.leyoutu.javabean.WeixinBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.fragment.ConsultingFragment;
import com.belronia.leyoutu.ui.home.fragment.GiftFragment;
import com.belronia.leyoutu.ui.home.fragment.PersonalFragment;
import com.belronia.leyoutu.ui.home.fragment.ScenicFragment;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.ViewUtils;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Index into fragments of the tab now shown. It starts at 0 because onCreate adds the first
     * fragment by hand. Menu item ids 0 to 3 double as indexes into the same array, so the two
     * must stay in step.
     */
    private int defaultSelectedPosition = 0; //默认选中的页面
    private Fragment[] fragments;
    private BottomNavigationView navigation;

    /**
     * Set by the first back press and never cleared in this class, so every back press after the
     * first exits.
     */
    private boolean canBack;
    private LinearLayout waitLL;
    private TextView scenicName;
    private SimpleDraweeView scenicLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialised before setContentView because the layout holds a SimpleDraweeView,
        // which needs the pipeline ready when it is inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_home);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        waitLL = (LinearLayout) findViewById(R.id.wait_ll);
        scenicName = (TextView) findViewById(R.id.scenic_name);
        scenicLogo = (SimpleDraweeView) findViewById(R.id.scenic_logo);
        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);

        initWeiXinLogin();

        initFragments();
    }
    /**
     * Acts only when AreaInfoUtils holds a WeixinBean; with none, nothing is sent. The openid goes
     * in the position loginWechat names appId. On success the token and user result are stored
     * locally before the LOGIN_SUCCESS string is posted, so subscribers that read LocalUserUtils
     * on that event see the new user. On error the message is shown if it is not empty.
     */
    private void initWeiXinLogin(){
        WeixinBean wb = AreaInfoUtils.getWeixinBean();
        if(wb !=null){
            String appId = wb.getOpenid();
            String nickName = wb.getNickname();
            String headerImg= wb.getHeadimgurl();
            UserModel.loginWechat(this, appId, nickName, headerImg, new ComHttpCallback<LoginSuccessResponseBean>() {
                @Override
                public void onResultSuccess(LoginSuccessResponseBean bean) {
                    UserModel.userLog("使用功能", "微信登录", bean.getResult().getOpenid(), "", "use_function", "", null);
                    showToast("登录成功");
                    LocalUserUtils.saveUserToken(bean.getResult().getToken());
                    LocalUserUtils.saveUserInfo(bean.getResult());
                    EventBus.getDefault().post("LOGIN_SUCCESS");
                }

                @Override
                public void onResultError(int errorCode, String message) {
                    showToast(message);
                }
            });



        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-shot request stored in AreaInfoUtils: "mine" switches to item id 0 and "home" to
        // item id 3. The value is then cleared, so the switch happens only on the first resume
        // after it was set. getReturnBtnType must not return null, or equals throws.
        if (AreaInfoUtils.getReturnBtnType().equals("mine")) {
            MenuItem item = navigation.getMenu().findItem(0);
            onNavigationItemSelected(item);
            // Calling the listener directly does not go through the view, so setChecked is needed
            // to move the highlight to this item.
            item.setChecked(true);
        } else if (AreaInfoUtils.getReturnBtnType().equals("home")) {
            MenuItem item = navigation.getMenu().findItem(3);
            onNavigationItemSelected(item);
            item.setChecked(true);
        }
        AreaInfoUtils.updateReturnBtnType("");
    }

    private void initFragments(){
        navigation.setItemIconTintList(null); //使得图形能够正确显示颜色
        //对底部按钮的文字是否选中的颜色进行修改
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        // Colours pair with states by position: the first entry (not checked) gets home_close and
        // the second (checked) gets blue.
        int[] colors = new int[]{
                getResources().getColor(R.color.home_close),
                getResources().getColor(R.color.blue)
        };
        final ConsultingFragment consultingFragment = new ConsultingFragment();
        final ScenicFragment scenicFragment = new ScenicFragment();
        final GiftFragment giftFragment = new GiftFragment();
        final PersonalFragment personalFragment = new PersonalFragment();

        //设置menu里面的item
        navigation.getMenu().add(Menu.NONE,0,0,"资讯");
        // Item ids equal their order, so findItem(id) and getItem(position) reach the same item.
        // The first item starts with its open icon because tab 0 is shown first.
        navigation.getMenu().findItem(0).setIcon(R.drawable.home1_open);
        navigation.getMenu().add(Menu.NONE,1,1,"景点");
        navigation.getMenu().findItem(1).setIcon(R.drawable.home2_close);
        navigation.getMenu().add(Menu.NONE,2,2,"礼品");
        navigation.getMenu().getItem(2).setIcon(R.drawable.home3_close);
        navigation.getMenu().add(Menu.NONE,3,3,"我的");
        navigation.getMenu().getItem(3).setIcon(R.drawable.home4_close);

        //添加到集合中
        fragments = new Fragment[]{consultingFragment,scenicFragment,giftFragment,personalFragment};
        //选择按钮选中的 颜色 变化
        ColorStateList csl = new ColorStateList(states,colors);

        navigation.setItemTextColor(csl);
        // The listener is set only after fragments exists, because every selection indexes into
        // that array.
        navigation.setOnNavigationItemSelectedListener(this);

        //默认 >>选中 first zero position fragment
        getSupportFragmentManager().beginTransaction().add(R.id.tb,consultingFragment).show(consultingFragment).commit();

        // A non-empty "inScenic" extra opens tab 1 at once. The listener hides tab 0 and adds the
        // scenic fragment, and the id is handed to it afterwards through saveInScenicId.
        String checkScenicId = getIntent().getStringExtra("inScenic");
        if(checkScenicId!=null && !checkScenicId.equals("")){

            MenuItem item = navigation.getMenu().findItem(1);
            onNavigationItemSelected(item);
            item.setChecked(true);
            scenicFragment.saveInScenicId(checkScenicId);
        }
    }
    //bottomnavigationbar的监听事件
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // All icons are reset to their closed form first, then only the picked item gets its open
        // icon. Picking the current tab changes just the icon; the fragment swap runs only when
        // the id differs from defaultSelectedPosition. For example, on tab 0, picking id 2 calls
        // setDefaultFragment(0, 2) and stores 2. Ids outside 0 to 3 return false, so the bar does
        // not select them.
        refreshItemIcon();
        switch (menuItem.getItemId()) {
            case 0:
                menuItem.setIcon(R.drawable.home1_open);
                if(0 != defaultSelectedPosition){
                    setDefaultFragment(defaultSelectedPosition,0);
                    defaultSelectedPosition = 0;
                }
                return true;
            case 1:
                menuItem.setIcon(R.drawable.home2_open);
                if(1 != defaultSelectedPosition){
                    setDefaultFragment(defaultSelectedPosition,1);
                    defaultSelectedPosition = 1;
                }
                return true;
            case 2:
                menuItem.setIcon(R.drawable.home3_open);
                if(2 != defaultSelectedPosition){
                    setDefaultFragment(defaultSelectedPosition,2);
                    defaultSelectedPosition = 2;
                }
                return true;
            case 3:
                menuItem.setIcon(R.drawable.home4_open);
                if(3 != defaultSelectedPosition){
                    setDefaultFragment(defaultSelectedPosition,3);
                    defaultSelectedPosition = 3;
                }
                return true;
        }
        return false;
    }
    /**
     * Hides fragments[lastIndex] and shows fragments[index] in one transaction. The new fragment
     * is added to container tb only on first use, so later switches keep its state.
     * ConsultingFragment always receives citySearch. The scenic and gift fragments receive it only
     * when their isCreateView returns true.
     */
    private void setDefaultFragment(int lastIndex, int index) {
        //前后2页 做切换
        String mCityName;
        // The searched city wins when it is not empty, otherwise the city from
        // WelcomeActivity.latLngCity is used. getmSearchCity must not be null, since equals is
        // called on it.
        if(!AreaInfoUtils.getmSearchCity().equals("")){
            mCityName = AreaInfoUtils.getmSearchCity();
        }else {
            mCityName = WelcomeActivity.latLngCity;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        if (!fragments[index].isAdded()){
            transaction.add(R.id.tb,fragments[index]);
        }
        if(fragments[index] instanceof ConsultingFragment){
            ConsultingFragment fragment = (ConsultingFragment)fragments[index];
            fragment.citySearch(mCityName);
        }
        if(fragments[index] instanceof ScenicFragment){
            ScenicFragment fragment = (ScenicFragment)fragments[index];
            if(fragment.isCreateView()){
                fragment.citySearch(mCityName);
            }
        }
        if(fragments[index] instanceof GiftFragment){
            GiftFragment fragment = (GiftFragment)fragments[index];
            if(fragment.isCreateView()){
                fragment.citySearch(mCityName);
            }
        }
        transaction.show(fragments[index]).commit();
    }
    //对icon进行修改
    public void refreshItemIcon(){
        navigation.getMenu().findItem(0).setIcon(R.drawable.home1_close);
        navigation.getMenu().findItem(1).setIcon(R.drawable.home2_close);
        navigation.getMenu().findItem(2).setIcon(R.drawable.home3_close);
        navigation.getMenu().findItem(3).setIcon(R.drawable.home4_close);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per tap. The event always
        // goes on to super, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false for a null or non-EditText focus. getLocationInWindow fills l with the
        // field's position, and the touch point is tested against that box with strict bounds, so
        // a tap on the edge counts as outside. Example: a 200x50 field at (100, 300) keeps the
        // keyboard for a tap at (150, 320) and hides it for a tap at (150, 400).
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A view with no window token skips the call entirely.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the press-again tip and sets canBack; the next one calls
        // App.ExitApp and then finish. super.onKeyDown is never called, so the default key
        // handling does not run, and every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBack) {
                App.ExitApp();
                finish();
            } else {
                Toast.makeText(this, getString(R.string.txt_tips_click_again_close), Toast.LENGTH_SHORT);
                canBack = true;
            }
            return false;
        }
        return false;
    }
    /**
     * Takes a View visibility constant. On VISIBLE it also fills in the scenic name and loads the
     * logo by appending the stored logo path to a fixed host prefix. Any other value only changes
     * visibility and leaves the last name and logo in place.
     */
    public void visibilityForWaitLL(int visbility){
        waitLL.setVisibility(visbility);
        if(visbility==View.VISIBLE){
            scenicName.setText(AreaInfoUtils.getInScenicName());
            Uri uri = Uri.parse("http://app.example"+AreaInfoUtils.getInScenicLogo());
            scenicLogo.setImageURI(uri);
        }
    }
    /**
     * Null or empty text is dropped here, and showSnack checks again, so either entry point can be
     * called with any string.
     */
    public void showToast(String content){
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Passes 2 as the duration to the library Toast.
            Toast.makeText(this,content, 2);
        }
    }
}
