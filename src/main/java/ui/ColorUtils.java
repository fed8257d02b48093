/*
 * Tints a button's compound drawables through TextViewCompat, which handles older Android versions
 * inside the compat library.
 */
package ui;

import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.widget.TextViewCompat;

public final class ColorUtils {
    /**
     * Tints the button's compound drawables.
     */
    public static void tint(Button button, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(button, tint);
    }
}
