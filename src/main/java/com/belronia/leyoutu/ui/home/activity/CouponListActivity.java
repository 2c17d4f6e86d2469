/*
 * Shows a list of coupons fetched from one of two server lists and lets the user claim one. The
 * "type" intent extra picks the source: "scenic" loads the scenic coupon list and claims with type
 * "0", and any other value loads the city list and claims with "1". The first successful load
 * builds the layout manager and adapter. After a successful claim the list is fetched again and
 * handed to the existing adapter. Back navigation, from the top bar or the system button, plays a
 * slide-left animation.
 */
package com.belronia.leyoutu.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.BaseResponseBean;
import com.belronia.leyoutu.javabean.ScenicCouponListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.home.adapter.CouponListAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.util.List;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class CouponListActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    private CouponListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<ScenicCouponListResponseBean.Result> resultList;
    /**
     * Id of the coupon last tapped, read from the clicked view's tag. It stays empty until the
     * first tap.
     */
    String nowResultId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Binding must come before initView, which sets a listener on backTopLL.
        ButterKnife.bind(this);
        initView();
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        UserModel.userLog("访问页面", "领好券", "", "", "visit_page", "",null);
        // true makes the first successful response create the adapter instead of updating one.
        initData(true);
    }

    private void initData(boolean init) {
        // The activity must be started with a "type" extra, since a missing extra gives null here
        // and the equals call would throw.
        if (getIntent().getStringExtra("type").equals("scenic")){
            UserModel.getScenicCouponList(this, new ComHttpCallback<ScenicCouponListResponseBean>() {
                @Override
                public void onResultSuccess(ScenicCouponListResponseBean scenicCouponListResponseBean) {
                    resultList=scenicCouponListResponseBean.getResult();
                    // init is true only for the load started in onCreate. Reloads after a claim
                    // take the else branch, which relies on mAdapter already existing from that
                    // first load.
                    if (init){
                        // One span with orientation 1 (StaggeredGridLayoutManager.VERTICAL) makes
                        // the grid a single vertical column.
                        mLayoutManager = new StaggeredGridLayoutManager(1, 1);
                        mAdapter = new CouponListAdapter(CouponListActivity.this, resultList, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The coupon id comes from the clicked view's tag, so the adapter
                                // must tag each clickable item with it.
                                nowResultId=view.getTag().toString();
                                receiveCoupon(nowResultId,"0");
                            }
                        });
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mAdapter);
                        // The back button listener is also set in onCreate, so it works before any load.
                        initView();
                    }else{
                        mAdapter.updateData(resultList);
                    }

                }

                // Load errors are ignored: the list keeps what it showed, or stays empty if the
                // first load fails.
                @Override
                public void onResultError(int errCode, String message) {

                }
            });
        }else{
            // Every type other than "scenic" lands here, and claims from this list send type "1".
            UserModel.getCityCouponList(this, new ComHttpCallback<ScenicCouponListResponseBean>() {
                @Override
                public void onResultSuccess(ScenicCouponListResponseBean scenicCouponListResponseBean) {
                    resultList=scenicCouponListResponseBean.getResult();
                    if (init){
                        mLayoutManager = new StaggeredGridLayoutManager(1, 1);
                        mAdapter = new CouponListAdapter(CouponListActivity.this, resultList, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nowResultId=view.getTag().toString();
                                receiveCoupon(nowResultId,"1");
                            }
                        });
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mAdapter);
                        initView();
                    }else{
                        mAdapter.updateData(resultList);
                    }

                }

                @Override
                public void onResultError(int errCode, String message) {

                }
            });
        }

    }

    /**
     * type is "0" for scenic coupons and "1" for city coupons. It chooses the log label and is
     * sent with the claim.
     */
    private void receiveCoupon(String cpid,String type) {
        if (type.equals("0")){
            UserModel.userLog("使用功能", "领取优惠券(景区)", cpid, "", "use_function", "", null);
        }else{
            UserModel.userLog("使用功能", "领取优惠券(城市有礼)", cpid, "", "use_function", "", null);
        }
        UserModel.receiveCoupon(this, cpid, type, new ComHttpCallback<BaseResponseBean>() {
            @Override
            public void onResultSuccess(BaseResponseBean baseResponseBean) {
                showToast("领取成功!");
                // false reuses the existing adapter, so the list shows the server's data after the
                // claim without rebuilding the views.
                initData(false);
            }

            @Override
            public void onResultError(int errCode, String message) {
                // The server's message is shown as-is; an empty message shows nothing.
                showToast(message);
            }
        });
    }

    /**
     * Runs from onCreate and again after the first load; the second call just replaces the same
     * listener.
     */
    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super so the slide-left animation replaces the
        // default exit.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * Both helpers skip null or empty text and end in the library Toast with 2 as its third
     * argument.
     */
    public void showToast(String info){
        if(!TextUtils.isEmpty(info)) {
            showSnack(info);
        }
    }
    public void showSnack(String info){
        if(!TextUtils.isEmpty(info)) {
            Toast.makeText(this, info, 2);
        }
    }
}
