/*
 * Shared constants: a network timeout of 30 and a preview duration of 300.
 */
package org.weldefen.baselibrary;

public interface Constants {
    //网络请求30s超时时间
    int NETWORK_TIME_OUT = 30;
    long BOOK_PREVIEW_DURATION = 300;
}
