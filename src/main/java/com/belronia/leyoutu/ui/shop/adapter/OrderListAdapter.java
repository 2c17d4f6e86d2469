/*
 * Shows the goods chosen for an order, one non-clickable row per GoodsBean with its photo, name,
 * selected count and line total. Each row is inflated from order_info_cell, wrapped by
 * onViewBindHolder, and filled in onBindData from mList.
 */
package com.belronia.leyoutu.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsBean;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import java.math.BigDecimal;

import org.weldefen.baselibrary.utils.GlideUtils;

public class OrderListAdapter extends BaseListViewAdapter<GoodsBean, OrderListAdapter.ViewHolder> {
    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(OrderListAdapter.ViewHolder holder, int position) {
        GoodsBean gb = mList.get(position);
        GlideUtils.loadImageViewLoding(mContext,"http://shop.example" + gb.getKvPhoto() ,holder.orderImg);
        holder.orderName.setText(gb.getName());
        // The count follows a multiplication sign; for example, a selection of 3 reads "× 3".
        holder.orderSum.setText("× "+String.valueOf(gb.getSelectCount()));
        // The line total is the unit price times the selected count, so 12.50 × 2 gives 25.00. The
        // bean's own getStrPrice then formats this total.
        holder.orderPrice.setText(gb.getStrPrice(mContext,gb.getPrice().multiply(BigDecimal.valueOf(gb.getSelectCount()))));
    }

    @Override
    protected OrderListAdapter.ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new OrderListAdapter.ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.order_info_cell;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Together with areAllItemsEnabled returning false, this makes a ListView treat every row as
     * disabled, so no row reacts to item clicks or selection.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.order_img)
        ImageView orderImg;
        @BindView(R.id.order_name)
        TextView orderName;
        @BindView(R.id.order_sum)
        TextView orderSum;
        @BindView(R.id.order_price)
        TextView orderPrice;

        ViewHolder(View view) {
            super();
            ButterKnife.bind(this,view);
        }
    }
}
