/*
 * Shows one park on an AMap map, with filtered and clustered points, recommended routes, a
 * timetable of shows, notices and detail panels in a bottom sheet. onCreate binds the views, wires
 * every button in initView and starts a chain of requests in initData: area details set the camera
 * and footer menu, then the top menus fetch points and routes and create the list fragment.
 * clearAndSetNewMarks turns the points that match the selected top menu into a ClusterOverlay
 * whose markers getDrawAble draws; a marker tap reaches openInfoWindow, and a tap on that popup
 * opens a detail fragment through behaviorStatus and switchFragment. The static aMap,
 * mAllItemBeanList and mUserLatLng, plus flags such as optionLayoutHided, actionBarHided and
 * mapClickType, are shared by all these paths. Item lookups need getInterestPoints to have filled
 * mAllItemBeanMap first.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.customerview.amapwidget.Cluster;
import com.belronia.leyoutu.customerview.amapwidget.ClusterClickListener;
import com.belronia.leyoutu.customerview.amapwidget.ClusterItem;
import com.belronia.leyoutu.customerview.amapwidget.ClusterOverlay;
import com.belronia.leyoutu.customerview.amapwidget.ClusterRender;
import com.belronia.leyoutu.javabean.AllItemsSpareResponseBean;
import com.belronia.leyoutu.javabean.AllLineResponseBean;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.javabean.EventBean;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.javabean.LinesPointsBean;
import com.belronia.leyoutu.javabean.MapTopMenuResponseBean;
import com.belronia.leyoutu.javabean.NoticeListResponseBean;
import com.belronia.leyoutu.javabean.ShowItemBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.MainMapModel;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.areadetails.fragment.FacilitiesFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.PerformanceAndActivitiesFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.PlayItemDetailFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.RestaurantFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.ShopDetailFragment;
import com.belronia.leyoutu.ui.areadetails.view.PushPopupwindow;
import com.belronia.leyoutu.ui.main.adapter.RouteAdapter;
import com.belronia.leyoutu.ui.main.adapter.ShowListAdapter;
import com.belronia.leyoutu.ui.main.fragment.AreaDetailsFragment;
import com.belronia.leyoutu.ui.main.fragment.ComplaintAndSuggestionFragment;
import com.belronia.leyoutu.ui.main.fragment.GoodsFragment;
import com.belronia.leyoutu.ui.main.fragment.MapListFragment;
import com.belronia.leyoutu.ui.main.views.UpRollView;
import com.belronia.leyoutu.ui.main.views.YCActionSheet;
import com.belronia.leyoutu.ui.main.websocket.WebSocketHandler;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.views.CustomImageSpan;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BaseUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;
import com.belronia.leyoutu.utils.DialogUtils;
import com.belronia.leyoutu.utils.GsonUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.LocationUtil;
import com.belronia.leyoutu.utils.StreamTileProvider;
import com.belronia.leyoutu.utils.TitleManager;
import com.belronia.leyoutu.utils.ViewUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.weldefen.baselibrary.utils.GlideUtils;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;
import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.view.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the cluster renderer (getDrawAble draws every marker), the cluster click listener
 * (onClick), the location listener (onLocationChanged) and the WebSocket callback (onMessage runs
 * the join and login handshake).
 */
public class MapTestActivity extends AppCompatActivity implements ClusterRender, ClusterClickListener, AMapLocationListener, WebSocketHandler.WebSocketCallBack {

    /**
     * Cluster radius in AutoSize pt units. Each ClusterOverlay built here converts it with
     * AutoSizeUtils.pt2px, so the merge distance on screen follows the screen adaptation and not
     * raw pixels.
     */
    private static final float DEF_CLUSTER_RADIUS = 60f;

    /**
     * Static flag. initFooterMenu resets it to false and addOnClickListener sets it to true when a
     * footer entry named 商店 is bound, so it shows whether the current area's footer has a shop
     * entry without needing this instance.
     */
    public static boolean isHaveShop;

    /**
     * 底部导航栏父容器
     */
    @BindView(R.id.ll_map_nav_layout)
    LinearLayout llMapNavLayout;
    /**
     * 底部导航栏左侧容器
     */
    @BindView(R.id.ll_map_nav_left)
    LinearLayout llMapNavLeft;
    /**
     * 底部导航栏右侧容器
     */
    @BindView(R.id.ll_map_nav_right)
    LinearLayout llMapNavRight;
    /**
     * Route panel with the horizontal route list. While it is VISIBLE, showLeftButtonView returns
     * early so the side buttons stay hidden during route mode. Tab selection and EventBean events
     * set it back to GONE.
     */
    @BindView(R.id.ll_map_lines_root)
    LinearLayout llMapLinesRoot;
    /**
     * 地图 视图
     */
    @BindView(R.id.map_view_root)
    MapView mMapView;
    //顶部栏
    private View actionBar;
    //顶部分类Tab选项
    private TabLayout topTypeTabLayout;
    /* 底部弹出子容器 */
    // 地图列表
    private MapListFragment mapListFragment;
    private AreaDetailsFragment areaDetailsFragment;
    private ComplaintAndSuggestionFragment complaintAndSuggestionFragment;

    /**
     * Static so that the static thePointIsOnThisArea can add its test polygon. It is set in
     * initMap, so every map call here assumes initView has already run.
     */
    private static AMap aMap;
    //地图聚合marker
    private ClusterOverlay mClusterOverlay;
    //缓存地图位置点信息列表
    public static List<List<AllitemsResponsebean>> mAllItemBeanList;
    /**
     * Maps the id of each item whose aggregationId is empty (the lead of its group) to that whole
     * group. Example: group [A with aggregationId "", B with aggregationId "A"] gives the entry
     * "A" -> [A, B]; findAllitemsResponsebean("B") reads B's aggregationId "A", fetches the group
     * and returns B.
     */
    private Map<String, List<AllitemsResponsebean>> mAllItemBeanMap;
    /**
     * Route list parsed from the raw JSON in getAllLines. It stays null until that request
     * succeeds, and selectLineAndUpdateUI then shows a "no route" snack.
     */
    private List<AllLineResponseBean> mAllLineBeanList;  //缓存的所有游览线路数据
    private List<MapTopMenuResponseBean.ResultBean> mTopMenuBeanList; //缓存的地图顶部菜单数据
    /**
     * Top menu whose tags filter the markers. It is null until initTopMenu succeeds, and
     * clearAndSetNewMarks returns early while it is null.
     */
    private MapTopMenuResponseBean.ResultBean mCurrentTopMenuBean;
    public AMapLocationClient mLocationClient = null; // 定位
    /**
     * One-shot request. The permission grant sets it, and the next successful fix in
     * onLocationChanged consumes it, drawing the user marker at most once per button press.
     */
    private boolean requestUserLocation = false; //是否请求用户位置，默认关闭
    private Marker mMyLocationMarker; // 用户位置marker
    /**
     * Static last good fix, overwritten on every successful location update. The distance texts in
     * createBigMarkView and chooseMapList and the call button's location check read it.
     */
    public static LatLng mUserLatLng; // 缓存用户当前位置
    // 用于显示弹窗
    private PopupWindow mCurrentMarkerInfoWindow;
    //当前地图点击marker
    private Marker mCurrentOpenedMarker = null;

    /**
     * Request code checked in onRequestPermissionsResult; a grant for this code finishes the
     * activity.
     */
    private static final int WRITE_PERMISSION = 1;
    /**
     * Set to true when a marker popup is dismissed. The next map click only clears it and
     * currentShowItemBean, so the outside tap that closed the popup does not also toggle the
     * toolbars.
     */
    private boolean detailMsgFlag = false;
    //线路Polyline
    private Polyline mCurrentMapLine;
    private Polyline mCurrentMapLineBg; // 路线背景
    /**
     * True when the current filter matched a tag of type "type" named 演出. It decides whether the
     * show list fades in on touches and clicks, and showNoticeView keeps the notice bar hidden
     * while it is true.
     */
    private boolean isShowList=false;
    /**
     * Built by reloadItemDic: one entry per distinct show name, each with all of its scene times
     * for the stages running now, sorted by next start.
     */
    public List<ShowItemBean> showListArray;
    /**
     * Show chosen from the show list or matched by position in createBigMarkView. hideItemList,
     * clearAndSetNewMarks and the map click after a popup dismissal clear it, and the 演出 popup
     * branch reads it.
     */
    public ShowItemBean currentShowItemBean;
    /**
     * Items that passed the last clearAndSetNewMarks filter, flattened across groups;
     * getNowResponsebeans hands them to other classes.
     */
    private List<AllitemsResponsebean> nowResponsebeans;
    /**
     * Area details from getAreaBaseInfo. initFooterMenu reads its menus, so it must be set before
     * that call.
     */
    private AreaDetailsResponseBean.ResultBean resultBean;
    /**
     * Fade duration in milliseconds for showing and hiding the show list.
     */
    private int mShortAnimationDuration = 300;

    @BindView(R.id.design_bottom_sheet1)
    RelativeLayout designBottomSheet;

    @BindView(R.id.logo_map_tabs)
    ImageView logoMapTabs;

    @BindView(R.id.logo_map_tabs_sheet)
    ImageView logoMapTabsSheet;

    @BindView(R.id.tv_area_name)
    TextView tvAreaName;

    @BindView(R.id.ll_area_tags)
    LinearLayout llAreaTags;

    @BindView(R.id.notice_ll)
    LinearLayout noticeLL;

    @BindView(R.id.vf0)
    UpRollView vf0;
    private List<NoticeListResponseBean.ResultBean> resultNoticeList;

    @BindView(R.id.btn_rl)
    RelativeLayout btnRL;
    @BindView(R.id.btn_mine)
    Button btnMine;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_switch)
    Button btnSwitch;

    /**
     * Horizontal route selector inside llMapLinesRoot. Its adapter is installed the first time the
     * recommend button runs and it has no children.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 底部弹出子容器 的 底部弹出栏
     */
    private BottomSheetBehavior behavior;
    /**
     * Detail fragment opened last from a popup or the list. goneClickIV and the fragments' close
     * callbacks pass it back to behaviorStatus to reopen or collapse the sheet.
     */
    private Fragment nowClickFragment;
    private boolean isHideNotice=false;
    /**
     * Main-thread handler that runs the periodic trajectory upload; onDestroy removes the runnable
     * from it.
     */
    private Handler interfaceHandler=new Handler();

    /**
     * Fragment now shown in main_ll. switchFragment hides it before showing the target, so it must
     * be non-null before the first switch; initTopMenu sets it to the list fragment.
     */
    private Fragment currentFragment;
    /**
     * Transaction used once in initTopMenu to add the list fragment.
     */
    private FragmentTransaction transaction;
    private WebSocketHandler webSocketHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind fills the @BindView
        // fields, and initView uses those fields.
        super.onCreate(savedInstanceState);
        // Records a page visit event for the current area id.
        UserModel.userLog("访问页面","进入景区",
                AreaInfoUtils.getAreaId(),"","visit_page","",null);
        setContentView(R.layout.activity_map_test);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so this guard keeps a
        // repeated onCreate path from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ViewUtils.fullScreen(this);  //设置沉浸式状态栏的三步骤
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initView();
        // MapView needs the activity's lifecycle calls forwarded; onResume, onSaveInstanceState
        // and onDestroy forward the rest.
        mMapView.onCreate(savedInstanceState);//地图
        initData();
        // Uploads a trajectory point right away; the runnable repeats it at the stored interval.
        trajectorySave();
        // The interval preference is in seconds: the default 300 becomes 300 * 1000 = 300000 ms,
        // that is five minutes.
        interfaceHandler.postDelayed(runnable,SharedPreferencesUtil.getInstance().getPrefInt("update_location_interval",300)*1000);
        initWebSocket();
    }

    /**
     * Reposts itself after each upload and rereads the interval each time, so a changed preference
     * takes effect from the next round. onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            trajectorySave();
            interfaceHandler.postDelayed(this,SharedPreferencesUtil.getInstance().getPrefInt("update_location_interval",300)*1000);
        }
    };
    private void initWebSocket(){
        String url="http://maps.example".split("//")[1];
        webSocketHandler = WebSocketHandler.getInstance("ws://"+url+"/api/v2.0/WebSocket");
        // This activity receives the connection events; onMessage drives the area join and user
        // login once the connection reports success.
        webSocketHandler.setSocketIOCallBack(this);
        webSocketHandler.connect();
    }

    private void trajectorySave(){
       // Both arguments are null; what gets uploaded is left to UserModel.
       UserModel.trajectorySave(null,null);
    }

    private void initView() {
        // The action bar is found by id because it is not a bound field; the tab layout is looked
        // up inside it.
        actionBar = findViewById(R.id.ll_action_bar);
        topTypeTabLayout = actionBar.findViewById(R.id.tab_type);

        // Recommend button: reframes the park, fills the route list the first time, selects route
        // 0 and, if a route exists, switches the screen into route mode.
        tvTopBtnRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMapInitArea();
                // Builds the adapter only while the RecyclerView has no laid-out children, so
                // repeated presses reuse the list already shown. An empty route list leaves it
                // childless, and the setup then runs again on the next press.
                if(recyclerView.getChildCount()<=0){
                    recyclerView.setLayoutManager(new LinearLayoutManager(MapTestActivity.this,LinearLayoutManager.HORIZONTAL,false));
                    final RouteAdapter routeAdapter=new RouteAdapter(MapTestActivity.this);
                    recyclerView.setAdapter(routeAdapter);
                    if (null != mAllLineBeanList ) {
                        int i = 0;
                        // Marks only the first route as clicked so the adapter highlights it,
                        // matching the selectLineAndUpdateUI(0, ...) call below.
                        for (AllLineResponseBean bean : mAllLineBeanList) {
                            if(i==0){
                                bean.setClick(true);
                            }else{
                                bean.setClick(false);
                            }
                            i++;
                        }
                    }
                    routeAdapter.setDataList(mAllLineBeanList);
                    routeAdapter.setOnItemClickListener(new RouteAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // A route tap redraws that route's line and stop markers;
                            // notifyDataSetChanged lets the adapter repaint its highlight state.
                            selectLineAndUpdateUI(position, mAllLineBeanList);
                            routeAdapter.notifyDataSetChanged();
                        }
                    });
                }

                // Each press starts from route 0, whichever route was picked before. A false
                // result means no routes are loaded, and the route UI is then left unchanged.
                boolean result = selectLineAndUpdateUI(0,mAllLineBeanList);
                if(result){
                    // Color 0 is fully transparent, so no top tab looks selected while in route
                    // mode.
                    topTypeTabLayout.setSelectedTabIndicatorColor(0);
                    // Hides the side buttons and notices; while llMapLinesRoot is visible,
                    // showLeftButtonView refuses to bring them back.
                    hideLeftButtonView();
                    tvTopBtnRecommend.setSelected(true);
                    llMapLinesRoot.setVisibility(View.VISIBLE);
                    noticeLL.setVisibility(View.GONE);
                    hideItemList();
                }
            }
        });
        // Tab taps run baseOnTabSelectedListener, which refilters the markers for the chosen menu.
        topTypeTabLayout.addOnTabSelectedListener(baseOnTabSelectedListener);

        // The sheet's states are read as raw ints elsewhere: 3 is STATE_EXPANDED and 4 is
        // STATE_COLLAPSED in BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet1));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Above halfway the sheet covers the bar area, so the bar hides. Below halfway it
                // comes back only when the user has not hidden the toolbars and no map-click panel
                // is open, e.g. offset 0.3 with both flags false shows it.
                if(slideOffset>0.5){
                    hideActionBar();
                }else if(optionLayoutHided || isCheckMapClickVisible){
                    hideActionBar();
                }else {
                    showActionBar();
                }
            }
        });

        logoMapTabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo doubles as a back button.
                MapTestActivity.this.onBackPressed();
            }
        });

        logoMapTabsSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the top menus arrive there is no list fragment to show.
                if (mapListFragment != null) {
                    behaviorStatus(mapListFragment,false);
                }
            }
        });

        // The show list starts hidden; clearAndSetNewMarks and the map touch listener fade it in
        // when a show filter is active.
        showListView.setVisibility(View.GONE);

        btnMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the action, stores a return type through AreaInfoUtils, then closes the map
                // with a slide animation.
                UserModel.userLog("使用功能","回到我的",
                        "","","use_function","",null);
                AreaInfoUtils.updateReturnBtnType("home");
                MapTestActivity.this.finish();
                MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as btnMine, but stores a different return type before finishing.
                UserModel.userLog("使用功能","回到首页",
                        "","","use_function","",null);
                AreaInfoUtils.updateReturnBtnType("mine");
                MapTestActivity.this.finish();
                MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("使用功能","项目列表",
                        "","","use_function","",null);
                // The list fragment is made when the top menus arrive; until then there is no list.
                if (mapListFragment == null) {
                    return;
                }
                // Resets the list's type choice before the sheet is toggled, so the list opens on
                // its default filter.
                mapListFragment.initChooseType();
                behaviorStatus(mapListFragment,false);
            }
        });

        mapCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("使用功能", "呼叫","","","use_function","",null);
                // tel stays empty; the server call receives an empty number.
                String tel="";
                boolean isLocation=false;
                // A location counts as known if a cached fix has a positive latitude or
                // LocationUtil can supply one. A cached latitude of 0 (no real fix) falls through
                // to the LocationUtil check.
                if((mUserLatLng!=null)&&(mUserLatLng.latitude>0)){
                    isLocation=true;
                }else{
                    Location location=LocationUtil.getMyLocation(App.getContext());
                    if(location!=null){
                        isLocation=true;
                    }
                }
                if(isLocation){
                    // With a location, the call is reported to the server first and the returned
                    // text is shown as the action sheet's message; on error only a log line is
                    // written and no sheet appears.
                    UserModel.callUpdate(MapTestActivity.this, tel, new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            Log.e("call update error",message);
                        }

                        @Override
                        public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                            Log.e("call update","success");
                            String result=stringResultResponseBean.getResult();
                            showActionSheet(result);
                        }
                    });

                }else {
                    // Without a location the sheet opens at once with an empty message and no
                    // server report.
                    showActionSheet("");
                }

            }
        });

        mapReLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("使用功能", "定位","","","use_function","",null);
                            // The grant only sets requestUserLocation; the marker is drawn on the
                            // next successful fix delivered to onLocationChanged. A permanent
                            // denial offers the system settings screen; the rationale dialog
                            // resumes or cancels the pending request.
                            AndPermission.with(MapTestActivity.this)
                                .runtime()
                                .permission("android.permission.ACCESS_FINE_LOCATION")
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        requestUserLocation = true;
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        if(AndPermission.hasAlwaysDeniedPermission(MapTestActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})){
                                            DialogUtils.openConfirmMsgDialog(MapTestActivity.this,
                                                             "请授权",
                                                                    "定位需要您授权，是否进行授权?",
                                                                    new DialogUtils.OnDialogBtnClickListener() {
                                                                        @Override
                                                                        public void onConfirmBtnClick(DialogInterface dialog, View view) {
                                                                            dialog.dismiss();
                                                                                AndPermission.with(MapTestActivity.this).runtime().setting().start(0);
                                                                        }
                                                                    })
                                            .show();
                                        }
                                    }
                                }).rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                DialogUtils.openConfirmMsgDialog(MapTestActivity.this,
                                         "请授权",
                                                "定位需要您授权，是否进行授权?",
                                                new DialogUtils.OnDialogBtnClickListener() {
                                                    @Override
                                                    public void onConfirmBtnClick(DialogInterface dialog, View view) {
                                                        dialog.dismiss();
                                                        executor.execute();
                                                    }

                                                    @Override
                                                    public void onCancelBtnClick(DialogInterface dialog, View btn) {
                                                        super.onCancelBtnClick(dialog, btn);
                                                        executor.cancel();
                                                    }
                                                })
                                .show();
                            }
                        }).start();
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen sizes in pixels, used as slide distances for the goods panel and for the sheet
        // height.
        screenHeight = dm.heightPixels;
        screenWidth=dm.widthPixels;
        // The sheet is 120 px shorter than the screen; on a 1920 px tall screen it is 1800 px.
        designBottomSheet.getLayoutParams().height=screenHeight - 120;
        // Starts in NONE so openInfoWindow can show popups until a map-click panel is opened.
        mapClickType=MapClcikType.NONE;

        goneClickIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the map-click panel. In SHOP mode the goods panel slides back up from the
                // bottom (translationY screenHeight -> 0); in LIST mode the sheet is toggled with
                // the last detail fragment. Both paths then restore the toolbars, redraw all
                // filtered markers and return to NONE.
                if(mapClickType==MapClcikType.SHOP){
                    ObjectAnimator animator = ObjectAnimator.ofFloat(goodsLL, "translationY", new float[]{screenHeight, 0});
                    animator.setDuration(200).start();
                }else if(mapClickType==MapClcikType.LIST){
                    behaviorStatus(nowClickFragment,false);
                }
                checkMapClickVisible(false,"");
                clearAndSetNewMarks();
                mapClickType=MapClcikType.NONE;
            }
        });

        // Both panels are made VISIBLE once and then parked off screen with zero-length
        // animations: mapClickRL 140 pt above its place and goodsLL one screen width to the right.
        // Later code only slides them.
        goodsLL.setVisibility(View.VISIBLE);
        mapClickRL.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(mapClickRL, "translationY", new float[]{0, -AutoSizeUtils.pt2px(this, 140)})
                .setDuration(0)
                .start();
        ObjectAnimator.ofFloat(goodsLL, "translationX", new float[]{0, screenWidth})
                .setDuration(0)
                .start();
        rlGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapTestActivity.this.onBackPressed();
            }
        });

        // The map is set up last; its listeners use views bound and sized above.
        initMap();
    }

    private void initMap() {
        aMap = mMapView.getMap();

        // Tilt, rotation and zoom buttons are disabled; the camera's bearing is set only from the
        // area rotation.
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Every touch decides the show list: it fades in only when a show filter is
                // active, the toolbars are visible and route mode is off; otherwise it fades out.
                if(isShowList && !optionLayoutHided && !tvTopBtnRecommend.isSelected()){
                    showItemList();
                }else {
                    hideItemList();
                }

            }

        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The first click after a popup dismissal is used up here so it does not also
                // toggle the toolbars.
                if (detailMsgFlag) {
                    detailMsgFlag = false;
                    currentShowItemBean = null;
                } else {
                    // State 3 is STATE_EXPANDED: while the sheet covers the map, clicks leave the
                    // toolbars alone.
                    if(behavior.getState()==3){
                        return;
                    }
                    // Toggles all map toolbars together and keeps optionLayoutHided in step with
                    // them; the show list follows the same rule as the touch listener.
                    if (optionLayoutHided) {
                        showActionBar();
                        showBottomView(llMapNavLayout);
                        showLeftButtonView();
                        optionLayoutHided = false;
                        if(isShowList && !tvTopBtnRecommend.isSelected()){
                            showItemList();
                        }else{
                            hideItemList();
                        }
                    } else {
                        //隐藏导航栏
                        hideActionBar();
                        hideLeftButtonView();
                        hideBottomView(llMapNavLayout);
                        optionLayoutHided = true;
                        hideItemList();
                    }
                }
            }
        });

        initLocationClient();
    }

    private void initLocationClient() {
        //1. 定位初始化
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this); //设置定位监听
        AMapLocationClientOption option = new AMapLocationClientOption();
        //2. 户外运动适用定位场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        //3. 设置高德定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //4. 设置定位网络连接超时时间
        option.setHttpTimeOut(30000);
        //5. 开启定位缓存
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        // Starts continuous updates with the SDK's default interval; each result reaches
        // onLocationChanged.
        mLocationClient.startLocation();
    }

    /**
     * 底部弹出栏 展开/收起，列表点击时只切换子容器
     */
    private void behaviorStatus(Fragment clickFragment, boolean isListClick) {
        // A list click only swaps the sheet content and keeps its state. Otherwise a collapsed
        // sheet (4) gets the new fragment and expands (3), and an expanded sheet collapses and
        // ignores clickFragment. Dragging, settling and hidden states do nothing.
        if (isListClick) {
            switchFragment(clickFragment);
        } else if (behavior.getState() == 4) {
            switchFragment(clickFragment);
            behavior.setState(3);
        } else if (behavior.getState() == 3) {
            behavior.setState(4);
        }
    }

    /*---------------------------------------私有方法------------------------------------------------*/

    /**
     * 初始化
     * 从后台获取数据
     */
    private void initData() {
        // Area details run first because their success path sets the camera and starts the top
        // menu request, which in turn fetches points and routes.
        getAreaBaseInfo();
        // Fetches item timing data with no callback here; results are read later through
        // MainMapModel, e.g. getItemWaitTimeStrById.
        MainMapModel.getAllItemTime(null);

        MainMapModel.getNoticeList(this, new ComHttpCallback<NoticeListResponseBean>() {
            @Override
            public void onResultSuccess(NoticeListResponseBean bean) {
                // A fresh list replaces any earlier one, so a repeated request never duplicates
                // notices.
                resultNoticeList=new ArrayList<>();
                List<NoticeListResponseBean.ResultBean> resultBeanList=bean.getResult();
                for(NoticeListResponseBean.ResultBean rb:resultBeanList){

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date();
                    // Expiry is in seconds and is scaled to milliseconds: an expiry of 100 becomes
                    // 100000 ms. The format-and-parse round trip keeps whole seconds only and does
                    // not change which notices pass.
                    Date start=new Date(rb.getExpiry()*1000L);
                    String startRes = simpleDateFormat.format(start);
                    try {
                        start= simpleDateFormat.parse(startRes);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Only notices whose expiry is strictly later than now are kept.
                    if(date.getTime()<start.getTime()){
                        resultNoticeList.add(rb);
                    }
                }

                // With no live notices the bar is hidden and no scrolling views are built.
                if(resultNoticeList.size()>0){
                    noticeLL.setVisibility(View.VISIBLE);
                }else {
                    noticeLL.setVisibility(View.GONE);
                    return;
                }
                List<View> views0 = new ArrayList<View>();
                for(int i=0;i<resultNoticeList.size();i++){
                    NoticeListResponseBean.ResultBean nlbean=resultNoticeList.get(i);
                    TextView tv=new TextView(MapTestActivity.this);
                    tv.setTextColor(MapTestActivity.this.getResources().getColor(R.color.notice_info));
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    // Notices with a link get the 【详情】 suffix; only those react to clicks.
                    if(!TextUtils.isEmpty(nlbean.getUrl())){
                        tv.setText(nlbean.getTitle()+"【详情】");
                    }else{
                        tv.setText(nlbean.getTitle());
                    }
                    views0.add(tv);
                }
                vf0.setViews(views0);
                vf0.setOnItemClickListener(new UpRollView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // The position indexes resultNoticeList because the views were built from
                        // it in the same order.
                        NoticeListResponseBean.ResultBean nlbean=resultNoticeList.get(position);
                        if(!TextUtils.isEmpty(nlbean.getUrl())){
                            UserModel.userLog("访问页面", "标题栏详情","","","visit_page","",null);
                            AdvWebviewActivity.openUrl(MapTestActivity.this, nlbean.getTitle(),nlbean.getUrl());
                        }
                    }
                });

            }
            @Override
            public void onResultError(int errCode, String message) {

            }
        });
    }

    /**
     * 获取园区基础信息
     */
    private void getAreaBaseInfo() {
        // Loading dialog shown for the whole start-up chain; each error callback of the chain
        // closes it before showing the message.
        LoadingDialog.getInstance().show(this);
        MainPageModel.getAreaDetails(this, AreaInfoUtils.getAreaId(), new ComHttpCallback<AreaDetailsResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }

            @Override
            public void onResultSuccess(AreaDetailsResponseBean areaDetailsResponseBean) {
                // Stored so initFooterMenu can read its menus.
                resultBean = areaDetailsResponseBean.getResult();

                // The same logo goes into both logo views, and its full address is saved in
                // preferences under "LogoPicture".
                Glide.with(MapTestActivity.this).load("http://maps.example" + resultBean.getLogoPicture()).into(logoMapTabs);
                Glide.with(MapTestActivity.this).load("http://maps.example" + resultBean.getLogoPicture()).into(logoMapTabsSheet);
                SharedPreferencesUtil.getInstance().setPrefString("LogoPicture","http://maps.example" + resultBean.getLogoPicture());
                // Must run before setMapInitArea and drawOMCMap, which read the area back through
                // AreaInfoUtils.getCurrentAreaInfoBean.
                AreaInfoUtils.updateAreaInfo(resultBean);

                // Custom tiles are drawn only when the area enables them.
                if(resultBean.getOpenTiles()){
                    drawOMCMap();
                }

                setMapInitArea();

                // Top menus are requested only after the area id is known; that callback fetches
                // points and routes.
                initTopMenu(resultBean.getId());

                // Without menus the footer keeps the texts from the layout and gets no click
                // handlers.
                if (resultBean.getMenus() != null) {
                    initFooterMenu();
                }

            }
        });


    }

    /**
     * 定位园区
     */
    private void setMapInitArea(){
        //初始化地图缩放级别
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
        // Without range points nothing is changed: no pan limits, camera move or border polygon.
        List<AreaDetailsResponseBean.ResultBean.RangeLocationBean>  rangeLocationBeanList=currentAreaInfoBean.getRangeLocation();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if(rangeLocationBeanList==null){
            return;
        }
        for(AreaDetailsResponseBean.ResultBean.RangeLocationBean bean:rangeLocationBeanList){
           builder.include(new LatLng(bean.getLatitude(), bean.getLongitude()));
        }

        // Panning is limited to the box around all range points.
        LatLngBounds latLngBounds = builder.build();
        aMap.setMapStatusLimits(latLngBounds);

        // The rotation arrives as text, e.g. "15.0", and is used as the camera bearing after
        // truncation to 15.
        Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
        // Zoom is truncated too, so an initial zoom of 16.7 becomes 16; the tilt is 0.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(currentAreaInfoBean.getLocation().getLatitude(), currentAreaInfoBean.getLocation().getLongitude()),
                currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue()));
        // animateCamera starts a 200 ms move, but moveCamera below jumps to the same position at
        // once, so the camera ends there without waiting for the animation.
        aMap.animateCamera(mCameraUpdate,200L,null);

        //设置地图的放大缩小范围
        aMap.setMaxZoomLevel(currentAreaInfoBean.getZoomForAndroid().getMax().intValue());
        // Zoom range from the area data, truncated to whole levels.
        aMap.setMinZoomLevel(currentAreaInfoBean.getZoomForAndroid().getMin().intValue());
        aMap.getUiSettings().setScaleControlsEnabled(true);

        //对焦到园区
        aMap.moveCamera(mCameraUpdate);

        //添加园区边界
        //创建多边形，四个点距中心点经纬度各 0.1
        List<LatLng> mLatLnglist = new ArrayList<>();
        // Builds a square 0.1 degrees on each side of the centre: a centre at (30.0, 120.0) gives
        // corners from 29.9 to 30.1 and from 119.9 to 120.1.
        double lat= currentAreaInfoBean.getLocation().getLatitude();
        double lon= currentAreaInfoBean.getLocation().getLongitude();
        mLatLnglist.add(new LatLng(lat-0.1, lon-0.1));
        mLatLnglist.add(new LatLng(lat+0.1, lon-0.1));
        mLatLnglist.add(new LatLng(lat+0.1, lon+0.1));
        mLatLnglist.add(new LatLng(lat-0.1, lon+0.1));
        // The colour is a hex code stored without "#"; "FF0000" becomes
        // Color.parseColor("#FF0000"), which is red. The polygon is drawn only when a colour is
        // set.
        if((currentAreaInfoBean.getColorTiles()!=null )&&(!currentAreaInfoBean.getColorTiles().equals(""))){
            addArea(Color.parseColor("#"+currentAreaInfoBean.getColorTiles()),
                    Color.parseColor("#"+currentAreaInfoBean.getColorTiles()),mLatLnglist);
        }

    }

    /**
     * 添加园区边界
     */
    private void addArea(int strokeColor, int fillColor, List<LatLng> latLnglist) {
        /**
         * 添加多边形
         */
        PolygonOptions polygonOptions = new PolygonOptions();
        // Points are added in list order, so the caller decides the winding.
        for (LatLng latLng : latLnglist) {
            polygonOptions.add(latLng);
        }
        //边框线条的颜色
        polygonOptions.strokeColor(strokeColor);
        //边框宽度
        polygonOptions.strokeWidth(10f);
        //内部的填充颜色
        polygonOptions.fillColor(fillColor);
        //添加多边形覆盖
        aMap.addPolygon(polygonOptions);
        // Map text labels are switched off every time a polygon is added.
        aMap.showMapText(false);
    }

    private void  drawOMCMap(){
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        // Tiles are 256x256. For each tile the provider asks TitleManager to download it, then
        // gets its location: an "http" value is streamed from the network, anything else is opened
        // as a local file.
        TileOverlayOptions tileLocalOverlayOptions = new TileOverlayOptions()
                .tileProvider(new StreamTileProvider(256, 256) {
                    @Override
                    public InputStream getTileStream(int x, int y, int zoom) {
                        try {
                            TitleManager.downloadTitle(MapTestActivity.this,x,y,zoom);
                            String  title=TitleManager.getTitle(MapTestActivity.this,x,y,zoom);
                            if(title.startsWith("http")){
                                InputStream inputStream = new URL(title).openStream();
                                return inputStream;
                            }else{
                                return new FileInputStream(title);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any failure returns null, so that tile is left empty.
                        return null;
                    }
                });
              // Disk caching is off and memory caching is on; zIndex 0 keeps the tiles under the
              // route lines, which use 1 and 2.
              tileLocalOverlayOptions.diskCacheEnabled(false)
                .diskCacheDir(MapTestActivity.this.getCacheDir().getAbsolutePath() + File.separator + "amap" + File.separator +  "olmap" + File.separator)
                .diskCacheSize(100000)
                .memoryCacheEnabled(true).memCacheSize(100000)
                .zIndex(0);
        aMap.addTileOverlay(tileLocalOverlayOptions);
    }

    /**
     * 手动设置的底部导航栏
     * 设置tab 的 文字大小 ，颜色，加粗，颜色 还有点击事件
     */
    private void initFooterMenu() {
         // Reset first so a rebuilt footer without a shop entry clears the flag.
         isHaveShop=false;
        List<AreaDetailsResponseBean.ResultBean.MenusBean> menuList = resultBean.getMenus();
        int i = 0;
        String menuText ="";
        String prevName="";
        // Menu positions map to slots: 0 -> tvMapTabs1, 1 -> new text view on the left, 2 ->
        // tvMapTabs2, 3 -> new text view on the right. Entries from index 4 on are ignored.
        for (AreaDetailsResponseBean.ResultBean.MenusBean menu : menuList) {
            // The display text is the alias when one is set, else the name. The click handler is
            // always chosen by the name, so an alias can be renamed freely.
            if((menu.getAliasName()!=null)&&(!menu.getAliasName().equals(""))){
                menuText=menu.getAliasName();
            }else {
                menuText=menu.getName();
            }

            if (i == 0) {
                tvMapTabs1.setText(menuText);
                addOnClickListener(tvMapTabs1, menu.getName(), menuList);
            } else if (i == 1) {
                // Slots 1 and 3 are skipped when their text equals the previous entry's. Example:
                // [发现, 发现, 投诉]: slot 0 shows 发现, slot 1 is skipped, 投诉 lands in slot 2. The skip
                // advances i but does not update prevName.
                if(prevName.equals(menuText)){
                    i++;
                    continue;
                }
                TextView textView = new TextView(this);
                textView.setText(menuText);
                textView.setTextSize(16);
                textView.setTextColor(0xff253B56);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER);

                // The new view takes half of the left container's measured width.
                int tvWidth = llMapNavLeft.getMeasuredWidth() / 2;
               LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvWidth, LinearLayout.LayoutParams.MATCH_PARENT);
               llMapNavLeft.addView(textView, layoutParams);

                addOnClickListener(textView, menu.getName(), menuList);

            } else if (i == 2) {
                tvMapTabs2.setText(menuText);
                addOnClickListener(tvMapTabs2, menu.getName(), menuList);

            } else if (i == 3) {
                if(prevName.equals(menuText)){
                    i++;
                    continue;
                }
                TextView textView = new TextView(this);
                textView.setText(menuText);
                textView.setTextSize(16);
                textView.setTextColor(0xff253B56);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The right view is half the right container's width minus 50 px, with
                // wrap-content height.
                int tvWidth = llMapNavRight.getMeasuredWidth() / 2;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvWidth-50, LinearLayout.LayoutParams.WRAP_CONTENT);
                llMapNavRight.addView(textView, layoutParams);

                addOnClickListener(textView, menu.getName(), menuList);

            }
            prevName=menuText;
            i++;
        }

    }
    /**
     * 地图导航栏点击
     *纪念-发现-投诉--消息--我的
     * @param textView
     * @param menuName
     * @param
     */
    private void addOnClickListener(TextView textView, String menuName,List<AreaDetailsResponseBean.ResultBean.MenusBean> menuList) {
        // Picks one behaviour per known menu name; any other name leaves the view without a click
        // handler.
        if (menuName.equals("纪念")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "纪念","","","visit_page","",null);
                    // Every click adds a GoodsFragment to goods_ll and slides the panel in from
                    // the right; the fragment's close callback slides it back out by one screen
                    // width.
                    MapTestActivity.this.getSupportFragmentManager().beginTransaction()
                            .add(R.id.goods_ll, GoodsFragment.newInstance(null,MapTestActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(goodsLL, "translationX", new float[]{0, screenWidth});
                                    animator1.setDuration(200).start();
                                }
                            })).commit();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(goodsLL, "translationX", new float[]{screenWidth, 0});
                    animator.setDuration(200).start();
                }
            });
        } else if (menuName.equals("发现")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "发现","","","visit_page","",null);
                    // Opens FindActivity only when the login check passes.
                    if (LocalUserUtils.checkLoginStatus()) {
                        Intent intent = new Intent(MapTestActivity.this, FindActivity.class);
                        startActivity(intent);
                        MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }
                }
            });

        } else if (menuName.equals("投诉")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "我要投诉","","","visit_page","",null);
                    Intent intent = new Intent(MapTestActivity.this, ComplaintActivity.class);
                    startActivity(intent);
                    MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });

        } else if (menuName.equals("消息")) {

        } else if (menuName.equals("我的")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "我的","","","visit_page","",null);
                    // Opens the login screen only when the user is not logged in.
                    if (!LocalUserUtils.checkLoginStatus()) {
                        Intent intent = new Intent(MapTestActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }else if (menuName.equals("意见")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "意见","","","visit_page","",null);
                    Intent intent = new Intent(MapTestActivity.this, QuestionnaireActivity.class);
                    startActivity(intent);
                    MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });

        }else if (menuName.equals("商店")) {
            // Logged and flagged when the footer is built, not when it is clicked.
            UserModel.userLog("访问页面", "商店","","","visit_page","",null);
            isHaveShop=true;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop opens only when the login check passes; the extra "map" tells
                    // ShopActivity where it was opened from.
                    if (LocalUserUtils.checkLoginStatus()) {

                        Intent intent = new Intent(MapTestActivity.this, ShopActivity.class);
                        intent.putExtra("intentIndex","map");
                        startActivity(intent);
                        MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    }
                }
            });
        }
    }

    /**
     * 添加模式下拉菜单
     * 获取地图主界面后才能正确的拿到数据
     *
     * @param id 园区id
     */
    private void initTopMenu(final String id) {
        MainPageModel.getBaseTitleMenu(this, id, new ComHttpCallback<MapTopMenuResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }

            @Override
            public void onResultSuccess(MapTopMenuResponseBean bean) {
                mTopMenuBeanList = bean.getResult();
                // The first menu becomes current before any tab exists.
                mCurrentTopMenuBean =mTopMenuBeanList.get(0);
                for (MapTopMenuResponseBean.ResultBean menuBean : mTopMenuBeanList) {
                    // Adding the first tab to an empty TabLayout selects it and calls the tab
                    // listener, which logs and calls clearAndSetNewMarks; unless points are
                    // already cached, that call returns because mAllItemBeanList is still null.
                    topTypeTabLayout.addTab(topTypeTabLayout.newTab().setText(menuBean.getName()));
                }

                // Points and routes are fetched side by side. getInterestPoints draws the markers
                // itself when it finishes, so the order of the two replies does not matter.
                getInterestPoints();

                // 获取所有游览线路点数据
                getAllLines();
                transaction = getSupportFragmentManager().beginTransaction();
                mCurrentTopMenuBean = mTopMenuBeanList.get(0);
                // The list fragment is created here, after the menus exist; the sheet and list
                // buttons return early until then.
                mapListFragment =MapListFragment.newInstance(null,MapTestActivity.this);
                currentFragment=mapListFragment;
                transaction.add(R.id.main_ll,currentFragment);
                // commitAllowingStateLoss lets the commit go through even if the reply arrives
                // after the activity state was saved.
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * 地图顶部导航栏点击 点击事件
     */
    private TabLayout.BaseOnTabSelectedListener baseOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position indexes mTopMenuBeanList; if the lookup throws, the previous menu
            // stays current.
            try {
                mCurrentTopMenuBean = mTopMenuBeanList.get(tab.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserModel.userLog("访问页面", mCurrentTopMenuBean.getName(),"","","visit_page","",null);
            // Redraws the markers for the new menu and leaves route mode: panel hidden, indicator
            // colour restored, side buttons back, recommend button cleared.
            clearAndSetNewMarks();
            llMapLinesRoot.setVisibility(View.GONE);
            topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
            showLeftButtonView();
            tvTopBtnRecommend.setSelected(false);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Tapping the selected tab again redraws in the same way, but logs no visit.
            try {
                mCurrentTopMenuBean = mTopMenuBeanList.get(tab.getPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearAndSetNewMarks();
            llMapLinesRoot.setVisibility(View.GONE);
            topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
            showLeftButtonView();
            tvTopBtnRecommend.setSelected(false);

        }
    };

    /**
     * 切换底部子容器 切换
     * @param targetFragment
     */
    private void switchFragment(Fragment targetFragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment not yet added replaces whatever is in main_ll; one already added is only
        // shown again. Both paths hide the current fragment first.
        if(!targetFragment.isAdded()){
            fragmentTransaction.hide(currentFragment).replace(R.id.main_ll,targetFragment).commit();
        }else {
            fragmentTransaction.hide(currentFragment).show(targetFragment).commit();
        }
        // Tracked after every switch so the next call hides the right fragment.
        currentFragment = targetFragment;
    }

    /**
     * 展开线路 并更新 线路当前的样式（背景变色）
     */
    private boolean selectLineAndUpdateUI(int index,List<AllLineResponseBean> mAllLineBeanList) {
        // An empty or null list shows a snack and returns false so the caller keeps its current
        // UI. The index must be within the list.
        if (mAllLineBeanList != null && mAllLineBeanList.size() > 0) {
            final AllLineResponseBean bean = mAllLineBeanList.get(index);
            UserModel.userLog("使用功能","推荐路线",bean.getName(),"","use_function","",null);

            // The old route's two polylines are removed before the new ones are drawn, so only one
            // route is ever on the map.
            if (mCurrentMapLine != null) {
                mCurrentMapLine.remove();
                mCurrentMapLine = null;
            }

            if (mCurrentMapLineBg != null) {
                mCurrentMapLineBg.remove();
                mCurrentMapLineBg = null;
            }
            List<ClusterItem> items = new ArrayList<>();

            List<LatLng> latLngs = new ArrayList<>();
            List<String> annotations = bean.getAnnotations();
            List<String> annotationsTemp = new ArrayList<>();
            // Empty annotation ids are dropped first, so a stop's index counts only real stops:
            // ["a", "", "b"] becomes [a, b] with indexes 0 and 1.
            for (String it : annotations) {
                if (!TextUtils.isEmpty(it))
                    annotationsTemp.add(it);
            }

            for (int i = 0; i < annotationsTemp.size(); i++) {
                String id = annotationsTemp.get(i);

                if (!TextUtils.isEmpty(id)) {
                    // Only ids that lead a group in mAllItemBeanMap become stops, so this relies
                    // on getInterestPoints having filled the map. A stop keeps its index even if
                    // an earlier id was skipped, so its label number (index + 1) may jump.
                    if (mAllItemBeanMap.containsKey(id)) {
                        AllitemsResponsebean it = findAllitemsResponsebean(id);
                        LinesPointsBean pointsBean = new LinesPointsBean();
                        pointsBean.setId(id);
                        pointsBean.setPointBean(it);
                        pointsBean.setIndex(i);
                        items.add(pointsBean);
                    }
                }
            }

            for (int i = 0; i < bean.getLocation().size(); i++) {
                AllLineResponseBean.LocationBean locationBean = bean.getLocation().get(i);
                latLngs.add(new LatLng(locationBean.getLatitude(), locationBean.getLongitude()));
            }

            // A white 22 px line under a blue 16 px line (zIndex 1 and 2) gives the route a 3 px
            // white edge on each side.
            mCurrentMapLineBg = aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .zIndex(1)
                    .width(22)
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .color(getResources().getColor(R.color.white)));
            mCurrentMapLine = aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .zIndex(2)
                    .width(16)
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .color(getResources().getColor(R.color.blue)));
            // clearAllMarks removes markers only, so the lines just drawn stay.
            clearAllMarks();

            // The overlay holds only this route's stops; getDrawAble draws each one with
            // createLinePointMarkView.
            mClusterOverlay = new ClusterOverlay(aMap, items, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS), this.getApplicationContext());
            mClusterOverlay.setClusterRenderer(this);
            mClusterOverlay.setOnClusterClickListener(this);

            return true;
        } else {
            showSnack("没有推荐路线");
            return false;
        }
    }

    /**
     * 根据经纬度 得到一片区域
     * @param pointlist
     * @return
     */
    private LatLngBounds getBounds(List<LatLng> pointlist) {
        // A null list returns an empty builder's result.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pointlist == null) {
            return b.build();
        }
        for (int i = 0; i < pointlist.size(); i++) {
            b.include(pointlist.get(i));
        }
        return b.build();
    }

    private void getInterestPoints() {
        MainMapModel.getAllInterestPointsSpare(this, new ComHttpCallback<AllItemsSpareResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                MapTestActivity.this.showToast(message);
            }

            @Override
            public void onResultSuccess(AllItemsSpareResponseBean allItemsSpareResponseBean) {
                // Replaces the cached groups completely on each reply.
                mAllItemBeanList = allItemsSpareResponseBean.getResult();

                // The map is created once and never cleared, so later replies add or overwrite
                // entries; ids that disappear from the server keep their old groups.
                if (mAllItemBeanMap == null)
                    mAllItemBeanMap = new HashMap<>();

                for (List<AllitemsResponsebean> responseBeans : mAllItemBeanList
                ) {
                    for (AllitemsResponsebean responsebean : responseBeans
                    ) {
                        // Only group leads (empty aggregationId) become keys; every other item is
                        // found through its aggregationId.
                        if("".equals(responsebean.getAggregationId())){
                            mAllItemBeanMap.put(responsebean.getId(), responseBeans);
                        }
                    }
                }

                // The show timetable is rebuilt before the markers because clearAndSetNewMarks may
                // fade in the show list.
                reloadItemDic();

                clearAndSetNewMarks();
            }
        });
    }

    /**
     * 获取所有游览路线
     */
    private void getAllLines() {
        MainMapModel.getAllLines(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String result) {
                // An empty reply keeps the previous route list.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject lines = new JSONObject(result);
                        // The "result" field is extracted and mapped to route objects; a JSON
                        // error leaves the old list.
                        mAllLineBeanList = GsonUtils.getObjectList(lines.get("result").toString(), AllLineResponseBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                MapTestActivity.this.showToast(message);
            }
        });

    }

    private void clearAllLines() {
        // Removes both route polylines and nulls the fields, so repeated calls are harmless.
        if (mCurrentMapLine != null) {
            mCurrentMapLine.remove();
            mCurrentMapLine = null;
        }
        if (mCurrentMapLineBg != null) {
            mCurrentMapLineBg.remove();
            mCurrentMapLineBg = null;
        }
    }

    /**
     * 清除所有的标记点
     */
    private void clearAllMarks() {

        // getMapScreenMarkers returns the markers in the visible area. The user marker, tagged
        // "my_location", is skipped so it survives every redraw.
        List<Marker> allMarks = aMap.getMapScreenMarkers();
        if (allMarks != null) {
            Iterator<Marker> iterator = allMarks.iterator();
            while (iterator.hasNext()) {
                Marker next = iterator.next();
                if (!TextUtils.equals("my_location", next.getObject().toString())) {
                    next.remove();
                }
            }
        }
        // The overlay is destroyed and dropped so its cluster logic stops placing markers; a new
        // one is built by each caller.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
            mClusterOverlay = null;
        }
    }

    /**
     * 点击地图顶部菜单结果栏后 结果栏 下拉 点击任意一项后触发
     * 筛选点并在地图上加点
     */

    private synchronized void clearAndSetNewMarks() {
        // Without points or a selected menu there is nothing to filter; tab events that arrive
        // early end here.
        if ((mAllItemBeanList == null) || (this.mCurrentTopMenuBean == null))
            return;

        clearAllMarks();
        clearAllLines();

        List<ClusterItem> items = new ArrayList<>();
        isShowList=false;
        List<String> extMenuTypeList = this.mCurrentTopMenuBean.getTags();
        nowResponsebeans=new ArrayList<>();
        // Each group yields one cluster item made of its matching items. Example: menu tags [餐饮],
        // group [A typed 餐饮, B typed 购物] gives a ClusterItemList holding only A, placed at A's
        // location.
        for (List<AllitemsResponsebean> allresponsebeans : mAllItemBeanList) {
            List<AllitemsResponsebean> clusterItems = new ArrayList<>();
            ClusterItemList clusterItemList=new ClusterItemList();
            for (AllitemsResponsebean it : allresponsebeans) {
                List<AllitemsResponsebean.TagsBean> tags = it.getTags();
                for (AllitemsResponsebean.TagsBean tag : tags) {
                    // An item matches when any of its tag names appears in the menu's tags; the
                    // contains check stops an item with two matching tags from being added twice.
                    if (extMenuTypeList.contains(tag.getName())) {

                                if (!clusterItems.contains(it)) {
                                    clusterItems.add(it);
                                    nowResponsebeans.add(it);
                                }

                        // Any matching type tag named 演出 turns on show list mode for this filter.
                        if(tag.getType().equals("type")&&tag.getName().equals("演出")){
                            isShowList=true;
                        }
                    }
                }
            }

            if(clusterItems.size()>0){
                clusterItemList.setAllItemsResponsebeans(clusterItems);
                // The group sits at its first matching item's location; items in one group share a
                // spot.
                clusterItemList.setLocation(clusterItems.get(0).getLocation());
                items.add(clusterItemList);
            }
        }
        // Show mode brings in the timetable and hides the notices; otherwise the notice bar may
        // return.
        if(isShowList){
            showItemList();
            showNoticeView(false);
        }else {
            hideItemList();
            showNoticeView(true);
        }

        mClusterOverlay = new ClusterOverlay(aMap, items, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS), this.getApplicationContext());
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        // Cleared so a reopened popup matches its show by position again.
        currentShowItemBean=null;
        // Reopens the popup of the marker that was open before the redraw; a null marker returns
        // at once.
        openInfoWindow(mCurrentOpenedMarker);

    }

    /**
     * Rebuilds showListArray from shows that are running now and installs the show list adapter.
     */
    private synchronized void reloadItemDic() {
        if (mAllItemBeanList == null)
            return;
        showListArray = new ArrayList<>();
        List<String> nameList=new ArrayList<>();
        for (List<AllitemsResponsebean> items : mAllItemBeanList
        ) {
            for (AllitemsResponsebean item : items
            ) {
                List<AllitemsResponsebean.TagsBean> tags = item.getTags();

                boolean isShow = false;
                    // Only items with a type tag named 演出 count as show venues; the labelled break
                    // stops at the first such tag.
                    ifEnd:
                    for (AllitemsResponsebean.TagsBean tag : tags) {
                        if (tag.getName().equals("演出")&&tag.getType().equals("type")) {
                            isShow = true;
                            break ifEnd;
                        }
                    }

                if (isShow&&item.getShowStage()!=null && item.getShowStage().size()>0){
                    int nowCount=0;
                    // nowCount is the stage index, and it also selects the scene time at that
                    // index in each show's list. Stage 0 uses sceneTime[0], stage 1 uses
                    // sceneTime[1], and so on.
                    for (AllitemsResponsebean.ShowStageBean showStage:item.getShowStage()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date();
                        // Stage start and stop are in seconds; a start of 100 becomes 100000 ms.
                        // The format-and-parse round trip keeps whole seconds only.
                        Date start=new Date(showStage.getStartDate()*1000L);
                        String startRes = simpleDateFormat.format(start);

                        try {
                            start= simpleDateFormat.parse(startRes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Date end=new Date(showStage.getStopDate()*1000L);
                        String endRes = simpleDateFormat.format(end);

                        try {
                            end= simpleDateFormat.parse(endRes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A stage counts only when now falls strictly between its start and stop.
                        if(date.getTime()>start.getTime() && date.getTime()<end.getTime()) {

                            for(String key:item.getShow().keySet()){
                                AllitemsResponsebean.ShowBean show= item.getShow().get(key);
                                if(show.getSceneTime().size()>nowCount){
                                    String sceneTime=show.getSceneTime().get(nowCount);
                                    String showName=show.getName();
                                    // An empty scene time means the show has no session in this
                                    // stage.
                                    if(sceneTime.equals("")){
                                        continue;
                                    }
                                    // The first time a show name is seen it gets an entry; later
                                    // stages or venues with the same name add their times and
                                    // durations to it.
                                    if(!nameList.contains(showName)){
                                        nameList.add(showName);
                                        ShowItemBean showItem = new ShowItemBean();
                                        showItem.setName(showName);
                                        showItem.setSiteName(item.getName());
                                        showItem.setKey(key);
                                        showItem.setParentKey(item.getScenicId());
                                        showItem.setFull(item.isFull());
                                        showItem.setLatitude(item.getLocation().getLatitude());
                                        showItem.setLongitude(item.getLocation().getLongitude());
                                        List<String> durationTimeList=new ArrayList<>();
                                        durationTimeList.add(String.valueOf(show.getDuration()));
                                        showItem.setDurationTimeArray(durationTimeList);
                                        List<String> sceneTimeList=new ArrayList<>();
                                        sceneTimeList.add(sceneTime);
                                        showItem.setSceneTimeArray(sceneTimeList);
                                        showListArray.add(showItem);
                                    }else{
                                        // The times are appended to every entry with this name;
                                        // the first-seen check above keeps that to one entry.
                                        for (ShowItemBean showItem:showListArray) {
                                            if(showItem.getName().equals(showName)){
                                                showItem.getDurationTimeArray().add(String.valueOf(show.getDuration()));
                                                showItem.getSceneTimeArray().add(sceneTime);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        nowCount++;
                    }
                }
            }
        }

        // For each show, works out the next session and whether one is running now, using only the
        // clock time.
        for(ShowItemBean showItem:showListArray){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date intervalNow = new Date();
            Date intervalSmall=null;
            String nowRes = simpleDateFormat.format(intervalNow);
            try {
                // Now is reduced to "HH:mm" and parsed back, so it and every scene time are parsed
                // onto the same base day and only the times of day are compared. "23:59" is the
                // upper bound for "next".
                intervalNow= simpleDateFormat.parse(nowRes);
                intervalSmall= simpleDateFormat.parse("23:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String currentDetail="";
            int i=0;
            String durationTime="";
            String startTime="";
            for(String sceneTime:showItem.getSceneTimeArray()){
                Date intervalNext = null;
                try {
                    intervalNext = simpleDateFormat.parse(sceneTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                durationTime=showItem.getDurationTimeArray().get(i);
                // Keeps the earliest scene time after now. Times ["10:00", "14:00"] at 10:20 give
                // next "14:00"; at 23:59 or later nothing qualifies.
                if(intervalNow.getTime()<intervalNext.getTime() && intervalNext.getTime()<intervalSmall.getTime()) {
                    currentDetail=sceneTime;
                    intervalSmall=intervalNext;
                }
                // A missing duration counts as 0 minutes.
                if((durationTime==null) || (durationTime.equals(""))){
                    durationTime="0";
                }
                int dt=Integer.parseInt(durationTime);
                Date intervalTI = null;
                try {
                    Date sT=simpleDateFormat.parse(sceneTime);
                    Calendar cal=Calendar.getInstance();
                    cal.setTime(sT);
                    cal.add(Calendar.MINUTE,dt);
                    intervalTI=cal.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Marks a running session when now lies in [start, start + duration]. Start 10:00,
                // duration 30, now 10:20 gives "开场20分钟 " (20 minutes in).
                if(intervalNow.getTime()>=intervalNext.getTime() && intervalNow.getTime()<=intervalTI.getTime()) {
                    long reduceTime=intervalNow.getTime()-intervalNext.getTime();
                    startTime="开场"+String.valueOf(reduceTime/(1000*60))+"分钟 ";
                }
                i++;
            }
            // With no later session the message ends in 下一场:无 ("next: none").
            if(currentDetail.equals("")){
                showItem.setSceneTimeMsg(startTime+"下一场:无");
            }else {
                showItem.setSceneTimeMsg(startTime+"下一场:" +currentDetail);
            }
            // Scene times are sorted by clock time, then joined with "/": ["14:00", "10:00"]
            // becomes "10:00/14:00" once the last "/" is cut.
            Collections.sort(showItem.getSceneTimeArray(), new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    try {
                        Date d1 = simpleDateFormat.parse(o1);
                        Date d2 = simpleDateFormat.parse(o2);
                        if(d1.getTime()>d2.getTime()){
                            return 1;
                        }else if(d1.getTime()<d2.getTime()){
                            return -1;
                        }else{
                            return 0;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            String allShowingTime="";
            for(String st:showItem.getSceneTimeArray()){
                allShowingTime=allShowingTime+st+"/";
            }
            showItem.setAllShowingTime(allShowingTime.substring(0,allShowingTime.length()-1));
            // The stored duration is the one paired with the last scene time in the loop.
            showItem.setDurationTime(durationTime);
            showItem.setNextTime(currentDetail);
        }


        // Shows with a next session come first, earliest first; shows with no next time go last.
        Collections.sort(showListArray, new Comparator<ShowItemBean>() {
            @Override
            public int compare(ShowItemBean o1, ShowItemBean o2) {
                if(o1.getNextTime().equals("")){
                    return 1;
                }else if(o2.getNextTime().equals("")){
                    return -1;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                try {
                    Date d1 = simpleDateFormat.parse(o1.getNextTime());
                    Date d2 = simpleDateFormat.parse(o2.getNextTime());
                    if(d1.getTime()>d2.getTime()){
                        return 1;
                    }else if(d1.getTime()<d2.getTime()){
                        return -1;
                    }else{
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });


        ShowListAdapter showListAdapter=new ShowListAdapter(this);
        showListView.setAdapter(showListAdapter);
        // The adapter gets a copy, so later changes to showListArray do not reach it.
        showListAdapter.setData(new ArrayList<>(showListArray));
        setListViewHeight(showListView);
        showListAdapter.notifyDataSetChanged();


        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap pans to the show's venue at the current zoom; 200 ms after the pan, the
                // marker whose first item sits at exactly that position gets its popup.
                final ShowItemBean item=showListArray.get(position);
                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                float zoom=aMap.getCameraPosition().zoom;
                LatLng latLng= new LatLng(item.getLatitude(),item.getLongitude());
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        latLng, zoom, 0, rotation.intValue()));

                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for(Marker marker: mClusterOverlay.getmAddMarkers()){
                                    Cluster object= (Cluster) marker.getObject();
                                    ClusterItem clusterItem= object.getClusterItems().get(0);
                                    if((clusterItem.getPosition().latitude==item.getLatitude() )&& (clusterItem.getPosition().longitude==item.getLongitude())){
                                       openInfoWindow(marker);
                                       break;
                                    }
                                }
                                // Set after the popup is opened so the popup's 演出 branch can use
                                // the chosen show on later openings.
                                currentShowItemBean=item;
                            }
                        },200);

                    }
                    @Override
                    public void onCancel() {

                    }
                });

            }
        });
    }

    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = (ListAdapter)listView.getAdapter();
        if(listAdapter == null) {
            return;
        } else {
            // Adds each row's measured height plus 22 px, then the dividers. Two rows of 100 px
            // with a 1 px divider give (100 + 22) * 2 + 1 = 245 px.
            int totalHeight = 0;

            int len = listAdapter.getCount();

            for(int i = 0; i < len; ++i) {
                // The loop returns when it reaches the fourth row, so lists of four or more rows
                // keep their layout height.
                if(i>=3){
                    return;
                }
                View listItem = listAdapter.getView(i, (View)null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight() + 22;
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }


    public void showToast(String content){
        // Empty messages are dropped; the rest go to showSnack.
        if(!TextUtils.isEmpty(content)){
            showSnack(content);
        }
    }

    public void showSnack(String content){
        // Snacks are anchored to the map view and skipped before it exists.
        if(!TextUtils.isEmpty(content) && mMapView != null){
            SnackBarUtils.showLongSnack(this,mMapView,content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes everything this screen started: the EventBus subscription, location updates, the
        // cluster overlay, the map view and the periodic upload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }

        if (mMapView!=null) {
            mMapView.onDestroy();
        }
        interfaceHandler.removeCallbacks(runnable);
    }


    /**
     * 监听位置变化
     *
     * @param aMapLocation
     */

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix; anything else is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                mUserLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The one-shot request from the locate button is handled here: the marker is shown
                // only inside the area polygon, otherwise a toast asks to locate inside the park.
                // The flag is cleared either way.
                if (requestUserLocation) {
                    if (thePointIsOnThisArea(mUserLatLng, MainMapModel.getAreaBoundsLatLngListByAreaId(""))) {
                        showMyLocationPointAndMoveToThat(mUserLatLng);
                    } else {
                        showToast("请在园区内再进行定位");
                    }
                    requestUserLocation = false;
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    private void showMyLocationPointAndMoveToThat(LatLng latLng) {
        MarkerOptions markerOptions=new MarkerOptions();
        // Two icons with period 20 make the marker swap icons every 20 frames; the centre anchor
        // puts the dot on the exact position.
        ArrayList<BitmapDescriptor> icons=new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_small));
        icons.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        markerOptions
                .anchor(0.5f,0.5f)
                .icons(icons)
                .period(20)
                .position(latLng);

        if (mMyLocationMarker != null)
            mMyLocationMarker.remove();
        mMyLocationMarker = aMap.addMarker(markerOptions);
        // This tag is what clearAllMarks checks to keep the user marker.
        mMyLocationMarker.setObject("my_location");

        AreaDetailsResponseBean.ResultBean currentAreaInfoBean=AreaInfoUtils.getCurrentAreaInfoBean();
        Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
        // Centres on the user at the area's initial zoom and rotation.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue()));
        aMap.animateCamera(mCameraUpdate,200L,null);

    }

    /**
     * 判断用户的位置是否在园区范围内
     *
     * @param latLng
     * @return
     */
    public static boolean thePointIsOnThisArea(LatLng latLng, List<LatLng> latLngs) {
        // A null outline means the point is treated as outside.
        if (latLngs == null)
            return false;
        /**
         * 添加多边形
         */
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng i : latLngs) {
            polygonOptions.add(i);
        }
        // An invisible polygon is added only for its contains test and removed straight away; it
        // depends on aMap already being set by initMap.
        polygonOptions.visible(false);
        //添加多边形覆盖
        Polygon polygon = aMap.addPolygon(polygonOptions);
        boolean contains = polygon.contains(latLng);
        polygon.remove();
        return contains;
    }

    /**
     * 修改mark 绘图
     *
     * @param cluster
     * @return
     */
    @Override
    public BitmapDescriptor getDrawAble(Cluster cluster) {
        // Clusters with one item draw that item's own view; clusters with several draw a count
        // badge.
        int clusterNum = cluster.getClusterCount();
        View view = null;
        if (clusterNum <= 1) {
            List<ClusterItem> clusterItems = cluster.getClusterItems();
            if (clusterItems != null && clusterItems.size() > 0) {
                ClusterItem item=clusterItems.get(0);
                // The raw object's class decides the view: a plain item gets its point marker, a
                // route stop its numbered marker, and a position group either a badge or the
                // marker of its single item.
                if(item.getRawObject() instanceof AllitemsResponsebean){
                    AllitemsResponsebean rawObject = (AllitemsResponsebean) item.getRawObject();
                    view = createMapPointMarkView(rawObject);
                }else if(item.getRawObject() instanceof LinesPointsBean){
                    LinesPointsBean rawObject = (LinesPointsBean) item.getRawObject();
                    view = createLinePointMarkView(rawObject);
                }else if(item.getRawObject() instanceof ClusterItemList){
                    ClusterItemList clusterItemList=(ClusterItemList)item.getRawObject();
                    // A group of several items at one spot shows the group's size on the badge.
                    if(clusterItemList.getAllItemsResponsebeans().size()>1){

                        view = LayoutInflater.from(this).inflate(R.layout.map_mark_count, null);
                        TextView tvCount = (TextView) view.findViewById(R.id.tv_wait_count);

                        ImageView ivCountBg = (ImageView) view.findViewById(R.id.iv_wait_count_bg);

                        try {
                            // The signature changes with the thread clock, so the cache key
                            // differs on almost every call. A failed load falls back to
                            // bg_mark_group.
                            Bitmap bitmap = Glide.with(this)
                                    .asBitmap()
                                    .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                                    .load(AreaInfoUtils.getItemIconByIconName("聚合图标"))
                                    .submit(100, 100)
                                    .get();
                            ivCountBg.setImageBitmap(bitmap);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            ivCountBg.setImageResource(R.drawable.bg_mark_group);
                        }
                        tvCount.setText(String.valueOf(clusterItemList.getAllItemsResponsebeans().size()));

                    }else{
                        AllitemsResponsebean rawObject=clusterItemList.getAllItemsResponsebeans().get(0);
                        view = createMapPointMarkView(rawObject);
                    }
                }
            }
        } else {
            // When several cluster items merge, the badge counts cluster items, not underlying
            // items: groups of 3 and 1 merged show 2.
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_count, null);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_wait_count);

            ImageView ivCountBg = (ImageView) view.findViewById(R.id.iv_wait_count_bg);

            try {
                Bitmap bitmap = Glide.with(this)
                        .asBitmap()
                        .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                        .load(AreaInfoUtils.getItemIconByIconName("聚合图标"))
                        .submit(100, 100)
                        .get();
                ivCountBg.setImageBitmap(bitmap);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                ivCountBg.setImageResource(R.drawable.bg_mark_group);
            }
            tvCount.setText(String.valueOf(clusterNum));
        }

        // The view is turned into a bitmap, so later changes to it do not reach the marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);

        return bitmapDescriptor;
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // Only single-item clusters open a popup; taps on merged clusters do nothing here.
        if (clusterItems.size() == 1) {
            openInfoWindow(marker);
        }
    }

    /**
     * 打开地图marker点的弹窗
     *
     * @param marker
     */
    private void openInfoWindow(Marker marker) {
        if(marker==null){
            return;
        }
        // The marker's object is the Cluster, and its first item decides the popup: a plain item
        // or a route stop gives one bean, a position group gives a list of beans.
        Cluster object= (Cluster) marker.getObject();
        ClusterItem item= object.getClusterItems().get(0);
        AllitemsResponsebean bean = null;
        List<AllitemsResponsebean> beans=null;


        if(item.getRawObject() instanceof AllitemsResponsebean ){
            bean = (AllitemsResponsebean) item.getRawObject();
        }else if(item.getRawObject() instanceof LinesPointsBean){
            LinesPointsBean pointsBean = (LinesPointsBean) item.getRawObject();
            bean = pointsBean.getPointBean();
        }else if(item.getRawObject() instanceof ClusterItemList){
            ClusterItemList clusterItemList=(ClusterItemList) item.getRawObject();
            beans=clusterItemList.getAllItemsResponsebeans();
        }
        // Unknown raw objects get no popup.
        if(bean==null && beans==null){
            return;
        }
        // Dismissing the old popup also runs its dismiss listener, which clears
        // mCurrentOpenedMarker and sets detailMsgFlag.
        if (mCurrentMarkerInfoWindow != null) {
            mCurrentMarkerInfoWindow.dismiss();

        }
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
        Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
        float zoom=aMap.getCameraPosition().zoom;
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                marker.getPosition(), zoom, 0, rotation.intValue()));
        final AllitemsResponsebean finalBean = bean;
        final List<AllitemsResponsebean> finalBeans = beans;

        // The log uses the first item of a group, or the single bean.
        if(finalBean==null){
                UserModel.userLog("使用功能","景点弹窗",beans.get(0).getId(),"","use_function",beans.get(0).getName(),null);
        }else {
            UserModel.userLog("使用功能","景点弹窗",finalBean.getId(),"","use_function",finalBean.getName(),null);
        }

        aMap.animateCamera(mCameraUpdate, 200L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                // While a map-click panel is open (SHOP or LIST), the camera still pans but no
                // popup is shown.
                if(mapClickType!=MapClcikType.NONE){
                    return;
                }
                mCurrentMarkerInfoWindow = new PopupWindow(MapTestActivity.this);

                if(finalBean==null){
                    mCurrentMarkerInfoWindow.setContentView(createBigMarkViewSpare(finalBeans));
                }else {
                    mCurrentMarkerInfoWindow.setContentView(createBigMarkView(finalBean));
                }

                mCurrentMarkerInfoWindow.setBackgroundDrawable(new ColorDrawable());
                // pt2px of 0 is 0, so the popup is exactly as wide as the map.
                mCurrentMarkerInfoWindow.setWidth(mMapView.getWidth() - AutoSizeUtils.pt2px(MapTestActivity.this, 0f));
                // A group gets 90 pt per item, so 3 items give 270 pt; a single item gets 88 pt.
                if(finalBean==null){
                    mCurrentMarkerInfoWindow.setHeight(AutoSizeUtils.pt2px(MapTestActivity.this, finalBeans.size()*90));
                }else {
                    mCurrentMarkerInfoWindow.setHeight(AutoSizeUtils.pt2px(MapTestActivity.this, 88));
                }
                // Outside touches dismiss the popup; the map click that follows is then consumed
                // through detailMsgFlag.
                mCurrentMarkerInfoWindow.setOutsideTouchable(true);
                mCurrentMarkerInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mCurrentOpenedMarker = null;
                        detailMsgFlag=true;
                    }
                });
                // Placed from the top at half the map height minus 74 pt, which puts it just above
                // the marker the camera has centred.
                mCurrentMarkerInfoWindow.showAtLocation(mMapView, Gravity.TOP, AutoSizeUtils.pt2px(MapTestActivity.this, -10), (mMapView.getHeight() / 2) - AutoSizeUtils.pt2px(MapTestActivity.this, 74));
                mCurrentOpenedMarker = marker;
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * 自定义标记点小图标的样式
     *
     * @param rawObject
     * @return
     */
    private View createMapPointMarkView(AllitemsResponsebean rawObject) {
        List<AllitemsResponsebean.TagsBean> tags = rawObject.getTags();
        View view;
        //判断当前 marker 是否 停用
        if (TextUtils.equals(rawObject.getState(), "1")) {
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_stop, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_mark_name);
            tvName.setText(rawObject.getName());
            return view;
        }

        // Items showing wait times use the small layout with the wait text from MainMapModel by
        // id.
        if (rawObject.isWaitingTimeDisplay()) {
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_small, null);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_wait_time);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_mark_name);
            if (!TextUtils.isEmpty(rawObject.getId()))
                tvTime.setText(String.format("%s", MainMapModel.getItemWaitTimeStrById(rawObject.getId())));
            tvTitle.setText(rawObject.getName());
        } else {
            // A custom icon path is loaded from the server; on failure the icon name picks a
            // bundled drawable, with bg_map_mark for unknown names.
            if ( rawObject.getCustomIcon()!= null && !rawObject.getCustomIcon().equals("")) {
                view = LayoutInflater.from(this).inflate(R.layout.map_mark_custom_icon, null);
                ImageView customIcon = (ImageView) view.findViewById(R.id.iv_mark_icon);
                try {
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap()
                            .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                            .load("http://maps.example" + rawObject.getCustomIcon())
                            .submit(100, 100)
                            .get();
                    customIcon.setImageBitmap(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    switch (rawObject.getIcon()) {
                        case "餐厅":
                            customIcon.setImageResource(R.drawable.ic_mark_catering);
                            break;
                        case "购物":
                            customIcon.setImageResource(R.drawable.ic_mark_shop);
                            break;
                        case "咨询台":
                            customIcon.setImageResource(R.drawable.ic_mark_c_server);
                            break;
                        case "洗手间":
                            customIcon.setImageResource(R.drawable.ic_mark_toilet);
                            break;
                        default:
                            customIcon.setImageResource(R.drawable.bg_map_mark);
                    }
                }
                TextView tvIconCatering = (TextView) view.findViewById(R.id.tv_mark_name);
                tvIconCatering.setText(rawObject.getName());
            } else {
                // Without a custom icon, the icon name is looked up through AreaInfoUtils, with
                // the same bundled fallbacks.
                view = LayoutInflater.from(this).inflate(R.layout.map_mark_only_icon, null);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_mark_icon);
                try {
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap()
                            .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                            .load(AreaInfoUtils.getItemIconByIconName(rawObject.getIcon()))
                            .submit(100, 100)
                            .get();
                    ivIcon.setImageBitmap(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    switch (rawObject.getIcon()) {
                        case "餐厅":
                            ivIcon.setImageResource(R.drawable.ic_mark_catering);
                            break;
                        case "购物":
                            ivIcon.setImageResource(R.drawable.ic_mark_shop);
                            break;
                        case "咨询台":
                            ivIcon.setImageResource(R.drawable.ic_mark_c_server);
                            break;
                        case "洗手间":
                            ivIcon.setImageResource(R.drawable.ic_mark_toilet);
                            break;
                        default:
                            ivIcon.setImageResource(R.drawable.bg_map_mark);
                    }
                }
                TextView tvIconCatering = (TextView) view.findViewById(R.id.tv_mark_name);
                tvIconCatering.setText(rawObject.getName());
            }
        }
        return view;
    }

    /**
     * 自定义线路图marker小样式
     *
     * @param rawObject
     * @return
     */
    private View createLinePointMarkView(LinesPointsBean rawObject) {
        View view = LayoutInflater.from(this).inflate(R.layout.map_line_mark_small, null);
        TextView tTitle = (TextView) view.findViewById(R.id.tv_point_title);
        TextView tName = (TextView) view.findViewById(R.id.tv_mark_name);
        // Stops are numbered from 1, so index 0 shows "1".
        tTitle.setText(String.valueOf(rawObject.getIndex() + 1));
        tName.setText(rawObject.getTitle());
        return view;
    }

    /**
     * 生成InfoWindow弹窗内部View样式（多个点纵向排列）
     *
     * @param responsebeans
     * @return
     */

    private View createBigMarkViewSpare(List<AllitemsResponsebean> responsebeans) {
        // Stacks one full popup row per item, 1 px apart, for a group at one spot.
        LinearLayout ll=new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        for (AllitemsResponsebean responsebean:responsebeans) {
            View subView=createBigMarkView(responsebean);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin=1;
            ll.addView(subView,params);
        }
        return  ll;
    }

    private View createBigMarkView(final AllitemsResponsebean responsebean) {
        List<AllitemsResponsebean.TagsBean> tags = responsebean.getTags();
        View view;
        String locationMsg = "";
        // Items without tags get no popup view.
        if (tags == null || tags.size() <= 0 ) {
            return null;
        }
        view = LayoutInflater.from(this).inflate(R.layout.mark_info_window, null);
        TextView tvItem1 = (TextView) view.findViewById(R.id.tv_item_title);
        TextView tvItemSite = (TextView) view.findViewById(R.id.tv_item_site);
        final TextView tvItem3 = (TextView) view.findViewById(R.id.tv_item_wait_time);
        LinearLayout llItem2 = (LinearLayout) view.findViewById(R.id.ll_tags);
        ImageView ivItem = (ImageView) view.findViewById(R.id.iv_item_img);
       final ConstraintLayout infoWindowRoot = (ConstraintLayout) view.findViewById(R.id.cl_info_window_root);
        tvItem1.setText(responsebean.getName());
        TextView showMsg = (TextView) view.findViewById(R.id.show_time_msg);
        final TextView itemRemind = (TextView) view.findViewById(R.id.item_remind);
        Drawable dw = getDrawable(R.drawable.ling);
        dw.setBounds(0,0,30,30);
        // The leading "1" is a placeholder that the image span replaces with the ling drawable at
        // 30x30 px.
        SpannableString sp = new SpannableString("1设置提醒");
        CustomImageSpan imageSpan = new CustomImageSpan(dw);
        sp.setSpan(imageSpan,0,1,1);
        itemRemind.setText(sp);
        itemRemind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The first picture is shown, so the item needs at least one picture.
        GlideUtils.loadImageViewLoding(this, "http://maps.example" + responsebean.getPicture().get(0), ivItem);
        // Venue, show message and reminder are hidden unless the show branch below finds a show.
        tvItemSite.setVisibility(View.INVISIBLE);
        showMsg.setVisibility(View.INVISIBLE);
        itemRemind.setVisibility(View.INVISIBLE);

        String dh = "";

        if (mUserLatLng != null) {
            // The distance below 1 is shown in metres with two decimals (0.4567 -> "456.70m"),
            // otherwise in km with one decimal (2.345 -> "2.3km"), prefixed with 距您 ("from you").
            double dis = LocationUtil.gps2m(mUserLatLng.latitude, mUserLatLng.longitude, responsebean.getLocation().getLatitude(), responsebean.getLocation().getLongitude());
            if (dis < 1) {
                String fs = String.format("%.2f", dis * 1000);
                locationMsg = fs + "m";
            } else {
                locationMsg = String.format("%.1f", dis) + "km";
            }
            locationMsg = "距您" + locationMsg;
        }
        // The "," separator is used only when a distance text exists.
        if (!locationMsg.equals("")) {
            dh = ",";
        }
        // Every tag of type "type" runs its branch. An item with two such tags runs two branches,
        // and the later one overwrites the texts and the click handler.
        for (int i = 0; i < tags.size(); i++) {
            if ("type".equals(tags.get(i).getType())) {
                int tvW=tvItem1.getLayoutParams().width;

                switch (tags.get(i).getName()) {
                    case "戏水":
                    case "普通":
                    case "游乐设施":
                    case "游玩项目":
                    case "酒店":
                    case "观光":
                        // Title widths of 500 px or less are doubled, e.g. 240 becomes 480; each
                        // matching branch doubles again.
                        if (tvW <= 500) {
                            tvItem1.getLayoutParams().width = tvW*2;
                        }
                        // Wait time shows only when a type tag is 游乐设施 or 戏水 and the item has wait
                        // display enabled.
                        boolean hasWaitingTime=false;
                        for (AllitemsResponsebean.TagsBean tag : tags
                        ) {
                            if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "游乐设施")) {
                                hasWaitingTime = true;
                                break;
                            }
                        }

                        for (AllitemsResponsebean.TagsBean tag : tags
                        ) {
                            if (TextUtils.equals(tag.getType(), "type") && TextUtils.equals(tag.getName(), "戏水")) {
                                hasWaitingTime = true;
                                break;
                            }
                        }

                        if (!responsebean.isWaitingTimeDisplay()) {
                            hasWaitingTime = false;
                        }

                        setTagsView(0, llItem2, responsebean.getTags());

                        if (!TextUtils.isEmpty(responsebean.getId()) && hasWaitingTime) {
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(Html.fromHtml(String.format("等候 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟", MainMapModel.getItemWaitTimeStrById(responsebean.getId())) + dh + locationMsg));
                        }else {
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(locationMsg);
                        }
                        // A paused item (state "1") shows 暂停 ("paused") instead of the wait time.
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停"+dh+locationMsg);
                        }

                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap closes the popup and opens the ride detail. isListClick
                                // false lets behaviorStatus expand or collapse the sheet; the
                                // fragment's close callback enters LIST mode and highlights this
                                // item.
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",null);
                                args.putSerializable("remind","");
                                args.putSerializable("locationMsg","");
                                Fragment fragment=PlayItemDetailFragment.newInstance(args,false,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });

                        break;
                    case "演出":
                        // With no chosen show, the show at exactly this venue's position is looked
                        // up; the labelled break stops at the first match, and the match stays in
                        // currentShowItemBean.
                        if(currentShowItemBean==null){
                            localEnd:
                            {
                            for (ShowItemBean itemBean : showListArray) {
                                if (itemBean.getLatitude() == responsebean.getLocation().getLatitude() && itemBean.getLongitude() == responsebean.getLocation().getLongitude()) {
                                    currentShowItemBean = itemBean;
                                    break localEnd;
                                }
                            }
                            }
                        }

                        // No running show: the text reads "latest session: none" and at most three
                        // tags are shown.
                        if(currentShowItemBean==null){
                            tvItem3.setText(String.format("最近场次时间："+"无" + dh + locationMsg));
                            if (responsebean.getTags().size() > 3) {
                                setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                            } else {
                                setTagsView(1, llItem2, responsebean.getTags());
                            }
                        }else {
                            tvItemSite.setVisibility(View.VISIBLE);
                            showMsg.setVisibility(View.VISIBLE);
                            itemRemind.setVisibility(View.VISIBLE);
                            showMsg.setText(currentShowItemBean.getSceneTimeMsg());

                            tvItemSite.setText(currentShowItemBean.getSiteName());
                            // The popup title becomes the show name instead of the venue name.
                            tvItem1.setText(currentShowItemBean.getName());


                            if (responsebean.getTags().size() > 3) {
                                setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                            } else {
                                setTagsView(1, llItem2, responsebean.getTags());
                            }

                            // Durations that are empty or "0" show only the distance.
                            if (currentShowItemBean.getDurationTime() == null || currentShowItemBean.getDurationTime().equals("") || currentShowItemBean.getDurationTime().equals("0")) {
                                tvItem3.setText(Html.fromHtml(String.format(locationMsg)));
                            } else {
                                tvItem3.setText(Html.fromHtml(String.format("时长 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟", currentShowItemBean.getDurationTime()) + dh + locationMsg));
                            }

                            final String finalLocationMsg1 = locationMsg;
                            final TextView view1=itemRemind;
                            itemRemind.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With notifications off, a prompt drops below the reminder;
                                    // with them on, a logged-in user gets the show detail in
                                    // reminder mode, others a login toast.
                                    if (!BaseUtils.checkNotifySetting(MapTestActivity.this)) {
                                        PushPopupwindow pushPopupwindow = new PushPopupwindow(MapTestActivity.this);
                                        pushPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {

                                            }
                                        });
                                        pushPopupwindow.showAsDropDown(view1, 0, 0);
                                    } else {
                                        if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
                                            mCurrentMarkerInfoWindow.dismiss();

                                                Bundle args = new Bundle();
                                                args.putSerializable("detailBean",responsebean);
                                                args.putSerializable("showItemBean",currentShowItemBean);
                                                args.putSerializable("remind","remind");
                                                args.putSerializable("locationMsg",finalLocationMsg1);

                                                Fragment fragment=PerformanceAndActivitiesFragment.newInstance(args,false,MapTestActivity.this,new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mapClickType=MapClcikType.LIST;
                                                        checkMapClickVisible(true,responsebean.getId());
                                                        behaviorStatus(nowClickFragment,false);
                                                    }
                                                });
                                                nowClickFragment=fragment;
                                                behaviorStatus(nowClickFragment,false);


                                        } else {
                                            showToast("请先登录");
                                        }
                                    }
                                }
                            });
                        }

                        final String finalLocationMsg5 = locationMsg;
                        // The whole popup opens the show detail in reminder mode;
                        // currentShowItemBean is read when tapped, not when the popup is built.
                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",currentShowItemBean);
                                args.putSerializable("remind","remind");
                                args.putSerializable("locationMsg",finalLocationMsg5);
                                Fragment fragment=PerformanceAndActivitiesFragment.newInstance(args,false,MapTestActivity.this,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        break;
                    case "餐饮":

                        if (tvW <= 500) {
                            tvItem1.getLayoutParams().width = tvW*2;
                        }

                        // Restaurants use tag style 2 and open RestaurantFragment.
                        setTagsView(2, llItem2, responsebean.getTags());

                        tvItem3.setVisibility(View.VISIBLE);
                        tvItem3.setText(locationMsg);
                        final String finalLocationMsg2 = locationMsg;
                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",null);
                                args.putSerializable("remind","");
                                args.putSerializable("locationMsg",finalLocationMsg2);
                                Fragment fragment=RestaurantFragment.newInstance(args,false,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停"+dh+locationMsg);
                        }
                        break;
                    case "购物":

                        if (tvW <= 500) {
                            tvItem1.getLayoutParams().width = tvW*2;
                        }

                        // Shops use tag style 3 and open ShopDetailFragment.
                        setTagsView(3, llItem2, responsebean.getTags());

                        tvItem3.setVisibility(View.VISIBLE);
                        tvItem3.setText(locationMsg);
                        final String finalLocationMsg = locationMsg;
                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",null);
                                args.putSerializable("remind","");
                                args.putSerializable("locationMsg",finalLocationMsg);
                                Fragment fragment=ShopDetailFragment.newInstance(args,false,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停"+dh+locationMsg);
                        }
                        break;
                    case "服务设施":

                        if (tvW <= 500) {
                            tvItem1.getLayoutParams().width = tvW*2;
                        }

                        // Facilities show their location description on two lines in the tag row
                        // and open FacilitiesFragment.
                        TextView tv = new TextView(this);
                        tv.setTextColor(getResources().getColor(R.color.text_default_color));
                        tv.setTextSize(12);
                        tv.setLines(2);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        tv.setText(responsebean.getLocationDescription());
                        tvItem3.setVisibility(View.VISIBLE);
                        tvItem3.setText(locationMsg);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.rightMargin = 10;
                        llItem2.addView(tv, params);
                        final String finalLocationMsg3 = locationMsg;
                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",null);
                                args.putSerializable("remind","");
                                args.putSerializable("locationMsg",finalLocationMsg3);
                                Fragment fragment=FacilitiesFragment.newInstance(args,false,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停"+dh+locationMsg);
                        }
                        break;
                    case "其它":

                        if (tvW <= 500) {
                            tvItem1.getLayoutParams().width = tvW*2;
                        }

                        // 其它 is handled the same way as 服务设施.
                        TextView tv2 = new TextView(this);
                        tv2.setTextColor(getResources().getColor(R.color.text_default_color));
                        tv2.setTextSize(12);
                        tv2.setLines(2);
                        tv2.setEllipsize(TextUtils.TruncateAt.END);
                        tv2.setText(responsebean.getLocationDescription());
                        tvItem3.setVisibility(View.VISIBLE);
                        tvItem3.setText(locationMsg);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params2.rightMargin = 10;
                        llItem2.addView(tv2, params2);
                        final String finalLocationMsg4 = locationMsg;
                        infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCurrentMarkerInfoWindow.dismiss();
                                Bundle args = new Bundle();
                                args.putSerializable("detailBean",responsebean);
                                args.putSerializable("showItemBean",null);
                                args.putSerializable("remind","");
                                args.putSerializable("locationMsg",finalLocationMsg4);
                                Fragment fragment=FacilitiesFragment.newInstance(args,false,new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mapClickType=MapClcikType.LIST;
                                        checkMapClickVisible(true,responsebean.getId());
                                        behaviorStatus(nowClickFragment,false);
                                    }
                                });
                                nowClickFragment=fragment;
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停"+dh+locationMsg);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return view;

    }

    /**
     * 底部导航标签样式
     *
     * @param type 0 游乐   1  演出
     * @param tags
     */
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tags) {

        // Old tags are removed first, so a reused row shows only the new set.
        llTagsRootView.removeAllViews();
        String typeStr = "";
        switch (type) {
            case 0://游乐
            case 1://演出
            case 2://餐饮
            case 3://购物
                typeStr = "type,age";
                for (AllitemsResponsebean.TagsBean tag : tags) {
                    // Styles 0 to 3 drop every tag whose type is a substring of "type,age", e.g.
                    // "age" and "type" are dropped and "feature" is kept as a chip.
                    if (!typeStr.contains(tag.getType())) {
                        TextView tv = new TextView(this);
                        tv.setText(tag.getName());
                        tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
                        tv.setTextSize(10);
                        tv.setSingleLine();
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(5, 0, 5, 0);
                        tv.setBackgroundResource(R.drawable.bg_item_tags);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        params.rightMargin = 10;
                        llTagsRootView.addView(tv, params);
                    }
                }
                break;
            case 4://服务设施
                // Style 4 puts the names of tags whose type is a substring of "location" into one
                // text, separated by spaces.
                typeStr = "location";
                TextView tv = new TextView(this);
                tv.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(5, 0, 5, 0);
                for (AllitemsResponsebean.TagsBean tag : tags) {
                    if (typeStr.contains(tag.getType())) {
                        tv.append(tag.getName());
                        tv.append(" ");
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
                break;

        }


    }

    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "UPDATE_ITEM_WATING_TIME":
                // Wait-time updates refetch points only when the current menu shows rides (tag
                // 游玩设施).
                if(mCurrentTopMenuBean.getTags().contains("游玩设施")){
                    getInterestPoints();
                }
                break;
            case "ERROR_401":
                // A 401 event opens the login screen with request code 1.
                LoginActivity.openLogin(this, 1);
                break;
        }
    }

    @Subscribe
    public void onEvent(EventBean msg) {
        if (msg == null)
            return;


        // Any event first leaves route mode and hides the show list.
        topTypeTabLayout.setSelectedTabIndicatorColor(0);
        isShowList=false;
        hideItemList();
        if(tvTopBtnRecommend.isSelected()){
            llMapLinesRoot.setVisibility(View.GONE);
            showLeftButtonView();
            tvTopBtnRecommend.setSelected(false);
        }
        switch (msg.getMsg_id()) {
            case "OPEN_SHOP_LOCATION":
                clearAllLines();
                clearAllMarks();
                // The shop item id is resolved through the group map; the overlay then holds only
                // that point and the camera jumps to it at the initial zoom.
                GoodsItemResponseBean data = (GoodsItemResponseBean) msg.getData();
                String itemId = data.getItemId();
                AllitemsResponsebean point = findAllitemsResponsebean(itemId);
                mClusterOverlay = new ClusterOverlay(aMap, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS), getApplicationContext());
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
                mClusterOverlay.addClusterItem(point);
                AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
                Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude()),
                        currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue()));
                aMap.moveCamera(mCameraUpdate);
                break;
        }
    }

    private AllitemsResponsebean findAllitemsResponsebean(String itemId) {
        String pointId="";
        outer:
        for (List<AllitemsResponsebean> list : mAllItemBeanList) {
            for (AllitemsResponsebean it : list) {
                if (it.getId().equals(itemId)) {
                    if("".equals(it.getAggregationId())){
                        pointId=itemId;
                    }else{
                        pointId=it.getAggregationId();
                    }
                    break outer;
                }
            }
        }

        List<AllitemsResponsebean> allitemsResponsebeans = mAllItemBeanMap.get(pointId);

        // Step two returns the item with this id from that group, or null if it is not there.
        for (AllitemsResponsebean responsebean : allitemsResponsebeans) {
            if (responsebean.getId().equals(itemId)) {
                return responsebean;
            }
        }
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The map view is also torn down when the window detaches.
        mMapView.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores every toolbar and resets optionLayoutHided to match, since onPause hid the
        // action bar.
        mMapView.onResume();
        showActionBar();
        showBottomView(llMapNavLayout);
        showLeftButtonView();
        optionLayoutHided=false;

    }

    private Dialog mPrivacyDialog,mPrivacyCancelDialog;

    private boolean mPrivacyStatus = false;

    /**
     * Shows the privacy dialog until it is accepted once. It returns if either dialog is already
     * showing, so repeated calls do not stack dialogs.
     */
    private void checkPrivacyStatus() {
        mPrivacyStatus = SharedPreferencesUtil.getInstance().getPrefBoolean(SP.PRIVACY_STATUS, false);
        if (!mPrivacyStatus) {
            if (mPrivacyDialog != null && mPrivacyDialog.isShowing())
                return;
            if(mPrivacyCancelDialog!=null && mPrivacyCancelDialog.isShowing()){
                return;
            }
            mPrivacyDialog = DialogUtils.openPrivacyDialog(this, new DialogUtils.OnDialogBtnClickListener() {
                @Override
                public void onConfirmBtnClick(DialogInterface dialog, View view) {
                    // Acceptance is stored, so later checks show nothing.
                    SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
                    dialog.dismiss();
                }
                @Override
                public void onCancelBtnClick(DialogInterface dialog, View btn) {
                    dialog.dismiss();
                    mPrivacyCancelDialog=DialogUtils.openMsgDialog(MapTestActivity.this, "温馨提示", "您好，同意《隐私政策》后，才能使用乐游图。", "知道了", new DialogUtils.OnDialogBtnClickListener() {
                        @Override
                        public void onConfirmBtnClick(DialogInterface dialog, View view) {
                            dialog.dismiss();
                            // Declining leads to a notice whose confirm button asks again; its
                            // other button finishes and exits the app.
                            checkPrivacyStatus();
                        }

                        @Override
                        public void onCancelBtnClick(DialogInterface dialog, View btn) {
                            MapTestActivity.this.finish();
                            App.ExitApp();
                            dialog.dismiss();
                        }
                    });
                    mPrivacyCancelDialog.show();

                }
            });
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Hides only the action bar; onResume brings it back.
        hideActionBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public Resources getResources() {
        // Density is recalculated on every call so layouts treat the screen height as 667 units
        // (false selects height as the base).
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }

    //顶部栏的滑入滑出
    private boolean actionBarHided;

    public void hideActionBar() {
        if (actionBar == null)
            return;
        // The flag prevents the 90 pt slide from running twice in the same direction.
        if (actionBarHided)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionBar, "translationY", new float[]{0, -AutoSizeUtils.pt2px(this, 90f)});
        animator.setDuration(200).start();
        actionBarHided = true;
    }

    public void showActionBar() {
        if (actionBar == null)
            return;
        if (!actionBarHided)
            return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionBar, "translationY", new float[]{-AutoSizeUtils.pt2px(this, 90f), 0});
        animator.setDuration(200).start();
        actionBarHided = false;
        // Brings the notice bar back with the toolbar when notices were loaded; showNoticeView
        // still hides it in show mode.
        if(resultNoticeList!=null){
            showNoticeView(true);
        }
    }

    private void showItemList() {

        // Alpha doubles as the visibility state: fully opaque means already shown.
        if(showListView.getAlpha()==1f){
            return;
        }
        showListView.setAlpha(0f);
        showListView.setVisibility(View.VISIBLE);

        showListView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);

    }

    private void hideItemList() {
        // Clears the chosen show even when the list is already hidden.
        if(currentShowItemBean!=null){
            currentShowItemBean=null;
        }
        if(showListView.getAlpha()==0f){
            return;
        }

        showListView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                            // GONE is set only after the fade ends, so the list stays visible
                            // while fading.
                            showListView.setVisibility(View.GONE);
                    }
                });
    }

    //整片底部导航栏的滑入滑出
    private boolean bottomViewHided;
    private boolean leftButtonHided;
    private boolean optionLayoutHided;


    public void hideBottomView(View... view) {
        if (bottomViewHided)
            return;
        // A null view returns before the flag is updated, so the next call tries again. Views
        // slide down 64 pt.
        for (View v : view) {
            if (v == null)
                return;
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", new float[]{0, AutoSizeUtils.pt2px(this, 64f)});
            animator.setDuration(200).start();
        }
        bottomViewHided = true;
    }

    public void showBottomView(View... view) {
        if (!bottomViewHided)
            return;
        for (View v : view) {
            if (v == null)
                return;
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", new float[]{AutoSizeUtils.pt2px(this, 64f), 0});
            animator.setDuration(200).start();
        }
        bottomViewHided = false;
    }
    /**
     * Accessors read by other classes: the menu list, the filtered items and the current menu.
     */
    public List<MapTopMenuResponseBean.ResultBean> getTopMenuBeanList() {
        return mTopMenuBeanList;
    }

    /**
     * 获得当前点击上一级的分类
     *
     * @return
     */
    public List<AllitemsResponsebean> getNowResponsebeans() {
        return nowResponsebeans;
    }

    public MapTopMenuResponseBean.ResultBean getNowMapTopMenuResponse() {
        return mCurrentTopMenuBean;
    }

    @BindView(R.id.tv_top_btn_recommend)
    ImageView tvTopBtnRecommend;
    @BindView(R.id.tv_map_tabs1)
    TextView tvMapTabs1;
    @BindView(R.id.tv_map_tabs2)
    TextView tvMapTabs2;
    @BindView(R.id.btn_map_call)
    Button mapCall;
    @BindView(R.id.btn_map_re_location)
    Button mapReLocation;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLL;
    @BindView(R.id.rl_go_back)
    RelativeLayout rlGoBack;
    @BindView(R.id.map_click_rl)
    RelativeLayout mapClickRL;
    @BindView(R.id.gone_click_iv)
    ImageView goneClickIV;
    /**
     * True while the single-item map-click panel is open; the sheet's onSlide keeps the action bar
     * hidden during it.
     */
    private boolean isCheckMapClickVisible=false;
    private int screenHeight,screenWidth;

    /**
     * SHOP: the goods panel opened the highlight; LIST: a detail fragment did; NONE: no panel
     * open, so popups may open.
     */
    enum MapClcikType {
        SHOP, LIST,NONE
    }

    private MapClcikType mapClickType;

    public void chooseItemClassification(int position){
        try {
            // Same effect as a tab tap, for a menu chosen from outside the tab bar; a failed
            // lookup keeps the previous menu.
            mCurrentTopMenuBean = mTopMenuBeanList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserModel.userLog("访问页面", mCurrentTopMenuBean.getName(),"","","visit_page","",null);

        clearAndSetNewMarks();
        llMapLinesRoot.setVisibility(ViewGroup.GONE);
        topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
        showLeftButtonView();
        tvTopBtnRecommend.setSelected(false);

        TabLayout.Tab tab = topTypeTabLayout.getTabAt(position);
            // The listener is detached while the tab is selected, so the selection does not rerun
            // the filter.
            topTypeTabLayout.removeOnTabSelectedListener(baseOnTabSelectedListener);
            tab.select();
            topTypeTabLayout.addOnTabSelectedListener(baseOnTabSelectedListener);

    }

    public void chooseMapList(final AllitemsResponsebean responsebean){

        List<AllitemsResponsebean.TagsBean> tags = responsebean.getTags();

        String locationMsg = "";
        // Items without tags are ignored.
        if (tags == null || tags.size() <= 0) {
            return;
        }

        if (mUserLatLng != null) {
            double dis = LocationUtil.gps2m(mUserLatLng.latitude, mUserLatLng.longitude, responsebean.getLocation().getLatitude(), responsebean.getLocation().getLongitude());
            if (dis < 1) {
                String fs = String.format("%.2f", dis * 1000);
                locationMsg = fs + "m";
            } else {
                locationMsg = String.format("%.1f", dis) + "km";
            }
            locationMsg = "距您" + locationMsg;
        }
        String dh = "";
        if (!locationMsg.equals("")) {
            dh = ",";
        }

        // One Bundle serves all type tags; an item with several type tags builds several
        // fragments, and the last one stays in nowClickFragment.
        Bundle args = new Bundle();
        for (int i = 0; i < tags.size(); i++) {
            if ("type".equals(tags.get(i).getType())) {

                switch (tags.get(i).getName()) {
                    case "戏水":
                    case "普通":
                    case "游乐设施":
                    case "游玩项目":
                    case "酒店":
                    case "观光":
                        args.putSerializable("detailBean",responsebean);
                        args.putSerializable("showItemBean",null);
                        args.putSerializable("remind","");
                        args.putSerializable("locationMsg",locationMsg);
                        // isListClick true swaps the sheet content without changing its state. The
                        // close callback pans to the item, enters LIST mode and toggles the sheet.
                        Fragment fragment2=PlayItemDetailFragment.newInstance(args, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true,responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment2;
                        behaviorStatus(nowClickFragment,true);

                        break;
                    case "演出":
                        args.putSerializable("detailBean",responsebean);
                        // Shows pass the currently chosen show and open in reminder mode.
                        args.putSerializable("showItemBean",currentShowItemBean);
                        args.putSerializable("remind","remind");
                        args.putSerializable("locationMsg",locationMsg);
                        Fragment fragment=PerformanceAndActivitiesFragment.newInstance(args, true, this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true, responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment;
                        behaviorStatus(nowClickFragment,true);

                        break;
                    case "餐饮":

                        args.putSerializable("detailBean",responsebean);
                        args.putSerializable("showItemBean",null);
                        args.putSerializable("remind","");
                        args.putSerializable("locationMsg",locationMsg);
                        Fragment fragment3=RestaurantFragment.newInstance(args, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true,responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment3;
                        behaviorStatus(nowClickFragment,true);

                        break;
                    case "购物":

                        args.putSerializable("detailBean",responsebean);
                        args.putSerializable("showItemBean",null);
                        args.putSerializable("remind","");
                        args.putSerializable("locationMsg",locationMsg);
                        Fragment fragment4=ShopDetailFragment.newInstance(args, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true,responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment4;
                        behaviorStatus(nowClickFragment,true);

                        break;
                    case "服务设施":

                        args.putSerializable("detailBean",responsebean);
                        args.putSerializable("showItemBean",null);
                        args.putSerializable("remind","");
                        args.putSerializable("locationMsg",locationMsg);
                        Fragment fragment5=FacilitiesFragment.newInstance(args, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true,responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment5;
                        behaviorStatus(nowClickFragment,true);

                        break;

                    case "其它":

                        args.putSerializable("detailBean",responsebean);
                        args.putSerializable("showItemBean",null);
                        args.putSerializable("remind","");
                        args.putSerializable("locationMsg",locationMsg);
                        Fragment fragment6=FacilitiesFragment.newInstance(args, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                                float zoom=aMap.getCameraPosition().zoom;
                                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                        latLng, zoom, 0, rotation.intValue()));
                                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });

                                mapClickType=MapClcikType.LIST;
                                checkMapClickVisible(true,responsebean.getId());
                                behaviorStatus(nowClickFragment,false);
                            }
                        });
                        nowClickFragment=fragment6;
                        behaviorStatus(nowClickFragment,true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void returnMapList(){
        // Puts the list fragment back in the sheet without changing its state.
        switchFragment(mapListFragment);
    }

    public void chooseMapPoint(final AllitemsResponsebean responsebean){

        // Toggles the sheet first, collapsing it if it is open, so the map is visible.
        behaviorStatus(mapListFragment,false);

                AreaDetailsResponseBean.ResultBean currentAreaInfoBean= AreaInfoUtils.getCurrentAreaInfoBean();
                Double rotation=Double.parseDouble(currentAreaInfoBean.getRotation());
                float zoom=aMap.getCameraPosition().zoom;
                LatLng latLng= new LatLng(responsebean.getLocation().getLatitude(),responsebean.getLocation().getLongitude());
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        latLng, zoom, 0, rotation.intValue()));
                aMap.animateCamera(mCameraUpdate,200L,new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // 200 ms after the pan, the marker whose first item is at exactly this
                        // item's position gets its popup.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for(Marker marker:mClusterOverlay.getmAddMarkers()){
                                    Cluster object=(Cluster) marker.getObject();
                                    ClusterItem clusterItem=object.getClusterItems().get(0);
                                    if((clusterItem.getPosition().latitude==responsebean.getLocation().getLatitude()) && (clusterItem.getPosition().longitude==responsebean.getLocation().getLongitude())){
                                        openInfoWindow(marker);
                                        break;
                                    }
                                }

                            }
                        },200);

                    }
                    @Override
                    public void onCancel() {

                    }
                });


    }

    public void showLeftButtonView(){

        // Stays hidden in route mode or when already shown.
        if(!leftButtonHided || llMapLinesRoot.getVisibility() == View.VISIBLE ){
            return;
        }

        if(resultNoticeList!=null){
            showNoticeView(true);
        }

        showNoticeView(true);
        // Slides the button column back from 64 pt to the right.
        ObjectAnimator animator = ObjectAnimator.ofFloat(btnRL, "translationX", new float[]{AutoSizeUtils.pt2px(this, 64f), 0});
        animator.setDuration(200).start();
        leftButtonHided = false;
    }

    public void hideLeftButtonView(View... view){
        // The notice bar hides even when the buttons are already hidden; the view arguments are
        // not used.
        showNoticeView(false);
        if (leftButtonHided)
            return;

        ObjectAnimator animator = ObjectAnimator.ofFloat(btnRL, "translationX", new float[]{0, AutoSizeUtils.pt2px(this, 64f)});
        animator.setDuration(200).start();
        leftButtonHided = true;
    }

    private void showNoticeView(boolean show){

        // Show mode always hides notices, whatever is asked.
        if(isShowList){
            noticeLL.setVisibility(View.GONE);
            return;
        }
        if(show){
            // Shown only when at least one live notice exists.
            if(resultNoticeList!=null && resultNoticeList.size()>0){
                noticeLL.setVisibility(View.VISIBLE);

            }else{
                noticeLL.setVisibility(View.GONE);
            }
        }else{
            noticeLL.setVisibility(View.GONE);
        }

    }


    @Override
    public void onConnectError(Throwable ex) {

    }

    @Override
    public void onMessage(String message) {
        try {
            String result ="";
            String action ="";
            JSONObject jsonObj = new JSONObject(message);

            result= jsonObj.optString("result");

            action= jsonObj.optString("action");

            // Messages with an action carry data in "result"; messages without one report the
            // handshake steps.
            if(action != null && !action.equals("")){
                JSONObject feed = new JSONObject(result);
                if(action.equals(WebSocketHandler.ACTION_FEED)){
                    String feedType=jsonObj.optString("FeedType");
                    String UserName=jsonObj.optString("UserName");
                    String UserId=jsonObj.optString("UserId");
                    String TargetId=jsonObj.optString("TargetId");
                    String TargetName=jsonObj.optString("TargetName");
                    String ScenicId=jsonObj.optString("ScenicId");
                    Long CreateTime=jsonObj.optLong("CreateTime");
                }else if(action.equals(WebSocketHandler.ACTION_MESSAGE)){
                    String ToUID=jsonObj.optString("ToUID");
                    String Content=jsonObj.optString("Content");
                }
            }else if(result.equals(WebSocketHandler.CONNECT_SUCCESS)){
                String scenic="{\"Action\":\"Into\",\"Result\":{\"ScenicId\":\""+ AreaInfoUtils.getAreaId()+"\"}}";
                webSocketHandler.send(scenic);

            }else if(result.equals(WebSocketHandler.SCENIC_SUCCESS)){
                String user ="{\"Action\":\"Login\",\"Result\":{\"UserId\":\""+LocalUserUtils.getUserId()+"\"}}";
               webSocketHandler.send(user);
            }else if(result.equals(WebSocketHandler.LOGIN_SUCCESS)){
                //这里登陆成功了
            }
        }catch (JSONException e){
            e.printStackTrace();
        }




    }

    @Override
    public void onClose() {

    }

    @Override
    public void onOpen() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!++++++++++++++++!DSHDHSIDSIDISDJI OPEN!!!!!!!!!!!!!!!");
    }

    private void showActionSheet(String result){
        // The sheet has a single entry: "call" plus the area phone number.
        String[] arr={"呼叫"+AreaInfoUtils.getPhoneNumber()};
        YCActionSheet.showActionSheet(this,arr,"取消",result,
                new YCActionSheet.Builder.OnActionSheetselectListener() {

                    @Override
                    public void itemSelect(Dialog dialog, int index) {
                        dialog.dismiss();
                        // Only index 1 opens the dialer, prefilled with the area number;
                        // ACTION_DIAL does not place the call.
                        if (index == 1) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + AreaInfoUtils.getPhoneNumber());
                            intent.setData(data);
                            startActivity(intent);

                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Logs the exit, then finishes with the slide-out animation.
        super.onBackPressed();
        UserModel.userLog("使用功能","退出地图",
                "","","use_function","",null);
        MapTestActivity.this.finish();
        MapTestActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


    private int getPixelsFromDp(int size) {

        DisplayMetrics metrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Converts dp to px as size * densityDpi / 160 with integer division: 10 dp at 480 dpi
        // gives 30 px.
        return (size * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);

    }

    private void setTagsClickView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tags) {

        llTagsRootView.removeAllViews();
        String typeStr = "";

        // Drops tags whose type is a substring of "age,type" and draws the rest as chips.
        typeStr = "age,type";
        for (AllitemsResponsebean.TagsBean tag : tags) {
            if (!typeStr.contains(tag.getType())) {
                TextView tv = new TextView(this);
                tv.setText(tag.getName());
                tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 0, 5, 0);
                tv.setBackgroundResource(R.drawable.bg_item_tags);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
            }
        }

    }

    public void checkMapClickVisibleWithGoods(String itemId){
        // Slides the goods panel down by one screen height and marks SHOP mode, so goneClickIV
        // slides it back up.
        mapClickType=MapClcikType.SHOP;
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(goodsLL, "translationY", new float[]{0, screenHeight});
        animator0.setDuration(200).start();
        checkMapClickVisible(true,itemId);
    }

    private void checkMapClickVisible(boolean isClick,String itemId) {

        // Stored first so onSlide sees the new state during the animations.
        isCheckMapClickVisible=isClick;
        if(isClick){
            clearAllLines();
            clearAllMarks();
            // The highlight shows only this item: name and tags in the top panel, a one-point
            // overlay and a camera jump at the initial zoom.
            AllitemsResponsebean point = findAllitemsResponsebean(itemId);
            tvAreaName.setText(point.getName());
            setTagsView(0,llAreaTags,point.getTags());
            mClusterOverlay = new ClusterOverlay(aMap, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS), getApplicationContext());
            mClusterOverlay.setClusterRenderer(this);
            mClusterOverlay.setOnClusterClickListener(this);
            mClusterOverlay.addClusterItem(point);
            AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
            Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude()),
                    currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue()));
            aMap.moveCamera(mCameraUpdate);

            // Slides the panel down from 140 pt above into view and hides every toolbar.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mapClickRL, "translationY", new float[]{-AutoSizeUtils.pt2px(this, 140), 0});
            animator.setDuration(200).start();

            hideLeftButtonView();
            hideBottomView(llMapNavLayout);
            hideItemList();
            hideActionBar();
            showNoticeView(false);
        }else{
            // Closing restores the toolbars the user had before: hidden if they were hidden,
            // otherwise shown with the show list rules.
            if(optionLayoutHided){
                hideActionBar();
                hideLeftButtonView();
                hideBottomView(llMapNavLayout);
                hideItemList();
                showNoticeView(false);
            }else{
                showActionBar();
                showBottomView(llMapNavLayout);
                showLeftButtonView();
                if(isShowList && !tvTopBtnRecommend.isSelected()){
                    showItemList();
                }else{
                    hideItemList();
                 }
                showNoticeView(true);
            }
            
            // Slides the panel back up to its parked spot 140 pt above.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mapClickRL, "translationY", new float[]{0, -AutoSizeUtils.pt2px(this, 140)});
            animator1.setDuration(200).start();


        }
    }

    //游玩点列表
    @BindView(R.id.show_list_view)
    ListView showListView;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_PERMISSION) {
            // A grant for WRITE_PERMISSION closes the activity.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }


    /**
     * A group of items at one spot that acts as one cluster item. Its position comes from the
     * stored location, and its title and time come from the first item.
     */
    private class ClusterItemList implements ClusterItem {

        List<AllitemsResponsebean> allItemsResponsebeans;
        private AllitemsResponsebean.LocationBean Location;

        public List<AllitemsResponsebean> getAllItemsResponsebeans() {
            return allItemsResponsebeans;
        }

        public void setAllItemsResponsebeans(List<AllitemsResponsebean> allItemsResponsebeans) {
            this.allItemsResponsebeans = allItemsResponsebeans;
        }

        public AllitemsResponsebean.LocationBean getLocation() {
            return Location;
        }

        public void setLocation(AllitemsResponsebean.LocationBean location) {
            Location = location;
        }

        @Override
        public LatLng getPosition() {
            return new LatLng(getLocation().getLatitude(), getLocation().getLongitude());
        }

        @Override
        public String getTimeDes() {
            return getAllItemsResponsebeans().get(0).getPlayDuration();
        }

        @Override
        public String getTitle() {
            return getAllItemsResponsebeans().get(0).getName();
        }

        @Override
        public Object getRawObject() {
            // Returns itself so getDrawAble and openInfoWindow can recognise a group by its class.
            return this;
        }
    }
}
