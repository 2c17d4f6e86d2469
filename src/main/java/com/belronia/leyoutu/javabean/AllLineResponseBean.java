package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * One tour route: its labels, the point ids it passes (Annotations) and the path to draw
 * (Location).
 */
public class AllLineResponseBean {

    private String Name;
    private String PlayDuration;
    private String Distance;
    private String Suitable;
    private List<String> Annotations;
    private List<LocationBean> Location;
    /**
     * Lower-case: not from the server. Marks the route chosen in the list.
     */
    private boolean click;

    public String getName() {
        return Name;
    }

    public String getPlayDuration() {
        return PlayDuration;
    }

    public String getDistance() {
        return Distance;
    }

    public String getSuitable() {
        return Suitable;
    }

    public List<String> getAnnotations() {
        return Annotations;
    }

    public List<LocationBean> getLocation() {
        return Location;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public static class LocationBean {

        private double Latitude;
        private double Longitude;

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }
    }
}
