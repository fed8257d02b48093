package it.garromex.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.TransitionOptions;

import bitmap.BitmapFadeOptions;

import cache.InternalDiskCacheFactory;

import drawable.DrawableFadeOptions;

import module.GlideAppModule;

import transition.BitmapCrossFadeFactory;
import transition.CrossFadeFactory;

/**
 * Glide module that keeps the disk cache in internal storage and gives drawables and bitmaps the
 * same 300 ms cross-fade.
 */
public class BaseGlideModule extends GlideAppModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.i = new InternalDiskCacheFactory(context);
        // 300 ms cross-fade for drawables and bitmaps
        TransitionOptions drawableOptions = new DrawableFadeOptions();
        drawableOptions.N = new CrossFadeFactory(300, false);
        builder.a.put(Drawable.class, drawableOptions);
        TransitionOptions bitmapOptions = new BitmapFadeOptions();
        CrossFadeFactory crossFadeFactory = new CrossFadeFactory(300, false);
        // Bitmaps get their own cross-fade factory wrapped for bitmaps; keep its duration in step
        // with the drawable one.
        bitmapOptions.N = new BitmapCrossFadeFactory(crossFadeFactory);
        builder.a.put(Bitmap.class, bitmapOptions);
    }
}
