/*
 * Wraps an AllitemsResponsebean point with an id and an index so it can act as a ClusterItem.
 * Position, time text and title are all delegated to the wrapped point.
 */
package com.belronia.leyoutu.javabean;

import com.amap.api.maps.model.LatLng;
import com.belronia.leyoutu.customerview.amapwidget.ClusterItem;

public class LinesPointsBean implements ClusterItem {

    private String id;
    private AllitemsResponsebean pointBean;
    private int index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AllitemsResponsebean getPointBean() {
        return pointBean;
    }

    public void setPointBean(AllitemsResponsebean pointBean) {
        this.pointBean = pointBean;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng from pointBean's location on every call. pointBean and its location
        // must be set first, or this throws NullPointerException.
        return new LatLng(pointBean.getLocation().getLatitude(), pointBean.getLocation().getLongitude());
    }

    @Override
    public String getTimeDes() {
        return pointBean.getTimeDes();
    }

    @Override
    public String getTitle() {
        return pointBean.getTitle();
    }

    @Override
    public Object getRawObject() {
        // Returns this wrapper, not pointBean, so callers that cast the raw object get a
        // LinesPointsBean.
        return this;
    }

}
