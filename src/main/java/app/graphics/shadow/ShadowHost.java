/*
 * Abstracts a shadow host: whether shadows are enabled, plus setters for its padding and
 * background drawable.
 */
package app.graphics.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowHost {

    boolean isShadowEnabled();

    void setPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(Drawable background);
}
