/*
 * Hosts two child pages, complaint at index 0 and questionnaire at index 1, in a ViewPager
 * switched by two text tabs. A tab click logs the use, colours the woyao and wenjuan indicator
 * views blue for the active tab and white for the other, and moves the pager. When the current
 * area has an investigation URL, the questionnaire tab opens it in AdvWebviewActivity instead,
 * leaving the pager and indicators unchanged. initView builds the pages, and initData reads the
 * URL from the area bean.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.belronia.leyoutu.ui.main.adapter.MainPageAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAndSuggestionFragment extends BaseFragment implements
        TabLayout.BaseOnTabSelectedListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_root_layout)
    ViewPager vpRootLayout;

    @BindView(R.id.tv_top_tab_1)
    TextView tvTopTab1;
    @BindView(R.id.tv_top_tab_2)
    TextView tvTopTab2;
    @BindView(R.id.woyao)
    View woyao;
    @BindView(R.id.wenjuan)
    View wenjuan;
    /**
     * The order matters: the indices here are the ones setCurrentItem(0) and setCurrentItem(1)
     * select in onViewClicked.
     */
    private List<Fragment> fragmentList;
    private MainPageAdapter pageAdapter;
    /**
     * Stays null when no area bean is available, which sends the second tab to the local
     * questionnaire page.
     */
    private String investigationUrl;



    public ComplaintAndSuggestionFragment() {
    }

    public static ComplaintAndSuggestionFragment newInstance(Bundle bundle) {
        ComplaintAndSuggestionFragment advFragment = new ComplaintAndSuggestionFragment();
        advFragment.setArguments(bundle);
        return advFragment;
    }

    @Override
    public String setTag() {
        return "ComplaintAndSuggestionFragment";
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_complaint_and_suggestion;
    }

    @Override
    protected void init() {
        showDefaultActionBar(false);
    }


    @Override
    protected void initPresenter() {


    }

    @Override
    protected void initView() {

        fragmentList = new ArrayList<>();
        fragmentList.add(ComplaintFragment.newInstance(null));
        fragmentList.add(QuestionnaireFragment.newInstance(null));


        vpRootLayout.addOnPageChangeListener(this);
        // The child fragment manager makes both pages belong to this fragment rather than to the
        // activity.
        pageAdapter = new MainPageAdapter(getChildFragmentManager(), fragmentList);
        vpRootLayout.setAdapter(pageAdapter);
    }

    @Override
    protected void initData() {

        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        // With no area, investigationUrl keeps its previous value.
        if (currentAreaInfoBean == null) return;
        investigationUrl = currentAreaInfoBean.getInvestigationUrl();
    }

    @Override
    protected void onStrMsgEvent(String strMsg) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // A tab's position is used directly as the page index.
        vpRootLayout.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Both tabs share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_top_tab_1, R.id.tv_top_tab_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_tab_1:
                UserModel.userLog("使用功能", "我要投诉", "", "", "use_function", "", null);
                // Blue marks the complaint tab as active and white clears the questionnaire
                // marker.
                woyao.setBackgroundColor(getResources().getColor(R.color.blue));
                wenjuan.setBackgroundColor(getResources().getColor(R.color.white));

                vpRootLayout.setCurrentItem(0);
                break;
            case R.id.tv_top_tab_2:
                UserModel.userLog("使用功能", "问卷调查", "", "", "use_function", "", null);
                // A non-empty URL opens an external page, and the pager stays on its current page.
                if (!TextUtils.isEmpty(investigationUrl)) {
                    AdvWebviewActivity.openUrl(getContext(), null, investigationUrl);
                } else {
                    // With no URL, the questionnaire page is shown locally and its indicator turns
                    // blue.
                    woyao.setBackgroundColor(getResources().getColor(R.color.white));
                    wenjuan.setBackgroundColor(getResources().getColor(R.color.blue));
                    vpRootLayout.setCurrentItem(1);
                }
                break;
        }
    }
}
