/*
 * Describes one goods item: its price text, stock, display and recommend flags, a top photo list
 * and an image list. It also defines a nested photo type that serves the banner interface.
 * TopPhotoBean answers getImgUrl and getLinkUrl from its own Src and Link fields, so the same
 * photo entries can feed any code written against BannerImgBeanInterface.
 */
package com.belronia.leyoutu.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取商品列表
 */
public class GoodsItemResponseBean extends BaseResponseBean implements Serializable {

    private String Id;
    private String Name;
    /**
     * Price is kept as text, unlike the BigDecimal prices in the order beans. Arithmetic needs a
     * parse first, and a malformed value fails only at that point.
     */
    private String Price;
    private String ShopName;
    private String ItemId;
    private String KvPhoto;
    private String Tag;
    /**
     * The primitive int and booleans read 0 and false when never set, so an unset Stock cannot be
     * told apart from a stock of zero.
     */
    private int Stock;
    private boolean Display;
    private boolean Recommend;
    private List<TopPhotoBean> TopPhoto;
    private List<String> Images;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getKvPhoto() {
        return KvPhoto;
    }

    public void setKvPhoto(String KvPhoto) {
        this.KvPhoto = KvPhoto;
    }

    public List<TopPhotoBean> getTopPhoto() {
        return TopPhoto;
    }

    public void setTopPhoto(List<TopPhotoBean> TopPhoto) {
        this.TopPhoto = TopPhoto;
    }

    public List<String> getImages() {
        return Images;
    }

    public void setImages(List<String> Images) {
        this.Images = Images;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public boolean isRecommend() {
        return Recommend;
    }

    public void setRecommend(boolean recommend) {
        Recommend = recommend;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public boolean isDisplay() {
        return Display;
    }

    public void setDisplay(boolean display) {
        Display = display;
    }

    /**
     * Static and Serializable, so the whole item, including its TopPhoto list, can be serialized.
     * This only works if every list instance and element it holds is serializable too.
     */
    public static class TopPhotoBean implements BannerImgBeanInterface, Serializable {
        /**
         * Src : string
         * Link : string
         */

        private String Src;
        private String Link;

        public String getSrc() {
            return Src;
        }

        public void setSrc(String Src) {
            this.Src = Src;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        /**
         * Returns Src unchanged, so getSrc and getImgUrl always agree, just as getLink and
         * getLinkUrl do.
         */
        @Override
        public String getImgUrl() {
            return Src;
        }

        @Override
        public String getLinkUrl() {
            return Link;
        }
    }

}
