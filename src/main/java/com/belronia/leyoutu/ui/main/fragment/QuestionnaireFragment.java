/*
 * Questionnaire screen built on BaseFragment: it inflates fragment_questionnaire, calls
 * showDefaultActionBar(false) when its views are set up, and gets its root FrameLayout filled in
 * by ButterKnife through QuestionnaireFragment_ViewBinding. All of its other lifecycle hooks are
 * empty.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.base.BaseFragment;

public class QuestionnaireFragment extends BaseFragment {
    /**
     * Filled in by QuestionnaireFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.fl_question_root)
    FrameLayout flQuestionRoot;
    private WebView mWeb;

    public static QuestionnaireFragment newInstance(Bundle args) {
        QuestionnaireFragment fragment = new QuestionnaireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setTag() {
        return "QuestionnaireFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_questionnaire;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        showDefaultActionBar(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }


}
