/*
 * Shows the orders returned by ShopOrderModel.orderList in a list and, when opened from the mine
 * entry, offers a link into the shop. onCreate sets the layout and binds the views before
 * initViews runs, because initViews uses the bound ListView and TextView. initViews starts the
 * order request first. When a non-empty raw JSON reply arrives, it is parsed into
 * OrderListResponseBean objects and handed to a new MyOrderListAdapter. The back arrow and the
 * system back key both leave through onBackPressed, which adds the zoom-right transition.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.OrderListResponseBean;
import com.belronia.leyoutu.model.ShopOrderModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.adapter.MyOrderListAdapter;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;
import com.belronia.leyoutu.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends AppCompatActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.my_order_list_view)
    ListView myOrderListView;
    @BindView(R.id.shop_tv)
    TextView shopTv;

    private String intentIndex;
    /**
     * Set only by the success callback, so it stays null until a non-empty reply has been parsed.
     */
    List<OrderListResponseBean> orderListResponseBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        UserModel.userLog("访问页面", "我的订单", "", "", "visit_page", "", null);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {

        ShopOrderModel.orderList(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultError(int errCode, String message) {

            }

            @Override
            public void onResultSuccess(String raw) {
                // A null or empty reply leaves the list view without an adapter, so nothing is
                // shown.
                if (!TextUtils.isEmpty(raw)) {
                    orderListResponseBeanList = GsonUtils.getObjectList(raw, OrderListResponseBean.class);
                    MyOrderListAdapter orderListAdapter = new MyOrderListAdapter(MyOrderListActivity.this);
                    myOrderListView.setAdapter(orderListAdapter);
                    // The adapter receives its own ArrayList copy, so later changes to
                    // orderListResponseBeanList do not reach it.
                    orderListAdapter.setData(new ArrayList<>(orderListResponseBeanList));
                }
            }
        });

        // Expects the launching Intent to carry an intentIndex extra, since equals is called on
        // the value directly; mine shows the shop link, and any other value hides it with
        // INVISIBLE, so its space in the layout is kept.
        intentIndex = getIntent().getStringExtra("intentIndex");
        if (intentIndex.equals("mine")) {
            shopTv.setVisibility(View.VISIBLE);
            shopTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyOrderListActivity.this, ShopActivity.class);
                    // Passes list under the same intentIndex extra name that this screen reads for
                    // its own mode.
                    intent.putExtra("intentIndex", "list");
                    startActivity(intent);
                    overridePendingTransition(R.anim.zoom_right_in, R.anim.zoom_right_out);
                }
            });
        } else {
            shopTv.setVisibility(View.INVISIBLE);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the zoom-right animation replaces the default exit transition of the
        // finishing activity.
        overridePendingTransition(R.anim.zoom_right_in, R.anim.zoom_right_out);
    }
}
