/*
 * Adds no fields or methods, carrying only what BaseResponseBean defines.
 */
package com.belronia.leyoutu.javabean;

public class LikeUpdateResponseBean extends BaseResponseBean {
}
