// Stand-in for youth banner 1.4.x's com.youth.banner.loader.ImageLoaderInterface (not served by any
// registry): how a banner makes the view of one page (createImageView) and shows an item in it
// (displayImage).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View view);

    View createImageView(Context context);
}
