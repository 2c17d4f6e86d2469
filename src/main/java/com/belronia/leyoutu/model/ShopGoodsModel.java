/*
 * Plain holder pairing a GoodsBean with a flag for whether the entry is shown as the
 * recommended-goods view; it does not extend BaseModel and sends no requests.
 */
package com.belronia.leyoutu.model;

import com.belronia.leyoutu.javabean.GoodsBean;

public class ShopGoodsModel {
    
    private GoodsBean goodsBean;
    private boolean RecommendGoodsView;

    public boolean isRecommendGoodsView() {
        return RecommendGoodsView;
    }

    public void setRecommendGoodsView(boolean recommendGoodsView) {
        RecommendGoodsView = recommendGoodsView;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }
}
