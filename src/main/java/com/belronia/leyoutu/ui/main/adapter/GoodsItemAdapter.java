/*
 * Shows goods as rows with a Glide-loaded picture, a name and a price in yuan. Each bind reads the
 * GoodsItemResponseBean at the position and writes it into the three views bound in the holder.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.GoodsItemResponseBean;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import java.math.BigDecimal;

import org.weldefen.baselibrary.utils.GlideUtils;

public class GoodsItemAdapter extends BaseListViewAdapter<GoodsItemResponseBean, GoodsItemAdapter.ViewHolder> {
    public GoodsItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindData(GoodsItemAdapter.ViewHolder holder, int position) {
        GoodsItemResponseBean goodsItemResponseBean = mList.get(position);
        // The picture field is a path appended to the media host.
        GlideUtils.loadImageViewLoding(mContext, "http://media.example" + goodsItemResponseBean.getKvPhoto(), holder.ivGoodsItem);
        holder.tvGoodsItemName.setText(goodsItemResponseBean.getName());
        // The price string holds cents. It is parsed, divided by 100 and rounded half-up to two
        // places, so "1999" becomes 19.99 and "500" becomes 5.00. A non-numeric price makes
        // parseDouble throw.
        BigDecimal price = new BigDecimal((Double.parseDouble(goodsItemResponseBean.getPrice()) / 100)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Prefixes the fullwidth yuan sign, giving "￥19.99".
        holder.tvGoodsItemPrice.setText(String.format("￥%s", price.toString()));
    }

    @Override
    protected ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.item_goods_type_1;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.iv_goods_item)
        ImageView ivGoodsItem;
        @BindView(R.id.tv_goods_item_name)
        TextView tvGoodsItemName;
        @BindView(R.id.tv_goods_item_price)
        TextView tvGoodsItemPrice;

        ViewHolder(View view) {
            // Binding here fills all three view fields from the row view before onBindData uses
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
