/*
 * Holds one show item and can be passed between Android components as a Parcelable. writeToParcel
 * flattens eleven scalar fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two lists and the full flag are not written, so
 * a copy rebuilt from a Parcel has the lists as null and full as false. The remaining methods are
 * plain accessors plus a toString that prints every field.
 */
package com.belronia.leyoutu.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShowItemBean extends BaseResponseBean implements Parcelable {

    public ShowItemBean() {
    }

    /**
     * These fields have package access, so other classes in this package can read or change them
     * directly without going through the setters.
     */
    String name;
    String siteName;
    /**
     * durationTimeArray and sceneTimeArray are left out of the Parcel, so after a round trip both
     * come back null even if they held entries before.
     */
    List<String> durationTimeArray;
    String durationTime;
    List<String> sceneTimeArray;
    String sceneTimeMsg;
    int nowTime;
    String nextTime;
    String key;
    String parentKey;
    String allShowingTime;
    /**
     * full is left out of the Parcel as well, so an item rebuilt by CREATOR reads false whatever
     * it held before.
     */
    boolean full;
    private double Latitude;
    private double Longitude;


    /**
     * Reads values in exactly the order writeToParcel writes them: eight strings, with one int
     * after sceneTimeMsg, then two doubles. Moving or adding a read without the matching write
     * shifts every later value into the wrong field.
     */
    protected ShowItemBean(Parcel in) {
        name = in.readString();
        siteName = in.readString();
        durationTime = in.readString();
        sceneTimeMsg = in.readString();
        nowTime = in.readInt();
        nextTime = in.readString();
        key = in.readString();
        parentKey = in.readString();
        allShowingTime = in.readString();
        Latitude = in.readDouble();
        Longitude = in.readDouble();
    }

    /**
     * Android unmarshals a Parcelable through a public static field named CREATOR; without it the
     * Parcel cannot rebuild a ShowItemBean. newArray only makes an array of the requested size
     * filled with nulls.
     */
    public static final Creator<ShowItemBean> CREATOR = new Creator<ShowItemBean>() {
        @Override
        public ShowItemBean createFromParcel(Parcel in) {
            return new ShowItemBean(in);
        }

        @Override
        public ShowItemBean[] newArray(int size) {
            return new ShowItemBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public List<String> getDurationTimeArray() {
        return durationTimeArray;
    }

    public void setDurationTimeArray(List<String> durationTimeArray) {
        this.durationTimeArray = durationTimeArray;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }

    public List<String> getSceneTimeArray() {
        return sceneTimeArray;
    }

    public void setSceneTimeArray(List<String> sceneTimeArray) {
        this.sceneTimeArray = sceneTimeArray;
    }

    public String getSceneTimeMsg() {
        return sceneTimeMsg;
    }

    public void setSceneTimeMsg(String sceneTimeMsg) {
        this.sceneTimeMsg = sceneTimeMsg;
    }

    public int getNowTime() {
        return nowTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getAllShowingTime() {
        return allShowingTime;
    }

    public void setAllShowingTime(String allShowingTime) {
        this.allShowingTime = allShowingTime;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which matches the strings, int and
        // doubles written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(siteName);
        dest.writeString(durationTime);
        dest.writeString(sceneTimeMsg);
        dest.writeInt(nowTime);
        dest.writeString(nextTime);
        dest.writeString(key);
        dest.writeString(parentKey);
        dest.writeString(allShowingTime);
        dest.writeDouble(Latitude);
        dest.writeDouble(Longitude);
    }


    @Override
    public String toString() {
        // Prints the lists and full as well, so comparing the output before and after a Parcel
        // round trip shows which fields were carried across.
        return "name:"+name+","+
                "siteName:"+siteName+","+
                "durationTimeArray"+durationTimeArray+","+
                "durationTime:"+durationTime+","+
                "sceneTimeArray"+sceneTimeArray+","+
                "sceneTimeMsg:"+sceneTimeMsg+","+
                "nowTime"+nowTime+","+
                "nextTime:"+nextTime+","+
                "key"+key+","+
                "parentKey:"+parentKey+","+
                "allShowingTime"+allShowingTime+","+
                "full:"+full+"," +
                "Latitude"+Latitude+","+
                "Longitude:"+Longitude;
    }
}
