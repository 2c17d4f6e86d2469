package com.belronia.leyoutu.javabean;

/**
 * One day chip of the use-date picker: its "yy-MM-dd" key, the day's time in milliseconds, the
 * label shown under it and whether it is the selected one.
 */
public class TicketTimeSearchBean {

    private String dateString;
    private long timeMillis;
    private String week;
    private boolean canSelect;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
