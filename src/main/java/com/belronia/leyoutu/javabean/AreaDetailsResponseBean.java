/*
 * Holds one area response: result carries plain fields read through getters, plus nested beans for
 * the centre, the bounds, the zoom limits, the menus and the media lists. The picture, activity
 * and shop-ad entries implement BannerImgBeanInterface, so one banner loader binds all three; the
 * video entries implement VideoListBeanInterface. MenusBean is the one Parcelable type, and only a
 * few fields have setters.
 */
package com.belronia.leyoutu.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One scenic area: its details, the map settings (centre, bounds, rotation, zoom, tiles), the
 * footer menus and the picture and video lists.
 */
public class AreaDetailsResponseBean extends BaseResponseBean {

    /**
     * Null when the response carried no result; getResult hands it back unchecked.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String Id;
        private String Name;
        private String Describe;
        private String OpenHours;
        private String Mobile;
        private String Address;
        private String InvestigationUrl;
        private String SubMchId;
        private String LogoPicture;
        /**
         * The area's centre, apart from the bounds corners.
         */
        private LocationBean Location;
        /**
         * The corners of the area's bounds.
         */
        private List<RangeLocationBean> RangeLocation;
        /**
         * Degrees, as text: the screens parse it with Double.parseDouble.
         */
        private String Rotation;
        /**
         * Its Min and Max are boxed Doubles, so either can be null; unboxing a null throws.
         */
        private ZoomForAndroidBean ZoomForAndroid;
        /**
         * Boxed, so a missing value reads as null rather than 0.
         */
        private Double ZoomForAndroidInit;
        /**
         * A primitive, so a missing value reads as false; its getter is getOpenTiles, not
         * isOpenTiles.
         */
        private boolean OpenTiles;
        /**
         * "RRGGBB" without the '#'; empty for no area overlay.
         */
        private String ColorTiles;
        private List<MenusBean> Menus;
        private List<PictureBean> Picture;
        private List<ActivityPictureBean> ActivityPicture;
        private List<ShopAdPictureBean> ShopAdPicture;
        private List<VideoListBean> VideoList;
        /**
         * Primitive flags: false when absent, read through isShowMap and isCoupon.
         */
        private boolean IsShowMap;
        private boolean IsCoupon;
        /**
         * 1 when the area offers pick-up (PickupType) or delivery (SendType), 0 when not.
         */
        private int PickupType;
        private int SendType;

        public String getId() {
            return Id;
        }

        /**
         * Id and Name can be overwritten, unlike most fields here.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getDescribe() {
            return Describe;
        }

        public String getOpenHours() {
            return OpenHours;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getAddress() {
            return Address;
        }

        public String getInvestigationUrl() {
            return InvestigationUrl;
        }

        public String getSubMchId() {
            return SubMchId;
        }

        public void setSubMchId(String subMchId) {
            SubMchId = subMchId;
        }

        public String getLogoPicture() {
            return LogoPicture;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public List<RangeLocationBean> getRangeLocation() {
            return RangeLocation;
        }

        public String getRotation() {
            return Rotation;
        }

        public ZoomForAndroidBean getZoomForAndroid() {
            return ZoomForAndroid;
        }

        public Double getZoomForAndroidInit() {
            return ZoomForAndroidInit;
        }

        public boolean getOpenTiles() {
            return OpenTiles;
        }

        public String getColorTiles() {
            return ColorTiles;
        }

        public List<MenusBean> getMenus() {
            return Menus;
        }

        public List<PictureBean> getPicture() {
            return Picture;
        }

        public List<ActivityPictureBean> getActivityPicture() {
            return ActivityPicture;
        }

        public List<ShopAdPictureBean> getShopAdPicture() {
            return ShopAdPicture;
        }

        public List<VideoListBean> getVideoList() {
            return VideoList;
        }

        public boolean isShowMap() {
            return IsShowMap;
        }

        public boolean isCoupon() {
            return IsCoupon;
        }

        public int getPickupType() {
            return PickupType;
        }

        public int getSendType() {
            return SendType;
        }

        /**
         * Same shape as RangeLocationBean, but the two are separate types and cannot be passed for
         * each other.
         */
        public static class LocationBean {

            private double Latitude;
            private double Longitude;

            public double getLatitude() {
                return Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }
        }

        public static class RangeLocationBean {

            private double Latitude;
            private double Longitude;

            public double getLatitude() {
                return Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }
        }

        public static class ZoomForAndroidBean {

            /**
             * Either limit may be null, so callers must check it before using it as a double.
             */
            private Double Min;
            private Double Max;

            public Double getMin() {
                return Min;
            }

            public Double getMax() {
                return Max;
            }
        }

        /**
         * A footer menu entry. Name picks the page; AliasName, when set, is the label shown.
         * Parcelable, so the list goes to MainActivity as the "menuList" extra.
         */
        public static class MenusBean implements Parcelable {

            private String Name;
            private String AliasName;

            public MenusBean() {
            }

            /**
             * Reads in the order writeToParcel writes, Name then AliasName; changing one order
             * means changing the other.
             */
            protected MenusBean(Parcel in) {
                Name = in.readString();
                AliasName = in.readString();
            }

            /**
             * The unparcelling side rebuilds each entry of the "menuList" extra through this.
             */
            public static final Creator<MenusBean> CREATOR = new Creator<MenusBean>() {
                @Override
                public MenusBean createFromParcel(Parcel in) {
                    return new MenusBean(in);
                }

                @Override
                public MenusBean[] newArray(int size) {
                    return new MenusBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero, as the parcel holds only the two strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(Name);
                dest.writeString(AliasName);
            }

            public String getName() {
                return Name;
            }

            public String getAliasName() {
                return AliasName;
            }
        }

        /**
         * getSrc and getImgUrl both return Src, so either serves the banner.
         */
        public static class PictureBean implements BannerImgBeanInterface {

            private String Src;
            private String Link;

            public String getSrc() {
                return Src;
            }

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
         * setSrc lets code replace the image path after the response is read.
         */
        public static class ActivityPictureBean implements BannerImgBeanInterface {

            private String Src;
            private String Link;

            public void setSrc(String src) {
                Src = src;
            }

            @Override
            public String getImgUrl() {
                return Src;
            }

            @Override
            public String getLinkUrl() {
                return Link;
            }
        }

        public static class ShopAdPictureBean implements BannerImgBeanInterface {

            private String Src;
            private String Link;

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
         * Maps Src to getVideoUrl, VideoPicture to getVideoPicUrl, Title to getVideoTitle and Link
         * to getLinkUrl.
         */
        public static class VideoListBean implements VideoListBeanInterface {

            private String Src;
            private String Link;
            private String VideoPicture;
            private String Title;

            @Override
            public String getVideoUrl() {
                return Src;
            }

            @Override
            public String getVideoPicUrl() {
                return VideoPicture;
            }

            @Override
            public String getVideoTitle() {
                return Title;
            }

            @Override
            public String getLinkUrl() {
                return Link;
            }
        }
    }
}
