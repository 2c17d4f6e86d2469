/*
 * Shows one scenic area's detail page: a banner, contact details, videos, tickets now on sale,
 * services grouped by type, favorite and like state with counts, and a comment preview backed by a
 * bottom sheet. Loading starts in onCreate as a chain: tickets, then services, then area details,
 * each requested from the previous success callback, and only the last calls initView to fill the
 * views and install every listener. Favorite and like state, both counts and the comments are
 * requested alongside the area details and write straight into the bound views. Area id, ticket
 * list, area info and the chosen service are shared through AreaInfoUtils, while the public static
 * reply fields and input dialog can be reached from outside the activity.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.CommentListResponseBean;
import com.belronia.leyoutu.javabean.FavoriteInfoResponseBean;
import com.belronia.leyoutu.javabean.LikeListResponeseBean;
import com.belronia.leyoutu.javabean.ScenicServiceListResponseBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.javabean.TicketListResponseBean;
import com.belronia.leyoutu.model.InteractionModel;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.TicketModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.adapter.ScenicServiceAdapter;
import com.belronia.leyoutu.ui.home.adapter.TicketAdapter;
import com.belronia.leyoutu.ui.home.fragment.CommentShowFragment;
import com.belronia.leyoutu.ui.home.view.CommentDetailContainer;
import com.belronia.leyoutu.ui.home.view.CommentEditView;
import com.belronia.leyoutu.ui.home.view.InputTextMsgDialog;
import com.belronia.leyoutu.ui.home.view.LockableNestedScrollView;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.adapter.AreaDetailsVideosAdapter;
import com.belronia.leyoutu.ui.shop.views.SimpleDividerDecoration;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.weldefen.baselibrary.view.LoadingDialog;

public class ScenicItemActivity extends AppCompatActivity {

    /**
     * Main scroll container; mainScrollingEnabled locks and unlocks it together with the app bar's
     * scroll flags, so the two always change as a pair through that method.
     */
    @BindView(R.id.scroll_container)
    LockableNestedScrollView myScrollView;
    /**
     * Used once in onCreate to add the comment fragment; a FragmentTransaction can be committed
     * only once, so it is not reused anywhere later.
     */
    private FragmentTransaction transaction;
    /**
     * Receives the full comment list from getCommentList on every reload, while the page itself
     * previews at most two comments inline.
     */
    private CommentShowFragment commentShowFragment;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    //视图
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Last header state seen by the offset listener in initView, one of the three constants below.
     * Title and back icon change only when the new state differs from this one, so a drag that
     * reports many offsets inside one band animates just once.
     */
    private int mCurrentState = 0;
    private static final int STATE_EXPANDED = 0;
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_INTERMEDIATE = 2;

    @BindView(R.id.banner_area_active_img)
    LeYuBanner bannerAreaActiveImg;
    @BindView(R.id.scenic_name)
    TextView scenicName;
    @BindView(R.id.tv_area_time)
    TextView tvAreaTime;
    @BindView(R.id.tv_area_tel)
    TextView tvAreaTel;
    @BindView(R.id.tv_area_address)
    TextView tvAreaAddress;
    @BindView(R.id.tv_area_des)
    TextView tvAreaDes;
    @BindView(R.id.lv_area_video_list)
    ListView lvAreaVideoList;
    @BindView(R.id.scenic_top_name)
    TextView scenicTopName;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.nav_ll)
    LinearLayout navLL;
    @BindView(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    /**
     * Area details from getAreaBaseInfo; null until that request succeeds. initView and every
     * listener it installs read this field, which is why initView is called only from that success
     * callback.
     */
    private AreaDetailsResponseBean.ResultBean resultBean;
    private AreaDetailsVideosAdapter videosAdapter;

    @BindView(R.id.rl_go_to_scenic)
    RelativeLayout rlGoToScenic;

    @BindView(R.id.star_btn)
    ImageView starBtn;
    @BindView(R.id.heart_btn)
    ImageView heartBtn;
    @BindView(R.id.like_count)
    TextView likeCountText;
    @BindView(R.id.comment_bottom)
    LinearLayout commentBottom;

    /**
     * These two flags mirror whether the user has favorited or liked this area; the click handlers
     * flip them before the server answers and the error callbacks set them back.
     */
    private boolean isStar = false;
    private boolean isHeart = false;
    /**
     * Id of the user's favorite record, taken from the favorite-info lookup or from a successful
     * add, and passed to the remove call on the next click.
     */
    private String favoriteId = "";
    /**
     * Id of the user's like record; the heart handler sets it to null while an add is in flight,
     * and a remove click is ignored until the add's reply fills it again.
     */
    private String likeId = "";
    private int likeCount = 0;
    @BindView(R.id.cev_start_count)
    TextView cevStartCount;
    @BindView(R.id.cev_heart_count)
    TextView cevHeartCount;

    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.comment_show)
    RelativeLayout commentShow;
    @BindView(R.id.edit_btn)
    ImageButton enditBtn;
    @BindView(R.id.edit_tv)
    TextView editTv;
    private BottomSheetBehavior behavior;
    /**
     * Static, so code outside this activity can reach the comment input; a new one is created in
     * each initView, and onDestroy dismisses it and sets the field back to null.
     */
    public static InputTextMsgDialog inputTextMsgDialog;

    private CommentEditView commentEditView;
    /**
     * Latest comments for this area, replaced on every reload; it becomes an empty list rather
     * than null when the server returns none.
     */
    private List<CommentListResponseBean.Result> commentList;
    @BindView(R.id.comment_show_list)
    LinearLayout commentShowList;
    @BindView(R.id.comment_list_text)
    TextView commentListText;

    @BindView(R.id.scenic_service_ll_zero)
    LinearLayout scenicServiceLLZero;
    @BindView(R.id.scenic_service_rv_zero)
    RecyclerView scenicServiceRVZero;
    @BindView(R.id.scenic_service_title_zero)
    TextView scenicServiceTitleZero;

    @BindView(R.id.scenic_service_ll_two)
    LinearLayout scenicServiceLLTwo;
    @BindView(R.id.scenic_service_rv_two)
    RecyclerView scenicServiceRVTwo;
    @BindView(R.id.scenic_service_title_two)
    TextView scenicServiceTitleTwo;

    @BindView(R.id.scenic_service_ll_one)
    LinearLayout scenicServiceLLOne;
    @BindView(R.id.scenic_service_rv_one)
    RecyclerView scenicServiceRVOne;
    @BindView(R.id.scenic_service_title_one)
    TextView scenicServiceTitleOne;


    @BindView(R.id.ticket_ll)
    LinearLayout ticketLL;
    @BindView(R.id.ticket_rv)
    RecyclerView ticketRV;
    @BindView(R.id.ticket_title)
    TextView ticketTitle;
    @BindView(R.id.ticket_line)
    View ticketLine;
    /**
     * Tickets whose sale window includes the moment of loading; filled in initData before initView
     * builds the ticket adapter from it, so the adapter and the description click handler search
     * the same list.
     */
    private List<TicketListResponseBean.Result> ticketList;
    private RecyclerView.LayoutManager mLayoutManager;
    private TicketAdapter mAdapter;

    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.coupon_image_btn)
    ImageButton couponImageBtn;

    /**
     * Sent with each new comment in commentStart; both edit entry points clear them to empty
     * strings just before showing the input dialog.
     */
    public static String subTargetId;
    public static String atName;

    /**
     * Services keyed by their service type string. It is built in getScenicService before the area
     * request starts, so initView can rely on it being non-null.
     */
    private Map<String, List<ScenicServiceListResponseBean.Result>> scenicServiceMap;
    /**
     * The intent's "type" extra; "ticket" or "coupon" make initView scroll to that section, and
     * any other value, null included, leaves the page at the top.
     */
    private String pushType;

    /**
     * Sets up the screen, adds the comment fragment and starts the data chain; the views stay
     * unfilled until the area request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_item);

        ViewUtils.fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);

        // Binding must come before initData, because the callbacks it starts write into the bound
        // views.
        ButterKnife.bind(this);
        // Fresco is set up here, before initView gives any SimpleDraweeView an image URI.
        Fresco.initialize(this);
        transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is built with the type string "Scenic", the same string the inline comment
        // previews pass to CommentDetailContainer, and placed into main_ll.
        commentShowFragment = new CommentShowFragment("Scenic");
        transaction.add(R.id.main_ll,commentShowFragment);
        transaction.commit();

        // Records a visit to this page for the current area id before any data is requested.
        UserModel.userLog("访问页面","景点详情", AreaInfoUtils.getAreaId(),"","visit_page","",null);
        // Starts the load chain: tickets, then services, then area details, each requested from
        // the success callback of the request before it.
        initData();

    }


    /**
     * Requests the area's tickets. Any failure only shows the message; because the next requests
     * start from the success callback, the page then stays unfilled and the loading dialog is
     * never shown.
     */
    private void initData() {
        pushType = getIntent().getStringExtra("type");
        TicketModel.getTicketList(this, AreaInfoUtils.getAreaId(), new ComHttpCallback<TicketListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
            }

            @Override
            public void onResultSuccess(TicketListResponseBean ticketListResponseBean) {
                // The list is created once and then appended to, not replaced.
                if (ticketList == null){
                    ticketList = new ArrayList<>();
                }
                List<TicketListResponseBean.Result> tl = ticketListResponseBean.getResult();
                for (TicketListResponseBean.Result result : tl) {
                    // Current time in whole seconds, compared with each ticket's sale bounds; a
                    // ticket is kept only when the time lies strictly between them. Example: with
                    // bounds 1000 and 2000, a time of 1500 keeps the ticket, while 1000 or 2000
                    // drops it.
                    Long nowTime = System.currentTimeMillis() / 1000;
                    if (nowTime>result.getSalesTimeMin() && nowTime<result.getSalesTimeMax()){
                        ticketList.add(result);
                    }
                }
                // Stored in AreaInfoUtils as well; buildTicketData stores the same list again when
                // the view is built.
                AreaInfoUtils.setTicketListBeans(ticketList);
                // Services are requested only after the tickets arrive, so ticketList is ready by
                // the time initView runs.
                getScenicService();
            }
        });
    }

    /**
     * Requests the area's services and groups them by service type into a fresh map, then starts
     * the area request; a failure only shows the message and ends the chain.
     */
    private void getScenicService() {
        TicketModel.getScenicServiceList(this, AreaInfoUtils.getAreaId(), new ComHttpCallback<ScenicServiceListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
            }

            @Override
            public void onResultSuccess(ScenicServiceListResponseBean scenicServiceListResponseBean) {
                // A new map on each success, so nothing from an earlier load is merged in.
                scenicServiceMap = new HashMap<>();
                List<ScenicServiceListResponseBean.Result> tmp = scenicServiceListResponseBean.getResult();
                for (ScenicServiceListResponseBean.Result result:tmp) {
                    boolean isHave = false;
                    // Scans the existing keys for this result's type: a match appends the result
                    // to that type's list, otherwise a new single-item list goes in under the
                    // type. For types A, B, A the map ends with A holding two items and B one,
                    // each list in the order received.
                    for (String key:scenicServiceMap.keySet()) {
                        if (key.equals(result.getServiceType())){
                            isHave = true;
                            List<ScenicServiceListResponseBean.Result> childList = scenicServiceMap.get(key);
                            childList.add(result);
                        }
                    }
                    if (!isHave){
                        List<ScenicServiceListResponseBean.Result> childList = new ArrayList<>();
                        childList.add(result);
                        scenicServiceMap.put(result.getServiceType(),childList);
                    }
                }
                // Area details come last, so scenicServiceMap is already built when initView reads
                // it.
                getAreaBaseInfo();
            }
        });
    }

    /**
     * 获得景区基础信息
     */
    private void getAreaBaseInfo() {
        // The loading dialog covers the area details request only, and both of its callbacks close
        // it.
        LoadingDialog.getInstance().show(this);
        MainPageModel.getAreaDetails(this, AreaInfoUtils.getAreaId(), new ComHttpCallback<AreaDetailsResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }

            @Override
            public void onResultSuccess(AreaDetailsResponseBean areaDetailsResponseBean) {
                LoadingDialog.getInstance().closeLoading();
                // Stored in the field and in AreaInfoUtils before initView, which reads the field.
                resultBean = areaDetailsResponseBean.getResult();
                AreaInfoUtils.updateAreaInfo(resultBean);
                initView();
            }
        });
        //判断关注状态
        InteractionModel.getFavoriteInfo(this, AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaId(), new ComHttpCallback<FavoriteInfoResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                // A non-null, non-empty record id means the user has already favorited this area:
                // the id is kept for a later remove and the star shows as selected. Otherwise the
                // star and the flag are left unchanged.
                if (favoriteInfoResponseBean.getResult().getId() != null && !favoriteInfoResponseBean.getResult().getId().equals("")) {
                    favoriteId = favoriteInfoResponseBean.getResult().getId();
                    isStar = true;
                    starBtn.setImageResource(R.drawable.select_star);
                }
            }
        });
        //判断赞状态
        InteractionModel.getLikeInfo(this, AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaId(), new ComHttpCallback<FavoriteInfoResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                // Same rule as for favorites, but here the heart image is set in both branches.
                if (favoriteInfoResponseBean.getResult().getId() != null && !favoriteInfoResponseBean.getResult().getId().equals("")) {
                    likeId = favoriteInfoResponseBean.getResult().getId();
                    isHeart = true;
                    heartBtn.setImageResource(R.drawable.heart);
                } else {
                    heartBtn.setImageResource(R.drawable.un_heart);
                }
            }
        });
        // Counts and comments load alongside the area details without waiting for them; none of
        // their callbacks read resultBean.
        getLikeCount();
        getStarCount();
        getCommentList();
    }

    /**
     * Fetches the like list for this area and shows its size in both like counters; a null or
     * empty result shows 0, and a failed request leaves the counters as they were.
     */
    private void getLikeCount() {
        InteractionModel.getLikeList(this, AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaId(), InteractionModel.INTERACTION_TYPE_SCENIC, new ComHttpCallback<LikeListResponeseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(LikeListResponeseBean likeListResponeseBean) {
                List<LikeListResponeseBean.Result> likeList;
                if (likeListResponeseBean.getResult() != null && likeListResponeseBean.getResult().size() > 0) {
                    likeList = likeListResponeseBean.getResult();
                } else {
                    likeList = new ArrayList<>();
                }
                likeCountText.setText(String.valueOf(likeList.size()));
                cevHeartCount.setText(String.valueOf(likeList.size()));
            }
        });
    }

    /**
     * Same as getLikeCount but for the favorite list, whose size goes to the star counter only.
     */
    private void getStarCount() {
        InteractionModel.getFavoriteList(this, AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaId(), InteractionModel.INTERACTION_TYPE_SCENIC, new ComHttpCallback<LikeListResponeseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
            }

            @Override
            public void onResultSuccess(LikeListResponeseBean likeListResponeseBean) {
                List<LikeListResponeseBean.Result> likeList;
                if (likeListResponeseBean.getResult() != null && likeListResponeseBean.getResult().size() > 0) {
                    likeList = likeListResponeseBean.getResult();
                } else {
                    likeList = new ArrayList<>();
                }
                cevStartCount.setText(String.valueOf(likeList.size()));
            }
        });
    }

    /**
     * Reloads the comments, updates the two count labels and the fragment, and rebuilds the inline
     * preview; it runs at page load and again after each comment is posted.
     */
    private void getCommentList() {
        InteractionModel.getCommentList(this, AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaId(), InteractionModel.INTERACTION_TYPE_SCENIC, new ComHttpCallback<CommentListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
            }

            @Override
            public void onResultSuccess(CommentListResponseBean commentListResponseBean) {
                if (commentListResponseBean.getResult() != null && commentListResponseBean.getResult().size() > 0) {
                    commentList = commentListResponseBean.getResult();
                } else {
                    commentList = new ArrayList<>();
                }
                // Both labels use the full count; with 5 comments they read 5条点评 and 评论(5).
                commentListText.setText(commentList.size()+"条点评");
                commentTitle.setText("评论("+commentList.size()+")");
                commentShowFragment.setCommentList(commentList);
                // Old previews are removed first, so a reload after posting does not stack a
                // second set.
                commentShowList.removeAllViews();
                if (commentList != null && commentList.size() > 0) {
                    commentBottom.setVisibility(View.VISIBLE);
                    // Previews at most the first two comments. With 5 comments the passes i=0 and
                    // i=1 each add a container; with 1 comment the i=1 pass fails the 1<=0 test
                    // and adds nothing.
                    for (int i=0;i<2;i++){
                        if (i<=commentList.size()-1){
                            CommentListResponseBean.Result bean = commentList.get(i);
                            CommentDetailContainer container = new CommentDetailContainer(ScenicItemActivity.this,bean,"Scenic","");
                            commentShowList.addView(container);
                        }
                    }
                } else {
                    commentBottom.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Each time the activity resumes, the first one included, a non-empty return button type in
     * AreaInfoUtils makes it close itself through onBackPressed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!AreaInfoUtils.getReturnBtnType().equals("")){
            onBackPressed();
        }
    }


    /**
     * 禁止AppBarLayout滑动效果
     *
     * @param isScroll
     */
    private void banAppBarScroll(boolean isScroll) {
        // The flags go on the app bar's first child; SCROLL with EXIT_UNTIL_COLLAPSED lets it
        // collapse with the content, and 0 pins it in place.
        View mAppBarChildAt = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();

        if (isScroll) {
            mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            // The params are set back on the view so the changed flags take effect.
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        } else {
            mAppBarParams.setScrollFlags(0);
            mAppBarChildAt.setLayoutParams(mAppBarParams);
        }
    }


    /**
     * Locks or unlocks the scroll view and the app bar together, so neither can scroll while the
     * other is held.
     */
    public void mainScrollingEnabled(boolean isScroll) {
        myScrollView.setScrollingEnabled(isScroll);
        banAppBarScroll(isScroll);
    }

    /**
     * Fills the page from resultBean and installs every listener. It runs once, from the area
     * request's success callback, after tickets and services have loaded.
     */
    private void initView() {
        commentEditView = findViewById(R.id.comment_editfl);
        // The header image uses the first picture's path behind the image host prefix; with no
        // pictures the avatar is left unset.
        if (resultBean.getPicture().size() > 0){
            userAvatar.setImageURI("http://images.example"+resultBean.getPicture().get(0).getSrc());
        }
        scenicName.setText(resultBean.getName());
        tvAreaTime.setText(resultBean.getOpenHours());
        // String.format with %s turns a null value into the text "null" instead of throwing.
        tvAreaTel.setText(String.format("%s", resultBean.getMobile()));
        tvAreaAddress.setText(String.format("%s", resultBean.getAddress()));
        scenicTopName.setText(resultBean.getName());

        // TextUtils.isEmpty treats null and empty alike, and either one hides the description view
        // entirely.
        if (!TextUtils.isEmpty(resultBean.getDescribe())) {
            tvAreaDes.setText(resultBean.getDescribe());
            tvAreaDes.setVisibility(View.VISIBLE);
        } else {
            tvAreaDes.setVisibility(View.GONE);
        }

        //广告栏
        bannerAreaActiveImg.setImageLoader(new BannerImageLoader());
        bannerAreaActiveImg.setImages(resultBean.getActivityPicture());
        // Slides change every 3000 ms while auto play is on.
        bannerAreaActiveImg.setDelayTime(3000);
        bannerAreaActiveImg.isAutoPlay(true);
        bannerAreaActiveImg.start();

        videosAdapter = new AreaDetailsVideosAdapter(this);
        lvAreaVideoList.setAdapter(videosAdapter);
        lvAreaVideoList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With no current player there is nothing to release.
                if (Jzvd.CURRENT_JZVD == null) return;
                // One past the last visible row: with first 3 and count 4 the visible rows are 3
                // to 6, so a player at row 2 or row 7 is released.
                int lastVisibleItem = firstVisibleItem + visibleItemCount;
                int currentPlayPosition = Jzvd.CURRENT_JZVD.positionInList;
                // Negative play positions are skipped and never released here.
                if (currentPlayPosition >= 0) {
                    // 正在播放的视频滑出可见范围且不是全屏时释放
                    if ((currentPlayPosition < firstVisibleItem || currentPlayPosition > (lastVisibleItem - 1)) && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // The route row shows only when the area allows the map, and opens MapTestActivity with a
        // slide transition.
        if (resultBean.isShowMap()){
            rlGoToScenic.setVisibility(View.VISIBLE);
            rlGoToScenic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(App.getContext(),MapTestActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }
            });
        }else{
            rlGoToScenic.setVisibility(View.GONE);
        }

        List<AreaDetailsResponseBean.ResultBean.VideoListBean> videoList = resultBean.getVideoList();
        // The adapter gets its own ArrayList holding the video entries.
        videosAdapter.setData(new ArrayList<>(videoList));

        navLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the navigation use before trying any map app.
                UserModel.userLog("使用功能","导航",AreaInfoUtils.getAreaId(),"","use_function","",null);
                try {
                    // Tries the amapuri scheme first. startActivity throws when no installed app
                    // handles the URI, and that sends control to the baidumap scheme. If both
                    // fail, the in-app map shows the area and the device.
                    Uri uri = Uri.parse("amapuri://route/plan/?dlat="+resultBean.getLocation().getLatitude()+"&dlon="+resultBean.getLocation().getLongitude()+"&dname="+resultBean.getName()+"&dev=0&t=0");
                    startActivity(new Intent(Intent.ACTION_VIEW,uri));
                }catch (Exception e){
                    // Any exception from the first start, not only a missing app, falls through to
                    // the second scheme after a log line and a message.
                    Log.e("WARING","未找到高德地图。");
                    showSnack("未找到高德地图。");
                    try{
                        Uri uriBaidu = Uri.parse("baidumap://map/direction?destination=latlng:"+resultBean.getLocation().getLatitude()+","+resultBean.getLocation().getLongitude()+"|name:"+resultBean.getName()+"&mode=driving");
                        startActivity(new Intent(Intent.ACTION_VIEW,uriBaidu));
                    }catch (Exception b){
                        Log.e("WARING","未找到百度地图。");
                        showSnack("未找到百度地图。");
                        // Last resort: MapNavActivity, started without extras.
                        startActivity(new Intent(ScenicItemActivity.this, MapNavActivity.class));
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and minus
                // getTotalScrollRange() when fully collapsed, so the three branches cover
                // expanded, collapsed and everything between.
                if (i == 0) {//展开
                    if (mCurrentState != STATE_EXPANDED) {
                        // The slide-out plays only if the title was visible; it moves the title
                        // right by its own width over 500 ms while the title is set GONE.
                        if (scenicTopName.getVisibility() == View.VISIBLE) {
                            TranslateAnimation hideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0);
                            hideAnim.setDuration(500);
                            scenicTopName.startAnimation(hideAnim);
                        }
                        scenicTopName.setVisibility(View.GONE);
                        backBtn.setImageResource(R.drawable.back_w_btn);
                    }

                    mCurrentState = STATE_EXPANDED;
                } else {
                    // Example: with a scroll range of 300, an offset of -300 counts as collapsed
                    // and -150 as intermediate.
                    if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {   //折叠
                        if (mCurrentState != STATE_COLLAPSED) {
                            //折叠时设置文字动画
                            TranslateAnimation showAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0);
                            // The title slides in from one width to the right over 500 ms as it
                            // becomes visible.
                            showAnim.setDuration(500);
                            scenicTopName.startAnimation(showAnim);
                            //恢复文字显示
                            scenicTopName.setVisibility(View.VISIBLE);

                            backBtn.setImageResource(R.drawable.back_b_btn);
                        }

                        mCurrentState = STATE_COLLAPSED;
                    } else {           //中间状态
                        // The same hide as in the expanded case, so the top title is visible only
                        // while the bar is fully collapsed.
                        if (mCurrentState != STATE_INTERMEDIATE) {
                            //中间状态文字动画
                            if (scenicTopName.getVisibility() == View.VISIBLE) {
                                TranslateAnimation hideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 1,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                                        TranslateAnimation.RELATIVE_TO_SELF, 0);
                                hideAnim.setDuration(500);
                                scenicTopName.startAnimation(hideAnim);
                            }
                            //设置中间状态文字隐藏
                            scenicTopName.setVisibility(View.GONE);
                            backBtn.setImageResource(R.drawable.back_w_btn);
                        }

                        mCurrentState = STATE_INTERMEDIATE;
                    }
                }
            }
        });


        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed, which adds the slide transition.
                onBackPressed();
            }
        });

        starBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the favorite use with the area id from the details before toggling.
                UserModel.userLog("使用功能","收藏(景点详情)",resultBean.getId(),"","use_function","",null);
                // The icon and isStar flip at once, before the server replies, and a failed
                // request reverts them.
                if (isStar) {
                    starBtn.setImageResource(R.drawable.star_gray);
                    // Removes the record by the id stored from the lookup or from the last add.
                    InteractionModel.getFavoriteRemove(ScenicItemActivity.this, favoriteId, new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            isStar = true;
                            starBtn.setImageResource(R.drawable.select_star);
                        }

                        @Override
                        public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                            // After a remove the star counter is fetched again from the server
                            // rather than adjusted locally.
                            getStarCount();
                        }
                    });
                } else {
                    starBtn.setImageResource(R.drawable.select_star);
                    InteractionModel.getFavoriteUpdate(ScenicItemActivity.this, AreaInfoUtils.getAreaId(), "", AreaInfoUtils.getAreaId(), InteractionModel.INTERACTION_TYPE_SCENIC, new ComHttpCallback<FavoriteInfoResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            isStar = false;
                            starBtn.setImageResource(R.drawable.star_gray);
                        }

                        @Override
                        public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                            // The new record id is kept so the next click can remove this
                            // favorite.
                            favoriteId = favoriteInfoResponseBean.getResult().getId();
                            getStarCount();
                        }
                    });
                }
                // The count is requested once the add or remove above has returned.
                isStar = !isStar;
            }
        });
        // The comment bottom sheet; blackView is the dim layer shown over the page while the sheet
        // moves.
        behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet1));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // The dim layer goes away once the sheet comes to rest collapsed or hidden.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // While the sheet slides, the layer's alpha follows the slide offset, from
                // transparent when collapsed to opaque when fully expanded.
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });

        // The comment header and the preview block both toggle the sheet through behaviorState.
        commentShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behaviorState();
            }
        });

        commentBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behaviorState();
            }
        });

        // Created with this activity as its context and held in the static field until onDestroy
        // clears it.
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // Spaces at both ends are trimmed before posting; a message of only spaces is
                // still sent, as an empty string.
                String searchStr = msg.trim();
                commentStart(searchStr);
            }
        });
        inputTextMsgDialog.setMessageTextViewFocus();

        enditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing these before the dialog opens makes the next post carry empty values
                // for both, since commentStart sends them as they stand.
                subTargetId = "";
                atName = "";
                inputTextMsgDialog.show();
            }
        });

        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subTargetId = "";
                atName = "";
                inputTextMsgDialog.show();
            }
        });
        heartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the like use with the area id from the details before toggling.
                UserModel.userLog("使用功能","点赞(景点详情)",resultBean.getId(),"","use_function","",null);
                if (isHeart) {
                    if (likeId == null) {
                        // The like request has not returned a like id yet.
                        return;
                    }
                    // Shown as not liked at once; the error callback restores the filled heart and
                    // the flag.
                    heartBtn.setImageResource(R.drawable.un_heart);
                    InteractionModel.getLikeRemove(ScenicItemActivity.this, likeId, new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            isHeart = true;
                            heartBtn.setImageResource(R.drawable.heart);
                        }

                        @Override
                        public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                            getLikeCount();
                        }
                    });
                } else {
                    heartBtn.setImageResource(R.drawable.heart);
                    // Cleared while the add is in flight, so a quick second click returns early
                    // instead of removing with an old id.
                    likeId = null;
                    InteractionModel.getLikeUpdate(ScenicItemActivity.this, AreaInfoUtils.getAreaId(), "", AreaInfoUtils.getAreaId(), InteractionModel.INTERACTION_TYPE_SCENIC, new ComHttpCallback<FavoriteInfoResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            isHeart = false;
                            heartBtn.setImageResource(R.drawable.un_heart);
                        }

                        @Override
                        public void onResultSuccess(FavoriteInfoResponseBean favoriteInfoResponseBean) {
                            // The new record id lets the next click remove this like.
                            likeId = favoriteInfoResponseBean.getResult().getId();
                            getLikeCount();
                        }
                    });
                }
                // Flipped after the request is sent; the callbacks run later, so the error
                // callbacks above put back the value from before the click.
                isHeart = !isHeart;
            }
        });

        // A single-column vertical staggered grid, which lays the tickets out as a plain list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // buildTicketData also sets the ticket section's visibility before the adapter gets the
        // list.
        mAdapter = new TicketAdapter(App.getContext(), buildTicketData(), new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                // Item views carry the ticket id as their tag; the first area picture goes along
                // as the background image when the area has any.
                String str = (String)V.getTag();
                Intent in = new Intent(App.getContext(),TicketItemActivity.class);
                if (resultBean.getPicture().size() > 0) in.putExtra("back_img","http://images.example"+resultBean.getPicture().get(0).getSrc());
                in.putExtra("ticket_id",str);
                startActivity(in);
                overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ticketId = (String)v.getTag();
                // Looks up the tapped ticket in the same list the adapter shows and opens its
                // description; the loop does not stop at a match, so duplicate ids would each
                // start a screen.
                for (TicketListResponseBean.Result result : ticketList) {
                    if (result.getId().equals(ticketId)){
                        Intent intent = new Intent();
                        intent.setClass(ScenicItemActivity.this,TicketInfoActivity.class);
                        intent.putExtra("describe",result.getDescribe());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                    }
                }
            }
        });
        //给RecyclerView设置布局管理器
        ticketRV.setLayoutManager(mLayoutManager);
        //设置Adapter
        ticketRV.setAdapter(mAdapter);
        //添加分割线
        ticketRV.addItemDecoration(new SimpleDividerDecoration(App.getContext()));

        myScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
            }
        });

        // For a "ticket" push the header is collapsed and the page scrolled to the ticket block;
        // the work is posted to the scroll view so it runs after initView returns rather than
        // during it.
        if ("ticket".equals(pushType)){
            myScrollView.post(new Runnable() {
                public void run() {
                    appBarLayout.setExpanded(false);
                    myScrollView.scrollTo(0,ticketLL.getTop());
                }
            });
        }else if ("coupon".equals(pushType)){
            // Same for a "coupon" push, stopping at the coupon button.
            myScrollView.post(new Runnable() {
                public void run() {
                    appBarLayout.setExpanded(false);
                    myScrollView.scrollTo(0,couponImageBtn.getTop());
                }
            });
        }else{
            // Any other type, a missing one included, scrolls the page to the top.
            myScrollView.fullScroll(View.FOCUS_UP);
        }


        // The coupon button shows only when the area has coupons, and opens the coupon list with
        // the type "scenic".
        if (resultBean.isCoupon()){
            couponImageBtn.setVisibility(View.VISIBLE);
            couponImageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(App.getContext(),CouponListActivity.class);
                    in.putExtra("type","scenic");
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }
            });
        }else{
            couponImageBtn.setVisibility(View.GONE);
        }


        // Each service type fills one of three fixed blocks in HashMap key order: the first key
        // goes to the zero block, the second to the one block, the third to the two block. Blocks
        // left without a type stay as they are, and with four or more types the rest are not
        // shown.
        if (scenicServiceMap.size()>0){

            int i = 0;
            for (String key:scenicServiceMap.keySet()) {
                // Final so the click listeners below can search this type's list.
                final List<ScenicServiceListResponseBean.Result> childList = scenicServiceMap.get(key);

                if (i==0){
                    scenicServiceTitleZero.setVisibility(View.VISIBLE);
                    scenicServiceTitleZero.setText(key);
                    scenicServiceLLZero.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    // The first listener stores the tapped service in AreaInfoUtils and opens
                    // ScenicServiceItemActivity; if no id matches the tag, whatever service was
                    // stored before stays. The second opens TicketInfoActivity with the matching
                    // service's information text.
                    ScenicServiceAdapter scenicServiceAdapter = new ScenicServiceAdapter(App.getContext(), childList, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    AreaInfoUtils.setNowScenicServiceBean(result);
                                }
                            }
                            Intent in = new Intent(App.getContext(),ScenicServiceItemActivity.class);
                            startActivity(in);
                            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    Intent intent = new Intent();
                                    intent.setClass(ScenicItemActivity.this,TicketInfoActivity.class);
                                    intent.putExtra("describe",result.getInformation());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                                }
                            }
                        }
                    });
                    scenicServiceRVZero.setLayoutManager(layoutManager);
                    //设置Adapter
                    scenicServiceRVZero.setAdapter(scenicServiceAdapter);
                    //添加分割线
                    scenicServiceRVZero.addItemDecoration(new SimpleDividerDecoration(App.getContext()));

                }else if (i==1){
                    scenicServiceTitleOne.setVisibility(View.VISIBLE);
                    scenicServiceTitleOne.setText(key);
                    scenicServiceLLOne.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    // The same two listeners as in the first block, bound to this type's list.
                    ScenicServiceAdapter scenicServiceAdapter = new ScenicServiceAdapter(App.getContext(), childList, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    AreaInfoUtils.setNowScenicServiceBean(result);
                                }
                            }
                            Intent in = new Intent(App.getContext(),ScenicServiceItemActivity.class);
                            startActivity(in);
                            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    Intent intent = new Intent();
                                    intent.setClass(ScenicItemActivity.this,TicketInfoActivity.class);
                                    intent.putExtra("describe",result.getInformation());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                                }
                            }
                        }
                    });

                    scenicServiceRVOne.setLayoutManager(layoutManager);
                    //设置Adapter
                    scenicServiceRVOne.setAdapter(scenicServiceAdapter);
                    //添加分割线
                    scenicServiceRVOne.addItemDecoration(new SimpleDividerDecoration(App.getContext()));

                }else if (i==2){
                    scenicServiceTitleTwo.setVisibility(View.VISIBLE);
                    scenicServiceTitleTwo.setText(key);
                    scenicServiceLLTwo.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    // The same two listeners again, for the third type.
                    ScenicServiceAdapter scenicServiceAdapter = new ScenicServiceAdapter(App.getContext(), childList, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    AreaInfoUtils.setNowScenicServiceBean(result);
                                }
                            }
                            Intent in = new Intent(App.getContext(),ScenicServiceItemActivity.class);
                            startActivity(in);
                            overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View V) {
                            String str = (String)V.getTag();
                            for (ScenicServiceListResponseBean.Result result : childList) {
                                if (result.getId().equals(str)){
                                    Intent intent = new Intent();
                                    intent.setClass(ScenicItemActivity.this,TicketInfoActivity.class);
                                    intent.putExtra("describe",result.getInformation());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                                }
                            }
                        }
                    });
                    scenicServiceRVTwo.setLayoutManager(layoutManager);
                    //设置Adapter
                    scenicServiceRVTwo.setAdapter(scenicServiceAdapter);
                    //添加分割线
                    scenicServiceRVTwo.addItemDecoration(new SimpleDividerDecoration(App.getContext()));
                }
                // Counts the types visited, so each key lands in the next block.
                i++;
            }
        }

    }

    /**
     * Returns the ticket list for the adapter, creating it if it is still null, and shows the
     * ticket line, block and title only when the list has at least one ticket.
     */
    private List<TicketListResponseBean.Result> buildTicketData() {
        if (ticketList == null){
            ticketList = new ArrayList<>();
        }
        if (ticketList != null && ticketList.size()>0){
            ticketLine.setVisibility(View.VISIBLE);
            ticketLL.setVisibility(View.VISIBLE);
            ticketTitle.setVisibility(View.VISIBLE);
        }else{
            ticketLine.setVisibility(View.GONE);
            ticketLL.setVisibility(View.GONE);
            ticketTitle.setVisibility(View.GONE);
        }
        // Stores the list in AreaInfoUtils again, as initData already did.
        AreaInfoUtils.setTicketListBeans(ticketList);
        return ticketList;
    }

    /**
     * Posts a comment for the area with its name and the static reply fields; success shows a
     * confirmation and reloads the list, and a failure is silent.
     */
    private void commentStart(String str) {
        UserModel.userLog("使用功能","增加评论(景点详情)",resultBean.getId(),"","use_function","",null);
        InteractionModel.getCommentUpdate(this, AreaInfoUtils.getAreaId(), "", AreaInfoUtils.getAreaId(), AreaInfoUtils.getAreaName(), InteractionModel.INTERACTION_TYPE_SCENIC, subTargetId, atName, str, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                showSnack("评论成功!");
                getCommentList();
            }
        });
    }

    /**
     * Toggles the sheet between collapsed and expanded; in any other state, such as dragging,
     * settling or hidden, a tap does nothing.
     */
    public void behaviorState(){
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }else if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The slide transition is applied as the activity finishes.
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
    }
    /**
     * 显示自定义的吐丝
     *
     */
    public void showToast(String content) {
        // Null or empty messages are dropped; others go on to showSnack.
        if (!TextUtils.isEmpty(content)) showSnack(content);
    }

    /**
     * 显示自定义的Toast
     *
     * @param content
     */
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content))
            Toast.makeText(this, content, 2);
    }

    /**
     * The dialog sits in a static field, so it is dismissed and its reference cleared here to keep
     * it from outliving this activity; the next initView creates a new one.
     */
    @Override
    protected void onDestroy() {
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.dismiss();
            inputTextMsgDialog = null;
        }
        super.onDestroy();
    }
}
