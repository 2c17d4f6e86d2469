/*
 * Shows the user's coupons for an order and lets them pick one, handing its id, name and price
 * back to the caller. onCreate binds the views and logs the visit. initData then reads the order
 * context from the launching intent, requests the coupon list with it and, on success, fills the
 * list and toggles the empty-state panel. A row click returns the chosen coupon with result code 2
 * and closes the page, and a separate panel opens InvalidCouponActivity with the same filters. The
 * intent values are kept in fields because the click handlers read them after initData returns.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.content.Intent;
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
import com.belronia.leyoutu.application.App;
import com.belronia.leyoutu.javabean.MyCouponListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.user.adapter.CouponUserSelectAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.math.BigDecimal;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class CouponUserSelectActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.view_invalid_ll)
    LinearLayout viewInvalidLL;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLL;
    private CouponUserSelectAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Order amount from the "amount" extra, which must be a decimal string; it is passed to the
     * adapter along with the coupon rows.
     */
    private BigDecimal amount;
    private String commodityType;
    private String type;
    private String scenic;
    private String city;
    private String effective;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_user_select);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        UserModel.userLog("访问页面","我的优惠券","","","visit_page","",null);
        initData();
    }

    private void initData() {
        // A missing or non-numeric "amount" extra makes the BigDecimal constructor throw here,
        // before any request is made.
        amount=new BigDecimal(getIntent().getStringExtra("amount"));
        commodityType = getIntent().getStringExtra("commodityType");
        effective=getIntent().getStringExtra("effective");
        type = getIntent().getStringExtra("type");
        scenic = getIntent().getStringExtra("scenic");
        city = getIntent().getStringExtra("city");
        // The effective extra is passed through as given; the invalid-coupon page sends "false" in
        // this same slot.
        UserModel.getMyCouponList(this, scenic, city, type, commodityType, effective, new ComHttpCallback<MyCouponListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(MyCouponListResponseBean bean) {
                // A staggered grid with one vertical column, which lays the coupons out as a plain
                // single list.
                mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                mAdapter = new CouponUserSelectAdapter(CouponUserSelectActivity.this, bean.getResult(), true,amount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is acted on only when a type was supplied; with an empty type
                        // a row click does nothing.
                        if (!type.equals("")){
                            // Each row's tag holds the coupon id as text, and the loop below
                            // matches it against the result ids.
                            String nowResultId=v.getTag().toString();
                            UserModel.userLog("使用功能","选中优惠券",nowResultId,"","use_function","",null);
                            String nowCouponName="";
                            String price="";
                            // Scans every result. If none matches, the name and price stay empty
                            // strings, and if ids repeat, the last match wins.
                            for (MyCouponListResponseBean.Result result : bean.getResult()){
                                if (nowResultId.equals(result.getId())){
                                    nowCouponName=result.getCouponName();
                                    // The price is scaled down by 100, e.g. 1500 becomes "15" and
                                    // 1550 becomes "15.5".
                                    price=result.getCoupon().getPrice().divide(new BigDecimal(100)).toString();
                                }
                            }
                            Intent intent=new Intent();
                            intent.putExtra("couponId",nowResultId);
                            intent.putExtra("couponName",nowCouponName);
                            intent.putExtra("price",price);
                            // Result code 2 carries the three extras, and onBackPressed then
                            // closes the page with the slide animation.
                            setResult(2,intent);
                            onBackPressed();
                        }
                    }
                });
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
                if (bean.getResult().size()==0){
                    noDataLL.setVisibility(View.VISIBLE);
                }else {
                    noDataLL.setVisibility(View.GONE);
                }
            }
        });
        initView();
    }
    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Passes the same filters except amount and effective, so the invalid page queries the
        // same scope.
        viewInvalidLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel.userLog("访问页面","查看无效券","","","visit_page","",null);
                Intent  in = new Intent(App.getContext(), InvalidCouponActivity.class);
                in.putExtra("commodityType",commodityType);
                in.putExtra("type",type);
                in.putExtra("scenic",scenic);
                in.putExtra("city",city);
                startActivity(in);
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animation after back navigation; the row-click path ends here too.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
    /**
     * Both methods ignore null or empty text, and showToast only forwards to showSnack.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            showSnack(content);
        }
    }
    public void showSnack(String content) {
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(this,content, 2);
        }
    }
}
