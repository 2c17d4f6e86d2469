/*
 * Read-only contract for a video item: video URL, picture, title, link.
 */
package com.belronia.leyoutu.javabean;

public interface VideoListBeanInterface {

    public String getVideoUrl();

    public String getVideoPicUrl();

    public String getVideoTitle();

    public String getLinkUrl();
}
