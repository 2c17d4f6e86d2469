/*
 * Lists the user's unusable coupons as a read-only companion to the coupon picker. initData reads
 * the scenic, city, type and commodity filters from the intent and requests the coupon list with
 * "false" as the effective argument. On success it shows the rows, and it shows the empty-state
 * panel when nothing came back. The only interaction is the back button, which closes the page
 * with a slide animation.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.MyCouponListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.user.adapter.CouponUserSelectAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.math.BigDecimal;

import org.weldefen.baselibrary.utils.StatusBarUtil;

public class InvalidCouponActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLL;
    private CouponUserSelectAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_coupon);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initData();
    }
    private void initData() {
        String commodityType = getIntent().getStringExtra("commodityType");
        String type = getIntent().getStringExtra("type");
        String scenic = getIntent().getStringExtra("scenic");
        String city = getIntent().getStringExtra("city");
        // "false" fills the slot where the picker passes its own effective extra; the other
        // filters arrive from the picker unchanged.
        UserModel.getMyCouponList(this, scenic, city, type, commodityType, "false", new ComHttpCallback<MyCouponListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(MyCouponListResponseBean bean) {
                mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                // Built with false, a zero amount and no click listener, whereas the picker passes
                // true, the order amount and a selection handler.
                mAdapter = new CouponUserSelectAdapter(InvalidCouponActivity.this, bean.getResult(), false,new BigDecimal(0), null);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setAdapter(mAdapter);
                // An empty result shows the no-data panel, and any other count hides it.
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
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }


}
