package com.belronia.leyoutu.ui.shop.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.ShopGoodsModel;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.activity.ShopDetailActivty;
import com.belronia.leyoutu.ui.shop.adapter.ShopGoodsAdapter;
import com.belronia.leyoutu.ui.shop.adapter.TypeAdapter;

import java.util.List;

/**
 * 商店主页面  分类列表 + 商品列表容器
 * Left the categories of ShopActivity.typeBeanList, right the goods of
 * ShopActivity.shopGoodsModelList under a floating group title. Tapping a category scrolls the goods
 * to its first row; scrolling the goods moves the title and the highlighted category along. The
 * goods adapter exists only after setAddClick.
 */
public class ListContainer extends LinearLayout {

    private static final String RECOMMEND_TYPE = "推荐";

    public TypeAdapter typeAdapter;
    public ShopGoodsAdapter foodAdapter;
    /**
     * The list the goods adapter shows. A reload refills this same list, because the adapter keeps
     * a reference to it for its group titles.
     */
    public List<ShopGoodsModel> foodBeanList;

    private Context mContext;
    private RecyclerView typeRecyclerView;
    private RecyclerView goodsRecyclerView;
    private LinearLayoutManager goodsLayoutManager;
    private TextView stickHeader;
    /**
     * Set by a category tap, so the scroll it starts does not move the highlight; cleared when the
     * user drags the goods list.
     */
    private boolean typeClicked;

    public ListContainer(Context context) {
        this(context, null);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.list_container, this);
        typeRecyclerView = findViewById(R.id.list_container_types);
        goodsRecyclerView = findViewById(R.id.list_container_goods);
        stickHeader = findViewById(R.id.list_container_header);

        // ShopActivity fills both lists before it adds the fragment holding this view.
        foodBeanList = ShopActivity.shopGoodsModelList;
        typeAdapter = new TypeAdapter(ShopActivity.typeBeanList);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        typeRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeClicked = true;
                typeAdapter.setChecked(position);
                int index = findFirstGoods(position, typeAdapter.getItem(position).getGoodsTypeName());
                if (index >= 0) {
                    goodsLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        });

        goodsLayoutManager = new LinearLayoutManager(context);
        goodsRecyclerView.setLayoutManager(goodsLayoutManager);
        // The rows are not recyclable: a change animation would leave the old row drawn over the new one.
        ((DefaultItemAnimator) goodsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    typeClicked = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateStickHeader();
            }
        });
    }

    public void setAddClick(AddWidget.OnAddClick onAddClick) {
        foodAdapter = new ShopGoodsAdapter(foodBeanList, onAddClick);
        goodsRecyclerView.setAdapter(foodAdapter);
        // The row area (food_main) opens the goods detail, as the recommend slots do.
        foodAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.food_main) {
                    Intent intent = new Intent(mContext, ShopDetailActivty.class);
                    intent.putExtra("food", foodBeanList.get(position).getGoodsBean());
                    intent.putExtra("position", position);
                    intent.putExtra("intentIndex", "shop");
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
    }

    /**
     * Takes the lists ShopActivity has just reloaded. The caller redraws the goods adapter.
     */
    public void refreshFoodBeanList() {
        foodBeanList.clear();
        foodBeanList.addAll(ShopActivity.shopGoodsModelList);
        typeAdapter.setNewData(ShopActivity.typeBeanList);
    }

    /**
     * Category 0 is 推荐, the recommend rows; any other category is the first ordinary row of that
     * type. -1 when the category has no goods.
     */
    private int findFirstGoods(int typePosition, String typeName) {
        for (int i = 0; i < foodBeanList.size(); i++) {
            ShopGoodsModel model = foodBeanList.get(i);
            if (typePosition == 0) {
                if (model.isRecommendGoodsView()) {
                    return i;
                }
            } else if (!model.isRecommendGoodsView() && TextUtils.equals(typeName, model.getGoodsBean().getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The title shows the group of the first visible row (the row's content description). When
     * the next row starts a new group, its top pushes the title up out of the way.
     */
    private void updateStickHeader() {
        int first = goodsLayoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        View firstView = goodsLayoutManager.findViewByPosition(first);
        if (firstView != null && firstView.getContentDescription() != null) {
            String group = firstView.getContentDescription().toString();
            stickHeader.setText(group);
            if (!typeClicked) {
                typeAdapter.setChecked(findType(first, group));
            }
        }
        float translationY = 0;
        View nextView = goodsLayoutManager.findViewByPosition(first + 1);
        if (nextView != null) {
            View foodMain = nextView.findViewById(R.id.food_main);
            if (foodMain != null && Integer.valueOf(ShopGoodsAdapter.HAS_STICKY_VIEW).equals(foodMain.getTag())
                    && nextView.getTop() < stickHeader.getHeight()) {
                translationY = nextView.getTop() - stickHeader.getHeight();
            }
        }
        stickHeader.setTranslationY(translationY);
    }

    private int findType(int goodsPosition, String group) {
        if (foodBeanList.get(goodsPosition).isRecommendGoodsView() && RECOMMEND_TYPE.equals(group)) {
            return 0;
        }
        for (int i = 1; i < typeAdapter.getItemCount(); i++) {
            if (TextUtils.equals(typeAdapter.getItem(i).getGoodsTypeName(), group)) {
                return i;
            }
        }
        return 0;
    }
}
