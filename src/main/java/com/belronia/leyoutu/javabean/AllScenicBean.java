/*
 * Plain data holder for a scenic-spot response: an error code plus a list of Result entries. Each
 * Result carries names, prices, counts, flags, pictures and locations through nested holder types.
 * Every accessor stores or returns its field directly, with no copying or checks, so any list
 * handed out is the same object the bean keeps. Result and SmallPicture are static nested classes.
 * Information, Location and the other picture and video holders are inner classes, so code that
 * creates them with new needs an enclosing AllScenicBean.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

public class AllScenicBean {

    /**
     * Primitive, so it reads 0 when it was never set.
     */
    private int errcode;
    /**
     * Null until setResult is called; getResult returns this same list.
     */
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
     * Static, so it can be created without an AllScenicBean, yet the types of its Location and
     * Information fields are inner classes of AllScenicBean.
     */
    public static class Result {

        /**
         * Field names start with capitals and are kept exactly; each accessor maps to its field by
         * hand.
         */
        private String Id;
        private String Name;
        private String Level;
        private String Describe;
        /**
         * MinPrice, SendType and PickupType are boxed and may be null; unboxing a null from their
         * getters into a long or int throws NullPointerException.
         */
        private Long MinPrice;
        private String LogoPicture;
        private String SubMchId;
        private SmallPicture SmallPicture;
        private Location Location;
        /**
         * The int counts and boolean flags default to 0 and false when never set, so an absent
         * value cannot be told apart from a real zero or false.
         */
        private int LikeCount;
        private int CommentCount;
        private int FavoriteCount;
        private boolean IsShowMap;
        private Information Information;
        private List<String> Tags;
        private boolean IsCoupon;
        /**
         * A list of the same Location type as the single Location field; it is null until set.
         */
        private List<Location> RangeLocation;
        /**
         * Stored and returned as given; nothing in this class computes it.
         */
        private int imgHeight;
        private Integer SendType;
        private Integer PickupType;
        public String getLogoPicture() {
            return LogoPicture;
        }

        public void setLogoPicture(String logoPicture) {
            LogoPicture = logoPicture;
        }

        public Integer getPickupType() {
            return PickupType;
        }

        public void setPickupType(Integer pickupType) {
            PickupType = pickupType;
        }

        public Integer getSendType() {
            return SendType;
        }

        public void setSendType(Integer sendType) {
            SendType = sendType;
        }

        /**
         * Accessor names drop the Is prefix: isShowMap and setShowMap work on IsShowMap, and
         * isCoupon and setCoupon work on IsCoupon.
         */
        public boolean isShowMap() {
            return IsShowMap;
        }
        public void setShowMap(boolean showMap) {
            IsShowMap = showMap;
        }
        public boolean isCoupon() {
            return IsCoupon;
        }

        public void setCoupon(boolean coupon) {
            IsCoupon = coupon;
        }

        public Long getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(Long minPrice) {
            MinPrice = minPrice;
        }

        public void setId(String Id) {
            this.Id = Id;
        }
        public String getId() {
            return Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            return Name;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }
        public String getDescribe() {
            return Describe;
        }

        public String getSubMchId() {
            return SubMchId;
        }

        public void setSubMchId(String subMchId) {
            SubMchId = subMchId;
        }

        public void setSmallPicture(SmallPicture SmallPicture) {
            this.SmallPicture = SmallPicture;
        }
        public SmallPicture getSmallPicture() {
            return SmallPicture;
        }

        public List<Location> getRangeLocation() {
            return RangeLocation;
        }

        public void setRangeLocation(List<Location> rangeLocation) {
            RangeLocation = rangeLocation;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        public Location getLocation() {
            return Location;
        }

        public void setLocation(Location location) {
            Location = location;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public void setLikeCount(int likeCount) {
            LikeCount = likeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int commentCount) {
            CommentCount = commentCount;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            FavoriteCount = favoriteCount;
        }

        public Information getInformation() {
            return Information;
        }

        public void setInformation(Information information) {
            Information = information;
        }

        public String getLevel() {
            return Level;
        }

        public void setLevel(String level) {
            Level = level;
        }
    }

    /**
     * Inner class, so it is built from an existing bean, as in bean.new Information(). CreateTime
     * is a boxed Long and can be null.
     */
    public class Information {

        private String Id;
        private String Title;
        private Long CreateTime;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Inner class like Information; both coordinates are doubles that default to 0.0, so an unset
     * Location reads as 0, 0.
     */
    public class Location {

        private double Latitude;
        private double Longitude;

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }
        public double getLatitude() {
            return Latitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }
        public double getLongitude() {
            return Longitude;
        }
    }

    /**
     * Static, unlike the picture holders below, so it can be created without an enclosing bean; it
     * pairs a Link with a Src.
     */
    public static class SmallPicture {

        private String Link;
        private String Src;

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
    }

    /**
     * Same Link and Src pair as SmallPicture, but as an inner class, so creating one needs an
     * AllScenicBean instance; ShopAdPicture and ItemScenicPicture below have the same shape.
     */
    public class ActivityPicture {

        private String Link;
        private String Src;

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
    }

    public class ShopAdPicture {

        private String Link;
        private String Src;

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
    }

    public class ItemScenicPicture {

        private String Link;
        private String Src;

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
    }

    /**
     * Inner holder for four strings, Src, Link, VideoPicture and Title, each null until set.
     */
    public class VideoList {

        private String Src;
        private String Link;
        private String VideoPicture;
        private String Title;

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

        public void setVideoPicture(String VideoPicture) {
            this.VideoPicture = VideoPicture;
        }
        public String getVideoPicture() {
            return VideoPicture;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
        public String getTitle() {
            return Title;
        }
    }

    /**
     * Inner holder for two ints, Min and Max, both 0 until set.
     */
    public class ZoomForIOS {

        private int Min;
        private int Max;

        public void setMin(int Min) {
            this.Min = Min;
        }
        public int getMin() {
            return Min;
        }

        public void setMax(int Max) {
            this.Max = Max;
        }
        public int getMax() {
            return Max;
        }
    }
}
