/*
 * Builds a single HTML page from a list of image addresses and loads it into a WebView, so the
 * images scroll as one full-width column.
 */
package com.belronia.leyoutu.utils;

import android.webkit.WebView;

import java.util.List;

public class WebViewStringUtils {

    /**
     * 把图片地址列表写成一页 img 标签装进WebView，图片宽度撑满，高度按比例
     *
     * @param withSpace true 时图片之间留出间隔，false 时上下紧挨
     */
    public static void setImageTagFromStrListToWebView(WebView webView, List<String> strList, boolean withSpace) {
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>")
                .append("<style>body{margin:0;padding:0}img{display:block;width:100%;height:auto;")
                .append(withSpace ? "margin-bottom:8px" : "margin:0")
                .append("}</style></head><body>");
        for (String src : strList) {
            // Each address is written into the src attribute without escaping, so it must not
            // contain a double quote; an empty list produces an empty body.
            html.append("<img src=\"").append(src).append("\"/>");
        }
        html.append("</body></html>");
        // With a null base URL, relative image addresses have nothing to resolve against, so the
        // list is expected to hold absolute URLs.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
