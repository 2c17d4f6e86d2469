/*
 * Shows the detail page for a service-facility item: its name, image, tags, average spend,
 * address, location message, reminder, voice guide and a list of custom attributes. onCreate pulls
 * the detail bean and location message out of the argument Bundle. initData fills the bound views
 * from them, and does nothing when no bean was passed. newInstance also takes a list flag and a
 * listener for the map-mark button; with the flag set, the close button and map-point row are
 * shown, and closing sends the hosting MapTestActivity back to its list. onDestroyView stops the
 * voice player before the view goes away.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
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

public class FacilitiesFragment extends BaseFragment {

    @BindView(R.id.co_list)
    MyListView co_list;
    /**
     * Set only through newInstance and not kept in the arguments, so a fragment re-created by the
     * system through its no-argument constructor starts with false and a null listener.
     */
    private boolean isListIn;
    @BindView(R.id.iv_area_img)
    RoundedImageView ivAreaImg;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.ll_area_tags)
    LinearLayout llAreaTags;
    @BindView(R.id.tv_area_detail_item_1)
    TextView tvAreaDetailItem1;
    @BindView(R.id.ll_area_detail_item_1)
    LinearLayout llAreaDetailItem1;
    @BindView(R.id.tv_area_detail_item_2)
    TextView tvAreaDetailItem2;
    @BindView(R.id.tv_area_detail_item_6)
    TextView tvAreaDetailItem6;
    @BindView(R.id.tv_area_tips_title)
    TextView tvAreaTipsTitle;
    @BindView(R.id.tv_area_tips)
    TextView tvAreaTips;
    @BindView(R.id.mark_map_btn)
    LinearLayout markMapBtn;
    @BindView(R.id.media_player)
    YCMediaPlayer mediaPlayer;
    @BindView(R.id.media_player_line)
    LinearLayout mediaPlayerLine;
    private AllitemsResponsebean detailBean;
    /**
     * CustomAttribute holds the bean's raw attribute list; mDatas is the filtered copy handed to
     * the list adapter.
     */
    private List<AllitemsResponsebean.CustomAttributeBean> CustomAttribute;
    private List<AllitemsResponsebean.CustomAttributeBean> mDatas;
    private TitleListAdapter listAdapter;
    @BindView(R.id.tv_btn_close_detail)
    TextView btnCloseDetail;
    @BindView(R.id.ll_btn_close)
    LinearLayout llBtnClose;
    @BindView(R.id.map_point_ll)
    LinearLayout mapPointLL;
    String locationMsg;
    @BindView(R.id.map_point_line)
    View mapPointLine;

    /**
     * 地图标记按钮点击事件
     */
    private View.OnClickListener mViewOnClickListener;


    /**
     * The flag and listener go straight onto fields, and only the Bundle goes through
     * setArguments.
     */
    public static FacilitiesFragment newInstance(Bundle bundle, boolean isListIn, View.OnClickListener viewOnClickListener) {
        FacilitiesFragment fragment = new FacilitiesFragment();
        fragment.mViewOnClickListener = viewOnClickListener;
        fragment.isListIn = isListIn;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String setTag() {
        return "FacilitiesFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_facilities;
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
        if (detailBean != null) {

            // Each attribute is copied into a new bean with just its title and content, and
            // entries whose title and content are both empty are dropped, e.g. ("", "") is skipped
            // while ("Hours", "") is kept.
            CustomAttribute = detailBean.getCustomAttribute();
            mDatas = new ArrayList<>();
            for (int i = 0; i < CustomAttribute.size(); i++) {
                AllitemsResponsebean.CustomAttributeBean customAttributeBean = new AllitemsResponsebean.CustomAttributeBean();
                customAttributeBean.setTitle(CustomAttribute.get(i).getTitle());
                customAttributeBean.setContent(CustomAttribute.get(i).getContent());
                if (!TextUtils.isEmpty(CustomAttribute.get(i).getContent()) || !TextUtils.isEmpty(CustomAttribute.get(i).getTitle())) {

                    mDatas.add(customAttributeBean);

                }

            }

            listAdapter = new TitleListAdapter(getActivity(), mDatas);
            co_list.setAdapter(listAdapter);


            tvAreaName.setText(detailBean.getName());
            // The average-spend row is made visible only for a non-empty value; otherwise it keeps
            // whatever visibility the layout gives it.
            String avg = detailBean.getAverageConsumption();
            if (!TextUtils.isEmpty(avg)) {
                llAreaDetailItem1.setVisibility(View.VISIBLE);
                tvAreaDetailItem1.setText(avg);
            }
            String address = detailBean.getLocationDescription();
            tvAreaDetailItem2.setText(address);
            // The location message comes from the arguments, not from the bean.
            tvAreaDetailItem6.setText(locationMsg);
            String remind = detailBean.getReminder();
            if (!TextUtils.isEmpty(remind)) {
                tvAreaTipsTitle.setVisibility(View.VISIBLE);
                tvAreaTips.setVisibility(View.VISIBLE);
                tvAreaTips.setText(String.format("%s", remind));
            }
            // Uses the second picture (index 1) appended to a fixed prefix; a null list or one
            // with fewer than two entries throws, and the catch swallows that so the rest of the
            // page still fills in without the image.
            try {
                GlideUtils.loadImageViewLoding(this, "http://media.example" + detailBean.getPicture().get(1), ivAreaImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTagsView(0, llAreaTags, detailBean.getTags());
            // With a voice path the player is set up; with a null or empty path, both the player
            // and its divider line have their children removed.
            if (detailBean.getVoice() != null && !detailBean.getVoice().equals("")) {
                mediaPlayer.initMediaPlayer(detailBean.getVoice());
            } else {
                mediaPlayer.removeAllViews();
                mediaPlayerLine.removeAllViews();
            }
            // The listener may be null, as AreaDetailsActivity passes it, in which case the button
            // has no click handler.
            markMapBtn.setOnClickListener(mViewOnClickListener);
            if (isListIn) {
                llBtnClose.setVisibility(View.VISIBLE);
                mapPointLL.setVisibility(View.VISIBLE);
                mapPointLine.setVisibility(View.VISIBLE);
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
        // initData depends on these two fields; without arguments both stay null and initData
        // leaves the views untouched.
        if (getArguments() != null) {
            detailBean = (AllitemsResponsebean) getArguments().getSerializable("detailBean");
            locationMsg = (String) getArguments().getSerializable("locationMsg");
        }
    }

    /**
     * 设置 Tag view
     */
    private void setTagsView(int index, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tagList) {
        // Clearing first keeps repeated calls from piling up tags; removeType.contains is a
        // substring test on the comma-joined string, so tags of type "age" or "type", or of any
        // type that is a substring of it, are skipped, and every other tag becomes a single-line
        // centred 10sp label with 5px side padding and a 10px right margin.
        llTagsRootView.removeAllViews();
        String removeType = "age,type";
        for (AllitemsResponsebean.TagsBean bean : tagList) {
            if (!removeType.contains(bean.getType())) {
                //实例化TextView对象
                TextView textView = new TextView(getContext());
                //设置TextView文本
                textView.setText(bean.getName());
                //设置TextView文字颜色
                textView.setTextColor(getResources().getColor(R.color.color_txt_tag));
                //设置TextView文字大小
                textView.setTextSize(10);

                //设置文本不自动换行
                textView.setSingleLine();
                //文字居中
                textView.setGravity(Gravity.CENTER);

                //设置TextView填充
                textView.setPadding(5, 0, 5, 0);
                //设置TextView背景
                textView.setBackgroundResource(R.drawable.bg_item_tags);
                //实例化LinearLayout的布局参数对象并设置宽高
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                //设置TextView之间的间隔大小
                layoutParams.rightMargin = 10;
                //通过LinearLayout的布局参数对象添加设置后的View
                llTagsRootView.addView(textView, layoutParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The player is stopped only when a voice path was set, matching the branch in initData
        // that set it up; detailBean must be non-null by this point.
        if (detailBean.getVoice() != null && !detailBean.getVoice().equals("")) {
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
