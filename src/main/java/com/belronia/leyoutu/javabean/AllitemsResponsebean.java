/*
 * Holds one item from a server reply, filled by Gson from the JSON keys named in each
 * @SerializedName. The same object can be placed on the map as a cluster item and passed between
 * Android components as a Parcelable. The ClusterItem methods near the end turn Location into a
 * LatLng, use PlayDuration as the time text and Name as the title, and hand back the bean itself.
 * Nested beans describe the location, shows, show stages, tags and custom attributes, and each one
 * has its own Parcel support. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must always list the fields in the same order.
 */
package com.belronia.leyoutu.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.belronia.leyoutu.customerview.amapwidget.ClusterItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON keys come from the annotations and not from the Java field names, so renaming a field is
 * harmless but changing an annotation breaks parsing for that key.
 */
public class AllitemsResponsebean extends BaseResponseBean implements ClusterItem,Parcelable {

    @SerializedName("Id")
    private String Id;
    @SerializedName("ScenicId")
    private String ScenicId;
    @SerializedName("Name")
    private String Name;
    @SerializedName("SubName")
    private String SubName;
    @SerializedName("LocationDescription")
    private String LocationDescription;
    @SerializedName("Location")
    private LocationBean Location;
    @SerializedName("Icon")
    private String Icon;
    @SerializedName("LimitHeight")
    private String LimitHeight;
    @SerializedName("PlayDuration")
    private String PlayDuration;
    @SerializedName("Voice")
    private String Voice;
    @SerializedName("Tel")
    private String Tel;
    @SerializedName("AverageConsumption")
    private String AverageConsumption;
    @SerializedName("Menu")
    private String Menu;
    @SerializedName("Time")
    private String Time;
    @SerializedName("OpenHours")
    private String OpenHours;
    @SerializedName("Reminder")
    private String Reminder;
    @SerializedName("State")
    private String State;
    /**
     * Keyed by the property names of the JSON object under "Show", with one ShowBean per key.
     */
    @SerializedName("Show")
    private Map<String, ShowBean> Show;
    @SerializedName("SceneTime")
    private String SceneTime;
    @SerializedName("ShowStage")
    private List<ShowStageBean> ShowStage;
    @SerializedName("Tags")
    private List<TagsBean> Tags;
    @SerializedName("CustomAttribute")
    private List<CustomAttributeBean> CustomAttribute;
    @SerializedName("ReminderInterval")
    private List<String> ReminderInterval;
    @SerializedName("Picture")
    private List<String> Picture;
    /**
     * Primitive, so a reply without this key leaves it false.
     */
    @SerializedName("WaitingTimeDisplay")
    private boolean WaitingTimeDisplay;
    @SerializedName("AggregationId")
    private String AggregationId;
    /**
     * The lower-case field still reads the key "Full" because of the annotation.
     */
    @SerializedName("Full")
    private boolean full;
    @SerializedName("CustomIcon")
    private String CustomIcon;

    public String getAggregationId() {
        return AggregationId;
    }

    public void setAggregationId(String aggregationId) {
        AggregationId = aggregationId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getScenicId() {
        return ScenicId;
    }

    public void setScenicId(String ScenicId) {
        this.ScenicId = ScenicId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String SubName) {
        this.SubName = SubName;
    }

    public String getLocationDescription() {
        return LocationDescription;
    }

    public void setLocationDescription(String LocationDescription) {
        this.LocationDescription = LocationDescription;
    }

    public LocationBean getLocation() {
        return Location;
    }

    public void setLocation(LocationBean Location) {
        this.Location = Location;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getLimitHeight() {
        return LimitHeight;
    }

    public void setLimitHeight(String LimitHeight) {
        this.LimitHeight = LimitHeight;
    }

    public String getPlayDuration() {
        return PlayDuration;
    }

    public void setPlayDuration(String PlayDuration) {
        this.PlayDuration = PlayDuration;
    }

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String Voice) {
        this.Voice = Voice;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getAverageConsumption() {
        return AverageConsumption;
    }

    public void setAverageConsumption(String AverageConsumption) {
        this.AverageConsumption = AverageConsumption;
    }

    public String getMenu() {
        return Menu;
    }

    public void setMenu(String Menu) {
        this.Menu = Menu;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getOpenHours() {
        return OpenHours;
    }

    public void setOpenHours(String OpenHours) {
        this.OpenHours = OpenHours;
    }

    public String getReminder() {
        return Reminder;
    }

    public void setReminder(String Reminder) {
        this.Reminder = Reminder;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getSceneTime() {
        return SceneTime;
    }

    public void setSceneTime(String sceneTime) {
        SceneTime = sceneTime;
    }

    public List<TagsBean> getTags() {
        return Tags;
    }

    public void setTags(List<TagsBean> Tags) {
        this.Tags = Tags;
    }

    public List<CustomAttributeBean> getCustomAttribute() {
        return CustomAttribute;
    }

    public void setCustomAttribute(List<CustomAttributeBean> CustomAttribute) {
        this.CustomAttribute = CustomAttribute;
    }

    public List<String> getReminderInterval() {
        return ReminderInterval;
    }

    public void setReminderInterval(List<String> ReminderInterval) {
        this.ReminderInterval = ReminderInterval;
    }

    public List<String> getPicture() {
        return Picture;
    }

    public void setPicture(List<String> Picture) {
        this.Picture = Picture;
    }

    public boolean isWaitingTimeDisplay() {
        return WaitingTimeDisplay;
    }

    public void setWaitingTimeDisplay(boolean waitingTimeDisplay) {
        WaitingTimeDisplay = waitingTimeDisplay;
    }

    public List<ShowStageBean> getShowStage() {
        return ShowStage;
    }

    public void setShowStage(List<ShowStageBean> showStage) {
        ShowStage = showStage;
    }

    public Map<String, ShowBean> getShow() {
        return Show;
    }

    public void setShow(Map<String, ShowBean> show) {
        Show = show;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * The two coordinates read by getPosition; keys missing from the JSON leave them at 0.0.
     */
    public static class LocationBean implements Parcelable{
        @SerializedName("Latitude")
        private double Latitude;
        @SerializedName("Longitude")
        private double Longitude;

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        /**
         * Returns 0 because only doubles are written, and none of them are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.Latitude);
            dest.writeDouble(this.Longitude);
        }

        public LocationBean() {
        }

        protected LocationBean(Parcel in) {
            this.Latitude = in.readDouble();
            this.Longitude = in.readDouble();
        }

        /**
         * Android looks up a Parcelable's creator through a public static field that must be named
         * CREATOR, so the name cannot change. The outer bean reaches it through readParcelable,
         * using this class's loader.
         */
        public static final Parcelable.Creator<LocationBean> CREATOR = new Parcelable.Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel source) {
                return new LocationBean(source);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }

    /**
     * One show: a name, a duration string and a list of scene time strings. Its only constructor
     * takes a Parcel.
     */
    public static class ShowBean implements Parcelable{

        @SerializedName("Name")
        private String name;
        @SerializedName("Duration")
        private String duration;
        @SerializedName("SceneTime")
        private List<String> sceneTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<String> getSceneTime() {
            return sceneTime;
        }

        public void setSceneTime(List<String> sceneTime) {
            this.sceneTime = sceneTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.duration);
            dest.writeList(this.sceneTime);
        }

        protected ShowBean(Parcel in) {
            this.name = in.readString();
            this.duration = in.readString();
            // Parcel.readList adds into the list it is given, so an empty ArrayList is made first.
            // A sceneTime that was null when written comes back as this empty list, not as null.
            this.sceneTime = new ArrayList<String>();
            in.readList(this.sceneTime, String.class.getClassLoader());
        }

        /**
         * Creator is reachable unqualified here because ShowBean implements Parcelable, which
         * declares that nested interface.
         */
        public static final Creator<ShowBean> CREATOR = new Creator<ShowBean>() {
            @Override
            public ShowBean createFromParcel(Parcel in) {
                return new ShowBean(in);
            }

            @Override
            public ShowBean[] newArray(int size) {
                return new ShowBean[size];
            }
        };
    }

    /**
     * A tag with its ScenicId, type and name, all kept as strings.
     */
    public static class TagsBean implements Parcelable{
        @SerializedName("ScenicId")
        private String ScenicId;
        @SerializedName("Type")
        private String Type;
        @SerializedName("Name")
        private String Name;

        public String getScenicId() {
            return ScenicId;
        }

        public void setScenicId(String ScenicId) {
            this.ScenicId = ScenicId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ScenicId);
            dest.writeString(this.Type);
            dest.writeString(this.Name);
        }

        public TagsBean() {
        }

        protected TagsBean(Parcel in) {
            this.ScenicId = in.readString();
            this.Type = in.readString();
            this.Name = in.readString();
        }

        public static final Parcelable.Creator<TagsBean> CREATOR = new Parcelable.Creator<TagsBean>() {
            @Override
            public TagsBean createFromParcel(Parcel source) {
                return new TagsBean(source);
            }

            @Override
            public TagsBean[] newArray(int size) {
                return new TagsBean[size];
            }
        };
    }

    /**
     * A title and content pair for extra item details.
     */
    public static class CustomAttributeBean implements Parcelable {
        @SerializedName("Title")
        private String Title;
        @SerializedName("Content")
        private String Content;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Title);
            dest.writeString(this.Content);
        }

        public CustomAttributeBean() {
        }

        protected CustomAttributeBean(Parcel in) {
            this.Title = in.readString();
            this.Content = in.readString();
        }

        public static final Parcelable.Creator<CustomAttributeBean> CREATOR = new Parcelable.Creator<CustomAttributeBean>() {
            @Override
            public CustomAttributeBean createFromParcel(Parcel source) {
                return new CustomAttributeBean(source);
            }

            @Override
            public CustomAttributeBean[] newArray(int size) {
                return new CustomAttributeBean[size];
            }
        };
    }

    /**
     * A stage title with StartDate and StopDate held as longs; keys absent from the JSON leave
     * them at 0.
     */
    public static class ShowStageBean implements Parcelable {
        @SerializedName("Title")
        private String Title;
        @SerializedName("StartDate")
        private long StartDate;
        @SerializedName("StopDate")
        private long StopDate;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public long getStartDate() {
            return StartDate;
        }

        public void setStartDate(long StartDate) {
            this.StartDate = StartDate;
        }

        public long getStopDate() {
            return StopDate;
        }

        public void setStopDate(long StopDate) {
            this.StopDate = StopDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Title);
            dest.writeLong(this.StartDate);
            dest.writeLong(this.StopDate);
        }

        protected ShowStageBean(Parcel in) {
            this.Title = in.readString();
            this.StartDate = in.readLong();
            this.StopDate = in.readLong();
        }

        public static final Parcelable.Creator<ShowStageBean> CREATOR = new Parcelable.Creator<ShowStageBean>() {
            @Override
            public ShowStageBean createFromParcel(Parcel source) {
                return new ShowStageBean(source);
            }

            @Override
            public ShowStageBean[] newArray(int size) {
                return new ShowStageBean[size];
            }
        };
    }

    public String getCustomIcon() {
        return CustomIcon;
    }

    public void setCustomIcon(String customIcon) {
        CustomIcon = customIcon;
    }

    /**
     * Builds a new LatLng on each call from the current Location. Location must not be null, or
     * getLocation().getLatitude() throws a NullPointerException. For example, Latitude 30.5 and
     * Longitude 114.3 give LatLng(30.5, 114.3).
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(getLocation().getLatitude(),getLocation().getLongitude());
    }

    /**
     * The cluster item's time text is PlayDuration, unchanged.
     */
    @Override
    public String getTimeDes() {
        return getPlayDuration();
    }

    /**
     * Name also serves as the cluster item's title.
     */
    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * Returns this bean, so code that holds only a ClusterItem can cast it back to
     * AllitemsResponsebean and read the other fields.
     */
    @Override
    public Object getRawObject() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fixed sequence is Id, ScenicId, Name, SubName, Location, then the single strings, then
     * Tags, CustomAttribute, the two string lists, ShowStage and a byte. SceneTime follows
     * PlayDuration and LocationDescription follows OpenHours, which is not declaration order.
     * Show, AggregationId, full and CustomIcon are not in the sequence, so a rebuilt copy holds
     * null or false for them. Any new field must go into both this method and the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.ScenicId);
        dest.writeString(this.Name);
        dest.writeString(this.SubName);
        // writeParcelable records the class name ahead of the data, so readParcelable can find
        // LocationBean's CREATOR. A null Location is written as null and read back as null.
        dest.writeParcelable(this.Location, flags);
        dest.writeString(this.Icon);
        dest.writeString(this.LimitHeight);
        dest.writeString(this.PlayDuration);
        dest.writeString(this.SceneTime);
        dest.writeString(this.Voice);
        dest.writeString(this.Tel);
        dest.writeString(this.AverageConsumption);
        dest.writeString(this.Menu);
        dest.writeString(this.Time);
        dest.writeString(this.OpenHours);
        dest.writeString(this.LocationDescription);
        dest.writeString(this.Reminder);
        dest.writeString(this.State);
        // writeList tags each element with its type, which is why the reader passes the element
        // class's loader.
        dest.writeList(this.Tags);
        dest.writeList(this.CustomAttribute);
        // Each writeStringList here pairs with a createStringArrayList in the constructor. That
        // reader returns null for a list that was null when written, while the writeList and
        // readList pairs return an empty list.
        dest.writeStringList(this.ReminderInterval);
        dest.writeStringList(this.Picture);
        dest.writeList(this.ShowStage);
        // The boolean is stored as a single byte, 1 for true and 0 for false; the reader takes
        // only 1 as true.
        dest.writeByte(this.WaitingTimeDisplay ? (byte) 1 : (byte) 0);
    }

    public AllitemsResponsebean() {
    }

    /**
     * Reads in exactly the order that writeToParcel wrote; a mismatch at one field shifts every
     * later read onto the wrong value.
     */
    protected AllitemsResponsebean(Parcel in) {
        this.Id = in.readString();
        this.ScenicId = in.readString();
        this.Name = in.readString();
        this.SubName = in.readString();
        this.Location = in.readParcelable(LocationBean.class.getClassLoader());
        this.Icon = in.readString();
        this.LimitHeight = in.readString();
        this.PlayDuration = in.readString();
        this.SceneTime = in.readString();
        this.Voice = in.readString();
        this.Tel = in.readString();
        this.AverageConsumption = in.readString();
        this.Menu = in.readString();
        this.Time = in.readString();
        this.OpenHours = in.readString();
        this.LocationDescription = in.readString();
        this.Reminder = in.readString();
        this.State = in.readString();
        // The lists are created empty before each readList because that call appends into an
        // existing list. After a round trip, Tags, CustomAttribute and ShowStage are therefore
        // never null.
        this.Tags = new ArrayList<TagsBean>();
        in.readList(this.Tags, TagsBean.class.getClassLoader());
        this.CustomAttribute = new ArrayList<CustomAttributeBean>();
        in.readList(this.CustomAttribute, CustomAttributeBean.class.getClassLoader());
        this.ReminderInterval = in.createStringArrayList();
        this.Picture = in.createStringArrayList();
        this.ShowStage = new ArrayList<ShowStageBean>();
        in.readList(this.ShowStage, ShowStageBean.class.getClassLoader());
        this.WaitingTimeDisplay = in.readByte() == 1;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor; newArray gives Android
     * correctly typed arrays when it reads arrays of this bean.
     */
    public static final Parcelable.Creator<AllitemsResponsebean> CREATOR = new Parcelable.Creator<AllitemsResponsebean>() {
        @Override
        public AllitemsResponsebean createFromParcel(Parcel source) {
            return new AllitemsResponsebean(source);
        }

        @Override
        public AllitemsResponsebean[] newArray(int size) {
            return new AllitemsResponsebean[size];
        }
    };
}
