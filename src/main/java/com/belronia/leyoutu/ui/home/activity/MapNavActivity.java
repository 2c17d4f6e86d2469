/*
 * Shows a map centred on the current scenic area and follows the device's position on it. onCreate
 * binds views, passes the saved state to the MapView and calls initView. initView turns off tilt
 * and rotation, starts a high-accuracy location client that reports to this activity, and places
 * an animated marker at the area's stored location. Each good fix in onLocationChanged replaces
 * the my-location marker and animates the camera to it, using the area's zoom and rotation.
 * Lifecycle methods forward to the MapView, and onDestroy stops and releases the location client.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AreaDetailsResponseBean;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.ArrayList;

import org.weldefen.baselibrary.utils.StatusBarUtil;

public class MapNavActivity extends AppCompatActivity implements AMapLocationListener {
    @BindView(R.id.map_view_root)
    MapView mMapView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    /**
     * Map of this instance's MapView, assigned in initView.
     */
    private AMap aMap;
    /**
     * Created in initView and released in onDestroy, which then sets it to null so the release
     * runs at most once.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Each marker field holds the single marker of its kind; the old one is removed before a new
     * one is added, so at most one of each is on the map.
     */
    private Marker mMyLocationMarker;
    private Marker scenicLocationMarker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_nav);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before initView calls getMap on
        // it.
        mMapView.onCreate(savedInstanceState);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initView();
    }

    private void initView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aMap = mMapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        //LocationPurpose设置
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        // The network timeout is 30000 ms, that is 30 seconds, and a cached fix may be returned.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) ;
        option.setHttpTimeOut(30000);
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        // Location starts before the camera and marker are set up; fixes then arrive through
        // onLocationChanged.
        mLocationClient.startLocation();
        // getCurrentAreaInfoBean must not return null. Its rotation must parse as a number, or
        // parseDouble throws. The first camera position is the area's location with zoom 15, tilt
        // 0 and bearing 0.
        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        String rotationStr = currentAreaInfoBean.getRotation();
        Double mRotationValue = Double.parseDouble(rotationStr);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition
                (new CameraPosition(new LatLng(currentAreaInfoBean.getLocation().getLatitude(),currentAreaInfoBean.getLocation().getLongitude()),
                        15, 0, 0));

        // A 200 ms animation is started, and then moveCamera sets the same position at once.
        aMap.animateCamera(mCameraUpdate, 200, null);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(true);
        aMap.moveCamera(mCameraUpdate);
        MarkerOptions markerOptions = new MarkerOptions();
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        //Marker动画
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_small));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        // The marker cycles between the two icons with period 20, anchored at its centre (0.5,
        // 0.5) so the icon's middle sits on the point.
        markerOptions
                .anchor(0.5f, 0.5f)
                .icons(giflist)
                .period(20)
                .position(new LatLng(currentAreaInfoBean.getLocation().getLatitude(),currentAreaInfoBean.getLocation().getLongitude()));
        if(scenicLocationMarker !=null){
            scenicLocationMarker.remove();
        }
        scenicLocationMarker = aMap.addMarker(markerOptions);
        // The tag string tells this marker apart from the one tagged "my_location".
        scenicLocationMarker.setObject("scenic_location");
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, finish is called and the slide_left animations replace
        // the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null fixes are ignored. Error code 0 marks a good fix; any other code is logged with its
        // info and leaves the map unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                showMyLocationPointAndMoveToThat(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
    /**
     * Zoom and bearing come from the area bean, truncated to int. For example, a zoom of 16.5
     * gives 16 and a rotation of "37.8" gives a bearing of 37. Tilt stays 0. The area's rotation
     * must parse as a number here too.
     */
    private void showMyLocationPointAndMoveToThat(LatLng myTachedLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
        //Marker动画
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location_small));
        giflist.add(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        markerOptions
                .anchor(0.5f, 0.5f)
                .icons(giflist)
                .period(20)
                .position(myTachedLocation);
        if(mMyLocationMarker !=null){
            mMyLocationMarker.remove();
        }
        mMyLocationMarker = aMap.addMarker(markerOptions);
        mMyLocationMarker.setObject("my_location");

        AreaDetailsResponseBean.ResultBean currentAreaInfoBean = AreaInfoUtils.getCurrentAreaInfoBean();
        Double mRotationValue = Double.parseDouble(currentAreaInfoBean.getRotation());

        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition
                (new CameraPosition(myTachedLocation,
                        currentAreaInfoBean.getZoomForAndroidInit().intValue(), 0, mRotationValue.intValue()));
        aMap.animateCamera(mCameraUpdate, 200, null);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The MapView is destroyed when the window detaches; onDestroy only releases the location
        // client.
        mMapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
