package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Shrinks a photo to at most maxKb kilobytes of JPEG off the main thread, lowering the quality step
 * by step, and hands the path of the result to the callback on the main thread. A file already
 * within the limit, or one that cannot be decoded, is handed back as it is.
 */
public class ImageCompressor {
    private static final ImageCompressor instance = new ImageCompressor();

    public interface Callback {
        void onCompressed(String path);
    }

    public static ImageCompressor getInstance() {
        return instance;
    }

    public void compress(Context context, File source, int maxKb, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String path = compress(context, source, maxKb);
            main.post(() -> callback.onCompressed(path));
        }).start();
    }

    private String compress(Context context, File source, int maxKb) {
        if (source.length() <= maxKb * 1024L) {
            return source.getPath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return source.getPath();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024L && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return ImageFileManager.getInstance().saveImage(context, out.toByteArray(), "c_" + source.getName());
    }
}
