/*
 * Holds update information for the Android client: download URL, newest and supported version
 * strings, and an iteration count, each with a plain getter and setter.
 */
package com.belronia.leyoutu.javabean;

public class Update {

    /**
     * Fields are protected, so subclasses and classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    protected String Android_DownLoadUrl;
    protected String Android_NewestVersion;
    protected String Android_SupportVersion;
    /**
     * Android_TotalIteration is an int and reads 0 when unset; the version fields are Strings, so
     * String.compareTo would order "1.10" before "1.9".
     */
    protected int Android_TotalIteration;

    /**
     * 获取Android_DownLoadUrl属性的值。
     */
    public String getAndroid_DownLoadUrl() {
        return Android_DownLoadUrl;
    }

    /**
     * 设置Android_DownLoadUrl属性的值。
     */
    public void setAndroid_DownLoadUrl(String value) {
        this.Android_DownLoadUrl = value;
    }

    /**
     * 获取Android_NewestVersion属性的值。
     */
    public String getAndroid_NewestVersion() {
        return Android_NewestVersion;
    }

    /**
     * 设置Android_NewestVersion属性的值。
     */
    public void setAndroid_NewestVersion(String value) {
        this.Android_NewestVersion = value;
    }

    /**
     * 获取Android_SupportVersion属性的值。
     */
    public String getAndroid_SupportVersion() {
        return Android_SupportVersion;
    }

    /**
     * 设置Android_SupportVersion属性的值。
     */
    public void setAndroid_SupportVersion(String value) {
        this.Android_SupportVersion = value;
    }

    /**
     * 获取Android_TotalIteration属性的值。
     */
    public int getAndroid_TotalIteration() {
        return Android_TotalIteration;
    }

    /**
     * 设置Android_TotalIteration属性的值。
     */
    public void setAndroid_TotalIteration(int value) {
        this.Android_TotalIteration = value;
    }

}
