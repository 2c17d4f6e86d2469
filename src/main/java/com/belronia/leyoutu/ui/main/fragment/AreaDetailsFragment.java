/*
 * Shows the current area's name, opening hours, phone, address and optional description, plus two
 * image banners and a list of videos. initView builds the video adapter and a scroll listener.
 * initData then reads the area from AreaInfoUtils and fills every view through updateResult2UI,
 * which needs that adapter, so initView must run first. Playback goes through Jzvd's static player
 * state. Pausing the fragment stops all videos, and scrolling the playing row out of view stops it
 * too, unless the player is full screen.
 */
package com.belronia.leyoutu.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.adapter.AreaDetailsVideosAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AreaDetailsFragment extends BaseFragment {


    @BindView(R.id.banner_area_img)
    LeYuBanner bannerAreaImg;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_area_time)
    TextView tvAreaTime;
    @BindView(R.id.tv_area_tel)
    TextView tvAreaTel;
    @BindView(R.id.tv_area_address)
    TextView tvAreaAddress;

    @BindView(R.id.banner_area_active_img)
    LeYuBanner bannerAreaActiveImg;
    @BindView(R.id.lv_area_video_list)
    ListView lvAreaVideoList;
    @BindView(R.id.tv_area_des)
    TextView tvAreaDes;
    @BindView(R.id.tv_area_des_title)
    TextView tvAreaDesTitle;
    /**
     * Created in initView and filled with the area's videos in updateResult2UI.
     */
    private AreaDetailsVideosAdapter videosAdapter;

    public static AreaDetailsFragment newInstance(Bundle bundle) {
        AreaDetailsFragment advFragment = new AreaDetailsFragment();
        advFragment.setArguments(bundle);
        return advFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the video list from holding focus once the view exists; clearFocus drops any focus
        // it already took.
        lvAreaVideoList.setFocusable(false);
        lvAreaVideoList.clearFocus();
    }

    @Override
    public String setTag() {
        return "AreaDetailsFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_area_details;
    }

    @Override
    protected void init() {
        showDefaultActionBar(true);
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd player so no video keeps playing after the fragment leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initView() {
        videosAdapter = new AreaDetailsVideosAdapter(getActivity());
        lvAreaVideoList.setAdapter(videosAdapter);


        lvAreaVideoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No player is active, so there is nothing to release.
                if (Jzvd.CURRENT_JZVD == null) return;


                // This index is one past the last visible row: with first 3 and count 4 it is 7,
                // so rows 3 to 6 are visible, hence the "- 1" below.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;

                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // Only a non-negative row index is compared against the visible range.
                if (currentPlayPosition >= 0) {
                    // For example, a video playing at row 8 while rows 3 to 6 are shown is out of
                    // view.
                    if ((currentPlayPosition < firstVisibleItem || currentPlayPosition > (lastVisibleItem - 1))) {
                        // A full-screen player keeps playing even when its row has scrolled away.
                        if (Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        updateResult2UI(currentAreaInfoBean);
    }

    private void updateResult2UI(AreaDetailsResponseBean.ResultBean resultBean) {
        // With no area bean, the views keep whatever the layout inflated.
        if (resultBean == null) return;
        tvAreaName.setText(resultBean.getName());
        tvAreaTime.setText(String.format("%s", resultBean.getOpenHours()));
        tvAreaTel.setText(String.format("%s", resultBean.getMobile()));
        tvAreaAddress.setText(String.format("%s", resultBean.getAddress()));
        // The description and its title are only made visible when there is text; otherwise they
        // keep their layout visibility.
        if (!TextUtils.isEmpty(resultBean.getDescribe())) {
            tvAreaDes.setText(resultBean.getDescribe());
            tvAreaDes.setVisibility(View.VISIBLE);
            tvAreaDesTitle.setVisibility(View.VISIBLE);
        }

        // The area picture banner does not rotate on its own.
        bannerAreaImg.setImageLoader(new BannerImageLoader());
        bannerAreaImg.setImages(resultBean.getPicture());
        bannerAreaImg.isAutoPlay(false);
        bannerAreaImg.start();


        bannerAreaActiveImg.setImageLoader(new BannerImageLoader());
        bannerAreaActiveImg.setImages(resultBean.getActivityPicture());
        // The activity banner advances every 3000 ms.
        bannerAreaActiveImg.setDelayTime(3000);
        bannerAreaActiveImg.isAutoPlay(true);
        bannerAreaActiveImg.start();

        List<AreaDetailsResponseBean.ResultBean.VideoListBean> videoList = resultBean.getVideoList();

        // The adapter gets its own copy of the list; the copy constructor needs getVideoList to
        // return a non-null list.
        videosAdapter.setData(new ArrayList<>(videoList));

    }

    @Override
    protected void onStrMsgEvent(String strMsg) {

    }


}
