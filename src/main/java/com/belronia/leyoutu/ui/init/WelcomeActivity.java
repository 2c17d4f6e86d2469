/*
 * Starts four things from onCreate: a system-info request that stores intervals, a token check
 * when a login is stored, a single location fix, and a three-second countdown. The fix fills the
 * static mUserLatLng and latLngCity, then asks for every scenic area and marks the first whose
 * polygon holds the fix. When the countdown ends, route() opens the next screen from stored
 * preferences. It does not wait for the network or location answers, so what it reads depends on
 * which of them came back in time.
 */
package com.belronia.leyoutu.ui.init;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.javabean.ApplicationInfoResponseBean;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseAnimAndFullScreenActivity;
import com.belronia.leyoutu.ui.home.activity.HomeActivity;
import com.belronia.leyoutu.ui.main.activity.MapActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.LocalUserUtils;

import org.weldefen.baselibrary.utils.SP;
import org.weldefen.baselibrary.utils.SharedPreferencesUtil;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Splash page and launcher: counts down while it reads the system info, checks a stored token and
 * finds where the user is, then opens the page the user should see first.
 */
public class WelcomeActivity extends BaseAnimAndFullScreenActivity {

    /**
     * City and position of the location fix, read by the home tabs.
     */
    public static String latLngCity = "";
    /**
     * Static so other screens can read it; it stays null until a fix succeeds and then keeps the
     * last fix.
     */
    public static LatLng mUserLatLng;
    private static final int SPLASH_SECONDS = 3;

    @BindView(R.id.tv_welcome_time)
    TextView tvWelcomeTime;
    private CountDownTimer mCountDownTimer;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        getSystemInfo();
        if (LocalUserUtils.checkLoginStatus()) {
            checkToken();
        }
        startLocation();
        mCountDownTimer = new CountDownTimer(SPLASH_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: about 2990 ms shows 3 and 1990 ms shows 2.
                tvWelcomeTime.setText(getString(R.string.welcome_time, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // Ticks stop above zero, so the 0 is shown here just before routing.
                tvWelcomeTime.setText(getString(R.string.welcome_time, 0));
                route();
            }
        };
        mCountDownTimer.start();
    }

    private void getSystemInfo() {
        MainPageModel.getSystemInfo(this, new ComHttpCallback<ApplicationInfoResponseBean>() {
            @Override
            public void onResultSuccess(ApplicationInfoResponseBean resultBean) {
                ApplicationInfoResponseBean.ResultBean info = resultBean.getResult();
                if (info != null) {
                    // Both intervals are stored only when the result is present; an error leaves
                    // the earlier values in place.
                    SharedPreferencesUtil.getInstance().setPrefInt(SP.UPDATE_LOCATION_INTERVAL, info.getUpdateLocationInterval());
                    AreaInfoUtils.updateUserLogDurationInterval(info.getUserLogDurationInterval());
                }
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
    }

    /**
     * An unknown token answers 401, which ComHttpCallback turns into a logout.
     */
    private void checkToken() {
        UserModel.checkToken(this, new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean resultBean) {
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result or a non-zero error code leaves the static position and city as
                // they were and skips the scenic lookup.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    mUserLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // An empty city name keeps the previous latLngCity, which starts as an empty
                    // string.
                    if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                        latLngCity = aMapLocation.getCity();
                    }
                    findScenicOfLocation();
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Marks the scenic area whose range holds the location fix as the one the user is in.
     */
    private void findScenicOfLocation() {
        MainPageModel.getAllScenic(this, "", "", "", new ComHttpCallback<AllScenicBean>() {
            @Override
            public void onResultSuccess(AllScenicBean resultBean) {
                // mUserLatLng is read again here, when the answer comes.
                if (resultBean.getResult() == null || mUserLatLng == null) {
                    return;
                }
                for (AllScenicBean.Result scenic : resultBean.getResult()) {
                    // The first area in list order whose polygon holds the fix wins, and areas
                    // after it are not checked. With no match nothing is stored.
                    if (isInRange(mUserLatLng, scenic.getRangeLocation())) {
                        AreaInfoUtils.setInScenicLoginId(scenic.getId());
                        AreaInfoUtils.setInScenicName(scenic.getName());
                        AreaInfoUtils.setInScenicLogo(scenic.getLogoPicture());
                        return;
                    }
                }
            }

            @Override
            public void onResultError(int errCode, String message) {
            }
        });
    }

    /**
     * Ray casting: true when the point lies inside the polygon the range's corners draw.
     */
    static boolean isInRange(LatLng point, List<AllScenicBean.Location> range) {
        // Fewer than three corners draw no area, so the answer is false.
        if (range == null || range.size() < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i by one and starts at the last corner, so every edge is tested once, the
        // last-to-first edge included.
        for (int i = 0, j = range.size() - 1; i < range.size(); j = i++) {
            AllScenicBean.Location a = range.get(i);
            AllScenicBean.Location b = range.get(j);
            // An edge counts when its ends lie on opposite sides of the point's latitude and the
            // point's longitude is smaller than where the edge crosses that latitude. An edge
            // whose ends share a latitude fails the first test, so the division never sees zero.
            // For corners (0,0),(0,2),(2,2),(2,0) and point (1,1), only edge (2,2)-(0,2)
            // qualifies, crossing at 2 with 1 < 2, so one flip gives true. For point (1,3) no edge
            // qualifies, and the result is false.
            if ((a.getLatitude() > point.latitude) != (b.getLatitude() > point.latitude)
                    && point.longitude < (b.getLongitude() - a.getLongitude()) * (point.latitude - a.getLatitude())
                    / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * A pending push area opens that area's map; a first run opens the guide; a stored login opens
     * home with the area the user is in; otherwise the login page.
     */
    private void route() {
        String pushAreaId = AreaInfoUtils.getPushAreaId();
        if (!TextUtils.isEmpty(pushAreaId)) {
            // Cleared before use, so the pushed area opens only once.
            AreaInfoUtils.updatePushAreaId("");
            AreaInfoUtils.updateAreaId(pushAreaId);
            skipActivity(MapActivity.class);
        } else if (SharedPreferencesUtil.getInstance().getPrefBoolean(SP.IS_FIRST, true)) {
            skipActivity(GuideActivity.class);
        } else if (LocalUserUtils.checkLoginStatus()) {
            Bundle bundle = new Bundle();
            // This is whatever area was stored last, by this run's fix if it came in time, or else
            // by an earlier one.
            bundle.putString("inScenic", AreaInfoUtils.getInScenicLoginId());
            skipActivity(HomeActivity.class, bundle);
        } else {
            skipActivity(WechatLoginActivity.class);
        }
        // Every branch closes the splash, so back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending route() once the screen is gone, for example after back
        // during the countdown.
        mCountDownTimer.cancel();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
