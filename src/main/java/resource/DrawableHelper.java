/*
 * Thin static wrappers that forward to platform Drawable and TypedArray calls, so callers reach
 * them through one class.
 */
package resource;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableHelper {

    /**
     * Delegates to createFromXmlInner, which builds a drawable from the parser's current element;
     * parse and read errors surface as the declared exceptions.
     */
    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    @NonNull
    public static Drawable createFromXml(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }
    /**
     * Inflates an existing drawable in place from the XML attributes and the given theme.
     */
    @SuppressWarnings({"UnusedReturnValue", "WeakerAccess"})
    public static void inflate(@NonNull Drawable drawable, @NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }
    /**
     * Returns the configuration-change bit mask of the typed array's values.
     */
    @SuppressWarnings("WeakerAccess")
    public static int getConfigChanges(@NonNull TypedArray a) {
        return a.getChangingConfigurations();
    }
}
