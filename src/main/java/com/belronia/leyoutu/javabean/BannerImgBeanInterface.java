/*
 * Lets banner code read any bean's image address and link address.
 */
package com.belronia.leyoutu.javabean;

public interface BannerImgBeanInterface {

    public String getImgUrl();

    public String getLinkUrl();
}
