/*
 * Sets Glide's app-wide disk cache with a 50 MiB limit and registers no custom components. Two
 * cache factories are set in turn, and the second call replaces the first, so the effective cache
 * is a DiskLruCache in the app's external cache directory.
 */
package org.weldefen.baselibrary.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class GlideConfigModule extends AppGlideModule {
    /**
     * Filled in by applyOptions and read back by the directory getter below when Glide builds the
     * cache.
     */
    private File diskCacheFolder;

    @Override
    public void applyOptions(@NonNull final Context context, @NonNull GlideBuilder builder) {
        /**
        * 50M缓存
        * */
        int diskCacheSize = 50 * 1024 * 1024;
        //外部缓存也是50M
        // 自定义缓存目录，优先选择外部缓存第一种方式
        diskCacheFolder = context.getExternalCacheDir();
        // This factory is overwritten by the next setDiskCache call.
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, diskCacheSize));

        // 自定义缓存目录，优先选择外部缓存第二种方式
        builder.setDiskCache(new DiskLruCacheFactory(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return diskCacheFolder;
            }
        }, diskCacheSize));
    }

    /**
     * Left empty, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
