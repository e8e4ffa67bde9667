/*
 * Walks the internal and external cache directories recursively, either summing file lengths into
 * a readable size or deleting their contents. A missing external cache directory, which
 * getExternalCacheDir returns as null, counts as zero bytes and is skipped when clearing.
 */
package app.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * The app's cache directories: their size and clearing them.
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and then nothing is added.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds; the directory itself stays. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty.
                delete(child);
                child.delete();
            }
        }
    }
}
