/*
 * Loads images into ImageView with Glide, using the gray placeholder color while loading and on
 * failure; loadIfNotEmpty first resolves relative paths through buildUrl.
 */
package image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.prefs.AppConfig;
import app.util.CryptoUtils;
import id.mania.pinja.R;

public class ImageLoader {
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .placeholder(R.color.gray_placeholder)
                .error(R.color.gray_placeholder)
                .into(view);
    }

    public static String buildUrl(String path) {
        // Matches "http" anywhere in the string, so "a/http.png" is kept unchanged; other paths
        // become the base URL plus CryptoUtils.encryptDefault(path).
        return path.contains("http") ? path : AppConfig.getInstance().getBaseUrl() + CryptoUtils.encryptDefault(path);
    }

    public static void loadIfNotEmpty(Context context, String imgUrl, ImageView view) {
        // Null or empty input skips Glide and leaves the view untouched.
        if (!TextUtils.isEmpty(imgUrl))
            Glide.with(context)
                    .load(buildUrl(imgUrl))
                    .placeholder(R.color.gray_placeholder)
                    .error(R.color.gray_placeholder)
                    .into(view);
    }
}
