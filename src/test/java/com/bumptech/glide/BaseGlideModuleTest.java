/*
 * Asks Glide for the request manager of the test application and checks that drawables and bitmaps
 * have default transition options of the matching types, which the app module sets.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide finds the app's module, so drawables and bitmaps get its cross-fade by default. */
@RunWith(RobolectricTestRunner.class)
public class BaseGlideModuleTest {

    @Test
    public void glideAppliesTheAppModule() {
        // Glide initialises on its first with() call, and that is when an app module is applied.
        RequestManager requests = Glide.with(RuntimeEnvironment.getApplication());
        assertTrue(requests.getDefaultTransitionOptions(Drawable.class) instanceof DrawableTransitionOptions);
        assertTrue(requests.getDefaultTransitionOptions(Bitmap.class) instanceof BitmapTransitionOptions);
    }
}
