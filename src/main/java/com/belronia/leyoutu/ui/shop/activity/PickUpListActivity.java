/*
 * Lists the pickup addresses from AreaInfoUtils in a single-column vertical list and returns the
 * chosen one's id to the activity that opened this one. onCreate sets the layout and binds the
 * views before initView runs, since initView uses the bound fields. Tapping a row reads the
 * clicked view's tag, sets result code 2 with a "resultId" extra, and leaves through
 * onBackPressed. That override finishes the activity and plays a slide animation, for both the
 * back button and a row tap.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.PickUpAddressListResponseBean;
import com.belronia.leyoutu.ui.shop.adapter.PickUpListAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.List;

import org.weldefen.baselibrary.utils.StatusBarUtil;

public class PickUpListActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;
    private List<PickUpAddressListResponseBean.Result> resultList;
    private RecyclerView.LayoutManager mLayoutManager;
    private PickUpListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_list);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        initView();
    }

    private void initView() {
        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        resultList = AreaInfoUtils.getPickupListBeans();
        // A StaggeredGridLayoutManager with span count 1 arranges the items as a plain vertical
        // list.
        mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new PickUpListAdapter(PickUpListActivity.this, resultList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag, turned into a string, becomes the id sent back to the
                // caller.
                String resultId = v.getTag().toString();
                Intent intent = new Intent();
                intent.putExtra("resultId", resultId);
                // The result is set before onBackPressed finishes the activity, so the caller
                // receives code 2 with this intent and not the default cancelled result.
                setResult(2, intent);
                onBackPressed();
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the slide animations apply to this activity's exit transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
