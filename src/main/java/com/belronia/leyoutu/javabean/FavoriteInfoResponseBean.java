package com.belronia.leyoutu.javabean;

/**
 * Reply of Like/Favorite Info and Update. result.Id is the record's id, empty when the user has
 * no record.
 */
public class FavoriteInfoResponseBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        private String Id;

        public String getId() {
            return Id;
        }
    }
}
