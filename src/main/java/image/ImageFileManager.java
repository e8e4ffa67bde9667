package image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's one folder for photos taken for web pages. The FileProvider shares it
 * (res/xml/file_paths.xml), and files in it are found again by name.
 */
public class ImageFileManager {
    private static final ImageFileManager instance = new ImageFileManager();

    public static ImageFileManager getInstance() {
        return instance;
    }

    public File getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the bytes under the name in the folder and returns the file's path; on a write error
     * the file there may be missing or empty.
     */
    public String saveImage(Context context, byte[] bytes, String name) {
        File file = new File(getImageDir(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public void clearCache(Context context) {
        File[] files = getImageDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
