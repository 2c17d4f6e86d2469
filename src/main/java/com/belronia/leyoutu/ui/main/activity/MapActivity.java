/*
 * Runs the map screen for one scenic area on the AMap SDK: interest points drawn as clustered
 * markers, recommended routes, a list of shows, notices, and the top and bottom navigation.
 * Loading is a chain of callbacks. Area details set the camera limits, the tile overlay and the
 * colour tint, and build the footer menu. Loading the top menu then requests the points and the
 * lines. Points are filtered by the selected tab's tags into a ClusterOverlay. This activity is
 * that overlay's renderer and its click listener, so tapping a single-item cluster opens a
 * PopupWindow built by createBigMarkView. The static aMap, mAllItemBeanList and mUserLatLng are
 * shared with the static point-in-area test and with the rest of the app. Each location fix
 * updates mUserLatLng, and a repeating handler task saves the trajectory.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.android.material.tabs.TabLayout;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.customerview.amapwidget.Cluster;
import com.belronia.leyoutu.customerview.amapwidget.ClusterClickListener;
import com.belronia.leyoutu.customerview.amapwidget.ClusterItem;
import com.belronia.leyoutu.customerview.amapwidget.ClusterOverlay;
import com.belronia.leyoutu.customerview.amapwidget.ClusterRender;
import com.belronia.leyoutu.customerview.widget.AutoScrollRecyclerView;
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
import com.belronia.leyoutu.ui.areadetails.activity.AreaDetailsActivity;
import com.belronia.leyoutu.ui.areadetails.view.PushPopupwindow;
import com.belronia.leyoutu.ui.main.adapter.MapNoticeListAdapter;
import com.belronia.leyoutu.ui.main.adapter.RouteAdapter;
import com.belronia.leyoutu.ui.main.adapter.ShowListAdapter;
import com.belronia.leyoutu.ui.main.views.YCActionSheet;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.views.CustomImageSpan;
import com.belronia.leyoutu.ui.user.activity.LoginActivity;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.ActivityUtils;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.weldefen.baselibrary.log.XLog;
import org.weldefen.baselibrary.utils.GlideUtils;
import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;
import org.weldefen.baselibrary.utils.SnackBarUtils;
import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;
import org.weldefen.baselibrary.view.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图页面
 */
public class MapActivity extends FragmentActivity implements ClusterRender, ClusterClickListener, AMapLocationListener {

    /**
     * What mHandler does with this message code: it logs the latest user position, which must
     * already be non-null when the message is handled.
     */
    private static final int HANDLER_MSG_SUBMIT_USER_LOCATION = 0;
    /**
     * Cluster radius in AutoSize pt units. Every ClusterOverlay built here converts it with
     * AutoSizeUtils.pt2px at that moment, so markers closer than this on screen merge into one
     * cluster.
     */
    private static final float DEF_CLUSTER_RADIUS = 60f;
    /**
     * Sent with a 2000 ms delay after the first back press. When handled it clears canBack, which
     * closes the window for the second press that exits.
     */
    private static final int HANDLER_MSG_SET_CAN_BACK_STATUS = 1;
    /**
     * ButterKnife fills these views in onCreate right after setContentView. They are null before
     * that, so nothing may touch them earlier.
     */
    @BindView(R.id.map_view_root)
    MapView mMapView;
    @BindView(R.id.show_list_view)
    ListView showListView;
    @BindView(R.id.btn_map_refresh)
    Button btnMapRefresh;
    @BindView(R.id.btn_map_call)
    Button btnMapCall;
    @BindView(R.id.btn_map_re_location)
    Button btnMapReLocation;
    @BindView(R.id.rl_notice_list)
    AutoScrollRecyclerView rlNoticeList;
    @BindView(R.id.tv_map_tabs1)
    TextView tvMapTabs1;
    @BindView(R.id.tv_map_tabs2)
    TextView tvMapTabs2;
    @BindView(R.id.ll_map_nav_left)
    LinearLayout llMapNavLeft;
    @BindView(R.id.ll_map_nav_right)
    LinearLayout llMapNavRight;
    @BindView(R.id.ll_map_nav_layout)
    LinearLayout llMapNavLayout;
    @BindView(R.id.tv_top_btn_recommend)
    ImageView tvTopBtnRecommend;
    @BindView(R.id.ll_map_lines_root)
    LinearLayout llMapLinesRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt from scratch by reloadItemDic. The list click handler indexes it by adapter
     * position, which works because the adapter gets a copy in the same sorted order.
     * createBigMarkView also scans it to find a show at a marker's exact coordinates.
     */
    private List<ShowItemBean> showListArray; //展示
    /**
     * Static flag, reset to false at the start of initFooterMenu and set to true while wiring a
     * footer entry named 商店.
     */
    public static boolean isHaveShop;
    private static final String TAG = "MapActivity";
    /**
     * Fade duration in milliseconds for showing and hiding the show list.
     */
    private int mShortAnimationDuration = 300;
    /**
     * Tabs are added in this list's order, so a tab's position is its index here.
     */
    private List<MapTopMenuResponseBean.ResultBean> mTopMenuBeanList;
    private TabLayout topTypeTabLayout;             //顶部选项卡
    /**
     * The tags of this menu decide which points clearAndSetNewMarks draws. It stays null until the
     * top menu loads, and clearAndSetNewMarks does nothing while it is null.
     */
    private MapTopMenuResponseBean.ResultBean mCurrentTopMenuBean;  //当前顶部选项卡
    private AreaDetailsResponseBean.ResultBean resultBean;

    /**
     * Filled by getAllLines. It can still be null when the recommend button is pressed, and
     * selectLineAndUpdateUI then reports that there are no routes.
     */
    private List<AllLineResponseBean> mAllLineBeanList;         //线路列表

    /**
     * Holds one overlay at a time. clearAllMarks destroys the current one before any replacement
     * is built, so old clusters do not linger.
     */
    private ClusterOverlay mClusterOverlay;                     //集合

    /**
     * Set once a popup is shown and cleared by the popup's dismiss listener. clearAndSetNewMarks
     * passes it to openInfoWindow, so an open popup is rebuilt after the markers are redrawn.
     */
    private Marker mCurrentOpenedMarker = null;

    /**
     * These three flags make the show/hide animations idempotent. A second hide or show call
     * returns early instead of sliding the view twice.
     */
    private boolean bottomViewHided;            //底部导航是否隐藏
    private boolean leftButtonHided;            //左侧按钮隐藏
    private boolean actionBarHided;             //顶部按钮是否隐藏

    /**
     * Top toolbar container. It is slid off and on screen by translationY, and its absence makes
     * both toolbar methods return early.
     */
    private View actionBar;
    private ImageView rl_map_tabs3;
    private List<NoticeListResponseBean.ResultBean> resultNoticeList; //公告列表
    private MapNoticeListAdapter noticeListAdapter;             //公告列表Adapter
    /**
     * The privacy dialog and its follow-up are kept so that checkPrivacyStatus can tell whether
     * either one is already on screen.
     */
    private Dialog mPrivacyDialog;
    private Dialog mPrivacyCancelDialog;
    private boolean mPrivacyStatus;
    /**
     * Static so that the static thePointIsOnThisArea can add a temporary polygon to the map. It is
     * assigned in initMap, and every map call here depends on that having run.
     */
    private static AMap aMap;
    /**
     * True after a map tap has hidden the toolbar, the side buttons and the bottom bar. The next
     * tap restores them, and onResume resets it to false.
     */
    private boolean optionLayoutHided;          // 所有操作视图是否隐藏
    /**
     * The route is drawn twice: a wide white line under a narrower blue one. Both references are
     * kept so each route change or tab change can remove the pair.
     */
    private Polyline mCurrentMapLine;            //当前显示的线路
    private Polyline mCurrentMapLineBg;          //当前显示的线路BG
    /**
     * Armed by the first back press and disarmed two seconds later by mHandler. A back press while
     * it is true exits the app.
     */
    private boolean canBack;
    private PopupWindow mCurrentMarkerInfoWindow;
    /**
     * The show whose popup is being built. It is set by the show-list click or looked up by
     * position in createBigMarkView, and hideItemList and clearAndSetNewMarks clear it so the next
     * popup looks it up again.
     */
    private ShowItemBean currentShowItemBean;
    /**
     * Set only when the location permission is granted from the relocate button. The next
     * successful location fix acts on it once and then clears it.
     */
    private boolean requestUserLocation;        //是否需要获取请求位置

    /**
     * Static list of all interest points from the last successful load. mAllItemBeanMap indexes
     * the same objects by id for route annotations and for shop-location events.
     */
    public static List<AllitemsResponsebean> mAllItemBeanList;  //兴趣点列表
    private Map<String, AllitemsResponsebean> mAllItemBeanMap;

    /**
     * Latest successful location fix. Popups use it for distance text, and the call button uses it
     * to decide whether a position is known.
     */
    public static LatLng mUserLatLng;//定位到的用户位置

    /**
     * Tagged with the object "my_location" so clearAllMarks skips it when it wipes the map's
     * markers.
     */
    private Marker mMyLocationMarker;//用户位置点




    /**
     * Order matters here. The orientation hook runs before super.onCreate. The layout must be set
     * and bound before initView touches any view. initView creates aMap through initMap, and
     * initData then issues the network requests whose callbacks use that map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        UserModel.userLog("进入景区", "", AreaInfoUtils.getAreaId(), "", "open_app", "", null);

        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        fullScreen(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initView();
        // Forwards the activity lifecycle to the AMap view. onResume, onSaveInstanceState and
        // onDestroy forward their calls the same way.
        mMapView.onCreate(savedInstanceState);
        initData();
        trajectorySave();
        // Starts the periodic trajectory upload. The interval is read in seconds from the
        // preference "update_location_interval" and multiplied by 1000. With the default of 300,
        // the first upload happens after 300000 ms, which is five minutes.
        interfaceHandler.postDelayed(runnable, SharedPreferencesUtil.getInstance().getPrefInt("update_location_interval", 300) * 1000);
    }
    /**
     * Uploads the trajectory with a null argument. Both outcomes are only logged, so a failed
     * upload is simply retried on the next timer cycle.
     */
    private void trajectorySave() {
        UserModel.trajectorySave(null, new ComHttpCallback<StringResultResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                Log.e("trajectory save error", message);
            }

            @Override
            public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                Log.e("trajectory save success", "ok");
            }
        });
    }

    /**
     * Wires the views that ButterKnife does not bind: the logo view, the action bar and its tab
     * layout, and the notice adapter. It installs the recommend-route button and the tab listener,
     * starts with the show list hidden, and creates the map last.
     */
    protected void initView() {
        rl_map_tabs3 = findViewById(R.id.rl_map_tabs3);
        actionBar = findViewById(R.id.ll_action_bar);
        topTypeTabLayout = actionBar.findViewById(R.id.tab_type);
        noticeListAdapter = new MapNoticeListAdapter(this);
        rlNoticeList.setAdapter(noticeListAdapter);
        tvTopBtnRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-centres the camera on the area's initial view before a route is drawn over
                // it.
                setMapInitArea();
                boolean result = false;
                // The route adapter is created only while the recycler view is still empty. Later
                // presses reuse it and simply select route 0 again. When it is created, route 0 is
                // flagged as clicked and all others are cleared, so the first chip starts out
                // highlighted.
                if (recyclerView.getChildCount() <= 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(MapActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    RouteAdapter routeAdapter = new RouteAdapter(MapActivity.this);
                    recyclerView.setAdapter(routeAdapter);
                    if (mAllLineBeanList != null){
                        int i = 0;
                        for (AllLineResponseBean allLineResponseBean : mAllLineBeanList) {
                            if (i == 0) {
                                allLineResponseBean.setClick(true);
                            } else{
                                allLineResponseBean.setClick(false);
                            }
                            i++;
                        }
                    }
                    routeAdapter.setDataList(mAllLineBeanList);
                    routeAdapter.setOnItemClickListener(new RouteAdapter.ItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            // Draws the tapped route, then refreshes the adapter so the chip
                            // highlight redraws.
                            selectLineAndUpdateUI(position, recyclerView, mAllLineBeanList);
                            routeAdapter.notifyDataSetChanged();
                        }
                    });

                }
                // Each press redraws the first route. A false result means there were no routes:
                // the snack bar has been shown and the tab UI is left untouched.
                result = selectLineAndUpdateUI(0, recyclerView, mAllLineBeanList);
                if (result) {
                    // Colour 0 is fully transparent, which hides the tab indicator while route
                    // mode is active. The tab listener restores the blue indicator.
                    topTypeTabLayout.setSelectedTabIndicatorColor(0);
                    hideLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
                    tvTopBtnRecommend.setSelected(true);
                    llMapLinesRoot.setVisibility(View.VISIBLE);
                    rlNoticeList.setVisibility(View.GONE);
                    hideItemList();
                }
            }
        });
        // Selecting or reselecting a tab leaves route mode. The matching menu becomes current, the
        // markers are redrawn for its tags, the lines panel is hidden, and the indicator and side
        // buttons return.
        topTypeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // If the index lookup throws, the exception is printed and the previous menu stays
                // current, so the redraw uses the old tags.
                try {
                    mCurrentTopMenuBean = mTopMenuBeanList.get(tab.getPosition());
                }catch (Exception e){
                    e.printStackTrace();
                }
                UserModel.userLog("访问页面", mCurrentTopMenuBean.getName(), "", "", "visit_page", "",null);
                clearAndSetNewMarks();
                llMapLinesRoot.setVisibility(View.GONE);
                topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
                showLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
                tvTopBtnRecommend.setSelected(false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Same as onTabSelected but without the page-visit log, so tapping the active tab
            // redraws its markers again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                try {
                    mCurrentTopMenuBean = mTopMenuBeanList.get(tab.getPosition());
                }catch (Exception e){
                    e.printStackTrace();
                }
                clearAndSetNewMarks();
                llMapLinesRoot.setVisibility(View.GONE);
                topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
                showLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
                tvTopBtnRecommend.setSelected(false);

            }
        });


        // The show list starts hidden. clearAndSetNewMarks and the map touch listener reveal it
        // only when the current tab contains shows.
        showListView.setVisibility(View.GONE);
        initMap();
    }


    //选中路线并更新UI
    private boolean selectLineAndUpdateUI(int position, RecyclerView recyclerView, List<AllLineResponseBean> lineList) {
        // Draws one route: it removes the previous polyline pair, turns the route's annotation ids
        // into numbered cluster markers, and replaces the marker overlay. It returns true when the
        // list had a route at this position and false, with a snack bar, when the list is null or
        // empty.
        if (lineList != null && lineList.size() > 0) {
            AllLineResponseBean allLineResponseBean = lineList.get(position);
            UserModel.userLog("使用功能", "推荐路线",allLineResponseBean.getName(), "",
                    "use_function", "", null);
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
            List<String> annotations = allLineResponseBean.getAnnotations();
            // Blank ids are dropped first, so marker numbers count only non-blank ids. For
            // annotations ["a", "", "b"] the filtered list is ["a", "b"], so b gets index 1 and
            // its marker shows "2".
            List<String> annotationsTemp = new ArrayList<>();
            for (String s : annotations) {
                if (!TextUtils.isEmpty(s)) {
                    annotationsTemp.add(s);
                }
            }
            for (int i = 0; i < annotationsTemp.size(); i++) {
                String id = annotationsTemp.get(i);
                if (!TextUtils.isEmpty(id))
                    if (mAllItemBeanMap != null && mAllItemBeanMap.containsKey(id)) {
                        AllitemsResponsebean allitemsResponsebean = mAllItemBeanMap.get(id);
                        LinesPointsBean pointsBean = new LinesPointsBean();
                        pointsBean.setId(id);
                        pointsBean.setPointBean(allitemsResponsebean);
                        pointsBean.setIndex(i);
                        items.add(pointsBean);
                    }
            }
            for (int i = 0; i < allLineResponseBean.getLocation().size(); i++) {
                AllLineResponseBean.LocationBean locationBean = allLineResponseBean.getLocation().get(i);
                latLngs.add(new LatLng(locationBean.getLatitude(), locationBean.getLongitude()));
            }
            // The white line is 22 px wide at z-index 1 and the blue line is 16 px wide at z-index
            // 2. The white shows 3 px on each side as an outline, and the round caps and joins
            // keep that outline even at corners.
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
            // Removes the point markers and the previous overlay before the route overlay is
            // created. Without this, the tab's markers and the route markers would overlap.
            clearAllMarks();
            mClusterOverlay = new ClusterOverlay(aMap, items, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS),
                    getApplicationContext());
            mClusterOverlay.setClusterRenderer(this);
            mClusterOverlay.setOnClusterClickListener(this);
            return true;
        } else {
            showSnack("没有推荐路线");
            return false;
        }
    }

    //获取兴趣点列表
    private void getInterestPoints() {
        // The raw response is parsed as a JSON array of points. Each point is indexed by id in
        // mAllItemBeanMap, and entries with the same id are replaced. The show list is rebuilt
        // before the markers are redrawn, because the redraw may open a popup that reads
        // showListArray.
        MainMapModel.getAllInterestPoints(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    mAllItemBeanList = GsonUtils.getObjectList(result, AllitemsResponsebean.class);
                    if (mAllItemBeanMap == null){
                        mAllItemBeanMap = new HashMap<>();
                    }
                    for (AllitemsResponsebean responseBean : mAllItemBeanList) {
                        mAllItemBeanMap.put(responseBean.getId(), responseBean);
                    }
                    reloadItemDic();
                    clearAndSetNewMarks();
                }
            }

            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }
        });
    }

    //获取线路列表
    private void getAllLines() {
        // The response object holds the route array under the key "result". If JSON parsing
        // throws, the exception is printed and the previous mAllLineBeanList is kept.
        MainMapModel.getAllLines(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        mAllLineBeanList = GsonUtils.getObjectList(jsonObject.get("result").toString(), AllLineResponseBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }
        });
    }

    //清除所有Marks
    private void clearAllMarks() {
        // Only markers currently reported by the map are removed. The user-location marker is
        // recognised by its "my_location" object and kept. Destroying the overlay also drops its
        // internal marker bookkeeping.
        List<Marker> allMarks = aMap.getMapScreenMarkers();
        if (allMarks != null) {
            for (Marker mark : allMarks) {
                if (!TextUtils.equals("my_location", mark.getObject().toString()))
                    mark.remove();
            }
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
            mClusterOverlay = null;
        }

    }

    //清除所有线路
    private void clearAllLines() {
        // Removes both route polylines and nulls them, so a later route change does not try to
        // remove them a second time.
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
     * Redraws the map for the current tab. A point is included when any of its tag names appears
     * in the menu's tags, and the contains check keeps a point that matches several tags from
     * being added twice. For example, menu tags ["餐饮", "购物"] and point tags 餐饮 and 购物 add the
     * point once. A matching tag of type "type" named 演出 switches the screen into show-list mode.
     */
    private synchronized void clearAndSetNewMarks() {
        if (mAllItemBeanList == null || mCurrentTopMenuBean == null) return;
        clearAllMarks();
        clearAllLines();
        List<ClusterItem> items = new ArrayList<>();
        isShowList = false;
        List<String> extMenuTypeList = mCurrentTopMenuBean.getTags();
        //根据类型筛选兴趣点
        for (AllitemsResponsebean responsebean : mAllItemBeanList) {
            List<AllitemsResponsebean.TagsBean> tags = responsebean.getTags();
            for (AllitemsResponsebean.TagsBean tag : tags) {
                if (extMenuTypeList.contains(tag.getName())) {
                    if (!items.contains(responsebean))
                        items.add(responsebean);
                    if (tag.getType().equals("type") && tag.getName().equals("演出"))
                        isShowList = true;
                }
            }
        }
        // In show-list mode the list is shown and the refresh button becomes INVISIBLE, which
        // keeps its space in the layout. Otherwise the list hides and refresh returns.
        if (isShowList){
            showItemList();
            btnMapRefresh.setVisibility(View.INVISIBLE);
        }else {
            hideItemList();
            btnMapRefresh.setVisibility(View.VISIBLE);
        }
        mClusterOverlay = new ClusterOverlay(aMap, items, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS),
                getApplicationContext());
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
        // Clearing the chosen show makes createBigMarkView look it up again by position. The popup
        // that was open before the redraw is then reopened through openInfoWindow, which returns
        // at once if no marker was open.
        currentShowItemBean = null;
        openInfoWindow(mCurrentOpenedMarker);
    }

    /**
     * Written by clearAndSetNewMarks and cleared by the EventBean handler. The map touch and click
     * listeners read it to decide whether the show list may appear.
     */
    private boolean isShowList = false;

    /**
     * Builds one ShowItemBean per distinct show name from points whose tags include a type tag
     * named 演出. It then computes each show's status text and next start time, sorts the shows, and
     * binds them to a new list adapter. It is synchronized like clearAndSetNewMarks, and it
     * returns early until the points have loaded.
     */
    private synchronized void reloadItemDic() {
        if (mAllItemBeanList == null) return;
        showListArray = new ArrayList<>();
        List<String> nameList = new ArrayList<String>();

        for (AllitemsResponsebean item : mAllItemBeanList) {
            List<AllitemsResponsebean.TagsBean> tags = item.getTags();
            boolean isShow = false;
            for (AllitemsResponsebean.TagsBean tag : tags) {
                if (tag.getName().equals("演出") && tag.getType().equals("type")) {
                    isShow = true;
                    break;
                }
            }
            if (isShow) {
                if (item.getShowStage() == null) continue;
                // Stage k of a point pairs with scene time k of each of its shows. nowCount tracks
                // that index and advances for every stage, whether or not the stage is active now.
                if (item.getShowStage().size() > 0) {
                    int nowCount = 0;
                    for (AllitemsResponsebean.ShowStageBean showStage : item.getShowStage()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date nowDate = new Date();
                        // Stage start and stop times are in epoch seconds, so they are multiplied
                        // by 1000 to get milliseconds. Formatting and then parsing with the same
                        // pattern gives back the same instant at one-second resolution.
                        Date startDate = new Date(showStage.getStartDate() * 1000L);
                        String startRes = simpleDateFormat.format(startDate);
                        try {
                            startDate = simpleDateFormat.parse(startRes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Date stopDate = new Date(showStage.getStopDate() * 1000L);
                        String stopRes = simpleDateFormat.format(stopDate);
                        try {
                            stopDate = simpleDateFormat.parse(stopRes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both bounds are strict, so a stage is inactive exactly at its start
                        // second and at its stop second.
                        if (nowDate.getTime() > startDate.getTime() && nowDate.getTime() < stopDate.getTime()) {
                            for (String key : item.getShow().keySet()) {
                                AllitemsResponsebean.ShowBean show = item.getShow().get(key);
                                // A show contributes only if it has a scene time at this stage
                                // index and that entry is non-empty.
                                if (show.getSceneTime().size() > nowCount) {
                                    String sceneTime = show.getSceneTime().get(nowCount);
                                    String showName = show.getName();
                                    if (!sceneTime.equals("")) {
                                        // Shows are merged by name across all points. The first
                                        // point to list a show supplies its site name, coordinates
                                        // and full flag. Later points with the same show name only
                                        // append their time and duration to that bean.
                                        if (!nameList.contains(showName)) {
                                            nameList.add(showName);
                                            ShowItemBean showItem = new ShowItemBean();
                                            showItem.setName(showName);
                                            showItem.setSiteName(item.getName());
                                            showItem.setKey(key);
                                            showItem.setParentKey(item.getScenicId());
                                            showItem.setFull(item.isFull());
                                            showItem.setLatitude(item.getLocation().getLatitude());
                                            showItem.setLongitude(item.getLocation().getLongitude());
                                            List<String> durationTimeList = new ArrayList<>();
                                            durationTimeList.add(String.valueOf(show.getDuration()));
                                            showItem.setDurationTimeArray(durationTimeList);
                                            List<String> sceneTimeList = new ArrayList<>();
                                            sceneTimeList.add(sceneTime);
                                            showItem.setSceneTimeArray(sceneTimeList);
                                            showListArray.add(showItem);
                                        } else {
                                            for (ShowItemBean showItem : showListArray) {
                                                if (showItem.getName().equals(showName)) {
                                                    showItem.getDurationTimeArray().add(String.valueOf(show.getDuration()));
                                                    showItem.getSceneTimeArray().add(sceneTime);
                                                }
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
        // Second pass: every scene time is parsed with the "HH:mm" pattern, so now, each start and
        // each end fall on the same reference day and compare purely by clock time. The next start
        // is the earliest time that is strictly after now and strictly before 23:59.
        for (ShowItemBean showItem : showListArray) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date intervalNow = new Date();
            Date intervalSmall = null;
            String currentDetail = "";
            String durationTime = "";
            String nowRes = simpleDateFormat.format(intervalNow);
            try {
                intervalNow = simpleDateFormat.parse(nowRes);
                // The search starts with 23:59 as the current best. A show whose only later start
                // is 23:59 or after therefore gets no next time.
                intervalSmall = simpleDateFormat.parse("23:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String startTime = "";
            int i = 0;
            for (String sceneTime : showItem.getSceneTimeArray()) {
                Date intervalNext = null;
                try {
                    intervalNext = simpleDateFormat.parse(sceneTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // After the loop, durationTime holds the duration at the last index. That is the
                // value stored with setDurationTime below.
                durationTime = showItem.getDurationTimeArray().get(i);
                if (intervalNow.getTime() < intervalNext.getTime() && intervalNext.getTime() < intervalSmall.getTime()) {
                    currentDetail = sceneTime;
                    intervalSmall = intervalNext;
                }
                // A null or empty duration counts as 0 minutes, so that scene is only "started"
                // during the exact minute it begins.
                if (durationTime == null || durationTime.equals(""))
                    durationTime = "0";
                int dt = Integer.parseInt(durationTime);
                Date intervalTI = null;
                try {
                    Date sT = simpleDateFormat.parse(sceneTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(sT);
                    cal.add(Calendar.MINUTE, dt);
                    intervalTI = cal.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If now falls inside a scene's running window, the prefix reports the minutes
                // since it began. For example, at 14:20 with a scene at 14:00 lasting 45 minutes
                // the difference is 1200000 ms, which gives "开场20分钟 ". With a later scene at 15:30
                // the message becomes "开场20分钟 下一场:15:30".
                if (intervalNow.getTime() >= intervalNext.getTime() && intervalNow.getTime() <= intervalTI.getTime()) {
                    long reduceTime = intervalNow.getTime() - intervalNext.getTime();
                    startTime = "开场" + String.valueOf(reduceTime / (60 * 1000)) + "分钟 ";
                }
                i++;
            }

            if (currentDetail.equals("")) {
                showItem.setSceneTimeMsg(startTime + "下一场:无");
            } else
                showItem.setSceneTimeMsg(startTime + "下一场:" + currentDetail);

            // This sort runs after the index-based loop above. It reorders only the scene-time
            // list so the joined text reads in clock order, while the duration list keeps its
            // original order.
            Collections.sort(showItem.getSceneTimeArray(), new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    try {
                        Date d1 = simpleDateFormat.parse(o1);
                        Date d2 = simpleDateFormat.parse(o2);
                        if (d1.getTime() > d2.getTime())
                            return 1;
                        if (d1.getTime() < d2.getTime())
                            return -1;
                        return 0;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            // Joins the times with "/" and cuts off the trailing slash. For example, ["10:00",
            // "14:00"] becomes "10:00/14:00". Every bean was created with one time, so the string
            // is never empty.
            String allShowingTime = "";
            for (String st : showItem.getSceneTimeArray()) {
                allShowingTime += st + "/";
            }
            showItem.setAllShowingTime(allShowingTime.substring(0, allShowingTime.length() - 1));
            showItem.setDurationTime(durationTime);
            showItem.setNextTime(currentDetail);
        }
        // Orders shows by next start time. A show whose next-time is empty sorts after one that
        // has a time.
        Collections.sort(showListArray, new Comparator<ShowItemBean>() {
            @Override
            public int compare(ShowItemBean o1, ShowItemBean o2) {
                if (o1.getNextTime().equals(""))
                    return 1;
                if (o2.getNextTime().equals(""))
                    return -1;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                try {
                    Date d1 = simpleDateFormat.parse(o1.getNextTime());
                    Date d2 = simpleDateFormat.parse(o2.getNextTime());
                    if (d1.getTime() > d2.getTime())
                        return 1;
                    if (d1.getTime() < d2.getTime())
                        return -1;
                    return 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        // A new adapter is bound on each rebuild, with its own copy of the list. The height is
        // then fixed to the measured rows so the list does not fill the screen.
        ShowListAdapter showListAdapter = new ShowListAdapter(this);
        showListView.setAdapter(showListAdapter);
        showListAdapter.setData(new ArrayList<>(showListArray));
        setListViewHeight(showListView);
        showListAdapter.notifyDataSetChanged();
        showListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the camera to the show's site at the current zoom, using the area's
                // rotation as the bearing. About 200 ms after the animation ends, it finds the
                // marker whose first cluster item has exactly the same coordinates and opens that
                // marker's popup.
                ShowItemBean item = showListArray.get(position);
                AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
                Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());
                float zoom = aMap.getCameraPosition().zoom;
                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, rotation.intValue())); //重置镜头
                aMap.animateCamera(mCameraUpdate, 200, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (Marker marker : mClusterOverlay.getmAddMarkers()) {
                                    Cluster object = (Cluster) marker.getObject();
                                    ClusterItem clusterItem = object.getClusterItems().get(0);
                                    if(clusterItem.getPosition().latitude == item.getLatitude() && clusterItem.getPosition().longitude == item.getLongitude()){
                                        openInfoWindow(marker);
                                        break;
                                    }
                                }
                                // hideItemList clears currentShowItemBean, so the tapped show is
                                // stored only afterwards. openInfoWindow builds its view only
                                // after its own 200 ms camera animation, so by then the show is
                                // set and the popup shows this show rather than a lookup by
                                // position.
                                hideItemList();
                                currentShowItemBean = item;
                            }
                        }, 200);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }


    //重新计算listView高度
    public void setListViewHeight(ListView listView) {
        // 获取listView的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sizes the list to its rows: each row is measured with unspecified width and height, and
        // 22 px are added per row. The dividers between rows are added at the end. For example,
        // three 60 px rows with a 1 px divider give 3 × (60 + 22) + 2 × 1 = 248 px.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            if(i >= 3){
                return;
            }
            // listAdapter.getView(i, null, listView)得到每个listView的子view
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项view 的宽高
            totalHeight += listItem.getMeasuredHeight() + 22; // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    //初始化地图组件
    private void initMap() {
        // Tilt, rotation and zoom buttons are turned off, so the area's configured bearing set by
        // the camera updates stays fixed. The touch listener fires on every map touch, including
        // the start of a drag. It keeps the show list visible only in show-list mode, with the
        // controls shown and route mode off.
        aMap = mMapView.getMap();
        aMap.getUiSettings().setTiltGesturesEnabled(false);//去除地图3D效果
        aMap.getUiSettings().setRotateGesturesEnabled(false); //禁用旋转手势
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (isShowList) {
                    if (!optionLayoutHided && !tvTopBtnRecommend.isSelected()) {
                        showItemList();
                    } else {
                        hideItemList();
                    }
                } else {
                    hideItemList();
                }
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A popup's dismiss listener sets detailMsgFlag. The tap that closed the popup
                // then only clears the chosen show and returns, instead of also hiding the
                // toolbars.
                if(detailMsgFlag){
                    detailMsgFlag = false;
                    currentShowItemBean = null;
                    return;
                }
                // Any other tap toggles the whole control layer: the toolbar, the side buttons and
                // the bottom bar slide in or out together, and the show list follows the same
                // rules as in the touch listener.
                if (optionLayoutHided) {
                    showActionBar();
                    showBottomView(llMapNavLayout);
                    showLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
                    optionLayoutHided = false;
                    if (isShowList && !tvTopBtnRecommend.isSelected()) {
                        showItemList();
                    } else {
                        hideItemList();
                    }
                } else {
                    hideActionBar();
                    hideLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
                    hideBottomView(llMapNavLayout);
                    optionLayoutHided = true;
                    hideItemList();
                }
            }
        });
        // The location client starts only after aMap exists, because onLocationChanged may draw on
        // the map.
        initLocationClient();
    }

    /**
     * Tints a square 0.1 degrees on each side of the area centre, using colorTiles as a hex colour
     * without its "#" for both the fill and the stroke. For example, a centre of (30.0, 120.0)
     * gives corners from 29.9 to 30.1 and from 119.9 to 120.1. A null or empty colour skips the
     * tint.
     */
    private void initLatLngData() {
        List<LatLng> mLatLnglist = new ArrayList<LatLng>();
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        double lat = currentAreaInfoBean.getLocation().getLatitude();
        double lon = currentAreaInfoBean.getLocation().getLongitude();
        mLatLnglist.add(new LatLng(lat - 0.1, lon - 0.1));
        mLatLnglist.add(new LatLng(lat + 0.1, lon - 0.1));
        mLatLnglist.add(new LatLng(lat + 0.1, lon + 0.1));
        mLatLnglist.add(new LatLng(lat - 0.1, lon + 0.1));
        if (currentAreaInfoBean.getColorTiles() != null && !currentAreaInfoBean.getColorTiles().equals(""))
            addArea(Color.parseColor("#" + currentAreaInfoBean.getColorTiles()), Color.parseColor("#" + currentAreaInfoBean.getColorTiles()), mLatLnglist);
    }

    /**
     * Draws the polygon with a 10 px stroke and also turns off the base map's text labels. It adds
     * a new polygon each time it is called.
     */
    private void addArea(int strokeColor, int fillColor, List<LatLng> latLnglist) {
        PolygonOptions polygonOptions = new PolygonOptions();
        for (LatLng latLng : latLnglist) {
            polygonOptions.add(latLng);
        }
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(10);

        polygonOptions.fillColor(fillColor);
        aMap.addPolygon(polygonOptions);
        aMap.showMapText(false);
    }

    //定位服务客户端
    public AMapLocationClient mLocationClient = null;

    /**
     * Configures the AMap location client for high-accuracy sport use, with a 30 second network
     * timeout and its location cache enabled. Results arrive in onLocationChanged on this
     * activity.
     */
    private void initLocationClient() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    /**
     * Starts the independent loads: item wait times (with no callback here), the area details that
     * trigger the rest of the chain, and the notice list.
     */
    protected void initData() {
        MainMapModel.getAllItemTime(null);
        getAreaBaseInfo();
        MainMapModel.getNoticeList(this, new ComHttpCallback<NoticeListResponseBean>() {
            @Override
            public void onResultSuccess(NoticeListResponseBean bean) {
                // A notice is kept only if its expiry, given in epoch seconds, is still in the
                // future. When none remain the scrolling notice bar is hidden; otherwise it gets
                // the data and starts auto-scrolling. Notice load errors are ignored.
                resultNoticeList = new ArrayList<>();
                List<NoticeListResponseBean.ResultBean> resultBeanList = bean.getResult();
                for (NoticeListResponseBean.ResultBean rb : resultBeanList) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date nowDate = new Date();
                    Date startDate = new Date(rb.getExpiry() * 1000L);
                    String startRes = simpleDateFormat.format(startDate);
                    try {
                        startDate = simpleDateFormat.parse(startRes);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (nowDate.getTime() < startDate.getTime()) {
                        resultNoticeList.add(rb);
                    }
                }
                if (resultNoticeList.size() > 0) {
                    rlNoticeList.setVisibility(View.VISIBLE);
                    noticeListAdapter.setDataList(resultNoticeList);
                    rlNoticeList.start();
                } else {
                    rlNoticeList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResultError(int errCode, String message) {

            }
        });
    }

    private void getAreaBaseInfo() {
        // The loading dialog opens here. The error callbacks in this chain close it.
        LoadingDialog.getInstance().show(this);
        MainPageModel.getAreaDetails(this, AreaInfoUtils.getAreaId(), new ComHttpCallback<AreaDetailsResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }

            @Override
            public void onResultSuccess(AreaDetailsResponseBean areaDetailsResponseBean) {
                // The logo URL is both loaded into the header image and saved in preferences under
                // "LogoPicture".
                resultBean = areaDetailsResponseBean.getResult();
                Glide.with(MapActivity.this)
                        .load("http://app.example" + resultBean.getLogoPicture())
                        .into(rl_map_tabs3);
                SharedPreferencesUtil.getInstance().setPrefString("LogoPicture", "http://app.example" + resultBean.getLogoPicture());
                // AreaInfoUtils must hold the new area before drawOMCMap, setMapInitArea and the
                // later popups run, because they all read the current area from it.
                AreaInfoUtils.updateAreaInfo(resultBean);
                if (resultBean.getOpenTiles()) {
                    drawOMCMap();
                }
                //设置初始化地图区域
                setMapInitArea();
                //初始化顶部工具栏
                initTopMenu(resultBean.getId());
                if (resultBean.getMenus() != null)
                    initFooterMenu();
            }
        });

    }

    /**
     * Loads the top tabs for the area. The current menu is set to the first entry before any tab
     * is added. Adding the first tab selects it and calls the tab listener, which logs that menu's
     * name; clearAndSetNewMarks then returns early if the points have not arrived yet, and
     * getInterestPoints draws them when they do. Points and lines are requested in parallel once
     * the tabs exist.
     */
    private void initTopMenu(String id) {
        MainPageModel.getBaseTitleMenu(this, id, new ComHttpCallback<MapTopMenuResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                LoadingDialog.getInstance().closeLoading();
                showToast(message);
            }

            @Override
            public void onResultSuccess(MapTopMenuResponseBean bean) {
                mTopMenuBeanList = bean.getResult();
                mCurrentTopMenuBean = mTopMenuBeanList.get(0);
                for (MapTopMenuResponseBean.ResultBean menuBean : mTopMenuBeanList) {
                    topTypeTabLayout.addTab(topTypeTabLayout.newTab()
                            .setText(menuBean.getName()));
                }
                getInterestPoints();
                getAllLines();
            }
        });
    }

    /**
     * Lays out up to four footer menus. Entries 0 and 2 fill the two fixed labels. Entries 1 and 3
     * each create a bold 16 sp label in the left or right group, skipped when its text equals the
     * previous entry's. Entries beyond index 3 are ignored. For example, [纪念, 我的, 商店, 意见] gives
     * label 1 纪念, left 我的, label 2 商店, right 意见.
     */
    private void initFooterMenu() {
        isHaveShop = false;
        List<AreaDetailsResponseBean.ResultBean.MenusBean> menuList = resultBean.getMenus();
        int i = 0;
        String prevName = "";
        String menuText;
        for (AreaDetailsResponseBean.ResultBean.MenusBean menu : menuList) {
            // The alias is only displayed. The click behaviour is chosen by the menu's real name,
            // so renaming a menu through its alias does not change where it leads.
            if(menu.getAliasName()!=null && !menu.getAliasName().equals(""))
                menuText = menu.getAliasName();
            else
                menuText = menu.getName();
            if (i == 0) {
                tvMapTabs1.setText(menuText);
                addOnClickListener(tvMapTabs1, menu.getName(), menuList);
            } else if (i == 1) {
                if (!prevName.equals(menuText)) {
                    TextView textView = new TextView(this);
                    textView.setText(menuText);
                    textView.setTextSize(16);
                    textView.setTextColor(0xff253b56);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    llMapNavLeft.addView(textView);
                    addOnClickListener(textView, menu.getName(), menuList);
                }
            } else if (i == 2) {
                tvMapTabs2.setText(menuText);
                addOnClickListener(tvMapTabs2, menu.getName(), menuList);
            } else if (i == 3) {
                if (!prevName.equals(menuText)) {
                    TextView textView = new TextView(this);
                    textView.setText(menuText);
                    textView.setTextSize(16);
                    textView.setTextColor(0xff253b56);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    llMapNavRight.addView(textView);
                    addOnClickListener(textView, menu.getName(), menuList);
                }
            }
            prevName = menuText;
            i++;
        }
    }

    /**
     * Maps a menu name to its action. 纪念, 我的 and 意见 open MainActivity at page 0, 1 and 3 with the
     * full menu list. 我的 first requires a login, and a logged-out user is sent to LoginActivity.
     * Any other name leaves the label without a click action.
     */
    private void addOnClickListener(TextView textView, String menuName, List<AreaDetailsResponseBean.ResultBean.MenusBean> menuList) {
        if (menuName.equals("纪念")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "纪念", "", "", "visit_page", "",null);
                    ActivityUtils.startActivity(MapActivity.this, new Intent(MapActivity.this, MainActivity.class).putExtra("pageIndex", 0).putParcelableArrayListExtra("menuList", (ArrayList<? extends Parcelable>) menuList));
                }
            });
        } else if (menuName.equals("我的")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "我的", "", "", "visit_page", "",null);
                    if (LocalUserUtils.checkLoginStatus())
                        ActivityUtils.startActivity(MapActivity.this, new Intent(MapActivity.this, MainActivity.class).putExtra("pageIndex", 1).putParcelableArrayListExtra("menuList", (ArrayList<? extends Parcelable>) menuList));
                    else
                        skipActivity(LoginActivity.class);
                }
            });
        } else if (menuName.equals("意见")) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserModel.userLog("访问页面", "意见", "", "", "visit_page", "",null);
                    ActivityUtils.startActivity(MapActivity.this, new Intent(MapActivity.this, MainActivity.class).putExtra("pageIndex", 3).putParcelableArrayListExtra("menuList", (ArrayList<? extends Parcelable>) menuList));
                }
            });
        } else if (menuName.equals("商店")) {
            // For 商店 the visit log is written and isHaveShop is set while the label is being
            // wired, not when it is clicked. The click itself opens ShopActivity with a zoom
            // transition, or the login screen if the user is logged out.
            UserModel.userLog("访问页面", "商店", "", "", "visit_page", "",null);
            isHaveShop = true;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LocalUserUtils.checkLoginStatus()) {
                        Intent intent = new Intent(MapActivity.this, ShopActivity.class);
                        intent.putExtra("intentIndex", "map");
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
                    }else
                        skipActivity(LoginActivity.class);
                }
            });
        }
    }


    //设置初始化地图区域
    private void setMapInitArea() {
        // Limits the map to the bounds of the area's range points. It then sets the camera to the
        // area centre with the configured initial zoom, tilt 0 and the rotation string parsed and
        // truncated as the bearing (for example "12.7" gives 12). The zoom range is applied and
        // the colour tint is added last.
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        List<AreaDetailsResponseBean.ResultBean.RangeLocationBean> rangeLocationBeanList = currentAreaInfoBean.getRangeLocation();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (AreaDetailsResponseBean.ResultBean.RangeLocationBean locationBean : rangeLocationBeanList) {
            builder.include(new LatLng(locationBean.getLatitude(), locationBean.getLongitude()));
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.setMapStatusLimits(latLngBounds); //限制地图显示区域

        Log.e("CameraUpdate", currentAreaInfoBean.getRotation());

        Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());//rotation
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentAreaInfoBean.getLocation().getLatitude(), currentAreaInfoBean.getLocation().getLongitude()), currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue())); //重置镜头
        // The same camera update is animated here and applied again immediately by moveCamera
        // further down, so the final position does not depend on the animation finishing.
        aMap.animateCamera(mCameraUpdate, 200, null);
        aMap.setMaxZoomLevel(currentAreaInfoBean.getZoomForAndroid().getMax().intValue()); //设置允许的缩放级别范围
        aMap.setMinZoomLevel(currentAreaInfoBean.getZoomForAndroid().getMin().intValue());

        aMap.getUiSettings().setScaleControlsEnabled(true); //比例尺
        aMap.moveCamera(mCameraUpdate);             //设置默认镜头

        initLatLngData();
    }


    //自定义瓦片地图
    private void drawOMCMap() {
        // Adds a 256 × 256 tile overlay at z-index 0, below the route lines. For each tile it asks
        // TitleManager to download the tile and then get its location. A value starting with
        // "http" is streamed from the network and anything else is opened as a local file. Any
        // exception returns null, which leaves that tile empty. The disk cache is off and the
        // memory cache is used.
        AreaInfoUtils.getCurrentAreaInfoBean();

        TileOverlayOptions tileLocalOverlayOptions = null;
        tileLocalOverlayOptions = new TileOverlayOptions()
                .tileProvider(new StreamTileProvider(256, 256) {

                    @Override
                    public InputStream getTileStream(int x, int y, int zoom) {
                        try {
                            TitleManager.downloadTitle(MapActivity.this, x, y, zoom);
                            String title = TitleManager.getTitle(MapActivity.this, x, y, zoom);
                            if (title.startsWith("http")) {
                                InputStream u = new URL(title).openStream();
                                return u;
                            } else {
                                InputStream assetStream = new FileInputStream(title);
                                return assetStream;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                });


        tileLocalOverlayOptions.diskCacheEnabled(false)
                .diskCacheDir(getCacheDir().getAbsolutePath() + File.separator + "amap" + File.separator + "olmap" + File.separator)
                .diskCacheSize(100 * 1000)
                .memoryCacheEnabled(true)
                .memCacheSize(100 * 1000)
                .zIndex(0.0f);
        aMap.addTileOverlay(tileLocalOverlayOptions);
    }

    /**
     * Also destroys the map view when the window detaches. onDestroy makes the same call.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMapView.onDestroy();
    }


    /**
     * Returning to the screen shows all controls again and resets the hidden state, because
     * onPause slid the toolbar away. The privacy check runs on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        showActionBar();
        showBottomView(llMapNavLayout);
        showLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
        optionLayoutHided = false;
        checkPrivacyStatus();
    }

    /**
     * Shows the privacy dialog only if consent has not been stored and neither privacy dialog is
     * already on screen, so repeated resumes do not stack dialogs. Accepting stores the consent.
     * Declining opens a notice whose confirm button re-runs this check, and whose cancel button
     * finishes the activity and exits the app.
     */
    private void checkPrivacyStatus() {
        mPrivacyStatus = SharedPreferencesUtil.getInstance().getPrefBoolean(SP.PRIVACY_STATUS, false);
        if (!mPrivacyStatus && (mPrivacyDialog == null || !mPrivacyDialog.isShowing()) && (mPrivacyCancelDialog == null || !mPrivacyCancelDialog.isShowing())) {
            mPrivacyDialog = DialogUtils.openPrivacyDialog(this, new DialogUtils.OnDialogBtnClickListener() {
                @Override
                public void onConfirmBtnClick(DialogInterface dialog, View view) {
                    SharedPreferencesUtil.getInstance().setPrefBoolean(SP.PRIVACY_STATUS, true);
                    dialog.dismiss();
                }

                @Override
                public void onCancelBtnClick(DialogInterface dialog, View btn) {
                    dialog.dismiss();
                    mPrivacyCancelDialog = DialogUtils.openMsgDialog(MapActivity.this,
                            "温馨提示",
                            "您好，同意《隐私政策》后，才能使用乐游图。",
                            "知道了",
                            new DialogUtils.OnDialogBtnClickListener() {
                                @Override
                                public void onConfirmBtnClick(DialogInterface dialog, View view) {
                                    dialog.dismiss();
                                    checkPrivacyStatus();
                                }

                                @Override
                                public void onCancelBtnClick(DialogInterface dialog, View btn) {
                                    finish();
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
        // Hiding the toolbar also hides the notice bar, and onResume shows both again.
        hideActionBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    //绘制新的anchor
    @Override
    public BitmapDescriptor getDrawAble(Cluster cluster) {
        // Marker renderer for the cluster overlay. Clusters with more than one item show a count
        // over an icon fetched through Glide. Glide's blocking get throws on the main thread, so
        // this callback depends on being called off it. The time-based signature forces a fresh
        // load instead of a cached entry, and a failed load falls back to a bundled background.
        int clusterNum = cluster.getClusterCount();
        View view = null;
        if (clusterNum > 1) {
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_count, null);
            TextView tvWaitCount = view.findViewById(R.id.tv_wait_count);
            ImageView ivWaitCountBg = view.findViewById(R.id.iv_wait_count_bg);
            try {
                Bitmap bitmap = Glide.with(this)
                        .asBitmap()
                        .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                        .load(AreaInfoUtils.getItemIconByIconName("聚合图标"))
                        .submit(100, 100).get();
                ivWaitCountBg.setImageBitmap(bitmap);
            } catch (ExecutionException | InterruptedException exception) {
                exception.printStackTrace();
                ivWaitCountBg.setImageResource(R.drawable.bg_mark_group);
            }
            tvWaitCount.setText(String.valueOf(clusterNum));
        } else {
            // Single-item clusters are drawn by the type of their raw object: interest points use
            // the point marker layout and route points use the numbered route marker.
            List<ClusterItem> clusterItems = cluster.getClusterItems();
            if (clusterItems != null && clusterItems.size() > 0) {
                ClusterItem item = clusterItems.get(0);
                if (item.getRawObject() instanceof AllitemsResponsebean) {
                    view = createMapPointMarkView((AllitemsResponsebean) item.getRawObject()); //兴趣点
                    Log.e("AllitemsResponsebean", ((AllitemsResponsebean) item.getRawObject()).getName());
                } else if (item.getRawObject() instanceof LinesPointsBean) {
                    view = createLinePointMarkView((LinesPointsBean) item.getRawObject()); //线路点
                }
            }
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    //线路点Mark
    private View createLinePointMarkView(LinesPointsBean rawObject) {
        // Route markers show the point's zero-based index plus one, so the first kept annotation
        // is labelled "1", together with the point's title.
        View view = LayoutInflater.from(this).inflate(R.layout.map_line_mark_small, null);
        TextView tTitle = view.findViewById(R.id.tv_point_title);
        TextView tName = view.findViewById(R.id.tv_mark_name);
        tTitle.setText(String.valueOf(rawObject.getIndex() + 1));
        tName.setText(rawObject.getTitle());

        return view;
    }

    //兴趣点Mark
    private View createMapPointMarkView(AllitemsResponsebean responsebean) {
        // Chooses the marker layout for one point. A paused point (state "1") shows only its name.
        // A point with waiting-time display shows its current wait from MainMapModel. A point with
        // a custom icon path loads that image, and otherwise the icon is looked up by its icon
        // name. If the image fetch fails, the icon name chooses a bundled drawable, with a generic
        // marker for unknown names.
        responsebean.getTags();
        View view;

        if (TextUtils.equals(responsebean.getState(), "1")) {
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_stop, null);
            TextView tvMarkName = view.findViewById(R.id.tv_mark_name);
            tvMarkName.setText(responsebean.getName());
            return view;
        }

        if (responsebean.isWaitingTimeDisplay()) {   //设置显示排队时间
            view = LayoutInflater.from(this).inflate(R.layout.map_mark_small, null);
            TextView tvWaitTime = view.findViewById(R.id.tv_wait_time);
            TextView tvMarkName = view.findViewById(R.id.tv_mark_name);
            if (!TextUtils.isEmpty(responsebean.getId())) {
                tvWaitTime.setText(String.format("%s", MainMapModel.getItemWaitTimeStrById(responsebean.getId())));
            }
            tvMarkName.setText(responsebean.getName());
        } else {
            if (responsebean.getCustomIcon() != null && !responsebean.getCustomIcon().equals("")) {
                view = LayoutInflater.from(this).inflate(R.layout.map_mark_custom_icon, null);
                ImageView customIcon = view.findViewById(R.id.iv_mark_icon);
                try {
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap()
                            .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                            .load("http://app.example" + responsebean.getCustomIcon())
                            .submit(100, 100).get();
                    customIcon.setImageBitmap(bitmap);
                } catch (ExecutionException | InterruptedException exception) {
                    exception.printStackTrace();
                    switch (responsebean.getIcon()) {
                        case "餐厅":
                            customIcon.setImageResource(R.drawable.ic_mark_catering);
                            break;
                        case "购物":
                            customIcon.setImageResource(R.drawable.ic_mark_shop);
                            break;
                        case "洗手间":
                            customIcon.setImageResource(R.drawable.ic_mark_toilet);
                            break;
                        case "咨询台":
                            customIcon.setImageResource(R.drawable.ic_mark_c_server);
                            break;
                        default:
                            customIcon.setImageResource(R.drawable.bg_map_mark);
                            break;
                    }
                }
                TextView tvIconCatering = view.findViewById(R.id.tv_mark_name);
                tvIconCatering.setText(responsebean.getName());
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.map_mark_only_icon, null);
                ImageView ivIcon = view.findViewById(R.id.iv_mark_icon);
                try {
                    Bitmap bitmap = Glide.with(this)
                            .asBitmap()
                            .signature(new ObjectKey(SystemClock.currentThreadTimeMillis()))
                            .load(AreaInfoUtils.getItemIconByIconName(responsebean.getIcon()))
                            .submit(100, 100).get();
                    ivIcon.setImageBitmap(bitmap);
                } catch (ExecutionException | InterruptedException exception) {
                    exception.printStackTrace();
                    switch (responsebean.getIcon()) {
                        case "餐厅":
                            ivIcon.setImageResource(R.drawable.ic_mark_catering);
                            break;
                        case "购物":
                            ivIcon.setImageResource(R.drawable.ic_mark_shop);
                            break;
                        case "洗手间":
                            ivIcon.setImageResource(R.drawable.ic_mark_toilet);
                            break;
                        case "咨询台":
                            ivIcon.setImageResource(R.drawable.ic_mark_c_server);
                            break;
                        default:
                            ivIcon.setImageResource(R.drawable.bg_map_mark);
                            break;
                    }
                }
                TextView tvIconCatering = view.findViewById(R.id.tv_mark_name);
                tvIconCatering.setText(responsebean.getName());
            }
        }
        return view;
    }

    /**
     * Builds the popup content for one point. It returns null for a point without tags. It shows
     * the point's name, its first picture and its distance from the user. Then each tag of type
     * "type" customises the text, the tag chips and the click target; when a point has several
     * such tags, the later ones overwrite what earlier ones set.
     */
    private View createBigMarkView(AllitemsResponsebean responsebean) {
        List<AllitemsResponsebean.TagsBean> tags = responsebean.getTags();
        if (tags != null && tags.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.mark_info_window, null);
            TextView tvItem1 = view.findViewById(R.id.tv_item_title);
            TextView tvItem3 = view.findViewById(R.id.tv_item_wait_time);
            LinearLayout llItem2 = view.findViewById(R.id.ll_tags);
            ImageView ivItem = view.findViewById(R.id.iv_item_img);
            ConstraintLayout infoWindowRoot = view.findViewById(R.id.cl_info_window_root);
            tvItem1.setText(responsebean.getName());
            TextView tvItemSite = view.findViewById(R.id.tv_item_site);
            TextView showMsg = view.findViewById(R.id.show_time_msg);
            TextView itemRemind = view.findViewById(R.id.item_remind);

            Drawable drawable = getDrawable(R.drawable.ling);
            // The bell icon is scaled to 30 × 30 px. The span replaces the leading "1" placeholder
            // in the text with that icon.
            drawable.setBounds(0, 0, 30, 30);//分别表示左上角x坐标 左上角y坐标  右下角x坐标 右下角y坐标
            SpannableString sp = new SpannableString("1设置提醒");
            CustomImageSpan imgSpan = new CustomImageSpan(drawable);
            sp.setSpan(imgSpan, 0, 1, 1);
            itemRemind.setText(sp);
            itemRemind.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

            GlideUtils.loadImageViewLoding(this, String.format("%s%s", "http://app.example", responsebean.getPicture().get(0)), ivItem);

            tvItemSite.setVisibility(View.INVISIBLE);
            showMsg.setVisibility(View.INVISIBLE);
            itemRemind.setVisibility(View.INVISIBLE);
            String locationMsg = "";
            // The distance helper's result is treated as kilometres. Below 1 it is shown in metres
            // with two decimals, otherwise in km with one decimal. For example, 0.4567 becomes
            // "距您456.70m" and 2.345 becomes "距您2.3km". With no location fix the text stays empty,
            // and so does the separator dh.
            if (mUserLatLng != null) {
                double d = LocationUtil.gps2m(mUserLatLng.latitude, mUserLatLng.longitude, responsebean.getLocation().getLatitude(), responsebean.getLocation().getLongitude());
                if (d < 1) {
                    locationMsg = String.format("%.2f", d * 1000) + "m"; //距离你
                } else {
                    locationMsg = String.format("%.1f", d) + "km"; //距离你
                }
                locationMsg = "距您" + locationMsg;
            }
            String dh = "";
            if (!locationMsg.equals("")) {
                dh = ",";
            }
            for (int i = 0; i < tags.size(); i++) {
                if ("type".equals(tags.get(i).getType())) {
                    // Labels whose layout width is 500 px or less get double that width. For
                    // example, 240 becomes 480.
                    int tvW = tvItem1.getLayoutParams().width;
                    String tag = "type";
                    switch (tags.get(i).getName()) {
                        case "演出":
                            // With no chosen show, the first show whose site has exactly this
                            // point's coordinates is used. If still none is found, the popup
                            // reports that there is no upcoming performance.
                            if (currentShowItemBean == null) {//最近演出
                                for (ShowItemBean itemBean : showListArray) {
                                    if (itemBean.getLatitude() == responsebean.getLocation().getLatitude() && itemBean.getLongitude() == responsebean.getLocation().getLongitude()) {
                                        currentShowItemBean = itemBean;
                                        break;
                                    }
                                }
                            }
                            if (currentShowItemBean == null) {//再次判断为空说明已经没有演出
                                tvItem3.setText(String.format("最近场次时间：无" + dh + locationMsg));
                                // Only the first three tags are passed on when there are more.
                                // setTagsView also drops tags of type "type" or "age", so fewer
                                // chips may appear.
                                if (responsebean.getTags().size() > 3) {
                                    setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                                } else {
                                    setTagsView(1, llItem2, responsebean.getTags());
                                }
                            } else {
                                tvItemSite.setVisibility(View.VISIBLE);
                                showMsg.setVisibility(View.VISIBLE);
                                itemRemind.setVisibility(View.VISIBLE);
                                showMsg.setText(currentShowItemBean.getSceneTimeMsg());
                                tvItemSite.setText(currentShowItemBean.getSiteName());
                                tvItem1.setText(currentShowItemBean.getName());
                                if (responsebean.getTags().size() > 3) {
                                    setTagsView(1, llItem2, responsebean.getTags().subList(0, 3));
                                } else {
                                    setTagsView(1, llItem2, responsebean.getTags());
                                }
                                if (currentShowItemBean.getDurationTime() != null && !currentShowItemBean.getDurationTime().equals("") && !currentShowItemBean.getDurationTime().equals("0")) {
                                    tvItem3.setText(Html.fromHtml(String.format("时长 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟", currentShowItemBean.getDurationTime()) + dh + locationMsg));
                                } else {
                                    tvItem3.setText(Html.fromHtml(String.format(locationMsg)));
                                }
                                String finalLocationMsg = locationMsg;
                                TextView remindView = itemRemind;
                                // The reminder link goes through three checks. With notifications
                                // turned off it shows the push-permission popup under the link.
                                // With a logged-in user it opens the show details with the
                                // "remind" extra. Otherwise it only asks the user to log in.
                                itemRemind.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        boolean isNotifySetting = BaseUtils.checkNotifySetting(MapActivity.this);
                                        if (!isNotifySetting) {
                                            PushPopupwindow pushPopupwindow = new PushPopupwindow(MapActivity.this);
                                            pushPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                }
                                            });
                                            pushPopupwindow.showAsDropDown(remindView, 0, 0);
                                        } else if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
                                            startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                                    .putExtra("titleType", "ychd")
                                                    .putExtra("showItem", (Parcelable) currentShowItemBean)
                                                    .putExtra("detail", (Parcelable) responsebean)
                                                    .putExtra("remind", "remind")
                                                    .putExtra("locationMsg", finalLocationMsg));
                                        } else {
                                            showToast("请先登录");
                                        }
                                    }
                                });
                            }

                            String finalLocationMsg = locationMsg;
                            // Tapping anywhere else in the popup opens the show details.
                            // currentShowItemBean is read at click time, so a null show is passed
                            // if it was cleared in the meantime.
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "ychd")
                                            .putExtra("showItem", (Parcelable) currentShowItemBean)
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg));
                                }
                            });

                            break;
                        case "游乐设施":
                        case "游玩项目":
                        case "酒店":
                        case "观光":
                        case "戏水":
                        case "普通":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width = tvW * 2;
                            }
                            // A wait time is shown only if the point has a type tag 游乐设施 or 戏水 and
                            // its waiting-time display flag is on. For example, a point tagged
                            // only 观光 shows just the distance text.
                            boolean hasWaitingTime = false;
                            for (AllitemsResponsebean.TagsBean tagsBean : tags) {
                                if (TextUtils.equals(tagsBean.getType(), tag)) {
                                    if (TextUtils.equals(tagsBean.getName(), "游乐设施")) {
                                        hasWaitingTime = true;
                                        break;
                                    }
                                }
                            }
                            for (AllitemsResponsebean.TagsBean tagsBean : tags) {
                                if (TextUtils.equals(tagsBean.getType(), tag)) {
                                    if (TextUtils.equals(tagsBean.getName(), "戏水")) {
                                        hasWaitingTime = true;
                                        break;
                                    }
                                }
                            }
                            if (!responsebean.isWaitingTimeDisplay()) {
                                hasWaitingTime = false;
                            }
                            setTagsView(0, llItem2, responsebean.getTags());
                            if (!TextUtils.isEmpty(responsebean.getId()) && hasWaitingTime) {
                                tvItem3.setVisibility(View.VISIBLE);
                                tvItem3.setText(Html.fromHtml(String.format("等候 <big><font color=\"#253B56\"><b>%s</b></font></big> 分钟", MainMapModel.getItemWaitTimeStrById(responsebean.getId())) + dh + locationMsg));
                            } else {
                                tvItem3.setVisibility(View.VISIBLE);
                                tvItem3.setText(locationMsg);
                            }

                            // A paused point replaces the wait or distance text with 暂停 plus the
                            // distance.
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + locationMsg);
                            }
                            String finalLocationMsg1 = locationMsg;
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "ywxm")
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg1));
                                }
                            });
                            break;
                        case "服务设施": {
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width = tvW * 2;
                            }
                            // Service points show their location description as a 12 sp label of
                            // at most two lines, added to the tag row instead of chips.
                            TextView tv = new TextView(this);
                            tv.setTextColor(getResources().getColor(R.color.text_default_color));
                            tv.setTextSize(12);
                            tv.setLines(2);
                            tv.setEllipsize(TextUtils.TruncateAt.END);
                            tv.setText(responsebean.getLocationDescription());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(locationMsg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.rightMargin = 10;
                            llItem2.addView(tv, params);
                            String finalLocationMsg2 = locationMsg;
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "fwss")
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg2));
                                }
                            });
                        }
                        // This check sits outside the braced block but before the break, so it
                        // still runs only for 服务设施.
                        if (TextUtils.equals(responsebean.getState(), "1")) {
                            tvItem3.setText("暂停" + dh + locationMsg);
                        }
                        break;
                        case "餐饮": {
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width = tvW * 2;
                            }
                            setTagsView(2, llItem2, responsebean.getTags());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(locationMsg);
                            String finalLocationMsg4 = locationMsg;
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "cy")
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg4));
                                }
                            });
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + locationMsg);
                            }
                        }
                        break;
                        case "购物":
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width = tvW * 2;
                            }
                            setTagsView(3, llItem2, responsebean.getTags());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(locationMsg);
                            String finalLocationMsg2 = locationMsg;
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "gw")
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg2));
                                }
                            });
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + locationMsg);
                            }
                            break;
                        case "其它": {
                            if (tvW <= 500) {
                                tvItem1.getLayoutParams().width = tvW * 2;
                            }
                            TextView tv = new TextView(this);
                            tv.setTextColor(getResources().getColor(R.color.text_default_color));
                            tv.setTextSize(12);
                            tv.setLines(2);
                            tv.setEllipsize(TextUtils.TruncateAt.END);
                            tv.setText(responsebean.getLocationDescription());
                            tvItem3.setVisibility(View.VISIBLE);
                            tvItem3.setText(locationMsg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            params.rightMargin = 10;
                            llItem2.addView(tv, params);
                            String finalLocationMsg3 = locationMsg;
                            infoWindowRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MapActivity.this, AreaDetailsActivity.class)
                                            .putExtra("titleType", "fwss")
                                            .putExtra("detail", (Parcelable) responsebean)
                                            .putExtra("locationMsg", finalLocationMsg3));
                                }
                            });
                            if (TextUtils.equals(responsebean.getState(), "1")) {
                                tvItem3.setText("暂停" + dh + locationMsg);
                            }
                        }
                        break;
                    }
                }
            }
            return view;
        } else
            return null;
    }


    //设置标签
    private void setTagsView(int res, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tags) {
        // Clears the row first, so calling it again does not duplicate chips. Modes 0 to 3 add one
        // 10 sp chip per tag whose type is not found in the string "type,age". For example, types
        // "type" and "age" are skipped while "theme" is shown. Mode 4 instead joins the names of
        // location-type tags into one two-line label.
        llTagsRootView.removeAllViews();
        switch (res) {
            case 0:
            case 1:
            case 2:
            case 3: {
                for (AllitemsResponsebean.TagsBean tagsBean : tags) {
                    String s = "type,age";
                    // The check looks for the tag type as a substring of "type,age", not as an
                    // exact match against a list.
                    if (!s.contains(tagsBean.getType())) {
                        TextView tv = new TextView(this);
                        tv.setText(tagsBean.getName());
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
                break;
            }
            case 4: {
                String s = "location";
                TextView tv = new TextView(this);
                tv.setTextColor(getResources().getColor(R.color.dfe_text_gray));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setPadding(5, 0, 5, 0);
                for (AllitemsResponsebean.TagsBean tagsBean : tags) {
                    if (s.contains(tagsBean.getType())) {
                        tv.append(tagsBean.getName());
                        tv.append(" ");
                    }
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
            }
        }
    }

    /**
     * String events from EventBus. Wait times reload only when the current tab covers "游乐设施", and
     * a 401 opens the login screen.
     */
    @Subscribe
    public void onEvent(String msg) {
        switch (msg) {
            case "UPDATE_ITEM_WATING_TIME":
                if (mCurrentTopMenuBean.getTags().contains("游乐设施")) {
                    getInterestPoints();
                }
                break;
            case "ERROR_401":
                LoginActivity.openLogin(this, 1);
                break;
        }
    }

    /**
     * Any EventBean leaves tab, show-list and route modes. The tab indicator is hidden, the list
     * closes, and an active route panel is closed with its side buttons restored. For
     * OPEN_SHOP_LOCATION, all markers and lines are replaced by an overlay holding only the shop's
     * point, and the camera jumps there at the area's initial zoom and rotation.
     */
    @Subscribe
    public void onEvent(EventBean msg) {
        if(msg == null) return;
        topTypeTabLayout.setSelectedTabIndicatorColor(0);
        isShowList = false;
        hideItemList();
        if (tvTopBtnRecommend.isSelected()){
            llMapLinesRoot.setVisibility(View.GONE);
            showLeftButtonView(btnMapRefresh, btnMapCall, btnMapReLocation);
            tvTopBtnRecommend.setSelected(false);
        }
        switch (msg.getMsg_id()) {
            case "OPEN_SHOP_LOCATION":
                clearAllLines();
                clearAllMarks();
                GoodsItemResponseBean data = (GoodsItemResponseBean) msg.getData();
                String itemId = data.getItemId();
                // The goods item's id must match a loaded point id, because the point is taken
                // straight from mAllItemBeanMap.
                AllitemsResponsebean point = mAllItemBeanMap.get(itemId);

                mClusterOverlay = new ClusterOverlay(aMap, AutoSizeUtils.pt2px(this, DEF_CLUSTER_RADIUS),
                        getApplicationContext());
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
                point.getTags();

                mClusterOverlay.addClusterItem(point);
                Log.e("CameraUpdate", "1");
                AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
                Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());//rotation
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude()), currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue())); //重置镜头
                aMap.moveCamera(mCameraUpdate);
                break;

        }
    }

    /**
     * Unregisters from EventBus, stops and destroys the location client, destroys the map view,
     * and removes the pending trajectory task so it is not re-posted after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mMapView != null)
            mMapView.onDestroy();
        interfaceHandler.removeCallbacks(runnable);
    }

    /**
     * Cluster tap callback. Only a single-item cluster opens a popup here; a tap on a multi-item
     * cluster does nothing in this method.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        if (clusterItems.size() == 1) {
            hideItemList();
            openInfoWindow(marker);
        }
    }

    /**
     * Created while the activity is constructed, so its tasks run on the thread that built it.
     */
    private Handler interfaceHandler = new Handler();
    /**
     * Saves the trajectory and re-posts itself. The interval preference is read again on each
     * cycle, so a changed value takes effect from the next upload.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            trajectorySave();
            interfaceHandler.postDelayed(this, SharedPreferencesUtil.getInstance().getPrefInt("update_location_interval", 300) * 1000);
        }
    };
    //打开自定义的信息框
    private void openInfoWindow(Marker marker) {
        // The marker's object must be the Cluster set by the overlay, and only its first item is
        // used. A route point is unwrapped to its underlying interest point, and anything else
        // ends the call.
        if (marker == null) return;
        Cluster object = (Cluster) marker.getObject();
        ClusterItem item = object.getClusterItems().get(0);
        AllitemsResponsebean bean = null;
        if (item.getRawObject() instanceof AllitemsResponsebean) {   //处理兴趣点
            bean = (AllitemsResponsebean) item.getRawObject();
        } else if (item.getRawObject() instanceof LinesPointsBean) {              //处理线路点
            LinesPointsBean pointsBean = (LinesPointsBean) item.getRawObject();
            bean = pointsBean.getPointBean();
        }
        if (bean == null) return;
        // Dismissing the previous popup runs its dismiss listener, which clears
        // mCurrentOpenedMarker and sets detailMsgFlag. The next map tap is therefore swallowed.
        if (mCurrentMarkerInfoWindow != null) mCurrentMarkerInfoWindow.dismiss();
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());  //rotation
        float zoom = aMap.getCameraPosition().zoom;
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), zoom, 0, rotation.intValue())); //重置镜头
        AllitemsResponsebean finalBean = bean;
        UserModel.userLog("使用功能", "景点弹窗", finalBean.getId(), "",
                "use_function", finalBean.getName(),null);
        // The camera centres on the marker at the current zoom and the area bearing. Only after
        // that 200 ms animation is the popup built and shown: it is as wide as the map view and 88
        // pt high, and sits at y = half the map height minus 74 pt, just above the centred marker.
        // The opened marker is recorded after the popup is shown.
        aMap.animateCamera(mCameraUpdate, 200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                mCurrentMarkerInfoWindow = new PopupWindow(MapActivity.this);
                mCurrentMarkerInfoWindow.setContentView(createBigMarkView(finalBean));
                mCurrentMarkerInfoWindow.setBackgroundDrawable(new ColorDrawable());
                mCurrentMarkerInfoWindow.setWidth(mMapView.getWidth() - AutoSizeUtils.pt2px(MapActivity.this, 0));
                mCurrentMarkerInfoWindow.setHeight(AutoSizeUtils.pt2px(MapActivity.this, 88));
                mCurrentMarkerInfoWindow.setOutsideTouchable(true);
                mCurrentMarkerInfoWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mCurrentOpenedMarker = null;
                        detailMsgFlag = true;
                    }
                });
                mCurrentMarkerInfoWindow.showAtLocation(mMapView, Gravity.TOP, AutoSizeUtils.pt2px(MapActivity.this, -10), mMapView.getHeight() / 2 - AutoSizeUtils.pt2px(MapActivity.this, 74));
                mCurrentOpenedMarker = marker;
            }

            @Override
            public void onCancel() {
            }
        });
    }


    //显示和隐藏顶部工具栏
    public void hideActionBar() {
        // Slides the toolbar up by 74 pt over 200 ms and hides the notice bar with it.
        // showActionBar reverses this and brings the notices back once they have loaded.
        if (actionBar == null) return;
        if (actionBarHided) return;
        ObjectAnimator.ofFloat(actionBar, "translationY", 0, -AutoSizeUtils.pt2px(this, 74)).setDuration(200).start();
        actionBarHided = true;
        showNoticeView(false);
    }

    public void showActionBar() {
        if (actionBar == null) return;
        if (!actionBarHided) return;
        ObjectAnimator.ofFloat(actionBar, "translationY", -AutoSizeUtils.pt2px(this, 74), 0).setDuration(200).start();
        actionBarHided = false;
        if (resultNoticeList != null)
            showNoticeView(true);
    }

    //显示和隐藏左侧按钮
    public void hideLeftButtonView(View... view) {
        // Slides each given view 64 pt to the right over 200 ms. A null entry ends the loop early
        // and the hidden flag is then not set.
        if (leftButtonHided) return;
        showNoticeView(false);
        for (View button : view) {
            if (button == null) return;
            ObjectAnimator.ofFloat(button, "translationX", 0, AutoSizeUtils.pt2px(this, 64)).setDuration(200).start();
        }
        leftButtonHided = true;
    }

    /**
     * The notice bar is shown only when its adapter holds at least one notice, so an empty list
     * stays hidden.
     */
    private void showNoticeView(boolean show) {
        if (show) {
            if (noticeListAdapter != null && noticeListAdapter.getItemCount() > 0)
                rlNoticeList.setVisibility(View.VISIBLE);
        } else
            rlNoticeList.setVisibility(View.GONE);
    }

    public void showLeftButtonView(View... view) {
        if (!leftButtonHided) return;
        // While the route panel is visible the side buttons stay hidden, so route mode keeps them
        // off screen even when the map is tapped.
        if (llMapLinesRoot.getVisibility() == View.VISIBLE) return;
        if (resultNoticeList != null)
            showNoticeView(true);
        for (View button : view) {
            if (button == null) return;
            ObjectAnimator.ofFloat(button, "translationX", AutoSizeUtils.pt2px(this, 64), 0).setDuration(200).start();
        }
        leftButtonHided = false;
    }

    //显示和隐藏底部导航栏
    public void hideBottomView(View... view) {
        // Slides the bottom bar 64 pt down over 200 ms. A null entry ends the loop without setting
        // the flag, the same as for the side buttons.
        if (bottomViewHided) return;
        for (View button : view) {
            if (button == null) return;
            ObjectAnimator.ofFloat(button, "translationY", 0, AutoSizeUtils.pt2px(this, 64)).setDuration(200).start();
        }
        bottomViewHided = true;
    }

    public void showBottomView(View... view) {
        if (!bottomViewHided) return;
        for (View button : view) {
            if (button == null) return;
            ObjectAnimator.ofFloat(button, "translationY", AutoSizeUtils.pt2px(this, 64), 0).setDuration(200).start();
        }
        bottomViewHided = false;
    }

    //Toast 提示
    public void showToast(String content) {
        // Messages appear as a long snack bar on the map view. Empty text is dropped.
        if (!TextUtils.isEmpty(content))
            showSnack(content);
    }

    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content) && mMapView != null)
            SnackBarUtils.showLongSnack(this, mMapView, content);
    }

    public void skipActivity(Class<? extends Activity> activityOf) {
        // Starts the given activity with a plain intent. A null class does nothing.
        if (activityOf != null) {
            Intent intent = new Intent(this, activityOf);
            startActivity(intent);
        }
    }


    /**
     * From API 21 the layout extends under a transparent status bar. Older versions use the
     * translucent status flag instead.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = activity.getWindow().getDecorView();  //Android5.0+设置全透明状态栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else { // Android4.4-4.x设置半透明状态栏
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
    }

    //监听Key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press arms canBack and schedules its reset two seconds later. A second press
        // within that window exits the app and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canBack) {
                App.ExitApp();
                finish();
            } else {
                mHandler.sendEmptyMessageDelayed(HANDLER_MSG_SET_CAN_BACK_STATUS, 2000);
                Toast.makeText(this, getString(R.string.txt_tips_click_again_close), Toast.LENGTH_SHORT);
                canBack = true;
            }
        }
        return false;
    }

    /**
     * Handles the two message codes: it logs the last user position, or it disarms the
     * back-to-exit window.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_SUBMIT_USER_LOCATION:
                    Log.e("handleMessage", mUserLatLng.toString());
                    break;
                case HANDLER_MSG_SET_CAN_BACK_STATUS:
                    canBack = false;
                    break;
            }
            return false;
        }
    });

    /**
     * The logo opens MainActivity on page 2 with the area's menus. Refresh restores the tab
     * indicator and reloads both routes and points, which also refreshes wait times. The call
     * button looks for a known position first: a fix with latitude above 0, or else the system's
     * last location. With one it sends a call update and shows the returned text in the action
     * sheet; without one the sheet gets empty text.
     */
    @OnClick({R.id.rl_map_tabs3, R.id.btn_map_refresh, R.id.btn_map_call, R.id.btn_map_re_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_map_tabs3:   //景区详情
                UserModel.userLog("访问页面", "景区详情", "", "",
                        "visit_page", "", null);
                ActivityUtils.startActivity(this, new Intent(this, MainActivity.class).putExtra("pageIndex", 2)
                        .putParcelableArrayListExtra("menuList", (ArrayList<? extends Parcelable>) resultBean.getMenus()));
                break;
            case R.id.btn_map_refresh: //刷新
                UserModel.userLog("使用功能", "刷新排队时间", "", "",
                        "use_function", "", null);
                topTypeTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_def_deep_blue));
                getAllLines();
                getInterestPoints();
                break;
            case R.id.btn_map_call:      //呼叫
                UserModel.userLog("使用功能", "呼叫", "", "",
                        "use_function", "", null);
                boolean isLocation = false;
                String tel = "";
                if (mUserLatLng != null && mUserLatLng.latitude > 0) isLocation = true;
                else {
                    Location myLocation = LocationUtil.getMyLocation(App.getContext());
                    if (myLocation != null) isLocation = true;
                }
                if (isLocation) {
                    UserModel.callUpdate(this, tel, new ComHttpCallback<StringResultResponseBean>() {
                        @Override
                        public void onResultError(int errCode, String message) {
                            Log.e("call update error", message);
                        }

                        @Override
                        public void onResultSuccess(StringResultResponseBean stringResultResponseBean) {
                            Log.e("call update", "success");
                            String result = stringResultResponseBean.getResult();
                            showActionSheet(result);
                        }
                    });
                } else {
                    showActionSheet("");
                }
                break;
            case R.id.btn_map_re_location: //定位
                UserModel.userLog("使用功能", "定位", "", "",
                        "use_function", "", null);

                // Relocating only sets the request flag when permission is granted. The camera
                // moves on the next successful fix in onLocationChanged. If the permission is
                // permanently denied, a dialog offers to open the app settings. The rationale
                // dialog either continues or cancels the request.
                AndPermission.with(MapActivity.this)
                        .runtime()
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                requestUserLocation = true;
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                if (AndPermission.hasAlwaysDeniedPermission(MapActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                                    DialogUtils.openConfirmMsgDialog(MapActivity.this, "请授权", "定位需要您授权，是否进行授权?", new DialogUtils.OnDialogBtnClickListener() {
                                        @Override
                                        public void onConfirmBtnClick(DialogInterface dialog, View view) {
                                            dialog.dismiss();
                                            AndPermission.with(MapActivity.this)
                                                    .runtime()
                                                    .setting()
                                                    .start(0);
                                        }
                                    }).show();
                                }
                            }
                        })
                        .rationale(new Rationale<List<String>>() {
                            @Override
                            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                                DialogUtils.openConfirmMsgDialog(MapActivity.this, "请授权", "定位需要您授权，是否进行授权?", new DialogUtils.OnDialogBtnClickListener() {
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
                                }).show();
                            }
                        }).start();
                break;
        }
    }

    /**
     * Offers one action, calling the area phone number. Selecting position 1 opens the dialer with
     * that number; ACTION_DIAL only fills in the number and does not place the call.
     */
    private void showActionSheet(String phone) {
        String[] arr = new String[1];
        arr[0] = "呼叫" + AreaInfoUtils.getPhoneNumber();
        YCActionSheet.showActionSheet(this
                , arr
                , "取消"
                , phone
                , new YCActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog dialog, int position) {
                        dialog.dismiss();
                        if (position == 1) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + AreaInfoUtils.getPhoneNumber());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Every successful fix (error code 0) updates mUserLatLng. A pending relocate request is
     * served by the first successful fix: inside the area's bounds the marker is drawn and the
     * camera moves, outside it a toast appears. Either way the request is then cleared. Failed
     * fixes are only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e("onLocationChanged", String.valueOf(aMapLocation));
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mUserLatLng = latLng;
                if (requestUserLocation) {
                    if (MapActivity.thePointIsOnThisArea(latLng, MainMapModel.getAreaBoundsLatLngListByAreaId(""))) {
                        showMyLocationPointAndMoveToThat(mUserLatLng);
                    } else {
                        showToast("请在园区内再进行定位");
                        XLog.i(TAG, "用户当前位置" + aMapLocation.getAddress());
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

    /**
     * Draws an animated marker that cycles between two icons, centred on the fix, replacing any
     * previous one. The "my_location" object keeps it alive through clearAllMarks. The camera then
     * moves to the fix at the area's initial zoom and bearing.
     */
    private void showMyLocationPointAndMoveToThat(LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions();
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        icons.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_small));
        icons.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        markerOptions.anchor(0.5f, 0.5f)
                .icons(icons)
                .period(20)
                .position(latLng);
        if (mMyLocationMarker != null) {
            mMyLocationMarker.remove();
        }
        mMyLocationMarker = aMap.addMarker(markerOptions);
        mMyLocationMarker.setObject("my_location");
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        Double rotation = Double.parseDouble(currentAreaInfoBean.getRotation());//rotation
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, rotation.intValue())); //重置镜头
        aMap.animateCamera(mCameraUpdate, 200, null);
    }

    /**
     * Tests whether a point lies inside a polygon by adding an invisible polygon to the static
     * map, asking AMap whether it contains the point, and removing it again. The map must already
     * exist; a null polygon list returns false.
     */
    public static boolean thePointIsOnThisArea(LatLng lonLatCoord, List<LatLng> polygon) {
        if (polygon == null) return false;
        PolygonOptions pOption = new PolygonOptions();
        for (LatLng m : polygon) {
            pOption.add(m);
        }
        pOption.visible(false);
        Polygon tmpPolygon = aMap.addPolygon(pOption);
        boolean f = tmpPolygon.contains(lonLatCoord);
        tmpPolygon.remove();
        return f;
    }

    /**
     * Re-applies AutoSize's density on every resource lookup, using a 667 dp design height because
     * the last argument is false. This keeps sizes consistent even if the system resets the
     * density.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667f, false);
        return super.getResources();
    }

    /**
     * Returns early when the list is already fully opaque. Otherwise it starts from alpha 0 and
     * fades in over mShortAnimationDuration.
     */
    private void showItemList() {
        if(showListView.getAlpha() == 1) return;
        showListView.setAlpha(0f);
        showListView.setVisibility(View.VISIBLE);
        showListView.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);
    }
    /**
     * Clears the chosen show every time it is called, even when the list is already hidden. The
     * list is set to GONE only after the fade-out ends.
     */
    private void hideItemList() {
        if (currentShowItemBean != null) {
            currentShowItemBean = null;
        }
        if(showListView.getAlpha() == 0) return;
        showListView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Set when a popup is dismissed and consumed by the next map click. That click then neither
     * toggles the controls nor keeps the chosen show.
     */
    private boolean detailMsgFlag;
}
