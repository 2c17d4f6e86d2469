/*
 * Carries one goods type name string, null until set, with no other state.
 */
package com.belronia.leyoutu.javabean;

public class TypeBean {

    private String goodsTypeName;

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

}
