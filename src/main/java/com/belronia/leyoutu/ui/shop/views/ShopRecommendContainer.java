/*
 * Shows up to three recommended goods in three fixed slots. Each slot has a name, price, image and
 * count badge. The constructor inflates the layout, looks up the views and attaches the click
 * handlers. setActivityGoodsItem must then supply the activity and the item list, because every
 * handler reads both. Tapping a slot opens the goods detail screen. Tapping its add image
 * increases the goods' select count, reports it to the activity and shows the badge.
 * updateGoodsBadge and clearGoodsBadge resync the badges when counts change elsewhere.
 */
package com.belronia.leyoutu.ui.shop.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.model.ShopGoodsModel;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.activity.ShopDetailActivty;

import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

/**
 * 商店主页面  推荐商品容器
 */
public class ShopRecommendContainer extends RelativeLayout {
    /**
     * Kept for Glide image loading in setActivityGoodsItem.
     */
    Context mContext;
    /**
     * Both activity and items stay null until setActivityGoodsItem runs, and every click handler
     * dereferences them.
     */
    private ShopActivity activity;
    private TextView addBadge1;
    private TextView addBadge2;
    private TextView addBadge3;
    private TextView goodsName1;
    private TextView goodsName2;
    private TextView goodsName3;
    private TextView goodsPrice1;
    private TextView goodsPrice2;
    private TextView goodsPrice3;
    private List<ShopGoodsModel> items;
    private LinearLayout llGoods1;
    private LinearLayout llGoods2;
    private LinearLayout llGoods3;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;

    /**
     * Only stores the context: no layout is inflated and no views are looked up, so every view
     * field remains null.
     */
    public ShopRecommendContainer(Context context) {
        super(context);
        mContext = context;
    }

    public ShopRecommendContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.view_shoprecommend, this);

        // The add images are locals because they are needed only to attach listeners below.
        ImageView add_image1 = findViewById(R.id.add_image1);
        ImageView add_image2 = findViewById(R.id.add_image2);
        ImageView add_image3 = findViewById(R.id.add_image3);

        addBadge1 = findViewById(R.id.add_badge1);
        goodsName1 = findViewById(R.id.goods_name1);
        goodsPrice1 = findViewById(R.id.goods_price1);
        llGoods1 = findViewById(R.id.ll_goods1);

        addBadge2 = findViewById(R.id.add_badge2);
        goodsName2 = findViewById(R.id.goods_name2);
        goodsPrice2 = findViewById(R.id.goods_price2);
        llGoods2 = findViewById(R.id.ll_goods2);

        addBadge3 = findViewById(R.id.add_badge3);
        goodsName3 = findViewById(R.id.goods_name3);
        goodsPrice3 = findViewById(R.id.goods_price3);
        llGoods3 = findViewById(R.id.ll_goods3);

        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);


        // The slot is fixed to list index 0. The handler sends the goods bean under "food" and the
        // tag "shop" under "intentIndex" to the detail screen, then swaps the default transition
        // for a fade.
        llGoods1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean goodsBean = items.get(0).getGoodsBean();
                Intent intent = new Intent(activity, ShopDetailActivty.class);
                intent.putExtra("food", goodsBean);
                intent.putExtra("intentIndex", "shop");
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });

        // The count is raised on the bean held inside items, so later reads see the new value. The
        // activity is told before the badge is updated; for example, a count of 2 becomes 3 and
        // the badge shows "3".
        add_image1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = items.get(0).getGoodsBean();
                goodsBean.setSelectCount(goodsBean.getSelectCount() + 1);
                activity.recommendClick(view,goodsBean);
                addBadge1.setText(String.valueOf(goodsBean.getSelectCount()));
                addBadge1.setVisibility(View.VISIBLE);
            }
        });

        // Same as the first slot, but for list index 1.
        llGoods2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean goodsBean = items.get(1).getGoodsBean();
                Intent intent = new Intent(activity, ShopDetailActivty.class);
                intent.putExtra("food", goodsBean);
                intent.putExtra("intentIndex", "shop");
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });


        // Same as the first add handler, for list index 1 and the second badge.
        add_image2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = items.get(1).getGoodsBean();
                goodsBean.setSelectCount(goodsBean.getSelectCount() + 1);
                activity.recommendClick(view,goodsBean);
                addBadge2.setText(String.valueOf(goodsBean.getSelectCount()));
                addBadge2.setVisibility(View.VISIBLE);


            }
        });

        // Same as the first slot, but for list index 2.
        llGoods3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsBean goodsBean = items.get(2).getGoodsBean();
                Intent intent = new Intent(activity, ShopDetailActivty.class);
                intent.putExtra("food", goodsBean);
                intent.putExtra("intentIndex", "shop");
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
            }
        });

        // Same as the first add handler, for list index 2 and the third badge.
        add_image3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBean goodsBean = items.get(2).getGoodsBean();
                goodsBean.setSelectCount(goodsBean.getSelectCount() + 1);
                activity.recommendClick(view,goodsBean);
                addBadge3.setText(String.valueOf(goodsBean.getSelectCount()));
                addBadge3.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Fills the slots in list order. Index 0 goes to slot 1 and index 1 to slot 2; every later
     * index goes to slot 3, so with four items the fourth overwrites the third's name, price and
     * image. This method never makes a slot visible again, so slots hidden by an earlier call stay
     * hidden.
     */
    public void setActivityGoodsItem(ShopActivity activity, List<ShopGoodsModel> items) {
        this.activity = activity;
        this.items = items;
        int index = 0;
        for (ShopGoodsModel item : items) {
            if (index == 0) {
                goodsName1.setText(item.getGoodsBean().getName());
                goodsPrice1.setText(item.getGoodsBean().getStrPrice(activity));

            } else if (index == 1) {
                goodsName2.setText(item.getGoodsBean().getName());
                goodsPrice2.setText(item.getGoodsBean().getStrPrice(activity));

            } else {
                goodsName3.setText(item.getGoodsBean().getName());
                goodsPrice3.setText(item.getGoodsBean().getStrPrice(activity));

            }


            if (index == 0) {
                // The image address is the fixed host string followed by the goods' kv photo path.
                GlideUtils.loadImageViewLoding(mContext, "http://app.example"+item.getGoodsBean().getKvPhoto(), imageView1);
            } else if (index == 1) {
                GlideUtils.loadImageViewLoding(mContext, "http://app.example"+item.getGoodsBean().getKvPhoto(), imageView2);
            } else {
                GlideUtils.loadImageViewLoding(mContext, "http://app.example"+item.getGoodsBean().getKvPhoto(), imageView3);
            }

            index++;
        }

        // INVISIBLE keeps each hidden slot's layout space, so the remaining slots do not shift.
        // Two items hide slot 3, and one item hides slots 2 and 3. An empty list, or three or more
        // items, hides nothing.
        int size = items.size();
        if (size == 2) {
            llGoods3.setVisibility(View.INVISIBLE);

        } else if (size == 1) {
            llGoods3.setVisibility(View.INVISIBLE);
            llGoods2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Finds the slot by goods id rather than by object, because the bean passed in may be a
     * different instance with the same id. The index counts list positions, and position 2 or any
     * later one maps to badge 3. For example, with ids [a, b, c] and bean b at count 4, badge 2
     * shows "4". A count of 0 still writes "0" but hides the badge. If several items share the id,
     * each matching slot is updated. Calling this before setActivityGoodsItem fails because items
     * is still null.
     */
    public void updateGoodsBadge(GoodsBean goodsBean) {
        int index = 0;
        for (ShopGoodsModel item : items) {
            GoodsBean goodsBean2 = item.getGoodsBean();
            String id = goodsBean2.getId();
            if (id.equals(goodsBean.getId())) {
                // 相等
                if (index == 0) {
                    if (goodsBean.getSelectCount() == 0) {
                        addBadge1.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge1.setVisibility(View.INVISIBLE);

                    } else {
                        addBadge1.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge1.setVisibility(View.VISIBLE);
                    }

                } else if (index == 1) {
                    if (goodsBean.getSelectCount() == 0) {
                        addBadge2.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge2.setVisibility(View.INVISIBLE);

                    } else {
                        addBadge2.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (goodsBean.getSelectCount() == 0) {
                        addBadge3.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge3.setVisibility(View.INVISIBLE);

                    } else {
                        addBadge3.setText(String.valueOf(goodsBean.getSelectCount()));
                        addBadge3.setVisibility(View.VISIBLE);
                    }
                }


            }
            index++;
        }

    }


    /**
     * Only hides the badges; the badge text and the counts on the beans are left unchanged.
     */
    public void clearGoodsBadge() {
        addBadge1.setVisibility(View.INVISIBLE);
        addBadge2.setVisibility(View.INVISIBLE);
        addBadge3.setVisibility(View.INVISIBLE);
    }
}
