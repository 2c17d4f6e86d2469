/*
 * Hosts one area-detail fragment chosen by a type code from the launching intent. init reads the
 * type code, the detail and show-item beans, a reminder and a location message from the intent
 * extras, and logs a page visit. initData then packs those values into a Bundle and picks the
 * fragment for the type code. It adds that fragment to the root container, or shows a toast and
 * finishes when the code matches no case, so initData relies on the fields that init has set.
 */
package com.belronia.leyoutu.ui.areadetails.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.javabean.ShowItemBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.areadetails.fragment.FacilitiesFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.PerformanceAndActivitiesFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.PlayItemDetailFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.RestaurantFragment;
import com.belronia.leyoutu.ui.areadetails.fragment.ShopDetailFragment;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.utils.ActivityHook;

public class AreaDetailsActivity extends BaseLeyutoActivity {
    private String type;
    private AllitemsResponsebean detailBean;

    private ShowItemBean showItemBean;
    private String remind;
    private String locationMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_details);
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("titleType");
        detailBean = getIntent().getParcelableExtra("detail");
        showItemBean = getIntent().getParcelableExtra("showItem");

        remind = getIntent().getStringExtra("remind");
        locationMsg = getIntent().getStringExtra("locationMsg");
        // The visit log uses the detail bean's id joined to its name as one identifier, e.g. id 12
        // and name "X" give "12X"; the "detail" extra must be present, since its getters are
        // called without a check.
        UserModel.userLog("访问页面","景点详情",
                detailBean.getId()+detailBean.getName(),"",
                "visit_page",detailBean.getName(),null);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The keys here are the ones the fragments read back, e.g. FacilitiesFragment reads
        // "detailBean" and "locationMsg"; putSerializable takes the bean, so AllitemsResponsebean
        // is Serializable as well as Parcelable, and plain Strings pass because String is
        // Serializable.
        Bundle args = new Bundle();
        args.putSerializable("detailBean",detailBean);
        args.putSerializable("showItemBean",showItemBean);
        args.putSerializable("remind",remind);
        args.putSerializable("locationMsg",locationMsg);
        Fragment fragment = null;
        // A String switch compares with equals, so any code other than the five listed leaves
        // fragment null.
        switch (type) {
            case "ywxm"://游乐项目
                // Each factory gets false for the list flag and null for the map-button listener;
                // FacilitiesFragment, for one, then hides its close and map-point rows, and only
                // the performance fragment also receives this activity.
                fragment = PlayItemDetailFragment.newInstance(args,false,null);
                break;
            case "ychd"://演出活动
                fragment = PerformanceAndActivitiesFragment.newInstance(args,false,this,null);
                break;
            case "cy"://餐饮
                fragment = RestaurantFragment.newInstance(args,false,null);
                break;
            case "gw"://购物
                fragment = ShopDetailFragment.newInstance(args,false,null);
                break;
            case "fwss"://服务设施
                fragment = FacilitiesFragment.newInstance(args,false,null);
                break;
        }
        // An unknown type code never shows an empty screen: the user gets a toast and the activity
        // closes.
        if (fragment == null) {
            showToast("初始化类型错误");
            finish();
        } else {
            // The fragment is added into the layout's root container, and commit schedules the
            // transaction rather than running it at once.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_area_act_detail_root,fragment).commit();
        }
    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {

    }
}
