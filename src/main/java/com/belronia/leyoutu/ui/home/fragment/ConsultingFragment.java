/*
 * Shows information items for one city in a two-column staggered grid, under a header image and a
 * row of at most five tag buttons. onCreateView reuses one cached root view and wires two search
 * bars, one in the expanded header and one in the collapsed toolbar, so each mirrors the other. It
 * then picks the city from AreaInfoUtils, then WelcomeActivity.latLngCity, then a fixed default.
 * getCityList fetches the city list, stores it in AreaInfoUtils, fills the header for the matching
 * city and loads the first page with a fresh adapter. Searches, tag clicks and citySearch all
 * share the fields mCityName, searchStr and mTag and pass them to initData. A tag click or a city
 * change clears the search text first.
 */
package com.belronia.leyoutu.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.javabean.InformationListResponseBean;
import com.belronia.leyoutu.model.InformationModel;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.activity.CitySearchActivity;
import com.belronia.leyoutu.ui.home.adapter.ConsultingWaterFallAdapter;
import com.belronia.leyoutu.ui.home.listener.AppBarStateChangeListener;
import com.belronia.leyoutu.ui.home.view.SearchHomepage;
import com.belronia.leyoutu.ui.home.view.TextContainer;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.utils.AnimationUtil;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import org.weldefen.baselibrary.utils.Toast;

import java.util.List;

/**
 * CitySearchActivity keeps its listener in a static setter, so this fragment registers itself each
 * time it opens that screen; the most recently registered listener receives the chosen city.
 */
public class ConsultingFragment extends Fragment implements CitySearchActivity.CitySearchLisenter {
    private View mView;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Current query state shared by every load; mCityName is overwritten in onCreateView,
     * getCityList and citySearch.
     */
    private String mCityName = "";
    private String searchStr = "";
    private AppBarLayout appBarLayout;
    private SearchHomepage toolbarSh,searchHomepageOne;
    private TextContainer textContainer;
    private SimpleDraweeView simpleDraweeView;
    private LinearLayout consultingTags;
    private ConsultingWaterFallAdapter mAdapter;
    /**
     * Empty means no tag filter; a tag click sets it, and the tag named 全部 resets it to empty.
     */
    private String mTag = "";
    /**
     * Kept in a field so onCreateView can remove the previous listener before adding a new one to
     * the same cached AppBarLayout.
     */
    private AppBarStateChangeListener mOffsetListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco has to be initialised before the SimpleDraweeView instances in the layout can
        // load images.
        Fresco.initialize(getContext());
        UserModel.userLog("访问页面", "资讯", "", "", "visit_page", "", null);
        // A view can have only one parent, so a cached root is detached from its old container
        // before being returned again; otherwise adding it would throw IllegalStateException.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_consulting, container, false);

        }

        // Lookups run on every call, but with a cached root they return the same views as before.
        appBarLayout = (AppBarLayout) mView.findViewById(R.id.app_bar_layout);
        toolbarSh = (SearchHomepage) mView.findViewById(R.id.toolbar_sh);
        textContainer = (TextContainer) mView.findViewById(R.id.text_container);

        searchHomepageOne = (SearchHomepage) mView.findViewById(R.id.search_homepage_one);
        simpleDraweeView = (SimpleDraweeView) mView.findViewById(R.id.image_cut);
        consultingTags = (LinearLayout) mView.findViewById(R.id.consulting_tags);

        searchHomepageOne.setCityCickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(), CitySearchActivity.class);
                startActivity(in);
                // Registered after startActivity; the city picked there comes back through
                // citySearch.
                CitySearchActivity.setCitySearchLisenter(ConsultingFragment.this);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        toolbarSh.setCityCickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(), CitySearchActivity.class);
                startActivity(in);
                CitySearchActivity.setCitySearchLisenter(ConsultingFragment.this);
                getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        searchHomepageOne.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the keyboard search action, or an unspecified action that carries a key
                // event such as a hardware Enter; returning true consumes the event.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                    searchStr = searchHomepageOne.getSearchCityEdit().getText().toString().trim();
                    // Mirrors the query into the toolbar bar so both bars show the same text
                    // whichever is visible after scrolling.
                    toolbarSh.getSearchCityEdit().setText(searchStr);

                    // initType false keeps the existing adapter and only swaps its data.
                    initData(searchStr,mCityName,mTag,false);

                    searchHomepageOne.getSearchCityEdit().clearFocus();
                    UserModel.userLog("使用功能", "资讯搜索", searchStr, "", "use_function", "", null);

                    return true;
                }
                return false;
            }
        });

        toolbarSh.setEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                    searchStr = toolbarSh.getSearchCityEdit().getText().toString().trim();
                    searchHomepageOne.getSearchCityEdit().setText(searchStr);

                    initData(searchStr,mCityName,mTag,false);

                    toolbarSh.getSearchCityEdit().clearFocus();
                    UserModel.userLog("使用功能", "资讯搜索", searchStr, "", "use_function", "", null);

                    return true;
                }
                return false;
            }
        });

        // Without this removal, each recreation of the view would stack one more listener on the
        // reused AppBarLayout and replay the animations several times.
        if (mOffsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        }
        mOffsetListener = new AppBarStateChangeListener() {  //设置监听
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar search bar shows only when fully collapsed; expanded and
                // intermediate states hide it, and only if it is visible, so the hide animation is
                // not restarted on every offset change.
                if (state == State.EXPANDED) {  //展开状态
                    if (toolbarSh.getVisibility() == View.VISIBLE) {
                        toolbarSh.setVisibility(View.INVISIBLE);
                        toolbarSh.setAnimation(AnimationUtil.moveToViewBottom());
                    }
                } else if (state == State.COLLAPSED) {   //折叠收缩状态
                    toolbarSh.setVisibility(View.VISIBLE);
                    toolbarSh.setAnimation(AnimationUtil.moveToViewLocation());

                } else {
                    if (toolbarSh.getVisibility() == View.VISIBLE) {
                        toolbarSh.setVisibility(View.INVISIBLE);
                        toolbarSh.setAnimation(AnimationUtil.moveToViewBottom());

                    }
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(mOffsetListener);

        // City priority: saved search city first, then the located city, then the fixed default
        // below.
        if (!AreaInfoUtils.getmSearchCity().equals("")) {
            mCityName = AreaInfoUtils.getmSearchCity();
        }else{
            mCityName = WelcomeActivity.latLngCity;
        }

        if (mCityName.equals("")) {
            // The default is also saved to AreaInfoUtils so other screens read the same city.
            mCityName = "大连";
            AreaInfoUtils.setmSearchCity(mCityName);
            getCityList(mCityName);
        }else{
            getCityList(mCityName);
        }

        return mView;
    }

    private void getCityList(String city) {
        MainPageModel.getCityList(this, city, new ComHttpCallback<CityListBean>() {
            @Override
            public void onResultError(int errCode, String message) {
            }

            @Override
            public void onResultSuccess(CityListBean cityListBean) {
                // The list is stored globally so citySearch can later find a city's picture and
                // tags without another request.
                final List<CityListBean.Result> results = cityListBean.getResult();
                if (results.size() != 0) {
                    AreaInfoUtils.setCityListBeans(results);
                    for (CityListBean.Result result : results) {
                        // Only the entry whose name equals mCityName updates the header and starts
                        // a load; if no name matches, nothing is loaded.
                        if (result.getName().equals(mCityName)) {
                            simpleDraweeView.setImageURI("http://leyoutu.example" + result.getPicture().getSrc());
                            setTagsItem(result.getInformationTags());

                            textContainer.changeCityMsg(mCityName);
                            searchHomepageOne.setSearchCityBtnText(mCityName);
                            toolbarSh.setSearchCityBtnText(mCityName);

                            // initType true builds a new layout manager and adapter, replacing
                            // whatever list was shown.
                            initData(searchStr,mCityName,mTag,true);

                            break;
                        }
                    }
                } else {
                    // An empty list falls back to the default city and requests the list again for
                    // it.
                    mCityName = "大连";
                    AreaInfoUtils.setmSearchCity(mCityName);
                    getCityList(mCityName);
                }
            }
        });
    }

    /**
     * The parameters hide the fields of the same names; search text and tag are trimmed again
     * before the request.
     */
    private void initData(String searchStr,String mCityName,String mTag,final boolean initType) {
        InformationModel.getInformationList(this, "", mCityName, searchStr.trim(), mTag.trim(), new ComHttpCallback<InformationListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                // getContext is null once the fragment is detached, which can happen before the
                // response arrives.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onResultSuccess(InformationListResponseBean informationListResponseBean) {
                List<InformationListResponseBean.Result> resultList = informationListResponseBean.getResult();
                for (int i = 0; i < resultList.size(); i++) {
                    InformationListResponseBean.Result result = resultList.get(i);
                    // Alternating heights give the staggered look: index 0 gets 400, index 1 gets
                    // 400 + 1*100 = 500, index 2 gets 400 again.
                    result.setImgHeight(400+i%2*100);
                }

                // A rebuild happens on the initial city load or when no adapter exists yet, such
                // as a search before the city list returned; otherwise the adapter only receives
                // the new list.
                if (initType || mAdapter == null) {
                    mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
                    mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    mAdapter = new ConsultingWaterFallAdapter(getActivity(), resultList);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.updateData(resultList);
                }
            }
        });
    }
    /**
     * Saves the tags to AreaInfoUtils and clears the old buttons before the empty check, so an
     * empty or null list leaves the row blank.
     */
    public void setTagsItem(List<CityListBean.TagsAndPic> items) {
        AreaInfoUtils.setTagsAndPicList(items);
        consultingTags.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }

        int length = items.size();
        // At most five buttons share the screen width equally: with 1080 px and 3 tags each is 360
        // px wide; with 7 tags only 5 show, at 216 px each.
        if (length > 5) {
            length = 5;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // 每个导航容器的宽度
        int thisWidth = screenWidth / length;
        int count = 1;

        for (final CityListBean.TagsAndPic item : items) {
            // count starts at 1, so the loop stops after the fifth item, matching the width cap
            // above.
            if (count > 5) {
                break;
            }
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.scenic_tags, null);
            final SimpleDraweeView customIcon = view.findViewById(R.id.iv_mark_icon);
            final TextView tvName = view.findViewById(R.id.tv_mark_name);
            tvName.setText(item.getName());//市里标签
            // An empty picture path falls back to the bundled default drawable.
            if (TextUtils.isEmpty(item.getPicture())) {
                customIcon.setImageResource(R.drawable.defaultleyoutub);
            } else {
                customIcon.setImageURI(Uri.parse("http://leyoutu.example" + item.getPicture()));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserModel.userLog("使用功能", "资讯分类", item.getName(), "", "use_function", "", null);
                    mTag = item.getName();
                    if (mTag.equals("全部")) {
                        mTag = "";
                    }

                    // A tag filter starts a fresh query, so the search text is cleared in both
                    // bars.
                    searchStr = "";
                    searchHomepageOne.getSearchCityEdit().setText(searchStr);
                    toolbarSh.getSearchCityEdit().setText(searchStr);

                    initData(searchStr,mCityName,mTag,false);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thisWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            consultingTags.addView(view, params);
            ++count;
        }
    }

    @Override
    public void citySearch(String cityName) {
        // The new city is saved to AreaInfoUtils and shown in the labels; mTag keeps its previous
        // value.
        mCityName = cityName;
        searchHomepageOne.setSearchCityBtnText(mCityName);
        toolbarSh.setSearchCityBtnText(mCityName);
        AreaInfoUtils.setmSearchCity(mCityName);
        textContainer.changeCityMsg(mCityName);
        // Uses the list cached by getCityList rather than requesting it again; a city missing from
        // it keeps the old header image and tags.
        List<CityListBean.Result> results = AreaInfoUtils.getCityListBeans();
        for (CityListBean.Result result : results) {
            if (result.getName().equals(mCityName)) {
                simpleDraweeView.setImageURI("http://leyoutu.example" + result.getPicture().getSrc());
                setTagsItem(result.getInformationTags());
                break;
            }
        }
        searchStr = "";
        searchHomepageOne.getSearchCityEdit().setText(searchStr);
        toolbarSh.getSearchCityEdit().setText(searchStr);

        // initType false reuses the adapter if one exists.
        initData(searchStr,mCityName,mTag,false);
    }
}
