package util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.camera.core.AspectRatio;

import image.ImageFileManager;

import java.io.File;

/**
 * The camera screen's files (in ImageFileManager's folder) and screen helpers.
 */
public class FileManager {
    private static long lastClickTime;
    private final Context context;
    private File savedFile;

    public FileManager(Context context) {
        this.context = context;
    }

    /**
     * CameraX's aspect ratio (4:3 or 16:9) nearest to the screen's.
     */
    public static int getAspectRatio(Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        double ratio = (double) Math.max(width, height) / Math.min(width, height);
        return Math.abs(ratio - 4.0 / 3.0) <= Math.abs(ratio - 16.0 / 9.0) ? AspectRatio.RATIO_4_3 : AspectRatio.RATIO_16_9;
    }

    public File getImageDir() {
        return ImageFileManager.getInstance().getImageDir(context);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return ImageFileManager.getInstance().bitmapToBytes(bitmap);
    }

    public String saveImage(byte[] bytes, String name) {
        String path = ImageFileManager.getInstance().saveImage(context, bytes, name);
        savedFile = new File(path);
        return path;
    }

    /**
     * Removes the file saveImage wrote last.
     */
    public void deleteFile() {
        if (savedFile != null) {
            savedFile.delete();
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True for a second tap within half a second of the last one that counted.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
