package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The cities, each with its pictures, hot searches and the tags of its scenic list and news feed.
 */
public class CityListBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String Name;
        private Picture Thumbnail_Picture;
        private Picture Picture;
        private List<String> HotSearch;
        private List<TagsAndPic> ScenicTags;
        private List<TagsAndPic> InformationTags;

        public String getName() {
            return Name;
        }

        public Picture getThumbnail_Picture() {
            return Thumbnail_Picture;
        }

        public Picture getPicture() {
            return Picture;
        }

        public List<String> getHotSearch() {
            return HotSearch;
        }

        public List<TagsAndPic> getScenicTags() {
            return ScenicTags;
        }

        public List<TagsAndPic> getInformationTags() {
            return InformationTags;
        }
    }

    public static class Picture {

        private String Src;

        public String getSrc() {
            return Src;
        }
    }

    /**
     * A tag and the path of its icon, which may be empty.
     */
    public static class TagsAndPic {

        private String Name;
        private String Picture;

        public String getName() {
            return Name;
        }

        public String getPicture() {
            return Picture;
        }
    }
}
