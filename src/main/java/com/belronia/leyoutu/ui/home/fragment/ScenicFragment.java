/*
 * Shows the scenic spots of one city in a two-column staggered grid. Each load first fetches the
 * city list, using it to build that city's hot-search and category tag rows, then fetches the
 * spots with the current search text, city and sort option. The fields searchStr, mCityName,
 * dropdownTwoType and list hold the filter state that the search box, tags, dropdowns and city
 * picker all change before reloading. Category filtering works on the last loaded list without a
 * request. A scenic id passed in through saveInScenicId makes the next load open that spot's
 * detail page once.
 */
package com.belronia.leyoutu.ui.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.activity.CitySearchActivity;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.home.adapter.ScenicWaterFallAdapter;
import com.belronia.leyoutu.ui.home.model.DropdownItemObject;
import com.belronia.leyoutu.ui.home.view.ClearEditText;
import com.belronia.leyoutu.ui.init.WelcomeActivity;
import com.belronia.leyoutu.ui.main.views.DropdownButton;
import com.belronia.leyoutu.ui.main.views.DropdownListView;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.Toast;

/**
 * Acts as the container that opens and closes the two dropdown lists and receives their
 * selections, and as the listener that CitySearchActivity calls back with a picked city.
 */
public class ScenicFragment extends Fragment implements DropdownListView.Container, CitySearchActivity.CitySearchLisenter {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private ScenicWaterFallAdapter mAdapter;
    /**
     * Inflated once and reused on later onCreateView calls, so the grid and tag rows outlive a
     * destroyed fragment view.
     */
    private View mView;
    LayoutInflater mInflater;
    DropdownButton chooseType;
    DropdownButton chooseLanguage;
    DropdownListView dropdownType;
    DropdownListView dropdownLanguage;
    View mask;
    /**
     * The dropdown list now open, or null when none is; the mask's fade-out only resets the views
     * while this is null.
     */
    private DropdownListView currentDropdownList;

    Animation dropdown_in;
    Animation dropdown_out;
    Animation dropdown_mask_out;
    LinearLayout llItem2 ;
    LinearLayout scenicTags ;
    /**
     * Sort option id from the second dropdown: 0 sorts by distance on the device, 1 and 2 ask the
     * server to order by likes or comments.
     */
    int dropdownTwoType = 0;
    String searchStr = "";
    /**
     * Copy of the spots from the last load; category selection filters this list in memory.
     */
    private List<AllScenicBean.Result> list = new ArrayList<>();
    private String mCityName = "";
    private ClearEditText editText;
    private TextView cityTv;
    private ImageButton cityBtn;
    private RelativeLayout ticketRL;
    /**
     * Spot to open after the next load; null or empty means none, and it is cleared once that page
     * is started.
     */
    private String inScenicId ;
    /**
     * Category names of the current city, rebuilt by setTagsItem and handed to a new adapter.
     */
    private List<String> tagTitles;
    private boolean isCreateView = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs a page visit each time the view is created, including when the cached view is
        // reused.
        UserModel.userLog("访问页面", "景点", "", "", "visit_page", "",null);

        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned again; otherwise adding it would throw.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_scenic, container, false);
            mInflater = inflater;
        }

        // While a spot is waiting to be opened, the host's wait layout stays visible until the
        // load starts the detail page.
        if (inScenicId != null && !inScenicId.equals("")){
            ((HomeActivity)getActivity()).visibilityForWaitLL(View.VISIBLE);
        }

        // The lookups run on every create, reusing the cached view, so the fields point at the
        // same widgets each time.
        chooseType = (DropdownButton) mView.findViewById(R.id.chooseType);
        chooseLanguage = (DropdownButton) mView.findViewById(R.id.chooseLanguage);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mask = mView.findViewById(R.id.mask);
        dropdownType = (DropdownListView) mView.findViewById(R.id.dropdownType);
        dropdownLanguage = (DropdownListView) mView.findViewById(R.id.dropdownLanguage);

        // The three animations are shared: show and hide play in and out on whichever list is
        // current, and the mask fade-out ends by resetting the views.
        dropdown_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_mask_out);
        ticketRL = (RelativeLayout) mView.findViewById(R.id.ticket_rl);
        llItem2 = (LinearLayout) mView.findViewById(R.id.ll_tags);
        scenicTags = (LinearLayout) mView.findViewById(R.id.scenic_tags);

        // Tapping the dimmed mask closes the open dropdown.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        editText = (ClearEditText) mView.findViewById(R.id.edit_text);

        //获取图片资源
        Drawable drawable=getResources().getDrawable(R.drawable.search_icon);
        // 调整搜索图标大小后重新设置到输入框左侧
        drawable.setBounds(0,0,45,45);
        editText.setCompoundDrawables(drawable,null,null,null);
        // A search reloads the grid with the trimmed text and resets the category dropdown to all
        // spots.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key counts with or without a key event; IME_NULL (enter) only with
                // one. false lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null)) {
                    searchStr = editText.getText().toString().trim();
                    initData(searchStr,mCityName,false);
                    editText.clearFocus();
                    // Passing id 0 to onSelectionChanged also reloads with the same searchStr and
                    // city, and the dropdown's current item and button text are set to match.
                    String dropdownItemObject="全部景点";
                    DropdownItemObject dio = new DropdownItemObject(dropdownItemObject,0,dropdownItemObject);
                    onSelectionChanged(dropdownType,dio);
                    dropdownType.current = dio;
                    chooseType.setText(dropdownItemObject);
                    hide();
                    UserModel.userLog("使用功能", "景点筛选", searchStr, "", "use_function", "",null);

                } else {
                    return false;
                }
                return true;
            }
        });

        cityTv = (TextView) mView.findViewById(R.id.city_name_tv);
        cityBtn = (ImageButton) mView.findViewById(R.id.city_name_btn);
        // The city name and its button both open the city picker and register this fragment as its
        // static listener, so citySearch is called with the choice.
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(),CitySearchActivity.class);
                startActivity(in);
                CitySearchActivity.setCitySearchLisenter(ScenicFragment.this);
                getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);

            }
        });

        // 获取城市名称
        mCityName = !AreaInfoUtils.getmSearchCity().equals("") ? AreaInfoUtils.getmSearchCity() : WelcomeActivity.latLngCity;
        if (mCityName.equals("")){
            mCityName = "大连";
            AreaInfoUtils.setmSearchCity("大连");
        }
        cityTv.setText(mCityName);
        cityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getContext(),CitySearchActivity.class);
                startActivity(in);
                CitySearchActivity.setCitySearchLisenter(ScenicFragment.this);
                getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);

            }
        });


        // The ids 0, 1 and 2 become dropdownTwoType in onSelectionChanged, which initData maps to
        // the server order value.
        chooseLanguageData = new ArrayList<DropdownItemObject>();
        chooseLanguageData.add(new DropdownItemObject("距离优先", 0, "距离优先"));
        chooseLanguageData.add(new DropdownItemObject("好评优先", 1, "好评优先"));
        chooseLanguageData.add(new DropdownItemObject("评论最多", 2, "评论最多"));
        dropdownLanguage.bind(chooseLanguageData, chooseLanguage, this,0);


        // By the time the fade-out ends, show may have opened another list; resetting only when
        // currentDropdownList is null keeps that list visible.
        dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                if (currentDropdownList == null) {
                    reset();
                }
            }
        });

        // true makes the first response build a new adapter and layout manager instead of updating
        // an old adapter.
        initData(searchStr,mCityName,true);

        isCreateView = true;

        return mView;
    }

    /**
     * Runs two requests in sequence: the city list builds the tag rows and is cached, then the
     * scenic list fills the grid. Nothing is shown if the second request fails.
     */
    private void initData(final String search, final String city, final boolean initType) {
        String order = "";

        // Example: option 1 sends "Like"; option 0 sends an empty order and the result is sorted
        // by distance locally instead.
        switch (dropdownTwoType){
            case 0:
                order = "";
                break;
            case 1:
                order = "Like";
                break;
            case 2:
                order = "Comment";
                break;
        }

        final String finalOrder = order;
        MainPageModel.getCityList(this, "", new ComHttpCallback<CityListBean>() {
            @Override
            public void onResultSuccess(CityListBean cityListBean) {

                List<CityListBean.Result> results = cityListBean.getResult();
                // The cached city list lets citySearch rebuild tags without a request.
                AreaInfoUtils.setCityListBeans(results);
                for (CityListBean.Result result : results) {
                    // Matches on the mCityName field, not the city parameter; every caller passes
                    // mCityName, so the two agree.
                    if (result.getName().equals(mCityName)){
                        setTagsView(result.getHotSearch());
                        setTagsItem(result.getScenicTags());
                        break;
                    }
                }
                MainPageModel.getAllScenic(ScenicFragment.this, search, city, finalOrder, new ComHttpCallback<AllScenicBean>() {
                    @Override
                    public void onResultSuccess(AllScenicBean bean) {
                        List<AllScenicBean.Result> result = bean.getResult();
                        List<AllScenicBean.Result> nowList = new ArrayList<>();
                        AreaDetailsResponseBean.ResultBean resultBean = new AreaDetailsResponseBean.ResultBean();

                        // Each result is copied into a new bean with a fixed image height for the
                        // staggered grid, and the pending spot's id, merchant id and name are
                        // saved for opening its page.
                        for (int i = 0; i < result.size(); i++) {
                            String id = result.get(i).getId();
                            String name = result.get(i).getName();
                            String describe = result.get(i).getDescribe();
                            String src = result.get(i).getSmallPicture().getSrc();
                            String subMchId = result.get(i).getSubMchId();
                            AllScenicBean.Result allScenicBean = new AllScenicBean.Result();
                            allScenicBean.setId(id);
                            allScenicBean.setName(name);
                            allScenicBean.setDescribe(describe);
                            AllScenicBean.SmallPicture smallPicture = new AllScenicBean.SmallPicture();
                            smallPicture.setSrc(src);
                            allScenicBean.setTags(result.get(i).getTags());
                            allScenicBean.setSmallPicture(smallPicture);
                            allScenicBean.setSubMchId(subMchId);
                            allScenicBean.setImgHeight(450);
                            allScenicBean.setCommentCount(result.get(i).getCommentCount());
                            allScenicBean.setLikeCount(result.get(i).getLikeCount());
                            allScenicBean.setFavoriteCount(result.get(i).getFavoriteCount());
                            allScenicBean.setInformation(result.get(i).getInformation());
                            allScenicBean.setLevel(result.get(i).getLevel());
                            allScenicBean.setMinPrice(result.get(i).getMinPrice());
                            allScenicBean.setCoupon(result.get(i).isCoupon());
                            allScenicBean.setLocation(result.get(i).getLocation());
                            nowList.add(allScenicBean);
                            if (inScenicId != null && !inScenicId.equals("")) {
                                if (inScenicId.equals(allScenicBean.getId())) {
                                    resultBean.setId(allScenicBean.getId());
                                    resultBean.setSubMchId(allScenicBean.getSubMchId());
                                    resultBean.setName(allScenicBean.getName());
                                }
                            }

                        }

                        // Only the distance option is sorted here; for the other options the
                        // server order is kept.
                        if (dropdownTwoType == 0){
                            nowList = sortForData(nowList);
                        }


                        // Every load fills list, and tag filtering in onSelectionChanged reads this
                        // copy of the parks last loaded.
                        list = new ArrayList<AllScenicBean.Result>(nowList);
                        // The first load, or any load before an adapter exists, builds the grid
                        // with the current tag titles; later loads only swap the data.
                        if (initType || mAdapter == null) {
                            mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
                            mLayoutManager = new StaggeredGridLayoutManager(2,
                                    StaggeredGridLayoutManager.VERTICAL);
                            mAdapter = new ScenicWaterFallAdapter(getActivity(),list,tagTitles);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            mAdapter.updateData(nowList);
                        }


                        // Clearing inScenicId before starting the page makes it open once; the
                        // area id, merchant id and name are stored in AreaInfoUtils for
                        // ScenicItemActivity to read.
                        if (inScenicId != null && !inScenicId.equals("")){
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            inScenicId = "";
                            AreaInfoUtils.updateAreaId(resultBean.getId());
                            AreaInfoUtils.updateSubMchId(resultBean.getSubMchId());
                            AreaInfoUtils.updateAreaName(resultBean.getName());
                            Intent in = new Intent(getActivity(),ScenicItemActivity.class);
                            in.putExtra("type","normal");
                            startActivity(in);
                        }

                    }

                    @Override
                    public void onResultError(int errCode, String message) {

                    }
                });
            }

            // Shows the server message; the later onResume then hides the wait layout because the
            // pending id is cleared.
            @Override
            public void onResultError(int errCode, String message) {
                // Nothing will load, so a pending scenic id is dropped with its wait layout.
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                inScenicId = "";
                ((HomeActivity) getActivity()).visibilityForWaitLL(View.GONE);
            }
        });
    }

    /**
     * Bubble-sorts the list in place by distance from the user's last known position and returns
     * the same list; with no position the order is unchanged. Example: distances 5, 2, 9 become 2,
     * 5, 9 after the first pass swaps the first two.
     */
    private List<AllScenicBean.Result> sortForData(List<AllScenicBean.Result> sortList) {
        if (WelcomeActivity.mUserLatLng != null) {
            for (int i = 0; i <= sortList.size(); i++) {
                for (int j = 0; j < sortList.size() - 1 - i; j++) {


                    AllScenicBean.Result jbAdd1 = sortList.get(j + 1);
                    AllScenicBean.Result jb = sortList.get(j);
                    double d1 = LocationUtil.gps2m(WelcomeActivity.mUserLatLng.latitude,WelcomeActivity.mUserLatLng.longitude,jbAdd1.getLocation().getLatitude(),jbAdd1.getLocation().getLongitude());
                    double d = LocationUtil.gps2m(WelcomeActivity.mUserLatLng.latitude,WelcomeActivity.mUserLatLng.longitude,jb.getLocation().getLatitude(),jb.getLocation().getLongitude());
                    if (d1<d){
                        AllScenicBean.Result temp;
                        temp = sortList.get(j + 1);
                        sortList.set(j + 1,sortList.get(j));
                        sortList.set(j,temp);
                    }

                }
            }
        }
        return sortList;
    }

    private void getCityList() {

    }

    private List<DropdownItemObject> chooseTypeData;
    private List<DropdownItemObject> chooseLanguageData;

    private void initChooseData() {

        // Closes both dropdowns and the mask at once after the category dropdown is rebound.
        reset();
    }

    /**
     * Closes both lists and the mask with no animation and unchecks both buttons; stopping running
     * animations keeps an in-progress fade from showing them again.
     */
    private void reset() {
        chooseType.setChecked(false);
        chooseLanguage.setChecked(false);

        dropdownType.setVisibility(View.GONE);
        dropdownLanguage.setVisibility(View.GONE);

        mask.setVisibility(View.GONE);

        dropdownType.clearAnimation();
        dropdownLanguage.clearAnimation();

        mask.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast needs the host to be a HomeActivity; the wait layout is shown only while a spot
        // is still waiting to be opened.
        if (inScenicId != null && !inScenicId.equals("")){
            ((HomeActivity)getActivity()).visibilityForWaitLL(View.VISIBLE);
        }else{
            ((HomeActivity)getActivity()).visibilityForWaitLL(View.GONE);
        }

    }


    @Override
    public void show(DropdownListView listView) {
        // Only one list is open at a time: the previous one is hidden at once and its button
        // unchecked before the new one slides in over the mask.
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.setVisibility(View.GONE);
            currentDropdownList.button.setChecked(false);
        }
        currentDropdownList = listView;
        mask.clearAnimation();
        mask.setVisibility(View.VISIBLE);
        currentDropdownList.clearAnimation();
        currentDropdownList.startAnimation(dropdown_in);
        currentDropdownList.setVisibility(View.VISIBLE);
        currentDropdownList.button.setChecked(true);
    }

    @Override
    public void hide() {
        // The list and mask are not set to GONE here; the mask fade-out listener calls reset when
        // it ends, since currentDropdownList is null by then.
        if (currentDropdownList != null) {
            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_out);
            currentDropdownList.button.setChecked(false);
            mask.clearAnimation();
            mask.startAnimation(dropdown_mask_out);
        }
        currentDropdownList = null;
    }

    @Override
    public void onSelectionChanged(DropdownListView view, DropdownItemObject data) {
        // Category selection: id 0 reloads everything, any other id keeps the loaded spots whose
        // tags contain the item's value.
        if(view == dropdownType) {
            List<AllScenicBean.Result> sortList = new ArrayList<AllScenicBean.Result>();
            if (data.id == 0){
                // For id 0 the filtered list stays empty, so the grid is briefly cleared below
                // until the reload fills it again.
                initData(searchStr,mCityName,false);
            }else{
                for (AllScenicBean.Result result : list) {
                    if (result.getTags()!=null && result.getTags().contains(data.value)){
                        sortList.add(result);
                    }

                }
            }


            // Before the first list arrives there is no adapter yet; that load fills it.
            if (mAdapter != null) {
                mAdapter.updateData(sortList);
            }
        }else if(view == dropdownLanguage) {
            // A new sort option always needs a reload, because orders 1 and 2 come from the
            // server.
            dropdownTwoType = data.id;
            initData(searchStr,mCityName,false);
        }
    }




    /**
     * Rebuilds the hot-search row: a title, then tags in order while their combined length stays
     * within 12 characters. Example: tags of lengths 4, 4 and 5 sum to 4, 8 and 13, so only the
     * first two are shown.
     */
    private void setTagsView(List<String> hotSearchs) {

        llItem2.removeAllViews();

        TextView titleView = new TextView(getActivity());
        titleView.setText("热搜：");
        titleView.setTextColor(getResources().getColor(R.color.color_def_deep_blue));
        titleView.setTextSize(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(50,0,0,0);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        titleParams.rightMargin = 10;
        llItem2.addView(titleView, titleParams);

        int nowTagLength = 0;
        for (final String tag : hotSearchs) {
            nowTagLength = nowTagLength + tag.length();
            if (nowTagLength > 12){
                break;
            }
            TextView tv = new TextView(getActivity());
            tv.setText(tag);
            tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
            tv.setTextSize(14);
            tv.setSingleLine();
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(30,0,30,0);
            tv.setBackgroundResource(R.drawable.bg_scenic_item_tags);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = 10;

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A hot tag works like a typed search: it sets searchStr, resets the category
                    // to all (which reloads) and shows the text in the search box.
                    searchStr = tag.trim();
                    UserModel.userLog("使用功能", "景点热搜", searchStr, "", "use_function", "",null);
                    String dropdownItemObject="全部景点";
                    DropdownItemObject dio = new DropdownItemObject(dropdownItemObject,0,dropdownItemObject);
                    onSelectionChanged(dropdownType,dio);
                    dropdownType.current = dio;
                    chooseType.setText(dropdownItemObject);
                    hide();
                    editText.setText(searchStr);

                }
            });
            llItem2.addView(tv, params);
        }

    }


    /**
     * Rebuilds the category dropdown with "all" as id 0 followed by every tag, and adds icon
     * buttons for the first five tags only. Null items leave only the "all" entry.
     */
    public void setTagsItem(List<CityListBean.TagsAndPic> items) {
        tagTitles = new ArrayList<>();
        scenicTags.removeAllViews();
        chooseTypeData = new ArrayList<>();
        chooseTypeData.add(new DropdownItemObject("全部景点", 0,"全部景点"));
        if (items == null){
            dropdownType.bind(chooseTypeData, chooseType, this,0);
            return;
        }
        int count = items.size();
        if (count > 5){
            count = 5;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The shown buttons split the screen width evenly. Example: 1080 px with 3 tags gives 360
        // px each; with 8 tags the count is capped at 5, giving 216 px each. No tags gives full
        // width.
        int thisWidth = count > 0 ? screenWidth/count : screenWidth;



        int i = 1;
        for (final CityListBean.TagsAndPic item : items) {

            tagTitles.add(item.getName());
            final DropdownItemObject dio = new DropdownItemObject(item.getName(), i,item.getName());
            chooseTypeData.add(dio);
            // i stops at 6 after the fifth button, so later tags all get id 6; only id 0 has a
            // meaning in onSelectionChanged, and filtering goes by value.
            if (i > 5){
                continue;
            }
            i=i+1;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.scenic_tags, null);
            SimpleDraweeView customIcon = view.findViewById(R.id.iv_mark_icon);
            TextView tvName = view.findViewById(R.id.tv_mark_name);
            tvName.setText(item.getName());
            // With no picture path a bundled default icon is shown; otherwise the image is loaded
            // from the network through the SimpleDraweeView.
            if (TextUtils.isEmpty(item.getPicture())) {
                customIcon.setImageResource(R.drawable.defaultleyoutub);
            } else {
                //使用第三方工具加载网络图片
                customIcon.setImageURI(Uri.parse("http://images.example" + item.getPicture()));
            }
            // A category button filters the grid like a dropdown choice and updates the dropdown's
            // current item and text to match.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectionChanged(dropdownType,dio);
                    dropdownType.current = dio;
                    chooseType.setText(item.getName());
                    UserModel.userLog("使用功能", "景点分类", item.getName(), "", "use_function", "",null);
                    hide();
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thisWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            scenicTags.addView(view, params);
        }


        // Rebinding happens after all tags are added so the dropdown holds the full list;
        // initChooseData then closes any open list.
        dropdownType.bind(chooseTypeData, chooseType, this,0);
        initChooseData();

    }


    @Override
    public void citySearch(String cityName) {
        searchStr = "";
        editText.setText("");
        mCityName = cityName;
        AreaInfoUtils.setmSearchCity(cityName);
        cityTv.setText(mCityName);
        for (CityListBean.Result result : AreaInfoUtils.getCityListBeans()) {
            if (result.getName().equals(mCityName)){
                setTagsView(result.getHotSearch());
                setTagsItem(result.getScenicTags());
                break;
            }
        }
        initData(searchStr,mCityName,false);

    }

    /**
     * The id is used by the next load; call before that load for the detail page to open.
     */
    public void saveInScenicId(String inScenicId) {
        this.inScenicId = inScenicId;
    }

    /**
     * True after the first onCreateView and never set back to false.
     */
    public boolean isCreateView() {
        return isCreateView;
    }
}
