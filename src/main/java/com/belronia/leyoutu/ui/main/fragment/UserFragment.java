/*
 * Shows who is logged in at the top of the page and sends each of the five menu rows to its
 * screen. initView binds the header views and registers this fragment as the click listener of
 * every row. initData and onResume both call showUserInfo, which reads the stored user from
 * LocalUserUtils and fills the header or falls back to a logged-out header. onClick first asks
 * LocalUserUtils to check the login and switches on the row id only when that check passes.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.UserInfoResponseBean;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.shop.activity.MyOrderListActivity;
import com.belronia.leyoutu.ui.user.activity.AboutActivity;
import com.belronia.leyoutu.ui.user.activity.MyRemindListActivity;
import com.belronia.leyoutu.ui.user.activity.SetUserInfoActivity;
import com.belronia.leyoutu.ui.user.activity.SettingActivity;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.weldefen.baselibrary.utils.GlideUtils;

/**
 * MainActivity's page 1, "我的": the logged-in user, and the way to orders, reminders, profile,
 * settings and about. MainActivity shows it only with a login; a row tapped after a logout opens
 * the login screen instead.
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in initView; showUserInfo writes to them, so it must not run before initView.
     */
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvUserMobile;

    /**
     * Attaches the caller's bundle as the fragment arguments; nothing in this class reads them.
     */
    public static UserFragment newInstance(Bundle bundle) {
        UserFragment userFragment = new UserFragment();
        userFragment.setArguments(bundle);
        return userFragment;
    }

    @Override
    public String setTag() {
        return "UserFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_user;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        showDefaultActionBar(true);
        setTitleText("我的");
        ivUserHead = (ImageView) bindView(R.id.iv_user_head);
        tvUserName = (TextView) bindView(R.id.tv_user_name);
        tvUserMobile = (TextView) bindView(R.id.tv_user_mobile);
        // All five rows share this fragment as listener and onClick tells them apart by view id,
        // so a new row needs a binding here and a case there.
        bindView(R.id.ll_user_info).setOnClickListener(this);
        bindView(R.id.ll_user_order).setOnClickListener(this);
        bindView(R.id.ll_user_remind).setOnClickListener(this);
        bindView(R.id.ll_user_setting).setOnClickListener(this);
        bindView(R.id.ll_user_about).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showUserInfo();
    }

    /**
     * Shown again on every return, so a login, a logout or an edited profile appears at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        UserInfoResponseBean userInfo = LocalUserUtils.getUserInfo();
        // Both checks are needed: a stored user object can still be present while checkLoginStatus
        // reports no login, and the header must then show the logged-out state rather than that
        // user's details.
        if (userInfo == null || !LocalUserUtils.checkLoginStatus()) {
            tvUserName.setText("未登录");
            // Cleared so a previous user's number does not stay on screen after a logout.
            tvUserMobile.setText("");
            ivUserHead.setImageResource(R.drawable.user_head_default);
            return;
        }
        tvUserName.setText(userInfo.getFullname());
        tvUserMobile.setText(userInfo.getMobile());
        // Wechat heads are absolute https addresses, uploaded ones server-relative paths.
        if (!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
            // A value containing "https" is used as it is; any other value gets the host prefix,
            // so "/upload/a.png" becomes prefix plus "/upload/a.png".
            String url = userInfo.getHeadImgUrl().contains("https") ? userInfo.getHeadImgUrl() : "http://app.example" + userInfo.getHeadImgUrl();
            GlideUtils.loadImageViewLoding(this, url, ivUserHead);
        } else {
            // Reset explicitly because the ImageView keeps whatever image it last showed, such as
            // an earlier user's head.
            ivUserHead.setImageResource(R.drawable.user_head_default);
        }
    }

    @Override
    public void onClick(View v) {
        // A false result means no login; the method returns, so no row opens its screen.
        if (!LocalUserUtils.checkLoginStatusAndOpenLoginActivity(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_user_info:
                skipActivity(SetUserInfoActivity.class);
                break;
            case R.id.ll_user_order:
                // Only the order row goes through BaseFragment's skipOrderActivity; the other rows
                // use skipActivity.
                skipOrderActivity(MyOrderListActivity.class);
                break;
            case R.id.ll_user_remind:
                skipActivity(MyRemindListActivity.class);
                break;
            case R.id.ll_user_setting:
                skipActivity(SettingActivity.class);
                break;
            case R.id.ll_user_about:
                skipActivity(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * String events from the base class are ignored on this page.
     */
    @Override
    protected void onStrMsgEvent(String key) {
    }
}
