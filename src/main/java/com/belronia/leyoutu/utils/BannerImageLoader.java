/*
 * Builds and fills the pages of a banner carousel. createImageView makes a FrameLayout holding one
 * RoundedImageView tagged with IMAGEVIEW_ID. displayImage later finds that child by the same id,
 * loads the picture into it and sets a click handler on the page. Margins and corner radius come
 * from the constructor and are converted from pt to pixels only when a page view is built. Only
 * items that implement BannerImgBeanInterface get an image or a click handler; any other object
 * leaves the view as it is.
 */
package com.belronia.leyoutu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belronia.leyoutu.javabean.BannerImgBeanInterface;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.main.activity.AdvWebviewActivity;
import com.youth.banner.loader.ImageLoaderInterface;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.weldefen.baselibrary.utils.GlideUtils;

public class BannerImageLoader implements ImageLoaderInterface {
    /**
     * Shared key between createImageView, which assigns it, and displayImage, which looks the
     * image up by it; both must use this same value.
     */
    private final int IMAGEVIEW_ID = 9012;
    /**
     * Sizes in pt, turned into pixels by AutoSizeUtils.pt2px when the page is built. The defaults
     * give 15pt side margins, no vertical margins and a 5pt corner radius.
     */
    private int leftAndRightPadding = 15;
    private int topPadding = 0;
    private int bottomPadding = 0;
    private int cornerRadius = 5;

    public BannerImageLoader() {

    }

    public BannerImageLoader(int leftAndRightPadding, int topPadding, int bottomPadding, int cornerRadius) {
        this.leftAndRightPadding = leftAndRightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void displayImage(Context context, Object path, View view) {
        if (path instanceof BannerImgBeanInterface) {
            final BannerImgBeanInterface bean = (BannerImgBeanInterface) path;
            ImageView iv = view.findViewById(IMAGEVIEW_ID);
            // The bean's image path is appended to a fixed host prefix, so getImgUrl must be a
            // relative path. The cast assumes the view was made by createImageView.
            GlideUtils.loadImageViewLodingBig(context, "http://travel.example" + bean.getImgUrl(), ((RoundedImageView) iv));
            // The listener is replaced on every bind, so a reused page opens the link of the item
            // it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty or null link the page stays clickable but does nothing;
                    // otherwise the visit is logged before the web page opens.
                    if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                        Log.e("AdvWebviewActivity", bean.getLinkUrl());
                        UserModel.userLog("访问页面",
                                "产品广告",
                                bean.getLinkUrl(),
                                "",
                                "visit_page",
                                "",
                                null);
                        AdvWebviewActivity.openUrl(context, null, bean.getLinkUrl());
                    }
                }
            });
        }
    }

    @Override
    public View createImageView(Context context) {
        FrameLayout rootLayout = new FrameLayout(context);
        RoundedImageView iv = new RoundedImageView(context);
        iv.setCornerRadius(AutoSizeUtils.pt2px(context,cornerRadius));
        iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setId(IMAGEVIEW_ID);

        // Margins on the image inside the frame act as the page's padding, so the rounded image
        // sits inset from the banner edges.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = AutoSizeUtils.pt2px(context,leftAndRightPadding);
        lp.rightMargin = AutoSizeUtils.pt2px(context,leftAndRightPadding);
        lp.topMargin = AutoSizeUtils.pt2px(context,topPadding);
        lp.bottomMargin = AutoSizeUtils.pt2px(context,bottomPadding);
        rootLayout.addView(iv,lp);
        return rootLayout;
    }
}
