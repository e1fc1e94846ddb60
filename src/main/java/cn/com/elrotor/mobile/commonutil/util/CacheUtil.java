/*
 * Measures and empties the app's internal and external cache directories. getCacheSize walks both
 * trees recursively and sums the file lengths. clearCache asks Glide to clear its disk cache, then
 * removes everything under both directories and under any extra paths passed in.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 缓存大小统计与清除：应用内部缓存、外部缓存（Glide 的磁盘缓存在内部缓存目录下）
 */
public class CacheUtil {

    //缓存大小，格式 x.xxMB
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getDirectorySize counts null as 0.
        long size = getDirectorySize(context.getCacheDir()) + getDirectorySize(context.getExternalCacheDir());
        // Bytes are divided twice by 1024 and shown with two decimals, so 3,145,728 bytes gives
        // 3.00MB.
        return String.format("%.2fMB", size / 1024f / 1024f);
    }

    /**
     * Must run off the main thread, since Glide's clearDiskCache does disk work and refuses the
     * main thread. Directories are emptied but kept.
     */
    public static void clearCache(Context context, String... extraDirs) {
        try {
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            // A Glide failure is only printed, so the file deletion below still runs.
            e.printStackTrace();
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        for (String dir : extraDirs) {
            deleteContents(new File(dir));
        }
    }

    private static long getDirectorySize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null when the directory cannot be read, and that directory then adds
        // nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory's contents are removed first because File.delete only removes empty
                // directories.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
