/*
 * Renders each cart row from a GoodsBean and gives every row's AddWidget the one listener passed
 * to the constructor. A tap on a row's counter therefore reaches the same callback the goods list
 * uses.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.ui.shop.views.AddWidget;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车列表适配器：商品名、小计（单价 × 数量）和数量控制器。
 * The rows hold the same beans as the goods list, so a count changed here is the list's count.
 */
public class CarAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private AddWidget.OnAddClick onAddClick;

    public CarAdapter(List<GoodsBean> data, AddWidget.OnAddClick onAddClick) {
        super(R.layout.car_adapter_item, data);
        this.onAddClick = onAddClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.car_name, item.getName())
                .setText(R.id.car_price, item.getStrPrice(mContext, item.getPrice().multiply(BigDecimal.valueOf(item.getSelectCount()))));
        AddWidget addWidget = helper.getView(R.id.car_addwidget);
        // Holders are reused across rows, so each bind must hand the widget this row's bean, which
        // also redraws its count.
        addWidget.setData(onAddClick, item);
    }
}
