/*
 * Fills the shop's goods list with ShopGoodsModel rows, each showing a photo, name, price and an
 * AddWidget for changing the count. Rows are grouped: runs of recommended goods share a
 * recommended header, and other goods are grouped by type. Each row compares itself with the
 * previous entry of flist to decide whether it starts a group. A row that starts a group shows
 * stick_header at the captured height and tags food_main with FIRST_STICKY_VIEW at position 0, or
 * HAS_STICKY_VIEW elsewhere. Any other row collapses the header to zero height and is tagged
 * NONE_STICKY_VIEW.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.ShopGoodsModel;
import com.belronia.leyoutu.ui.shop.views.AddWidget;

import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

/**
 * 商品列表适配器，按分类显示吸顶标题
 */
public class ShopGoodsAdapter extends BaseQuickAdapter<ShopGoodsModel, BaseViewHolder> {
    /**
     * Tag values set on food_main. They mark a row as first in the list, as starting a new group,
     * or as continuing the previous group.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    private List<ShopGoodsModel> flist;
    private AddWidget.OnAddClick onAddClick;
    /**
     * isFirst and currentFLH take the header height once, from the first row bound, before any row
     * has set that height to 0.
     */
    boolean isFirst = true;

    int currentFLH = 0;

    public ShopGoodsAdapter(List<ShopGoodsModel> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.shop_goods_item, data);
        this.flist = data;
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsModel item) {
        if (isFirst) {
            FrameLayout fl = (FrameLayout) helper.getView(R.id.stick_header);
            currentFLH = fl.getLayoutParams().height;
            isFirst = false;
        }
        // 商品名
        helper.setText(R.id.tv_name, item.getGoodsBean().getName())
                // 商品售卖价格
                .setText(R.id.tv_price, item.getGoodsBean().getStrPrice(mContext))
                .setText(R.id.tv_sale, "")
                // 商品更改数目控制器
                .addOnClickListener(R.id.addwidget)
                // 商品区域点击
                .addOnClickListener(R.id.food_main);
        // Holders leaving the screen are discarded rather than reused from the pool.
        helper.setIsRecyclable(false);

        ImageView imageView = helper.getView(R.id.iv_food);
        GlideUtils.loadImageViewLoding(mContext, "http://shop.example" + item.getGoodsBean().getKvPhoto(), imageView);

        AddWidget addWidget = helper.getView(R.id.addwidget);
        addWidget.setData(onAddClick, item.getGoodsBean());
        if (item.isRecommendGoodsView()) {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, "推荐").setTag(R.id.food_main, FIRST_STICKY_VIEW);
                FrameLayout fl = helper.getView(R.id.stick_header);
                fl.getLayoutParams().height = currentFLH;
            } else {
                // A recommended row starts a group only when the row before it is not recommended.
                if (!flist.get(helper.getAdapterPosition() - 1).isRecommendGoodsView()) {
                    helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, "推荐").setTag(R.id.food_main, HAS_STICKY_VIEW);
                    FrameLayout fl = helper.getView(R.id.stick_header);
                    fl.getLayoutParams().height = currentFLH;
                } else {
                    helper.setVisible(R.id.stick_header, false).setTag(R.id.food_main, NONE_STICKY_VIEW);
                    FrameLayout fl = helper.getView(R.id.stick_header);
                    fl.getLayoutParams().height = 0;
                }
            }
            // The content description holds the row's group label: the recommended label here, or
            // the goods type in the other branch.
            helper.getConvertView().setContentDescription("推荐");
            } else {
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getGoodsBean().getType()).setTag(R.id.food_main, FIRST_STICKY_VIEW);
                FrameLayout fl = helper.getView(R.id.stick_header);
                fl.getLayoutParams().height = currentFLH;
            } else {
                // A typed row continues a group only when the previous row has the same type and
                // is not recommended. For rows [recommended, recommended, A, A, B], positions 2
                // and 4 start groups, and position 3 continues group A.
                if (TextUtils.equals(item.getGoodsBean().getType(), flist.get(helper.getAdapterPosition() - 1).getGoodsBean().getType())&&!flist.get(helper.getAdapterPosition() - 1).isRecommendGoodsView()) {
                    helper.setVisible(R.id.stick_header, false).setTag(R.id.food_main, NONE_STICKY_VIEW);
                    FrameLayout fl = helper.getView(R.id.stick_header);
                    fl.getLayoutParams().height = 0;
                } else {
                    helper.setVisible(R.id.stick_header, true).setText(R.id.tv_header, item.getGoodsBean().getType()).setTag(R.id.food_main, HAS_STICKY_VIEW);
                    FrameLayout fl = helper.getView(R.id.stick_header);
                    fl.getLayoutParams().height = currentFLH;
                }
            }
            helper.getConvertView().setContentDescription(item.getGoodsBean().getType());
        }
    }
}
