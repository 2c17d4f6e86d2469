/*
 * Response bean whose result holds AllitemsResponsebean items as a list of lists, on top of
 * BaseResponseBean.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

public class AllItemsSpareResponseBean extends BaseResponseBean{
    private List<List<AllitemsResponsebean>> result;

    public List<List<AllitemsResponsebean>> getResult() {
        return result;
    }

    public void setResult(List<List<AllitemsResponsebean>> result) {
        this.result = result;
    }
}
