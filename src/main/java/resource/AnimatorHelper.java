/*
 * Static wrapper that sets whether starting an ObjectAnimator cancels running animators with the
 * same target and properties.
 */
package resource;

import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;

public class AnimatorHelper {

    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
        objectAnimator.setAutoCancel(cancel);
    }
}
