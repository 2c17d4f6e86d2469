/*
 * Shows a two-column staggered grid of items fetched through FindModel for the current area id.
 * The request starts in onCreate, and only its success callback stores the list and calls
 * initView. initView sets a height on each item, attaches the adapter and wires the back row.
 * Until a response arrives, the back row has no listener.
 */
package com.belronia.leyoutu.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.FindListResponseBean;
import com.belronia.leyoutu.model.FindModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.adapter.FindAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.util.List;

import org.weldefen.baselibrary.utils.StatusBarUtil;
import org.weldefen.baselibrary.utils.Toast;

public class FindActivity extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_top_ll)
    LinearLayout backTopLL;

    private RecyclerView.LayoutManager mLayoutManager;
    private FindAdapter mAdapter;
    /**
     * Set only by the success callback in initData; initView reads it.
     */
    private List<FindListResponseBean.Result> findList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        ButterKnife.bind(this);
        StatusBarUtil.getInstance().setSattuBarLightMode(this);
        UserModel.userLog("访问页面", "发现", "", "", "visit_page", "", null);

        initData();
    }

    /**
     * The grid and the back row are set up only after the list arrives. On error a message is shown
     * and the back row still gets its listener.
     */
    private void initData(){
        FindModel.getFindList(this, "", "", "", AreaInfoUtils.getAreaId(), new ComHttpCallback<FindListResponseBean>() {
            @Override
            public void onResultError(int errCode, String message) {
                Toast.makeText(FindActivity.this, message, Toast.LENGTH_SHORT);
                backTopLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onResultSuccess(FindListResponseBean findListResponseBean) {
                findList = findListResponseBean.getResult();
                initView();
            }
        });
    }
    /**
     * Requires findList to have been set by the success callback before it is called.
     */
    private void initView(){
        for (int i = 0; i < findList.size(); i++) {
            FindListResponseBean.Result bean = findList.get(i);
            // Heights alternate by index: even items get 0 * 100 + 400 = 400, odd items 1 * 100 +
            // 400 = 500.
            bean.setImgHeight(i % 2 *100 + 400);
        }
        // Two columns, scrolling vertically.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new FindAdapter(this, findList);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        backTopLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity and plays the slide-left transition, the same exit used by the
        // back row.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }
}
