/*
 * Fills a shop detail page from an AllitemsResponsebean read from the fragment arguments.
 * newInstance keeps the map-button listener and list-entry flag in fields and attaches the Bundle.
 * onCreate pulls the bean and a location string from it. initData then populates name, hours,
 * average spend, menu, location, an optional reminder, the second picture, tag chips, an optional
 * voice player and, in list mode, the close bar. onDestroyView stops the player whenever a voice
 * was set up.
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

public class ShopDetailFragment extends BaseFragment {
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
     * Filled only in onCreate from the "detailBean" argument; when it is null, initData leaves
     * every view alone.
     */
    private AllitemsResponsebean detailBean;
    private List<AllitemsResponsebean.CustomAttributeBean> CustomAttribute;


    private View.OnClickListener mViewOnClickListener;

    /**
     * Taken from the "locationMsg" argument and shown as-is in the sixth detail row, possibly
     * null.
     */
    String locationMsg;

    /**
     * true shows the close bar and map-point row and wires the close button to the host's map
     * list; false hides them.
     */
    private boolean isListIn;

    private List<AllitemsResponsebean.CustomAttributeBean> mDatas;

    /**
     * Only the Bundle becomes the arguments read by onCreate; the listener and the flag are
     * assigned directly to fields.
     */
    public static ShopDetailFragment newInstance(Bundle args, boolean isListIn, View.OnClickListener onClickListener) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        fragment.mViewOnClickListener = onClickListener;
        fragment.isListIn = isListIn;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String setTag() {
        // Returns the same fixed tag string as RestaurantFragment.
        return "PerformanceAndActivitiesFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_shop_detail;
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
            CustomAttribute = detailBean.getCustomAttribute();
            mDatas = new ArrayList<>();
            // Keeps a copied attribute when its title or content is non-empty, e.g. from
            // ("Brand","X"), (null,""), ("","Open daily") the first and third are kept.
            for (int i = 0; i < CustomAttribute.size(); i++) {
                AllitemsResponsebean.CustomAttributeBean CustomAttributeBean = new AllitemsResponsebean.CustomAttributeBean();
                CustomAttributeBean.setTitle(CustomAttribute.get(i).getTitle());
                CustomAttributeBean.setContent(CustomAttribute.get(i).getContent());
                if (!TextUtils.isEmpty(CustomAttribute.get(i).getContent()) || !TextUtils.isEmpty(CustomAttribute.get(i).getTitle())) {
                    mDatas.add(CustomAttributeBean);
                }
            }

            // The list view only ever sees the filtered copies.
            listAdapter = new TitleListAdapter(getActivity(), mDatas);
            co_list.setAdapter(listAdapter);
            tvAreaName.setText(detailBean.getName());
            tvAreaDetailItem1.setText(String.format("%s", detailBean.getOpenHours()));
            // The unit is concatenated before formatting, giving 120元 for 120 and null元 for a null
            // average.
            tvAreaDetailItem2.setText(String.format("%s", detailBean.getAverageConsumption() + "元"));
            tvAreaDetailItem3.setText(String.format("%s", detailBean.getMenu()));
            tvAreaDetailItem6.setText(locationMsg);

            String reminder = detailBean.getReminder();
            // The tips views are made visible only for a non-empty reminder and are otherwise left
            // as they are.
            if (!TextUtils.isEmpty(reminder)) {
                tvAreaTipsTitle.setVisibility(View.VISIBLE);
                tvAreaTips.setVisibility(View.VISIBLE);
                tvTipsLine.setVisibility(View.VISIBLE);
                tvAreaTips.setText(String.format("%s", reminder));
            }

            try {
                // Takes the second picture entry after the server base address; an exception from
                // a short or null list or a non-String entry is caught and logged, and the image
                // stays unchanged.
                GlideUtils.loadImageViewLoding(ShopDetailFragment.this, "http://app-server.example" + (String) detailBean.getPicture().get(1), ivAreaImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tag chips are built from all tags, filtered by type inside setTagsView.
            setTagsView(0, llAreaTags, detailBean.getTags());


            // An empty or null voice path clears the player and its separator container; a present
            // one initialises the player, which onDestroyView stops under the same check.
            if (detailBean.getVoice() == null || detailBean.getVoice().equals("")) {
                mediaPlayer.removeAllViews();
                mediaPlayerLine.removeAllViews();
            } else {
                mediaPlayer.initMediaPlayer(detailBean.getVoice());
            }


            // The listener comes from newInstance; passing null leaves the map button without a
            // handler.
            markMapBtn.setOnClickListener(mViewOnClickListener);

            if (isListIn) {
                llBtnClose.setVisibility(View.VISIBLE);
                mapPointLL.setVisibility(View.VISIBLE);
                mapPointLine.setVisibility(View.VISIBLE);

                // Assumes the host is MapTestActivity; another host makes this click fail with
                // ClassCastException.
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
            // Both values are cast from getSerializable, so they must be stored as an
            // AllitemsResponsebean and a String under these keys.
            detailBean = (AllitemsResponsebean) getArguments().getSerializable("detailBean");
            locationMsg = (String) getArguments().getSerializable("locationMsg");
        }
    }

    //根据类型设置标签显示
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> list) {
        // Removing the old chips first prevents duplicates when the method runs again.
        llTagsRootView.removeAllViews();
        String StringType = "age,type";
        for (AllitemsResponsebean.TagsBean bean : list) {
            // Types found anywhere in "age,type", such as age or type, are left out; every other
            // type gets a chip.
            if (!StringType.contains(bean.getType())) {
                // A chip is a centred single-line TextView with 10sp text and 5px side padding,
                // sized to its text in width and to the row in height, with a 10px right margin.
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
        // Stops playback only when a non-empty voice path caused initData to start the player,
        // before the parent destroys the view.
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
