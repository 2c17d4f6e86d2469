/*
 * Lets the user pick a scenic area from a list with an ad banner above it, and asks for location
 * permissions. onCreate runs the orientation hook before the superclass, sets the layout, logs the
 * visit, starts the scenic list request and then checks permissions. Only a successful scenic list
 * response triggers the banner ad request. Both requests ignore errors, so on failure the screen
 * stays empty without a message. Permission results are checked only for this screen's request
 * code, and a toast appears if any location permission is refused.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.customerview.widget.LeYuBanner;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.javabean.SysAdsBean;
import com.belronia.leyoutu.javabean.chooseBean;
import com.belronia.leyoutu.model.MainPageModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.init.adapter.ChooseAdapter;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.BannerImageLoader;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends FragmentActivity {
    private ListView choose_list;
    private LeYuBanner banner_choose;
    private ChooseAdapter adapter;

    private List<chooseBean> mDatas;
    private List<SysAdsBean> mDatas1;
    private List<String> Picture;
    private List<AllScenicBean.Result> list;

    //定位权限
    private static final int OPEN_SET_REQUEST_CODE = 100;
    /**
     * Holds three location permissions, requested together; lacksPermission treats the set as
     * missing if any single one is not granted.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "选择景区", "", "", "visit_page", "", null);
        // The list is requested before the permission check, so it loads whether or not location
        // access is granted.
        initView();

        initPermissions();


    }

    protected void initView() {
        banner_choose = findViewById(R.id.banner_choose);
        choose_list = findViewById(R.id.choose_list);

        loadScenicList();
    }

    //加载景区列表
    public void loadScenicList() {
        // Both callbacks are empty on error, so a failed request leaves the list and the banner
        // unset.
        MainPageModel.getAllScenic(this, "", "", "", new ComHttpCallback<AllScenicBean>() {
            @Override
            public void onResultError(int errCode, String message) {
            }

            @Override
            public void onResultSuccess(AllScenicBean data) {
                // The banner request is chained here, so it runs only after the scenic list
                // succeeds.
                loadBannerAds();
                List<AllScenicBean.Result> result = data.getResult();
                list = new ArrayList<>();
                // Copies only the id, name, description, small picture source and sub-merchant id
                // into new beans; every other field is dropped. A result without a small picture
                // gets a null picture source.
                for (int i = 0; i < result.size(); i++) {
                    String id = result.get(i).getId();
                    String name = result.get(i).getName();
                    String describe = result.get(i).getDescribe();
                    String src = result.get(i).getSmallPicture() != null
                            ? result.get(i).getSmallPicture().getSrc() : null;
                    String subMchId = result.get(i).getSubMchId();


                    AllScenicBean.Result allScenicBean = new AllScenicBean.Result();
                    allScenicBean.setId(id);
                    allScenicBean.setName(name);
                    allScenicBean.setDescribe(describe);
                    AllScenicBean.SmallPicture smallPicture = new AllScenicBean.SmallPicture();
                    smallPicture.setSrc(src);
                    allScenicBean.setSmallPicture(smallPicture);
                    allScenicBean.setSubMchId(subMchId);
                    list.add(allScenicBean);

                }

                // Each success builds a new adapter over a freshly built list rather than updating
                // an existing one.
                adapter = new ChooseAdapter(ChooseActivity.this, list);

                choose_list.setAdapter(adapter);
            }
        });
    }

    //调用活动图片
    public void loadBannerAds() {
        MainPageModel.getSysAdsList(this, new ComHttpCallback<SysAdsBean>() {
            @Override
            public void onResultError(int errCode, String message) {
            }

            @Override
            public void onResultSuccess(SysAdsBean data) {
                List<SysAdsBean.Result> result = data.getResult();
                // Each result reconfigures the banner with its own pictures and calls start again,
                // so the banner is set up once per result, in order. An empty result list leaves
                // the banner unstarted.
                for (int i = 0; i < result.size(); i++) {

                    List<SysAdsBean.Picture> Picture = result.get(i).getPicture();

                    banner_choose.setImageLoader(new BannerImageLoader(0, 0, 0, 0));
                    banner_choose.setImages(Picture);
                    //banner轮播图切换时间
                    banner_choose.setDelayTime(3000);
                    //自动轮播
                    banner_choose.isAutoPlay(true);
                    banner_choose.start();

                }


            }
        });
    }


    /**
     * 权限
     */
    private void initPermissions() {
        // The request covers all three permissions even when only one is missing.
        if (lacksPermission(permissions)) {
            // 请求权限
            ActivityCompat.requestPermissions(this, permissions, OPEN_SET_REQUEST_CODE);
        }
    }
    // 判断权限集合
    public boolean lacksPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回true
                return true;
            }
        }
        return false;
    }

    // 请求权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The result goes to the superclass first so its own handling still runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == OPEN_SET_REQUEST_CODE){
            // An empty results array, which Android delivers when the request is interrupted, also
            // shows the toast. Otherwise the first refused permission shows a single toast and
            // returns, and when all are granted nothing happens.
            if (grantResults.length > 0){
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(),"请开启位置信息权限",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }else {
                Toast.makeText(getApplicationContext(),"请开启位置信息权限",
                        Toast.LENGTH_LONG).show();
            }
        }
    }


}
