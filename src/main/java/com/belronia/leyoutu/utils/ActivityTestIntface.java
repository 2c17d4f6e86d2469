/*
 * Declares start and destroy callbacks for an implementing class.
 */
package com.belronia.leyoutu.utils;

public interface ActivityTestIntface {
    void onStart();

    void onDestory();
}
