/*
 * Static wrapper that forwards a density-specific resource value lookup to Resources.
 */
package resource;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class ResourceHelper {

    /**
     * Fills outValue in place for the requested density; nothing is returned.
     */
    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    public static void getValueForDensity(@NonNull Resources resources, int id, int density, @NonNull TypedValue outValue, boolean resolveRefs) {
        resources.getValueForDensity(id, density, outValue, resolveRefs);
    }
}
