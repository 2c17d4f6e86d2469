package com.belronia.leyoutu.javabean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.belronia.leyoutu.utils.ViewUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A goods row of the shop and its cart, built from GoodsItemResponseBean (the shop divides the
 * server's cents by 100, so price here is in yuan). The ticket and service lists reuse it for
 * their add/remove widgets with the price left in cents. Serializable, so it travels as an Intent
 * extra ("food", "foodbean").
 */
public class GoodsBean implements Serializable {

    private String id;
    private String name;
    private String sale;
    private BigDecimal price;
    /**
     * The shop category (the goods' Tag).
     */
    private String type;
    private String kvPhoto;
    private boolean recommend;
    private List<GoodsItemResponseBean.TopPhotoBean> topPhoto;
    private List<String> images;
    private int stock;
    /**
     * How many the user has put in the cart.
     */
    private long selectCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKvPhoto() {
        return kvPhoto;
    }

    public void setKvPhoto(String kvPhoto) {
        this.kvPhoto = kvPhoto;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public List<GoodsItemResponseBean.TopPhotoBean> getTopPhoto() {
        return topPhoto;
    }

    public void setTopPhoto(List<GoodsItemResponseBean.TopPhotoBean> topPhoto) {
        this.topPhoto = topPhoto;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public long getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    /**
     * This goods' unit price, e.g. "¥19.99".
     */
    public SpannableString getStrPrice(Context context) {
        return getStrPrice(context, price);
    }

    /**
     * A yuan amount with a "¥" sign shrunk to 12sp; the digits keep the TextView's size. 19.99
     * gives "¥19.99".
     */
    public SpannableString getStrPrice(Context context, BigDecimal price) {
        SpannableString spanString = new SpannableString("¥" + price);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(ViewUtils.sp2px(context, 12));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }
}
