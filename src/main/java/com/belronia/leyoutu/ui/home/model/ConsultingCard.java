/*
 * Serializable holder of a card's name, avatar URL and image height.
 */
package com.belronia.leyoutu.ui.home.model;

import java.io.Serializable;

public class ConsultingCard implements Serializable {
    public String name;
    public String avatarUrl;
    public int imgHeight;

}
