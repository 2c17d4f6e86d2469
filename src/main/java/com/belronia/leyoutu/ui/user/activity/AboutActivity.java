/*
 * Shows the app's About screen and logs the visit when the screen is created. Two underlined text
 * links each log a usage event and open a policy page in the in-app web view. A back button closes
 * the screen.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;

/**
 * 关于页面，app的介绍
 */
public class AboutActivity extends BaseLeyutoActivity {
    @BindView(R.id.iv_about_icon)
    ImageView ivAboutIcon;
    @BindView(R.id.tv_about_des)
    TextView tvAboutDes;
    @BindView(R.id.tv_about_protocol)
    TextView tvAboutProtocol;
    @BindView(R.id.tv_about_privacy_policy)
    TextView tvAboutPrivacyPolicy;
    @BindView(R.id.tv_about_btn_back)
    Button tvAboutBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because the views are looked up inside the content view just
        // set.
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "关于我们", "", "", "visit_page", "", null);
    }

    @Override
    protected void init() {
        showDefaultTopBar(true);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * setFlags replaces the whole flag set with the underline flag alone, which clears
     * anti-aliasing, so anti-aliasing is turned back on right after.
     */
    @Override
    protected void initView() {
        //协议
        tvAboutProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAboutProtocol.getPaint().setAntiAlias(true);
        //隐私
        tvAboutPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAboutPrivacyPolicy.getPaint().setAntiAlias(true);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStrMsgEvent(String event) {

    }

    /**
     * Each policy link logs a usage event before opening its page with a fixed title and address.
     * The back button just finishes the activity.
     */
    @OnClick({R.id.tv_about_protocol, R.id.tv_about_privacy_policy, R.id.tv_about_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_protocol:
                UserModel.userLog("使用功能", "许可及用户服务协议", "", "", "use_function", "", null);
                //许可及用户服务协议
                AdvWebviewActivity.openUrl(this, "许可及用户服务协议", "http://app.example/Policy/User.html");
                break;
            case R.id.tv_about_privacy_policy:
                UserModel.userLog("使用功能", "隐私政策", "", "", "use_function", "", null);
                AdvWebviewActivity.openUrl(this, "隐私政策", "http://app.example/Policy/Privacy.html");

                break;
            case R.id.tv_about_btn_back:
                finish();
                break;
        }
    }
}
