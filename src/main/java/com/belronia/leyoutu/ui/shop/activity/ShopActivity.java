/*
 * Shows a shop screen: it loads all goods through ShopModel, groups them into categories behind a
 * leading recommended section, and keeps a bottom-sheet cart in step with the goods list. Add,
 * subtract and recommend clicks, and broadcasts from other screens, copy the new select count onto
 * every list row with the same goods id and then call dealCar, which recomputes the cart contents,
 * badge, per-category counts and total. The goods lists, cart adapter and total are static, so
 * they are reachable beyond this instance. dealCar and clearCar need initViews to have run first.
 */
package com.belronia.leyoutu.ui.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.javabean.TypeBean;
import com.belronia.leyoutu.model.ShopGoodsModel;
import com.belronia.leyoutu.model.ShopModel;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.adapter.CarAdapter;
import com.belronia.leyoutu.ui.shop.behaviors.AppBarBehavior;
import com.belronia.leyoutu.ui.shop.fragment.ShopGoodsFragment;
import com.belronia.leyoutu.ui.shop.views.AddWidget;
import com.belronia.leyoutu.ui.shop.views.ShopCarView;
import com.belronia.leyoutu.ui.shop.views.ShopRecommendContainer;
import com.belronia.leyoutu.utils.ActivityHook;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpRawJsonCallback;
import com.belronia.leyoutu.utils.GsonUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.weldefen.baselibrary.utils.SnackBarUtils;

/**
 * Acts as the AddWidget click listener, so add and subtract buttons on goods rows report here with
 * a bean carrying the new select count.
 */
public class ShopActivity extends AppCompatActivity implements AddWidget.OnAddClick {

    /**
     * Rebuilt by each successful load; its first entry is the leading recommended category added
     * before any tag.
     */
    public static List<TypeBean> typeBeanList;
    /**
     * Displayed goods only, with prices already converted to two-decimal BigDecimal.
     */
    public static List<GoodsBean> goodsBeanList;
    /**
     * Rows for the goods list: recommended copies first, then the goods of each category in
     * category order; see initData.
     */
    public static List<ShopGoodsModel> shopGoodsModelList;
    public BottomSheetBehavior behavior;
    /**
     * The cart adapter and running total are static; initShopCar replaces the adapter, dealCar and
     * clearCar replace the total, and goAccount reads it to decide whether checkout may open.
     */
    public static CarAdapter carAdapter;
    public static BigDecimal amount;
    private ShopCarView shopCarView;
    @BindView(R.id.shop_recommend_container)
    ShopRecommendContainer shopRecommendContainer;
    @BindView(R.id.back_top_ll)
    LinearLayout backImage;
    private ShopGoodsFragment shopGoodsFragment;
    private List<GoodsItemResponseBean> mDataList;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;
    /**
     * Entry mode from the launching intent: "list" logs a page visit, and "find" opens the detail
     * screen at once and makes back return to it.
     */
    private String intentIndex;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * True while a reload started by the clear-cart broadcast is in flight, so the load callback
     * refreshes the existing fragment instead of adding a second one.
     */
    private boolean clearData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);

        setStatusBar(Color.WHITE);

        IntentFilter intentFilter = new IntentFilter(CAR_ACTION);
        intentFilter.addAction(CLEARCAR_ACTION);
        // Not exported, so only this app's broadcasts arrive; unregistered in onDestroy.
        ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        intentIndex = getIntent().getStringExtra("intentIndex");
        if(intentIndex!=null && intentIndex.equals("list")){
            UserModel.userLog("访问页面", "商店", "", "", "visit_page", "", null);
        }else if("find".equals(intentIndex)){
            // In "find" mode the detail screen opens straight away on top of the shop, with the
            // goods bean passed in under "food".
            Intent in = new Intent(this, ShopDetailActivty.class);
            GoodsBean fb = (GoodsBean) getIntent().getSerializableExtra("food");
            in.putExtra("food",fb);
            in.putExtra("intentIndex","find");
            startActivity(in);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
        // Reset before loading so the first callback builds the views.
        clearData=false;
        initData();
    }

    /**
     * Below API 23 the status bar is left unchanged; otherwise it takes the given colour, with
     * dark icons when the colour is light, e.g. white has luminance 1.0 so LIGHT_STATUS_BAR is
     * set.
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Relative luminance runs from 0 for black to 1 for white, so 0.5 splits light colours from
     * dark ones.
     */
    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Resets the total and the goods lists, then fetches all goods; the lists are filled only
     * inside the success callback, so anything reading them before then sees empty lists.
     */
    private void initData() {
        amount = BigDecimal.ZERO;
        goodsBeanList = new ArrayList<>();
        shopGoodsModelList = new ArrayList<>();
        ShopModel.getAllGoodsItem(this, new ComHttpRawJsonCallback() {
            @Override
            public void onResultSuccess(String json) {
                mDataList = GsonUtils.getObjectList(json,GoodsItemResponseBean.class);
                typeBeanList = new ArrayList<>();
                TypeBean type1 = new TypeBean();
                type1.setGoodsTypeName("推荐");
                typeBeanList.add(type1);

                for(GoodsItemResponseBean goodsItemResponseBean:mDataList){
                    // Set to true when a category with this tag already exists, so a new TypeBean
                    // is added only while it stays false; every tag gets a category, even one
                    // whose goods are not displayed.
                    boolean isNewType = false;
                    for(TypeBean type:typeBeanList ){
                        if(type.getGoodsTypeName().equals(goodsItemResponseBean.getTag())){
                            isNewType = true;
                        }
                    }
                    if(!isNewType){
                        TypeBean typeBean = new TypeBean();
                        typeBean.setGoodsTypeName(goodsItemResponseBean.getTag());
                        typeBeanList.add(typeBean);
                    }

                    // Only displayed goods go into goodsBeanList.
                    if(goodsItemResponseBean.isDisplay()){
                        GoodsBean goodsBean = new GoodsBean();
                        goodsBean.setId(goodsItemResponseBean.getId());
                        goodsBean.setName(goodsItemResponseBean.getName());
                        goodsBean.setSale("20");
                        // The raw price string is divided by 100 and rounded half-up to two
                        // places, e.g. "1999" becomes 19.99 and "5" becomes 0.05; a non-numeric
                        // price throws NumberFormatException.
                        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(goodsItemResponseBean.getPrice())/100)
                                .setScale(2, BigDecimal.ROUND_HALF_UP);
                        goodsBean.setPrice(bigDecimal);
                        goodsBean.setType(goodsItemResponseBean.getTag());
                        goodsBean.setKvPhoto(goodsItemResponseBean.getKvPhoto());
                        goodsBean.setRecommend(goodsItemResponseBean.isRecommend());
                        goodsBean.setTopPhoto(goodsItemResponseBean.getTopPhoto());
                        goodsBean.setImages(goodsItemResponseBean.getImages());
                        goodsBean.setStock(goodsItemResponseBean.getStock());

                        goodsBeanList.add(goodsBean);
                    }
                }

                // Each recommended item gets its own GoodsBean copy, so the recommended row and
                // the category row are distinct objects; the copy leaves select count at its
                // default, and later count changes reach both rows because the click handlers
                // match by id.
                for(GoodsBean goodsBean:goodsBeanList){
                    if(goodsBean.isRecommend()){
                        ShopGoodsModel shopGoodsModel = new ShopGoodsModel();
                        shopGoodsModel.setRecommendGoodsView(true);
                        GoodsBean goodsBean1 = new GoodsBean();
                        goodsBean1.setId(goodsBean.getId());
                        goodsBean1.setName(goodsBean.getName());
                        goodsBean1.setSale(goodsBean.getSale());
                        goodsBean1.setPrice(goodsBean.getPrice());
                        goodsBean1.setType(goodsBean.getType());
                        goodsBean1.setKvPhoto(goodsBean.getKvPhoto());
                        goodsBean1.setRecommend(goodsBean.isRecommend());
                        goodsBean1.setTopPhoto(goodsBean.getTopPhoto());
                        goodsBean1.setImages(goodsBean.getImages());
                        goodsBean1.setStock(goodsBean.getStock());
                        shopGoodsModel.setGoodsBean(goodsBean1);
                        shopGoodsModelList.add(shopGoodsModel);
                    }
                }

                // Category rows follow, grouped by category in typeBeanList order and, within one
                // category, in goodsBeanList order.
                for(TypeBean typeBean:typeBeanList ){
                    for(GoodsBean goodsBean:goodsBeanList){
                        if(typeBean.getGoodsTypeName().equals(goodsBean.getType())){
                            ShopGoodsModel shopGoodsModel = new ShopGoodsModel();
                            shopGoodsModel.setRecommendGoodsView(false);
                            shopGoodsModel.setGoodsBean(goodsBean);
                            shopGoodsModelList.add(shopGoodsModel);
                        }
                    }
                }
                // On a reload the fragment already exists, so it is refreshed rather than built
                // again.
                if(clearData){
                    clearData=false;
                    shopGoodsFragment.refreshFoodBeanList();
                    shopGoodsFragment.getGoodsAdapter().notifyDataSetChanged();
                }else{
                    initViews();
                }

            }

            @Override
            public void onResultError(int err_code, String err_msg) {
                // On a first load the views are still built on failure, with whatever the lists
                // hold, so the screen does not stay blank. On a reload they already exist.
                if(clearData){
                    clearData=false;
                }else{
                    initViews();
                }
            }
        });
    }

    private void initViews() {
        // The load callback can arrive after the activity is destroyed, when adding a fragment
        // would throw, so it returns instead.
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        shopRecommendContainer = (ShopRecommendContainer) findViewById(R.id.shop_recommend_container);
        shopGoodsFragment = new ShopGoodsFragment(this, shopRecommendContainer);
        // commitAllowingStateLoss lets the fragment be added even when the callback lands after
        // the activity's state was saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main_layout, shopGoodsFragment).commitAllowingStateLoss();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initShopCar();
    }

    private void initShopCar() {
        // dealCar reads behavior to decide whether to redraw the whole goods list, so this must
        // run before any cart change.
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        shopCarView = findViewById(R.id.car_mainfl);
        View blackview = findViewById(R.id.blackview);
        shopCarView.setBehavior(behavior, blackview);
        RecyclerView carRecyclerView = findViewById(R.id.car_recyclerview);
        carRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) carRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cart starts empty each time the views are built.
        carAdapter = new CarAdapter(new ArrayList<GoodsBean>(), this);
        carAdapter.bindToRecyclerView(carRecyclerView);
    }


    /**
     * Takes a bean with its new count; every goods-list row with the same id, the recommended copy
     * included, takes that count, then the cart is recomputed and an animation runs from the
     * clicked view to the cart icon.
     */
    public void recommendClick(View view,GoodsBean fb){
        GoodsBean foodBean = fb;
        for (int i = 0; i < shopGoodsFragment.getGoodsAdapter().getItemCount(); i++) {
            ShopGoodsModel shopGoodsModel = shopGoodsFragment.getGoodsAdapter().getItem(i);
            if(shopGoodsModel!=null){
                GoodsBean g = shopGoodsModel.getGoodsBean();
                if(g.getId().equals(foodBean.getId())){
                    g.setSelectCount(foodBean.getSelectCount());
                    shopGoodsFragment.getGoodsAdapter().setData(i, shopGoodsFragment.getGoodsAdapter().getItem(i));
                }
            }
        }
        dealCar(foodBean);
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview, 0);
    }

    /**
     * Matching is by id because the incoming bean can be a separate object from the list rows, so
     * each row for the same goods gets the new count; rows whose bean equals the incoming one are
     * left untouched.
     */
    @Override
    public void onAddClick(View view, GoodsBean fb) {
        GoodsBean foodBean = fb;
        for (int i = 0; i < shopGoodsFragment.getGoodsAdapter().getItemCount(); i++) {
            ShopGoodsModel shopGoodsModel = shopGoodsFragment.getGoodsAdapter().getItem(i);
            if(shopGoodsModel!=null){
                GoodsBean g = shopGoodsModel.getGoodsBean();
                if(g.getId().equals(foodBean.getId())){
                    if(!foodBean.equals(g)){
                        g.setSelectCount(foodBean.getSelectCount());
                        shopGoodsFragment.getGoodsAdapter().setData(i, shopGoodsFragment.getGoodsAdapter().getItem(i));
                    }
                }
            }
        }
        dealCar(foodBean);
        ViewUtils.addTvAnim(view, shopCarView.carLoc, this, rootview, 0);
    }

    /**
     * Same row sync as onAddClick, without the animation toward the cart.
     */
    @Override
    public void onSubClick(GoodsBean fb) {
        GoodsBean foodBean = fb;
        for (int i = 0; i < shopGoodsFragment.getGoodsAdapter().getItemCount(); i++) {
            ShopGoodsModel shopGoodsModel = shopGoodsFragment.getGoodsAdapter().getItem(i);
            GoodsBean g = shopGoodsModel.getGoodsBean();
            if(g.getId().equals(foodBean.getId())){
                if(!foodBean.equals(g)){
                    g.setSelectCount(foodBean.getSelectCount());
                    shopGoodsFragment.getGoodsAdapter().setData(i, shopGoodsFragment.getGoodsAdapter().getItem(i));
                }
            }
        }
        dealCar(foodBean);
    }

    /**
     * Recomputes all cart figures on each call: it walks the cart, putting foodBean in place of
     * the entry with its id, and sums counts into total, per-type counts into typeSelect and price
     * times count into amount, then removes, updates or appends foodBean. Example: cart A(2 x
     * 3.00), B(1 x 5.00) and foodBean A with count 0 give p = 0, total 1, amount 5.00, and A is
     * removed; a new C(1 x 2.00) is appended instead, giving total 4 and amount 13.00.
     */
    private void dealCar(GoodsBean foodBean) {
        HashMap<String, Long> typeSelect = new HashMap<>();
        amount = new BigDecimal(0.0);
        int total = 0;
        int p = -1;
        boolean hasFood = false;
        // With the cart sheet open the whole goods list is redrawn, so its rows show the counts
        // set before this call.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            shopGoodsFragment.getGoodsAdapter().notifyDataSetChanged();
        }
        List<GoodsBean> flist = carAdapter.getData();
        for (int i = 0; i < flist.size(); i++) {
            GoodsBean fb = flist.get(i);
            if (fb.getId().equals(foodBean.getId())) {
                hasFood = true;
                fb = foodBean;
                // A zero count marks the entry for removal after the loop, since removing inside
                // it would shift the indices being walked.
                if (fb.getSelectCount() == 0) {
                    p = i;
                } else {
                    carAdapter.setData(i, fb);
                }
            }
            total += fb.getSelectCount();
            if (typeSelect.containsKey(fb.getType())) {
                typeSelect.put(fb.getType(), typeSelect.get(fb.getType()) + fb.getSelectCount());
            } else {
                typeSelect.put(fb.getType(), (long) fb.getSelectCount());
            }

            BigDecimal price = fb.getPrice();
            amount = amount.add(price.multiply(BigDecimal.valueOf(fb.getSelectCount())));
        }
        // Removal and appending exclude each other: an item already in the cart is never appended
        // again, and an absent item with count 0 is ignored.
        if (p >= 0) {
            carAdapter.remove(p);
        } else {
            if (!hasFood && foodBean.getSelectCount() > 0) {
                carAdapter.addData(foodBean);
                if (typeSelect.containsKey(foodBean.getType())) {
                    typeSelect.put(foodBean.getType(), typeSelect.get(foodBean.getType()) + foodBean.getSelectCount());
                } else {
                    typeSelect.put(foodBean.getType(), (long) foodBean.getSelectCount());
                }
                BigDecimal price = foodBean.getPrice();
                amount = amount.add(price.multiply(BigDecimal.valueOf(foodBean.getSelectCount())));
                total += foodBean.getSelectCount();
            }
        }

        // Every indicator is pushed from the freshly computed values, keeping badge, category
        // counts, total and recommended badge in step with the cart.
        shopCarView.showBadge(total);
        shopGoodsFragment.getTypeAdapter().updateBadge(typeSelect);
        shopCarView.updateAmount(amount);
        shopRecommendContainer.updateGoodsBadge(foodBean);
    }


    /**
     * Click handler that shows a confirmation dialog and runs clearCar from the dialog's click
     * listener.
     */
    public void clearCar(View view) {
        ViewUtils.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });
    }

    /**
     * Zeroes each cart bean and every goods-list row with the same id, so recommended and category
     * rows both drop their counts, then empties the cart and resets the badge, per-category
     * counts, recommended badges and total.
     */
    private void clearCar() {
        UserModel.userLog("使用功能", "清空购物车", "", "", "use_function", "", null);
        GoodsBean foodBean;

        List<GoodsBean> flist = carAdapter.getData();
        for (int ii = 0; ii < flist.size(); ii++) {
            GoodsBean fb = flist.get(ii);
            fb.setSelectCount(0L);
            foodBean =fb;
                for (int i = 0; i < shopGoodsFragment.getGoodsAdapter().getItemCount(); i++) {
                    fb = shopGoodsFragment.getGoodsAdapter().getItem(i).getGoodsBean();
                    if(fb.getId().equals(foodBean.getId())){
                            fb.setSelectCount(0L);
                            shopGoodsFragment.getGoodsAdapter().setData(i, shopGoodsFragment.getGoodsAdapter().getItem(i));
                    }
                }

        }
        // A fresh empty list is handed over only after the loop, so the cart list is not changed
        // while it is being walked.
        carAdapter.setNewData(new ArrayList<GoodsBean>());
        shopCarView.showBadge(0);
        shopGoodsFragment.getTypeAdapter().updateBadge(new HashMap<String, Long>());
        shopCarView.updateAmount(new BigDecimal(0.0));
        shopRecommendContainer.clearGoodsBadge();
        amount = new BigDecimal(0.0);
    }

    public void showSnack(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            SnackBarUtils.showLongSnack(this, rootview, msg);
        }
    }

    /**
     * The height is in pixels, and the cast needs the container's parent to be a LinearLayout.
     */
    public void hideShopRecommendContainer() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) shopRecommendContainer.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = 20;// 控件的高强制设成20
        shopRecommendContainer.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
    }

    /**
     * Checkout needs a logged-in user id and a total above zero; compareTo returns 1 only when
     * amount is greater, so a total of 0.00 shows a prompt instead. The total travels as its
     * string form, e.g. "13.00".
     */
    public void goAccount(View view) {
        if(!TextUtils.isEmpty(LocalUserUtils.getUserId())){
            if (amount.compareTo(BigDecimal.ZERO)==1) {
                Intent i = new Intent(this, OrderActivity.class);
                i.putExtra("amount",amount.toString());
                startActivity(i);
                overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            } else {
                showToast("请先选择商品");
            }
        }else{
            showToast("请先登录");
        }


    }

    /**
     * Shown as a long snackbar on the root view, not as a Toast.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showSnack(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay-success flag is reset every time the screen comes forward.
        AreaInfoUtils.setIsScenicPayOrderSuccess(false);
        // When another screen set the shop type to "back", it is reset and the shop closes through
        // super.onBackPressed, which skips this class's "find" handling.
        if (AreaInfoUtils.getShopType().equals("back")) {
            AreaInfoUtils.setShopType("normal");
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }
    /**
     * In "find" mode back reopens the detail screen, with the cart's current count for that goods
     * item copied onto the bean, and this activity is not finished here; otherwise it closes with
     * a slide animation.
     */
    @Override
    public void onBackPressed() {
        if(intentIndex!=null && intentIndex.equals("find")){
            Intent in = new Intent(this, ShopDetailActivty.class);
            GoodsBean fb = (GoodsBean) getIntent().getSerializableExtra("food");
            List<GoodsBean> flist = carAdapter.getData();
            for (GoodsBean gb : flist) {
                if(gb.getId().equals(fb.getId())){
                    fb.setSelectCount(gb.getSelectCount());
                    break;
                }
            }
            in.putExtra("food",fb);
            in.putExtra("intentIndex","find");
            startActivity(in);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else{
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }

    }

    /**
     * Handles the two in-app actions registered in onCreate.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                // Another screen changed a goods count: list rows with that id take it and the
                // cart is recomputed.
                case CAR_ACTION:
                    GoodsBean foodBean = (GoodsBean) intent.getSerializableExtra("foodbean");
                    intent.getIntExtra("position", -1);
                    for (int i = 0; i < shopGoodsFragment.getGoodsAdapter().getItemCount(); i++) {
                        GoodsBean fb = shopGoodsFragment.getGoodsAdapter().getItem(i).getGoodsBean();
                        if(fb.getId().equals(foodBean.getId())){
                            fb.setSelectCount(foodBean.getSelectCount());
                            shopGoodsFragment.getGoodsAdapter().setData(i, shopGoodsFragment.getGoodsAdapter().getItem(i));
                        }
                    }
                    dealCar(foodBean);
                    break;
                // Empties the cart, then reloads the goods with clearData set so the callback
                // refreshes the existing fragment.
                case CLEARCAR_ACTION:
                    clearCar();
                    clearData = true;
                    initData();
                    break;
            }

            if ("handleCar".equals(intent.getAction())) {

            }
        }
    };

    /**
     * Shared with senders; the switch in the receiver needs them as compile-time constants for its
     * case labels.
     */
    public static final String CAR_ACTION = "handleCar";
    public static final String CLEARCAR_ACTION = "clearCar";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        // cutExpHeight is static, so it is reset to -1 here rather than carried into the next shop
        // screen.
        AppBarBehavior.cutExpHeight = -1;
    }
}
