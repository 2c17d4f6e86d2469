package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * Like or favourite records of one target. The screens only count them.
 */
public class LikeListResponeseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
    }
}
