/*
 * Holds the news-feed reply: a list of articles, each with its scenic spot, like count, tags and
 * two pictures. Result and Picture implement Parcelable so an article can cross an Intent. Result
 * writes its fields in a fixed order and reads them back in that same order, and each Picture goes
 * through its own CREATOR. The server fills the capitalised fields. imgHeight alone is set in the
 * app, and it is parcelled too, so the card height survives the trip.
 */
package com.belronia.leyoutu.javabean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The news feed. Content is HTML and pictures are server-relative paths.
 */
public class InformationListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * Parcelable, so an article goes to ConsultingItemActivity as the "detail" extra.
     */
    public static class Result implements Parcelable {

        private String Id;
        private String Title;
        private String Content;
        private String ScenicId;
        private String ScenicName;
        private String ScenicLogo;
        private int LikeCount;
        private List<String> Tags;
        private Picture Picture_ListPage;
        private Picture Picture_DetailPage_Top;
        /**
         * Lower-case: not from the server. The card height the list gives this entry.
         */
        private int imgHeight;

        /**
         * Leaves every field at its default; used whenever a Result is built other than from a
         * Parcel.
         */
        public Result() {
        }

        /**
         * Reads in the order writeToParcel writes.
         */
        protected Result(Parcel in) {
            Id = in.readString();
            Title = in.readString();
            Content = in.readString();
            ScenicId = in.readString();
            ScenicName = in.readString();
            ScenicLogo = in.readString();
            LikeCount = in.readInt();
            // createStringArrayList returns null when writeStringList wrote a null list, so Tags
            // may still be null after the trip.
            Tags = in.createStringArrayList();
            // readParcelable reads the class name that writeParcelable wrote and finds Picture's
            // CREATOR through the class loader; a null picture comes back null.
            Picture_ListPage = in.readParcelable(Picture.class.getClassLoader());
            Picture_DetailPage_Top = in.readParcelable(Picture.class.getClassLoader());
            // Read last because it is written last; a new field must go in at the same position in
            // both methods.
            imgHeight = in.readInt();
        }

        /**
         * The platform looks up this static field by name to rebuild a Result from a Parcel, so it
         * must stay public static final.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are parcelled, so no flag bits are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(Content);
            dest.writeString(ScenicId);
            dest.writeString(ScenicName);
            dest.writeString(ScenicLogo);
            dest.writeInt(LikeCount);
            dest.writeStringList(Tags);
            // flags are passed on to Picture.writeToParcel, which ignores them.
            dest.writeParcelable(Picture_ListPage, flags);
            dest.writeParcelable(Picture_DetailPage_Top, flags);
            dest.writeInt(imgHeight);
        }

        public String getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getScenicId() {
            return ScenicId;
        }

        public String getScenicName() {
            return ScenicName;
        }

        public String getScenicLogo() {
            return ScenicLogo;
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

        public Picture getPicture_DetailPage_Top() {
            return Picture_DetailPage_Top;
        }

        public void setImgHeight(int imgHeight) {
            this.imgHeight = imgHeight;
        }
    }

    /**
     * Parcelable so it can nest inside a Result's parcel.
     */
    public static class Picture implements Parcelable {

        private String Src;

        public Picture() {
        }

        /**
         * Reads the single string that writeToParcel writes.
         */
        protected Picture(Parcel in) {
            Src = in.readString();
        }

        public static final Creator<Picture> CREATOR = new Creator<Picture>() {
            @Override
            public Picture createFromParcel(Parcel in) {
                return new Picture(in);
            }

            @Override
            public Picture[] newArray(int size) {
                return new Picture[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Src);
        }

        public String getSrc() {
            return Src;
        }
    }
}
