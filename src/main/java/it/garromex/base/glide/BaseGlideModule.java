/*
 * Configures the app-wide Glide setup. Glide picks up the annotated AppGlideModule and calls
 * applyOptions on its builder before it builds the instance, so the disk cache and default
 * transitions set here apply to every load that does not set its own.
 */
package it.garromex.base.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

@GlideModule
public class BaseGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The disk cache lives in the app's internal cache directory and uses the factory's
        // default name and size.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        // 300 ms cross-fade for drawables and bitmaps
        TransitionOptions drawableOptions = new DrawableTransitionOptions();
        drawableOptions.transition(new DrawableCrossFadeFactory.Builder(300).build());
        builder.setDefaultTransitionOptions(Drawable.class, drawableOptions);
        TransitionOptions bitmapOptions = new BitmapTransitionOptions();
        DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).build();
        // Bitmap loads have no cross-fade of their own, so BitmapTransitionFactory adapts the
        // drawable cross-fade to bitmaps.
        bitmapOptions.transition(new BitmapTransitionFactory(crossFadeFactory));
        builder.setDefaultTransitionOptions(Bitmap.class, bitmapOptions);
    }
}
