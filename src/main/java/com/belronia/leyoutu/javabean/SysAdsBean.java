/*
 * Holds a reply of advertisement entries: an errcode and a list of Result items, each with a site,
 * a Size, a type, a list of Picture objects and a list of video strings. Picture implements
 * BannerImgBeanInterface by returning its Src and Link, so ad pictures can be used wherever that
 * interface is expected. Result and Size are inner classes that need a SysAdsBean instance to be
 * created, while Picture is static and can be built alone.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

public class SysAdsBean {

    /**
     * This bean does not extend BaseResponseBean and declares its own errcode; being an int, it
     * reads as 0 until set.
     */
    private int errcode;

    private List<Result> result;

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * An inner class: creating one from outside needs an existing SysAdsBean, as in ads.new
     * Result().
     */
    public class Result {
        private String Id;
        private String Site;
        private Size Size;
        private String Type;
        /**
         * Picture and Video are lists held by reference and are null until set.
         */
        private List<Picture> Picture;
        private List<String> Video;

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getId() {
            return Id;
        }

        public void setSite(String Site) {
            this.Site = Site;
        }

        public String getSite() {
            return Site;
        }

        public void setSize(Size Size) {
            this.Size = Size;
        }

        public Size getSize() {
            return Size;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getType() {
            return Type;
        }

        public void setPicture(List<Picture> Picture) {
            this.Picture = Picture;
        }

        public List<Picture> getPicture() {
            return Picture;
        }

        public void setVideo(List<String> Video) {
            this.Video = Video;
        }

        public List<String> getVideo() {
            return Video;
        }
    }

    /**
     * Static, so a Picture can be made with new SysAdsBean.Picture() and holds no reference to an
     * enclosing SysAdsBean.
     */
    public static class Picture implements BannerImgBeanInterface {
        private String Src;
        private String Link;

        public void setSrc(String Src) {
            this.Src = Src;
        }

        public String getSrc() {
            return Src;
        }

        public void setLink(String Link) {
            this.Link = Link;
        }

        public String getLink() {
            return Link;
        }

        /**
         * Both interface methods simply return the stored fields, getImgUrl giving Src and
         * getLinkUrl giving Link, so a null or empty Src reaches the caller unchanged.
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

    /**
     * Width and Height are ints, so an unset size reads as 0 by 0 rather than null.
     */
    public class Size {
        private int Width;
        private int Height;

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public int getHeight() {
            return Height;
        }
    }
}
