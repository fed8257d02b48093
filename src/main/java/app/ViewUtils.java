/*
 * Static Android view helpers, each independent of the others. They choose a Material corner
 * treatment, recognize media-store content URIs and push elevation values into
 * MaterialShapeDrawable backgrounds. They also check the platform, required objects and sizes.
 */
package app;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

public class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();

    /**
     * Type 1 yields a cut corner; 0 and every other value yield a rounded one.
     */
    public static CornerTreatment createEdgeTreatment(int type) {
        if (type != 0 && type != 1) {
            return new RoundedCornerTreatment();
        }
        return type == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Despite the name, this sets the background's elevation to size, and only when the background
     * is a MaterialShapeDrawable; other backgrounds are left alone.
     */
    public static void setCornerSize(View view, float size) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(size);
        }
    }

    public static void updateElevation(View view, MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            float elevation = com.google.android.material.internal.ViewUtils.getParentAbsoluteElevation(view);
            drawable.setParentAbsoluteElevation(elevation);
        }
    }

    public static boolean isAndroidPlatform() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    /**
     * Any non-null obj passes. A null throws with the class's canonical name, which shows as
     * "null" for classes that have none.
     */
    public static void requireSet(Object obj, Class<?> cls) {
        if (obj != null) {
            return;
        }
        throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
    }

    /**
     * Integer.MIN_VALUE in either dimension fails, as does a width over 512 or a height over 384.
     * Smaller values, including other negatives, pass.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

}
