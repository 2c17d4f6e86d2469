/*
 * Holds the pick-up point list reply: each entry pairs an Id with the Name to show.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The area's pick-up points.
 */
public class PickUpAddressListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        /**
         * Reference types, so a missing key leaves null.
         */
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
