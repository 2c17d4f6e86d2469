/*
 * Loads images with Glide into an ImageView or a Bitmap target. Most methods build a
 * RequestOptions with a disk-cache strategy and may add a placeholder, an error drawable or a
 * decode size. The overloads differ in what they pass to Glide.with (Context, Activity or
 * Fragment), and that choice ties the request to that owner's lifecycle. The short "Loding"
 * overloads supply default loading and error drawables and delegate to the five-argument variants.
 * Two methods clear Glide's disk cache or memory cache.
 */
package org.weldefen.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import org.weldefen.baselibrary.R.drawable;
import org.weldefen.baselibrary.log.XLog;

public class GlideUtils{
    /**
     * Shared logging listener. Both callbacks return false, so Glide still applies the result
     * itself: it shows the error drawable on failure, or sets the drawable on the target on
     * success.
     */
    static RequestListener listener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // GlideException is nullable here, so the message falls back to the bare failure text.
            XLog.d("图片加载",e!=null? e.getMessage()+"失败":"失败" );
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            XLog.d("图片加载--onResourceReady", model.toString()+"是否第一次："+isFirstResource );
            return false;
        }
    };



    //内部图片加载
    public static void loadImageView(Context mContext, Object path, ImageView mImageView) {
        // DATA caches the undecoded source bytes, not the resized result.
        RequestOptions requestOptions=new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                ;// 缓存原图
        // setDefaultRequestOptions changes the defaults of the RequestManager returned by with(),
        // so later loads through that same manager also start from these options unless they apply
        // their own.
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions).load(path).into(mImageView);
        //Glide 加载图片简单用法
    }
    //Activity内部图片加载
    public static void loadImageView(Activity mContext, Object path, ImageView mImageView) {
        // RESOURCE caches the decoded and transformed result rather than the source bytes.
        RequestOptions requestOptions=new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ;
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions).load(path).into(mImageView);
        //Glide 加载图片简单用法
    }
    public static void loadImageView(Fragment fragment, Object path, ImageView mImageView) {
        // SIZE_ORIGINAL decodes at the image's own pixel size instead of the view's size. ALL
        // caches both the source and the result. apply() scopes these options to this one request.
        RequestOptions requestOptions=new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                // 原始尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;
        Glide.with(fragment)
                .load(path).apply(requestOptions).into(mImageView);
    }

    /**
     * width and height are the pixel size that the image is decoded and scaled to before caching.
     */
    public static void loadImageViewSize(Context mContext, Object path,int width,int height, ImageView mImageView) {
        RequestOptions requestOptions=new RequestOptions()
                .override(width,height)

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                ;
        Glide.with(mContext)
                .load(path).apply(requestOptions).into(mImageView);
    }

    public static void loadImageViewSizeLoding(Context mContext, Object path,int width,int height, ImageView mImageView) {
        loadImageViewLodingSize(mContext,path,width,height,mImageView, drawable.def_img_book_loading,drawable.bg_plays_default);
    }

    /**
     * The Activity overload resolves to the posted variant below. The Context overload runs at
     * once on the caller's thread.
     */
    public static void loadImageViewLoding(Activity mContext, Object path, ImageView mImageView) {
        loadImageViewLoding(mContext,path,mImageView, drawable.def_img_book_loading, drawable.bg_plays_default);
    }
    public static void loadImageViewLoding(Context mContext, Object path, ImageView mImageView) {
        loadImageViewLoding(mContext,path,mImageView, drawable.def_img_book_loading, drawable.bg_plays_default);
    }
    /**
     * Same as the Context overload, but with bg_play_default as the error image instead of
     * bg_plays_default.
     */
    public static void loadImageViewLodingBig(Context mContext, Object path, ImageView mImageView) {
        loadImageViewLoding(mContext,path,mImageView, drawable.def_img_book_loading, drawable.bg_play_default);
    }


    public static void loadImageViewLoding(Fragment fragment, Object path, ImageView mImageView) {
        loadImageViewLoding(fragment,path,mImageView, drawable.def_img_book_loading, drawable.bg_play_default);
    }

    /**
     * The parameters are final because the posted Runnable captures them.
     */
    public static void loadImageViewLoding(final Activity mContext, final Object path, final ImageView mImageView, final @DrawableRes  int lodingImage, final @DrawableRes int errorImageView) {

        // into(ImageView) must run on the main thread, and posting lets callers start the load
        // from any thread. Even when called on the main thread, the load starts one loop turn
        // later. If the activity is finishing or destroyed by then, the load is skipped.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (mContext.isFinishing() || mContext.isDestroyed()) {
                    return;
                }
                // No override is set here, so Glide sizes the decode to the ImageView.
                RequestOptions requestOptions=new RequestOptions()
                        .placeholder(lodingImage)

                        .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图
                        .error(errorImageView); // 加载失败的图片

                Glide.with(mContext)
                        .load(path).apply(requestOptions).into(mImageView);
            }
        });
    }
    /**
     * asBitmap makes Glide deliver a Bitmap to target. The placeholder and the error image reach
     * the target through its load-started and load-failed callbacks.
     */
    public static void loadImageBitmap(Context mContext, Object path,    Target<Bitmap> target ,RequestListener listener) {

        RequestOptions requestOptions=new RequestOptions()
                .placeholder(drawable.def_img_book_loading)

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(drawable.def_image_bg); // 加载失败的图片

        // The listener is set on this request only, so it does not see later loads made through
        // the same manager. dontAnimate delivers the
        // bitmap without a transition.
        Glide.with(mContext).asBitmap()
                .dontAnimate()
                .listener(listener)
                .load(path).apply(requestOptions).into(target);
    }


    /**
     * Unlike the Context variant, this one decodes at full original size and caches with ALL.
     */
    public static void loadImageViewLoding(Fragment fragment, Object path, ImageView mImageView, @DrawableRes  int lodingImage, @DrawableRes int errorImageView) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(lodingImage)

                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(errorImageView); // 加载失败的图片

        Glide.with(fragment)
                .load(path).apply(requestOptions).into(mImageView);

    }
    /**
     * Nothing is posted here, so into(ImageView) needs the caller to already be on the main
     * thread.
     */
    public static void loadImageViewLoding(Context mContext, Object path, ImageView mImageView, @DrawableRes  int lodingImage, @DrawableRes int errorImageView) {
        RequestOptions requestOptions=new RequestOptions()
                .placeholder(lodingImage)

                .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原图

                .error(errorImageView); // 加载失败的图片
        Glide.with(mContext)
                .load(path).apply(requestOptions).into(mImageView);

    }

    /**
     * Combines the decode size with the placeholder and error images. The cache holds source data
     * only.
     */
    public static void loadImageViewLodingSize(Context mContext, Object path, int width, int height,ImageView mImageView, @DrawableRes  int lodingImage, @DrawableRes int errorImageView) {
        RequestOptions requestOptions=new RequestOptions()
                .override(width,height)
                .placeholder(lodingImage)

                .diskCacheStrategy(DiskCacheStrategy.DATA) // 缓存原图

                .error(errorImageView); // 加载失败的图片
        Glide.with(mContext)
                .load(path).apply(requestOptions).into(mImageView);

    }
    //跳过内存缓存
    public static void loadImageViewCache(Context mContext, String path, ImageView mImageView) {
        // The memory cache is skipped, but DATA still reuses the disk copy stored under the same
        // path.
        RequestOptions requestOptions=new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA); // 缓存原图
        Glide.with(mContext)
                .load(path).apply(requestOptions).into(mImageView);
        //Glide 加载图片简单用法
    }

    /**
     * 删除本地缓存文件
     */
    public static void GuideClearDiskCache(Context mContext) {
        // Glide requires clearDiskCache to be called off the main thread.
        Glide.get(mContext).clearDiskCache();
    }

    /**
     * 清除内存
     *
     * @param mContext
     */
    public static void GuideClearMemory(Context mContext) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(mContext).clearMemory();
    }

}
