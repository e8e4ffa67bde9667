/*
 * Thin wrappers over Context and ResourcesCompat for strings, formatted strings and drawables.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static Drawable loadDrawableDefault(Resources resources, int resId) {
        // With a null theme, theme attributes inside the drawable are not resolved.
        return ResourcesCompat.getDrawable(resources, resId, null);
    }
}
