/*
 * Shows a list of goods detail images, one ImageView per row, each loaded with Glide.
 */
package com.belronia.leyoutu.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.base.BaseListViewAdapter;

import org.weldefen.baselibrary.utils.GlideUtils;

/**
 * 商品详情图集
 */
public class GoodsDetailImgAdapter extends BaseListViewAdapter<String, GoodsDetailImgAdapter.ViewHolder> {
    public GoodsDetailImgAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindData(ViewHolder holder, int position) {
        // Each list entry is an image path. Prefixing the media host gives the full URL, so an
        // entry that already holds a host would be doubled.
        GlideUtils.loadImageViewLoding(mContext,"http://media.example" + mList.get(position), holder.ivItemDetail);
    }

    @Override
    protected ViewHolder onViewBindHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getItemLayoutResId(int viewType) {
        return R.layout.item_goods_imgs;
    }

    static class ViewHolder extends BaseListViewAdapter.ViewHolder {
        @BindView(R.id.iv_item_detail)
        ImageView ivItemDetail;

        /**
         * Binding in the constructor fills ivItemDetail from the row view, so onBindData can use
         * it directly.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
