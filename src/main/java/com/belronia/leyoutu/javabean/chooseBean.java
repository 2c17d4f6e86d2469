/*
 * Holds one location record: text details, a map position, single and list-valued picture
 * references, videos, a list of coordinate points, per-platform zoom limits, a rotation and three
 * boolean flags. Each member is a plain field with a setter that stores the given value and a
 * getter that returns it unchanged, so no value is validated, derived or copied. The nested types
 * are non-static inner classes that each need an enclosing chooseBean instance, as in bean.new
 * Location(). Android zoom limits are Strings on the outer class while the iOS limits are ints
 * inside ZoomForIOS.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

public class chooseBean {

    private String Id;
    private String Name;
    private String Describe;
    private String OpenHours;
    private String Mobile;
    private String Address;
    private String InvestigationUrl;
    /**
     * Location is null until set; once created, its latitude and longitude default to 0.0, so an
     * unfilled Location reads as the point (0.0, 0.0).
     */
    private Location Location;
    private String LogoPicture;
    private SmallPicture SmallPicture;
    /**
     * Android zoom bounds are Strings, so numeric use needs parsing, e.g. Integer.parseInt("15"),
     * which throws NumberFormatException on null or on text like "15.5"; the iOS bounds in
     * ZoomForIOS are already ints.
     */
    private String ZoomForAndroidMin;
    private String ZoomForAndroidMax;
    /**
     * Primitive fields Rotation, OpenTiles, Display and Remove read 0.0 or false when never set,
     * so absence cannot be told from an explicit zero or false.
     */
    private double Rotation;
    private boolean OpenTiles;
    private String ColorTiles;
    private boolean Display;
    private boolean Remove;
    /**
     * Every list field is null until set; the setters keep the caller's list and the getters
     * return that same list, so edits on either side are shared.
     */
    private List<ShopAdPicture> ShopAdPicture;
    private List<Picture> Picture;
    private List<ItemScenicPicture> ItemScenicPicture;
    private List<ActivityPicture> ActivityPicture;
    /**
     * Field and element type share the name VideoList; Java resolves the name by context, so
     * List<VideoList> names the class and VideoList in an expression names the field.
     */
    private List<VideoList> VideoList;
    private List<RangeLocation> RangeLocation;
    private ZoomForIOS ZoomForIOS;

    public void setId(String Id) {
        // The parameter shadows the field, so this. is required; without it the assignment would
        // write the parameter to itself and leave the field unchanged. Every setter here follows
        // that pattern.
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

    public void setOpenHours(String OpenHours) {
        this.OpenHours = OpenHours;
    }

    public String getOpenHours() {
        return OpenHours;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setInvestigationUrl(String InvestigationUrl) {
        this.InvestigationUrl = InvestigationUrl;
    }

    public String getInvestigationUrl() {
        return InvestigationUrl;
    }

    public void setLocation(Location Location) {
        this.Location = Location;
    }

    public Location getLocation() {
        return Location;
    }

    public void setShopAdPicture(List<ShopAdPicture> ShopAdPicture) {
        this.ShopAdPicture = ShopAdPicture;
    }

    public List<ShopAdPicture> getShopAdPicture() {
        return ShopAdPicture;
    }

    public void setPicture(List<Picture> Picture) {
        this.Picture = Picture;
    }

    public List<Picture> getPicture() {
        return Picture;
    }

    public void setSmallPicture(SmallPicture SmallPicture) {
        this.SmallPicture = SmallPicture;
    }

    public SmallPicture getSmallPicture() {
        return SmallPicture;
    }

    public void setLogoPicture(String LogoPicture) {
        this.LogoPicture = LogoPicture;
    }

    public String getLogoPicture() {
        return LogoPicture;
    }

    public void setItemScenicPicture(List<ItemScenicPicture> ItemScenicPicture) {
        this.ItemScenicPicture = ItemScenicPicture;
    }

    public List<ItemScenicPicture> getItemScenicPicture() {
        return ItemScenicPicture;
    }

    public void setActivityPicture(List<ActivityPicture> ActivityPicture) {
        this.ActivityPicture = ActivityPicture;
    }

    public List<ActivityPicture> getActivityPicture() {
        return ActivityPicture;
    }

    public void setVideoList(List<VideoList> VideoList) {
        this.VideoList = VideoList;
    }

    public List<VideoList> getVideoList() {
        return VideoList;
    }

    public void setRangeLocation(List<RangeLocation> RangeLocation) {
        this.RangeLocation = RangeLocation;
    }

    public List<RangeLocation> getRangeLocation() {
        return RangeLocation;
    }

    public void setZoomForIOS(ZoomForIOS ZoomForIOS) {
        this.ZoomForIOS = ZoomForIOS;
    }

    public ZoomForIOS getZoomForIOS() {
        return ZoomForIOS;
    }

    public void setZoomForAndroidMin(String ZoomForAndroidMin) {
        this.ZoomForAndroidMin = ZoomForAndroidMin;
    }

    public String getZoomForAndroidMin() {
        return ZoomForAndroidMin;
    }

    public void setZoomForAndroidMax(String ZoomForAndroidMax) {
        this.ZoomForAndroidMax = ZoomForAndroidMax;
    }

    public String getZoomForAndroidMax() {
        return ZoomForAndroidMax;
    }

    public void setRotation(double Rotation) {
        this.Rotation = Rotation;
    }

    public double getRotation() {
        return Rotation;
    }

    public void setOpenTiles(boolean OpenTiles) {
        this.OpenTiles = OpenTiles;
    }

    /**
     * Boolean getters use the get prefix rather than is; java.beans introspection accepts both
     * forms for boolean properties.
     */
    public boolean getOpenTiles() {
        return OpenTiles;
    }

    public void setColorTiles(String ColorTiles) {
        this.ColorTiles = ColorTiles;
    }

    public String getColorTiles() {
        return ColorTiles;
    }

    public void setDisplay(boolean Display) {
        this.Display = Display;
    }

    public boolean getDisplay() {
        return Display;
    }

    public void setRemove(boolean Remove) {
        this.Remove = Remove;
    }

    public boolean getRemove() {
        return Remove;
    }

    /**
     * Single map point for the record; a distinct type from RangeLocation despite the same two
     * fields, so a value of one cannot be assigned to the other.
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
     * ShopAdPicture, Picture, SmallPicture, ItemScenicPicture and ActivityPicture all hold a Src
     * and a Link string but are separate classes, so a list of one kind cannot be passed where
     * another is expected without copying each entry.
     */
    public class ShopAdPicture {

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
    }

    /**
     * Not the same type as TicketListResponseBean.Picture; both live in this package under
     * different enclosing classes.
     */
    public class Picture {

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
    }

    public class SmallPicture {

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
    }

    public class ItemScenicPicture {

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
    }

    public class ActivityPicture {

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
    }

    /**
     * Each instance is one entry in the VideoList field's list; beside Src and Link it carries a
     * picture string and a title.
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
     * Entries of the RangeLocation list keep whatever order the setter received, as nothing here
     * sorts or checks them.
     */
    public class RangeLocation {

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
     * Min and Max are ints that default to 0 and are set separately; nothing enforces Min at or
     * below Max, so Min 18 with Max 3 is stored as given.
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
