/*
 * Shows the host map activity's current markers as a list, sorted by distance when the user's
 * position is known, with two dropdown menus above it. Data comes from the activity held in the
 * static mapActivity, which newInstance sets and initView needs, so newInstance must run before
 * the views are built. Picking a category in the type dropdown calls back into the activity,
 * re-reads and re-sorts its markers and refreshes the adapter; tapping a row hands that marker
 * back to the activity. show and hide move one dropdown at a time in and out behind a mask, and
 * reset hides both menus and the mask.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.javabean.MapTopMenuResponseBean;
import com.belronia.leyoutu.javabean.ShowItemBean;
import com.belronia.leyoutu.model.MainMapModel;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.home.model.DropdownItemObject;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.views.DividerItemDecoration;
import com.belronia.leyoutu.ui.main.views.DropdownButton;
import com.belronia.leyoutu.ui.main.views.DropdownListView;
import com.belronia.leyoutu.utils.LocationUtil;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

public class MapListFragment extends BaseFragment implements DropdownListView.Container {

    /**
     * Static, so it is shared by every instance and reassigned by each newInstance call; the menu
     * setup, the sort and row clicks call methods on it, so it must be set before initView runs.
     */
    private static MapTestActivity mapActivity;
    RecyclerView mRecyclerView;//列表
    private List<String> mData;
    private DemoAdapter mAdapter;

    DropdownButton chooseType,chooseLanguage;
    DropdownListView dropdownType, dropdownLanguage;
    View mask;
    /**
     * The dropdown that is open now, or null when none is; show replaces it, hide clears it, and
     * the mask's end-of-animation listener resets the views only while it is still null.
     */
    private DropdownListView currentDropdownList;
    private List<DropdownItemObject> chooseTypeData;
    private List<DropdownItemObject> chooseLanguageData;
    Animation dropdown_in, dropdown_out, dropdown_mask_out;
    /**
     * Current marker list, replaced on each getNowResponsebeansSort call and handed to the
     * adapter; row clicks index into it, so it has to stay the list the adapter shows.
     */
    private List<AllitemsResponsebean> responsebeans;
    /**
     * Public so that the system can recreate the fragment; the app makes instances through
     * newInstance, which also sets mapActivity.
     */
    public MapListFragment(){

    }

    /**
     * Stores the activity in the static field rather than on the instance, so the last call
     * decides which activity every MapListFragment talks to.
     */
    public static MapListFragment newInstance(Bundle args,MapTestActivity activity) {
        MapListFragment fragment = new MapListFragment();
        fragment.setArguments(args);
        mapActivity = activity;
        return fragment;
    }

    @Override
    public String setTag() {
        return "MapListFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_map_list;
    }

    @Override
    protected void init() {
        showDefaultActionBar(true);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {


        // Views are looked up through the activity rather than a fragment root view, so these ids
        // are searched across the activity's whole view tree.
        chooseType = getActivity().findViewById(R.id.chooseType);
        chooseLanguage= getActivity().findViewById(R.id.chooseLanguage);
        mRecyclerView = getActivity().findViewById(R.id.mRecyclerView);

        mask = getActivity().findViewById(R.id.mask);

        dropdownType = getActivity().findViewById(R.id.dropdownType);
        dropdownLanguage = getActivity().findViewById(R.id.dropdownLanguage);
        // The three animations are loaded once and reused for every open and close: in and out for
        // the lists, and a separate one for the mask, whose end listener is set in initChooseData.
        dropdown_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_mask_out);
        // initChooseData starts with reset, so both menus and the mask begin hidden before the
        // mask click listener is attached.
        initChooseData();
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Sorting before the adapter is built means the first layout already shows the ordered
        // list; if the activity returns null, the adapter is given null as its data.
        getNowResponsebeansSort();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        mAdapter = new DemoAdapter(R.layout.mark_info_window, responsebeans);
        initAdapter();
    }

    private void initChooseData() {
        reset();
        chooseTypeData = new ArrayList<>();
        int i =0;
        int nowRb=0;
        // rb must be non-null with a non-null id, since its id is compared against every top menu
        // entry below.
        MapTopMenuResponseBean.ResultBean rb = mapActivity.getNowMapTopMenuResponse();

        // Builds one type item per top menu entry, using the entry name as text and the position
        // as the number, and remembers the index whose id matches the current entry. With no match
        // item 0 is preselected; with several matches the last one wins because the loop does not
        // break. E.g. ids [a, b, c] with current b gives nowRb 1.
        for (MapTopMenuResponseBean.ResultBean resultBean : mapActivity.getTopMenuBeanList()) {
            chooseTypeData.add(new DropdownItemObject(resultBean.getName(), i, resultBean.getName()));
            if (rb.getId().equals(resultBean.getId())) {
                nowRb = i;
            }
            i++;
        }
        dropdownType.bind(chooseTypeData, chooseType, this, nowRb);
        chooseLanguageData = new ArrayList<>();
        // The second dropdown has a single fixed entry at index 0, and onSelectionChanged ignores
        // it, so choosing it changes nothing.
        chooseLanguageData.add(new DropdownItemObject("距离优先", 0, "距离优先"));
        dropdownLanguage.bind(chooseLanguageData, chooseLanguage, this, 0);

        initData();
        // hide only starts the out animations; the views are set to GONE here once the mask
        // animation ends, and this is skipped if show opened another list in the meantime.
        dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (currentDropdownList == null)
                    reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void reset() {
        // Unchecks both buttons, hides both lists and the mask, and drops any animation still
        // attached to them.
        chooseType.setChecked(false);
        chooseLanguage.setChecked(false);
        dropdownType.setVisibility(View.GONE);
        dropdownLanguage.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        dropdownType.clearAnimation();
        dropdownLanguage.clearAnimation();
        mask.clearAnimation();
    }

    private void initAdapter() {
        // Rows are laid out vertically; the click handler looks the item up in responsebeans by
        // adapter position, which only matches while the adapter shows that same list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllitemsResponsebean responsebean = responsebeans.get(position);
                mapActivity.chooseMapList(responsebean);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }

    @Override
    public void show(DropdownListView listView) {
        // Closing the previous list here sets it to GONE straight away, unlike hide, which leaves
        // that to the mask animation; the mask is made visible without an animation and stays
        // visible while switching between lists.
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
        // With nothing open, hide only clears the field and starts no animation; otherwise the
        // list is animated out but stays VISIBLE until the mask animation's end listener calls
        // reset.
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
        // Only the type dropdown reacts: the activity switches classification first, and only then
        // is the marker list re-read from it and re-sorted, so this call order matters.
        if (view == dropdownType) {
            mapActivity.chooseItemClassification(data.id);
            getNowResponsebeansSort();
            mAdapter.setNewData(responsebeans);
            mAdapter.notifyDataSetChanged();
        }

    }

    //获取当前标记数据，并按与用户的距离从近到远排序
    private void getNowResponsebeansSort() {
        // Takes whatever list the activity returns and reorders that same list object in place;
        // null leaves responsebeans null and skips sorting.
        responsebeans = mapActivity.getNowResponsebeans();
        if (responsebeans == null) return;
        // Bubble sort on distance: each inner pass swaps neighbours when the later one is closer,
        // pushing the farthest remaining item to the end, e.g. distances [5, 2, 9] become [2, 5,
        // 9] after the first pass. The final outer passes have an empty inner range.
        for (int i = 0; i <= responsebeans.size(); i++) {
            for (int j = 0; j < (responsebeans.size() - 1 - i); j++) {
                double dist1 = 0, dist2 = 0;
                AllitemsResponsebean jbAdd1 = responsebeans.get(j + 1);
                AllitemsResponsebean jb = responsebeans.get(j);
                // With no user position both distances stay 0, nothing is swapped and the
                // activity's order is kept; otherwise gps2m is called twice for every comparison.
                if (MapTestActivity.mUserLatLng != null) {
                    dist1 = LocationUtil.gps2m(MapTestActivity.mUserLatLng.latitude, MapTestActivity.mUserLatLng.longitude,
                            jbAdd1.getLocation().getLatitude(), jbAdd1.getLocation().getLongitude());
                    dist2 = LocationUtil.gps2m(MapTestActivity.mUserLatLng.latitude, MapTestActivity.mUserLatLng.longitude,
                            jb.getLocation().getLatitude(), jb.getLocation().getLongitude());
                }
                if (dist1 < dist2) {
                    AllitemsResponsebean temp = responsebeans.get(j + 1);
                    responsebeans.set(j + 1, responsebeans.get(j));
                    responsebeans.set(j, temp);
                }
            }
        }
    }
    public void initChooseType() {
        // Returns early until initChooseData has built the type items, that is before initView has
        // run. Unlike initChooseData, this loop stops at the first matching id; with no match item
        // 0 is selected.
        if (chooseTypeData == null) return;
        MapTopMenuResponseBean.ResultBean rb = mapActivity.getNowMapTopMenuResponse();
        int i = 0,nowRb=0;
        for (MapTopMenuResponseBean.ResultBean resultBean : mapActivity.getTopMenuBeanList()) {
            if(rb.getId().equals(resultBean.getId())){
                nowRb=i;
                break;
            }
            i++;
        }
        // Rebinding the type dropdown to the activity's current menu entry keeps the highlighted
        // item in step with it, then the list is re-read, re-sorted and refreshed as in
        // onSelectionChanged.
        dropdownType.bind(chooseTypeData,chooseType,this,nowRb);
        getNowResponsebeansSort();
        mAdapter.setNewData(responsebeans);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Row adapter binding each marker to a layout; this file only uses the constructor taking a
     * layout id and data, with mark_info_window.
     */
    class DemoAdapter extends BaseQuickAdapter<AllitemsResponsebean, BaseViewHolder> {
        int mLayoutId;

        public DemoAdapter(int layoutResId, List<AllitemsResponsebean> data) {
            super(layoutResId, data);
            mLayoutId = layoutResId;
        }

        public DemoAdapter(List<AllitemsResponsebean> data) {
            super(data);
        }

        public DemoAdapter(int layoutResId) {
            super(layoutResId);
            mLayoutId = layoutResId;
        }

        @Override
        protected void convert(BaseViewHolder helper, AllitemsResponsebean responsebean) {
            List<AllitemsResponsebean.TagsBean> tags = responsebean.getTags();
            // Rows without tags get an empty tag list, so only the image, title and distance are
            // bound.
            if (tags == null || tags.size() <= 0){
                tags = new ArrayList<>();
            }
            ImageView ivItem = helper.getView(R.id.iv_item_img);
            // Assumes getPicture() has at least one entry; the image URL is the first picture path
            // appended to a fixed media host prefix.
            GlideUtils.loadImageViewLoding(getActivity(), String.format("http://media.example%s", responsebean.getPicture().get(0)), ivItem);
            TextView tvItem3 = helper.getView(R.id.tv_item_wait_time);
            LinearLayout llItem2 = helper.getView(R.id.ll_tags);
            ConstraintLayout view = helper.getView(R.id.cl_info_window_root);
            TextView tvItem1 = helper.getView(R.id.tv_item_title);
            TextView tvItemSite = helper.getView(R.id.tv_item_site);
            tvItem1.setText(responsebean.getName());
            TextView showMsg = helper.getView(R.id.show_time_msg);
            TextView itemRemind = helper.getView(R.id.item_remind);
            // Site, show time and reminder views are used only by show rows; hiding them on every
            // bind keeps a recycled show row from carrying them into other rows.
            tvItemSite.setVisibility(View.INVISIBLE);
            showMsg.setVisibility(View.INVISIBLE);
            itemRemind.setVisibility(View.INVISIBLE);
            String dist = "";
            // gps2m's result is treated as kilometres: below 1 it is printed as metres with two
            // decimals, otherwise as kilometres with one, e.g. 0.3456 gives 345.60m and 2.36 gives
            // 2.4km, and then the 距您 prefix is added. With no user position dist stays empty.
            if (mapActivity.mUserLatLng != null) {
                double s = LocationUtil.gps2m(mapActivity.mUserLatLng.latitude, mapActivity.mUserLatLng.longitude,
                        responsebean.getLocation().getLatitude(), responsebean.getLocation().getLongitude());
                if (s < 1) {
                    dist = String.format("%.2f", s * 1000) + "m";
                } else {
                    dist = String.format("%.1f", s) + "km";
                }
                dist = "距您" + dist;
            }
            // dh separates a status text from the distance and stays empty when there is no
            // distance, so no stray comma is shown.
            String dh = "";
            if (!dist.equals("")) {
                dh = ",";
            }
            // Clears tags left from the row's previous binding; tvItem3 shows only the distance
            // unless a type tag below replaces it, so a row without a type tag gets no tags at
            // all.
            llItem2.removeAllViews();
            tvItem3.setText(dist);
            // Only tags whose type is "type" drive the layout; if a marker has several, later
            // cases overwrite tvItem3, and those that call setTagsView also replace the tags.
            for (int i = 0; i < tags.size(); i++) {
                if ("type".equals(tags.get(i).getType())) {
                    // Every case except shows doubles the title's layout width when it is at most
                    // 500, e.g. 250 becomes 500; the widened value stays on the view when the row
                    // is recycled.
                    int tvW = tvItem1.getLayoutParams().width;
                    switch (tags.get(i).getName()) {
                        case "游乐设施":
                        case "酒店":
                        case "观光":
                        case "戏水":
                        case "普通":
                        case "游玩项目":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width *= 2;
                            }
                            // The wait time is shown only if the marker has a type tag named 游乐设施
                            // or 戏水 and isWaitingTimeDisplay is true; the other categories in this
                            // group show just the distance.
                            boolean isShowTime = false;
                            for (AllitemsResponsebean.TagsBean tag : tags) {
                                if (TextUtils.equals(tag.getType(), "type")
                                        && TextUtils.equals(tag.getName(), "游乐设施")) {
                                    isShowTime = true;
                                    break;
                                }
                            }
                            for (AllitemsResponsebean.TagsBean tag : tags) {
                                if (TextUtils.equals(tag.getType(), "type")
                                        && TextUtils.equals(tag.getName(), "戏水")) {
                                    isShowTime = true;
                                    break;
                                }
                            }
                            if (!responsebean.isWaitingTimeDisplay()) {
                                isShowTime = false;
                            }
                            setTagsView(0, llItem2, responsebean.getTags());
                            // The wait value comes from MainMapModel by marker id and is set as
                            // HTML so the number shows larger and bold; an empty id skips the
                            // lookup and shows only the distance.
                            if (!TextUtils.isEmpty(responsebean.getId()) && isShowTime) {
                                tvItem3.setVisibility(View.VISIBLE);
                                tvItem3.setText(Html.fromHtml(String.format("等候 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟",
                                        MainMapModel.getItemWaitTimeStrById(responsebean.getId()))
                                        + dh + dist));
                            } else {
                                tvItem3.setVisibility(View.VISIBLE);
                                tvItem3.setText(dist);
                            }

                            // State "1" overrides any wait or distance text with the 暂停 label
                            // followed by the distance; every non-show case applies this check
                            // last.
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + dist);
                            }
                            break;
                        case "购物":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width *= 2;
                            }
                            setTagsView(3, llItem2, responsebean.getTags());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(dist);
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + dist);
                            }
                            break;
                        case "餐饮":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width *= 2;
                            }
                            setTagsView(2, llItem2, responsebean.getTags());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(dist);
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + dist);
                            }
                            break;
                        case "服务设施":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width *= 2;
                            }
                            setTagsView(3, llItem2, responsebean.getTags());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(dist);
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + dist);
                            }
                            break;
                        case "其它":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width *= 2;
                            }
                            // Other markers show their location description as a two-line text
                            // ellipsized at the end instead of tag chips; it goes straight into
                            // the cleared tag row, not through setTagsView.
                            TextView tvOther = new TextView(getActivity());
                            tvOther.setTextColor(getResources().getColor(R.color.text_default_color));
                            tvOther.setTextSize(12);
                            tvOther.setLines(2);//设置内容最大行数
                            tvOther.setEllipsize(TextUtils.TruncateAt.END);
                            tvOther.setText(responsebean.getLocationDescription());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(dist);
                            LinearLayout.LayoutParams paramsOther = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            paramsOther.rightMargin = 10;
                            llItem2.addView(tvOther, paramsOther);
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + dist);
                            }
                            break;
                        case "演出":
                            // Each show row looks up the first show whose coordinates match
                            // exactly and shows that one.
                            ShowItemBean showItemBean = null;
                            if (mapActivity.showListArray != null) {
                                for (ShowItemBean itemBean : mapActivity.showListArray) {
                                    if (itemBean.getLatitude() == responsebean.getLocation().getLatitude()
                                            && itemBean.getLongitude() == responsebean.getLocation().getLongitude()) {
                                        showItemBean = itemBean;
                                        // The matched show is also stored on the activity, so
                                        // after a refresh it holds the show of the last matched
                                        // show row that was bound.
                                        mapActivity.currentShowItemBean = showItemBean;
                                        break;
                                    }
                                }
                            }
                            // Without a matching show the row reports no next session time; tags
                            // are cut to the first three of the full list before setTagsView drops
                            // type and age ones, so fewer than three may appear.
                            if (showItemBean == null) {
                                tvItem3.setText(String.format("最近场次时间：无" + dh + dist));

                                if (responsebean.getTags().size() > 3) {
                                    setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                                } else {
                                    setTagsView(1, llItem2, responsebean.getTags());
                                }
                            } else {
                                // A matched show switches the row to the show's name, site and
                                // session message, making the three views hidden at the start of
                                // the bind visible again.
                                tvItemSite.setVisibility(View.VISIBLE);
                                showMsg.setVisibility(View.VISIBLE);
                                itemRemind.setVisibility(View.VISIBLE);
                                showMsg.setText(showItemBean.getSceneTimeMsg());
                                tvItemSite.setText(showItemBean.getSiteName());
                                tvItem1.setText(showItemBean.getName());
                                if (responsebean.getTags().size() > 3) {
                                    setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                                } else {
                                    setTagsView(1, llItem2, responsebean.getTags());
                                }
                                // The duration is shown only when it is non-null, non-empty and
                                // not "0"; otherwise only the distance is set.
                                if (showItemBean.getDurationTime() != null && !showItemBean.getDurationTime().equals("") && !showItemBean.getDurationTime().equals("0")) {
                                    tvItem3.setText(Html.fromHtml(String.format("时长 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟", showItemBean.getDurationTime()) + dh + dist));

                                } else {
                                    tvItem3.setText(Html.fromHtml(String.format(dist)));
                                }
                            }

                            break;
                    }
                }
            }
        }
    }

    // 类型0-3：展示除 type、age 以外的标签；类型4：把 location 标签合并到一个文本中展示
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tag) {
        // Clears the container first, so each call replaces the row's tags rather than adding to
        // them.
        llTagsRootView.removeAllViews();
        // Types 0 to 3 fall through to one shared branch and behave the same.
        switch (type) {
            case 0:

            case 1:

            case 2:

            case 3:

                // contains is a substring test, so any tag type that is part of "type,age", such
                // as "type", "age" or "pe", is skipped; a null type would throw.
                String fillteredTag = "type,age";
                for (AllitemsResponsebean.TagsBean bean : tag) {
                    if (fillteredTag.contains(bean.getType())) {
                        continue;
                    }
                    TextView tv = new TextView(getActivity());
                    tv.setText(bean.getName());
                    tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
                    tv.setTextSize(10);
                    tv.setSingleLine();
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5, 0, 5, 0);
                    tv.setBackgroundResource(R.drawable.bg_item_tags);
                    // Each chip wraps its text, fills the row's height and keeps a 10 px gap to
                    // the next.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.rightMargin = 10;


                    llTagsRootView.addView(tv, params);
                }
                break;
            case 4:
                // Type 4 builds one text instead of chips, appending the name of each tag whose
                // type is part of "location" followed by a space; the text is added even when no
                // tag matches.
                String fillteredTagType = "location";
                TextView tv = new TextView(getActivity());
                tv.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setLines(2);//设置内容最大行数
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(5, 0, 5, 0);
                for (AllitemsResponsebean.TagsBean bean : tag) {
                    if (!fillteredTagType.contains(bean.getType())) {
                        continue;
                    }

                    tv.append(bean.getName());
                    tv.append(" ");
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
                break;
        }
    }
}
