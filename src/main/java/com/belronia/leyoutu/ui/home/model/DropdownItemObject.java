package com.belronia.leyoutu.ui.home.model;

/**
 * One entry of a dropdown list: the text shown, an id and the value filtered by.
 */
public class DropdownItemObject {
    public int id;
    public String text;
    public String value;

    public DropdownItemObject(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.value = value;
    }
}
