package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The "find" articles of an area. An article may feature one goods item (Commodity), whose Id is
 * empty when it features none.
 */
public class FindListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String Id;
        private String Title;
        /**
         * HTML.
         */
        private String Content;
        private int LikeCount;
        private List<String> Tags;
        private Picture Picture_ListPage;
        private Commodity Commodity;
        /**
         * Lower-case: not from the server. The card height the grid gives this entry.
         */
        private int imgHeight;

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public List<String> getTags() {
            return Tags;
        }

        public Picture getPicture_ListPage() {
            return Picture_ListPage;
        }

        public Commodity getCommodity() {
            return Commodity;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }
    }

    public static class Picture {

        private String Src;

        public String getSrc() {
            return Src;
        }
    }

    /**
     * A goods item in the shape of GoodsItemResponseBean, but with the price (in cents) as a
     * BigDecimal.
     */
    public static class Commodity {

        private String Id;
        private String Name;
        private BigDecimal Price;
        private String Tag;
        private String KvPhoto;
        private boolean Recommend;
        private List<GoodsItemResponseBean.TopPhotoBean> TopPhoto;
        private List<String> Images;
        private int Stock;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public String getTag() {
            return Tag;
        }

        public String getKvPhoto() {
            return KvPhoto;
        }

        public boolean isRecommend() {
            return Recommend;
        }

        public List<GoodsItemResponseBean.TopPhotoBean> getTopPhoto() {
            return TopPhoto;
        }

        public List<String> getImages() {
            return Images;
        }

        public int getStock() {
            return Stock;
        }
    }
}
