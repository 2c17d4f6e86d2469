/*
 * Shows the details of one item held in a serialized AllitemsResponsebean from the argument
 * bundle, together with a location string. newInstance stores the bundle, a click listener and a
 * list-mode flag. onCreate unpacks the bundle, and initData fills the bound views from the bean:
 * custom attribute rows in a list adapter, visibility of the wait-time and play rows driven by
 * tags, texts, tips, picture, audio player, and the close and map-point rows. onDestroyView stops
 * the audio player under the same voice check that started it.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.javabean.AllitemsResponsebean.CustomAttributeBean;
import com.belronia.leyoutu.model.MainMapModel;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.views.YCMediaPlayer;
import com.belronia.leyoutu.ui.user.adapter.TitleListAdapter;
import com.belronia.leyoutu.utils.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

/**
 * The annotated fields are filled by PlayItemDetailFragment_ViewBinding, which looks up each view
 * by its id and nulls all of them again in unbind.
 */
public class PlayItemDetailFragment extends BaseFragment {
    @BindView(R.id.iv_area_img)
    ImageView ivAreaImg;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.ll_area_tags)
    LinearLayout llAreaTags;
    @BindView(R.id.tv_area_tips)
    TextView tvAreaTips;
    @BindView(R.id.tv_area_detail_item_1)
    TextView tvAreaDetailItem1;
    @BindView(R.id.play)
    LinearLayout play1;
    @BindView(R.id.timelong)
    LinearLayout timelong;
    @BindView(R.id.person_fit)
    LinearLayout personFit;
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
    @BindView(R.id.tv_area_tips_title)
    TextView tvAreaTipsTitle;
    @BindView(R.id.tv_area_detail_item_4_1)
    TextView tvAreaDetailItem41;
    @BindView(R.id.ll_area_detail_item_4_1)
    LinearLayout llAreaDetailItem41;
    @BindView(R.id.ll_area_detail_item_1)
    LinearLayout llAreaDetailItem1;
    @BindView(R.id.co_list)
    MyListView co_list;

    @BindView(R.id.tv_tips_line)
    View tvTipsLine;

    @BindView(R.id.media_player)
    YCMediaPlayer mediaPlayer;
    @BindView(R.id.media_player_line)
    LinearLayout mediaPlayerLine;
    @BindView(R.id.mark_map_btn)
    LinearLayout markMapBtn;

    @BindView(R.id.ll_btn_close)
    LinearLayout llBtnClose;
    @BindView(R.id.tv_btn_close_detail)
    TextView btnCloseDetail;

    @BindView(R.id.map_point_ll)
    LinearLayout mapPointLL;
    @BindView(R.id.map_point_line)
    View mapPointLine;

    /**
     * The item shown, read from the "detailBean" argument in onCreate; initData does nothing while
     * it is null.
     */
    private AllitemsResponsebean detailBean;
    /**
     * Text for tvAreaDetailItem6, read from the "locationMsg" argument.
     */
    String locationMsg;
    private TitleListAdapter listAdapter;
    /**
     * Filtered copies of CustomAttribute that back listAdapter; an entry whose title and content
     * are both empty is left out.
     */
    private List<CustomAttributeBean> mDatas;
    private List<CustomAttributeBean>  CustomAttribute;
    /**
     * Only newInstance sets the listener and the list flag, and neither is stored in the bundle. A
     * fragment recreated through the empty constructor therefore has null and false here.
     */
    private View.OnClickListener mViewOnClickListener;
    private boolean isListIn;

    public PlayItemDetailFragment() {
    }


    /**
     * The bundle must hold Serializable entries under "detailBean" and "locationMsg" for anything
     * to be shown. isListIn turns on the close button and the map-point row in initData.
     */
    public static PlayItemDetailFragment newInstance(Bundle bundle, boolean isListIn, View.OnClickListener listener) {
        PlayItemDetailFragment fragment = new PlayItemDetailFragment();
        fragment.mViewOnClickListener = listener;
        fragment.isListIn = isListIn;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle returns null for a missing key, so an absent entry leaves its field null.
            detailBean = (AllitemsResponsebean) getArguments().getSerializable("detailBean");
            locationMsg = (String) getArguments().getSerializable("locationMsg");
        }
    }

    @Override
    public String setTag() {
        return "PlayItemDetailFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_play_item_detail;
    }

    @Override
    protected void init() {
        showDefaultActionBar(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // While detailBean is null nothing is filled, so every view keeps its layout default.
        if (detailBean != null) {
            boolean isshow = false;
            CustomAttribute=detailBean.getCustomAttribute();
            // Only title and content are copied into new beans, and an entry is kept when either
            // one is non-empty. For example, title "" with content "x" is kept, while title ""
            // with content null is dropped.
            mDatas=new ArrayList<>();
            for (int i = 0; i <   CustomAttribute.size(); i++) {
                CustomAttributeBean customAttributeBean =new CustomAttributeBean();
                customAttributeBean.setTitle(  CustomAttribute.get(i).getTitle());
                customAttributeBean.setContent(  CustomAttribute.get(i).getContent());
                if (!TextUtils.isEmpty(CustomAttribute.get(i).getContent())||
                        !TextUtils.isEmpty(CustomAttribute.get(i).getTitle())){
                    mDatas.add(customAttributeBean);
                }
            }
            listAdapter=new TitleListAdapter(getActivity(),mDatas);
            co_list.setAdapter(listAdapter);
            List<AllitemsResponsebean.TagsBean> tags = detailBean.getTags();
            StringBuilder ageBuilder = new StringBuilder();
            // A single pass collects age names and decides row visibility. Each age tag's name is
            // appended with a trailing space, so names A and B give "A B ".
            for (AllitemsResponsebean.TagsBean tag : tags) {
                if (TextUtils.equals(tag.getType(), "age")) {
                    ageBuilder.append(tag.getName()).append(" ");
                }
                // Type tags with the first two names only set isshow. The other two names hide
                // play1, timelong and personFit. Nothing here sets those rows back to visible, so
                // other tags leave them at their layout visibility.
                if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "游乐设施")) {
                    isshow = true;
                } else if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "戏水")) {
                    isshow = true;
                } else if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "观光")) {
                    play1.setVisibility(View.GONE);
                    timelong.setVisibility(View.GONE);
                    personFit.setVisibility(View.GONE);
                }else if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "酒店")) {
                    play1.setVisibility(View.GONE);
                    timelong.setVisibility(View.GONE);
                    personFit.setVisibility(View.GONE);
                }
            }
            // The wait-time row shows only when the bean enables wait-time display and a matching
            // type tag set isshow; otherwise it is hidden.
            if (detailBean.isWaitingTimeDisplay()&&isshow) {
                llAreaDetailItem1.setVisibility(View.VISIBLE);
            }
            else {
                llAreaDetailItem1.setVisibility(View.GONE);
            }
            tvAreaName.setText(detailBean.getName());
            // A "--" wait string from MainMapModel is replaced by a fixed label. Any other string,
            // for example "15", is shown with the unit suffix appended.
            if ("--".equals(MainMapModel.getItemWaitTimeStrById(detailBean.getId()))) {
                tvAreaDetailItem1.setText("暂停");
            } else {
                tvAreaDetailItem1.setText(String.format("%s分钟", MainMapModel.getItemWaitTimeStrById(detailBean.getId())));
            }
            // These use "%s", so a null duration, opening hours or height limit appears as the
            // text "null".
            tvAreaDetailItem2.setText(String.format("%s分钟", detailBean.getPlayDuration()));
            tvAreaDetailItem3.setText(String.format("%s", detailBean.getOpenHours()));
            tvAreaDetailItem4.setText(String.format("%s", detailBean.getLimitHeight()));
            String averageConsumption = detailBean.getAverageConsumption();
            // The average-consumption row is made visible only for a non-empty value; otherwise it
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(averageConsumption)) {
                llAreaDetailItem41.setVisibility(View.VISIBLE);
                tvAreaDetailItem41.setText(String.format("%s",averageConsumption)+" 元");
            }
            // A null locationMsg shows as empty text in item 6.
            tvAreaDetailItem5.setText(String.format("%s", ageBuilder.toString()));
            tvAreaDetailItem6.setText(locationMsg);
            String tips = detailBean.getReminder();
            // Each raw custom attribute is logged at error level; no view changes here.
            for (int i = 0; i <   CustomAttribute.size(); i++) {
                Log.e("customAttributeTitle", String.valueOf(CustomAttribute.get(i).getTitle()));
                Log.e("customAttributeContent", String.valueOf(CustomAttribute.get(i).getContent()));}


                // The tips title, text and divider line are shown together, and only when the
                // reminder is non-empty.
                if (!TextUtils.isEmpty(tips)) {

                    tvAreaTipsTitle.setVisibility(View.VISIBLE);
                    tvAreaTips.setVisibility(View.VISIBLE);
                    tvTipsLine.setVisibility(View.VISIBLE);
                    tvAreaTips.setText(String.format("%s", tips));
                }
            try {
                // The second picture entry is appended to a fixed image host prefix. Any exception
                // from picking or loading it is printed, and the image view is left unchanged.
                String pictureUrl = (String) detailBean.getPicture().get(1);
                GlideUtils.loadImageViewLoding(PlayItemDetailFragment.this,
                        "http://images.example" + pictureUrl, ivAreaImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // display tags according to type
            setTagsView(0,llAreaTags, detailBean.getTags());
            // A non-empty voice string starts the player. Otherwise the children of the player and
            // of its container are removed, so no audio controls show. onDestroyView repeats this
            // check before stopping.
            if (detailBean.getVoice()!=null&&!detailBean.getVoice().equals("")) {
                mediaPlayer.initMediaPlayer(detailBean.getVoice());
            }else {
                mediaPlayer.removeAllViews();
                mediaPlayerLine.removeAllViews();
            }

            // When the listener passed to newInstance is null, the button has no click handler.
            markMapBtn.setOnClickListener(mViewOnClickListener);


            // In list mode the close button and the map-point row are shown. The close handler
            // casts the host to MapTestActivity, so list mode needs that activity as host.
            if (isListIn){
                llBtnClose.setVisibility(View.VISIBLE);
                mapPointLL.setVisibility(View.VISIBLE);
                mapPointLine.setVisibility(View.VISIBLE);
                btnCloseDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击关闭详情 返回设备列表
                        ((MapTestActivity)getActivity()).returnMapList();
                    }
                });
            }else {
                llBtnClose.setVisibility(View.GONE);
                mapPointLL.setVisibility(View.GONE);
                mapPointLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStrMsgEvent(String msg) {

    }

    /**
     * The tag strip is rebuilt from scratch: removeAllViews runs first so repeated calls do not
     * stack views, then one styled TextView is added per tag whose type passes the filter.
     */
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tagsBeans) {
        llTagsRootView.removeAllViews();
        String noShowTage = "age,type";
        for (AllitemsResponsebean.TagsBean tag : tagsBeans) {
            // contains is a substring test on "age,type". Age and type tags are skipped, and so is
            // any type that is a substring of that text, such as "ge".
            if (!noShowTage.contains(tag.getType())) {
                TextView textView = new TextView(getContext());
                textView.setText(tag.getName());
                //设置属性
                textView.setTextColor(getResources().getColor(R.color.color_txt_tag));
                textView.setTextSize(10);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(5, 0, 5, 0);
                textView.setBackgroundResource(R.drawable.bg_item_tags);
                // Each tag fills the strip's height. setTextSize(10) is in sp, but the padding and
                // the 10 right margin are raw pixels.
                LinearLayout.LayoutParams tagsItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tagsItemParams.rightMargin = 10;
                llTagsRootView.addView(textView, tagsItemParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The player is stopped only when the bean has a non-empty voice, which is the case in
        // which initData initialized it. This happens before super.onDestroyView.
        if (detailBean != null && detailBean.getVoice()!=null&&!detailBean.getVoice().equals("")) {
            if (mediaPlayer != null) {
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
