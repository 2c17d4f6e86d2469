/*
 * Fills a restaurant detail page from an AllitemsResponsebean that is passed in the arguments.
 * newInstance keeps the map-button listener and the list-entry flag in fields and attaches the
 * Bundle. onCreate takes the bean and a location string from that Bundle. initData then writes
 * name, hours, average spend, menu, location, an optional reminder, the second picture, tag chips,
 * an optional voice player and the list-mode close bar into the bound views. onDestroyView stops
 * the player only when a voice was set up.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.views.YCMediaPlayer;
import com.belronia.leyoutu.ui.user.adapter.TitleListAdapter;
import com.belronia.leyoutu.utils.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

public class RestaurantFragment extends BaseFragment {
    @BindView(R.id.co_list)
    MyListView co_list;
    private TitleListAdapter listAdapter;

    @BindView(R.id.iv_area_img)
    ImageView ivAreaImg;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.ll_area_tags)
    LinearLayout llAreaTags;
    @BindView(R.id.tv_area_detail_item_1)
    TextView tvAreaDetailItem1;
    @BindView(R.id.tv_area_detail_item_2)
    TextView tvAreaDetailItem2;
    @BindView(R.id.tv_area_detail_item_3)
    TextView tvAreaDetailItem3;
    @BindView(R.id.tv_area_detail_item_4)
    TextView tvAreaDetailItem4;
    @BindView(R.id.tv_area_detail_item_5)
    TextView tvAreaDetailItem5;
    @BindView(R.id.tv_area_detail_item_6)
    TextView tvAreaDetailItem6;
    @BindView(R.id.tv_area_tips)
    TextView tvAreaTips;
    @BindView(R.id.tv_area_tips_title)
    TextView tvAreaTipsTitle;
    @BindView(R.id.tv_tips_line)
    View tvTipsLine;
    @BindView(R.id.media_player)
    YCMediaPlayer mediaPlayer;
    @BindView(R.id.media_player_line)
    LinearLayout mediaPlayerLine;

    /**
     * Set only in onCreate from the "detailBean" argument; while it is null, initData changes no
     * view.
     */
    private AllitemsResponsebean detailBean;
    private List<AllitemsResponsebean.CustomAttributeBean> CustomAttribute;

    @BindView(R.id.mark_map_btn)
    LinearLayout markMapBtn;
    private View.OnClickListener mViewOnClickListener;

    @BindView(R.id.ll_btn_close)
    LinearLayout llBtnClose;
    @BindView(R.id.tv_btn_close_detail)
    TextView btnCloseDetail;
    @BindView(R.id.map_point_ll)
    LinearLayout mapPointLL;
    @BindView(R.id.map_point_line)
    View mapPointLine;

    /**
     * Read from the "locationMsg" argument and shown unchanged in the sixth detail row; it may be
     * null.
     */
    String locationMsg;
    /**
     * Fixed at creation: true shows the close bar and map-point row and sends the close button
     * back to the host's map list; false hides all three.
     */
    private boolean isListIn;

    /**
     * Filtered copies of the custom attributes that back the list adapter, rebuilt on each
     * initData call.
     */
    private List<AllitemsResponsebean.CustomAttributeBean> mDatas;

    /**
     * The listener and flag go straight into fields, while the Bundle becomes the arguments; it
     * should hold the bean under "detailBean" and the location text under "locationMsg", the keys
     * onCreate reads.
     */
    public static RestaurantFragment newInstance(Bundle args, boolean isListIn, View.OnClickListener onClickListener) {
        RestaurantFragment fragment = new RestaurantFragment();
        fragment.mViewOnClickListener = onClickListener;
        fragment.isListIn = isListIn;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String setTag() {
        return "PerformanceAndActivitiesFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_restaurant;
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

    }

    @Override
    protected void initData() {
        // Every view update below needs the bean; without it the page keeps its layout defaults.
        if (detailBean != null) {
            CustomAttribute = detailBean.getCustomAttribute();
            mDatas = new ArrayList<>();
            // Copies title and content into new beans and keeps one only if at least one field is
            // non-empty, e.g. ("Parking","Free"), ("",""), ("Hours",null) keeps the first and
            // third.
            for (int i = 0; i < CustomAttribute.size(); i++) {
                AllitemsResponsebean.CustomAttributeBean CustomAttributeBean = new AllitemsResponsebean.CustomAttributeBean();
                CustomAttributeBean.setTitle(CustomAttribute.get(i).getTitle());
                CustomAttributeBean.setContent(CustomAttribute.get(i).getContent());
                if (!TextUtils.isEmpty(CustomAttribute.get(i).getContent()) || !TextUtils.isEmpty(CustomAttribute.get(i).getTitle())) {
                    mDatas.add(CustomAttributeBean);
                }
            }

            // The adapter gets the filtered list, so dropped attributes never reach the list view.
            listAdapter = new TitleListAdapter(getActivity(), mDatas);
            co_list.setAdapter(listAdapter);

            List<AllitemsResponsebean.TagsBean> tags = detailBean.getTags();
            StringBuilder ages = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                AllitemsResponsebean.TagsBean tag = tags.get(i);
                if (TextUtils.equals(tag.getType(), "food")) {
                    ages.append(tag.getName()).append(" ");
                }
            }
            tvAreaName.setText(detailBean.getName());
            // Formatting with %s turns a null field into the text null rather than an empty row.
            tvAreaDetailItem1.setText(String.format("%s", detailBean.getOpenHours()));
            // Puts the currency unit after the amount, so an average of 35 shows as 35元 and a null
            // average as null元.
            tvAreaDetailItem2.setText(String.format("%s元", detailBean.getAverageConsumption()));
            tvAreaDetailItem3.setText(String.format("%s", detailBean.getMenu()));
            tvAreaDetailItem6.setText(locationMsg);

            String reminder = detailBean.getReminder();
            // The tips title, text and divider become visible only for a non-empty reminder; for a
            // null or empty one their visibility is not touched here.
            if (!TextUtils.isEmpty(reminder)) {
                tvAreaTipsTitle.setVisibility(View.VISIBLE);
                tvAreaTips.setVisibility(View.VISIBLE);
                tvTipsLine.setVisibility(View.VISIBLE);
                tvAreaTips.setText(String.format("%s", reminder));
            }

            // Uses the second entry of the picture list, appended to the server base address. A
            // missing entry, a null list or a failed cast is caught and only logged, and the image
            // view is left as it was.
            try {
                GlideUtils.loadImageViewLoding(RestaurantFragment.this, "http://app-server.example" + (String) detailBean.getPicture().get(1), ivAreaImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Chips are built from the whole tag list, with setTagsView doing its own type
            // filtering.
            setTagsView(0, llAreaTags, detailBean.getTags());


            // With no voice path, the player's child views and its separator container are emptied
            // so neither shows anything; otherwise the player is set up with the path, which
            // onDestroyView later stops under the same test.
            if (detailBean.getVoice() == null || detailBean.getVoice().equals("")) {
                mediaPlayer.removeAllViews();
                mediaPlayerLine.removeAllViews();
            } else {
                mediaPlayer.initMediaPlayer(detailBean.getVoice());
            }


            // Uses whatever listener newInstance received; a null listener leaves the button
            // without a click handler.
            markMapBtn.setOnClickListener(mViewOnClickListener);

            if (isListIn) {
                llBtnClose.setVisibility(View.VISIBLE);
                mapPointLL.setVisibility(View.VISIBLE);
                mapPointLine.setVisibility(View.VISIBLE);
                // The cast requires the host activity to be MapTestActivity; any other host makes
                // this click throw ClassCastException.
                btnCloseDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MapTestActivity) getActivity()).returnMapList();
                    }
                });
            } else {
                llBtnClose.setVisibility(View.GONE);
                mapPointLL.setVisibility(View.GONE);
                mapPointLine.setVisibility(View.GONE);
            }

        }


    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both values are read with getSerializable and cast, so the Bundle must hold an
            // AllitemsResponsebean and a String under these keys or the cast throws.
            detailBean = (AllitemsResponsebean) getArguments().getSerializable("detailBean");
            locationMsg = (String) getArguments().getSerializable("locationMsg");
        }
    }

    //根据类型设置标签显示
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> list) {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        llTagsRootView.removeAllViews();
        // A tag is skipped when its type occurs anywhere in this string, so types age and type get
        // no chip while food and other types do.
        String StringType = "age,type";
        for (AllitemsResponsebean.TagsBean bean : list) {
            if (!StringType.contains(bean.getType())) {

                // Each chip is a single-line, centred TextView with 10sp text and 5px padding on
                // each side. It is as wide as its text, fills the row's height and keeps a 10px
                // gap to its right.
                TextView tv = new TextView(getContext());
                tv.setText(bean.getName());
                tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 0, 5, 0);
                tv.setBackgroundResource(R.drawable.bg_item_tags);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
            }

        }


    }

    @Override
    public void onDestroyView() {
        // Stops the player only under the same non-empty voice test that made initData start it,
        // and does so before super tears down the view.
        if (detailBean != null && detailBean.getVoice() != null && !detailBean.getVoice().equals("")) {
            if (mediaPlayer != null) {
                //让播放器回收
                mediaPlayer.stopMediaPlayer();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
