/*
 * Deletes and measures app-owned storage: internal cache, external cache, files, databases, shared
 * preferences and caller-given paths. Every directory-clearing method goes through
 * deleteFilesByDirectory, which removes files recursively but leaves every directory, nested ones
 * included, in place. getFormattedCacheSize adds internal and external cache bytes from
 * getDirectorySize and renders the total as B, K, M or G. clearAll also empties Glide's disk cache
 * and deletes two WebView databases.
 */
package cn.com.elrotor.mobile.wxhn.util;

import android.content.Context;
import android.os.Environment;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;

import com.bumptech.glide.Glide;

import java.io.File;

public class CacheCleaner {
	
	/**
	 * 清除APP内部缓存(/data/data/com.xxx.xxx/cache目录) 
	 */
	public static void clearInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}
	
	/**
	 * 清除APP内部数据库(/data/data/com.xxx.xxx/databases目录) 
	 */
	public static void clearDatabases(Context context) {
		try {
			// The path is built from the package name under /data/data; any exception is printed
			// and swallowed, so the caller gets no failure signal.
			deleteFilesByDirectory(new File("/data/data/"+ context.getPackageName() +"/databases"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清除APP内部SP(/data/data/com.xxx.xxx/shared_prefs目录) 
	 */
	public static void clearSharedPrefs(Context context) {
		deleteFilesByDirectory(new File("/data/data/"+ context.getPackageName() +"/shared_prefs"));
	}
	
	/**
	 * 删除APP内部数据库 
	 */
	public static void deleteDatabase(Context context,String databaseName) {
		// Context.deleteDatabase removes the named database and its companion files; its boolean
		// result is ignored here.
		context.deleteDatabase(databaseName);
	}
	
	/**
	 * 清除APP内部文件(/data/data/com.xxx.xxx/files目录) 
	 */
	public static void clearFiles(Context context) {
		deleteFilesByDirectory(context.getFilesDir());
	}
	
	/**
	 * 清除APP外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache目录)
	 */
    public static void clearExternalCache(Context context) {
        // External storage is touched only when mounted; getExternalCacheDir may still return
        // null, which deleteFilesByDirectory checks for.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        	deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }
    
    /**
	 * 清除APP指定目录下的所有文件(不包含该目录)
	 */
    public static void clearDirectory(String path) {
        deleteFilesByDirectory(new File(path));
    }
    
    /**
	 * 清除APP所有数据 
	 * @param directories 不包括缓存目录以内的其他目录
	 */
    public static void clearAll(Context context,String... directories) {
        // Glide requires clearDiskCache to run on a background thread, so clearAll must not be
        // called from the main thread.
        Glide.get(context).clearDiskCache();
        clearInternalCache(context);
        clearExternalCache(context);
        clearFiles(context);
		// clearAll leaves the databases and shared_prefs directories alone; only these two named
		// WebView databases are removed.
		context.deleteDatabase("WebView.db");
		context.deleteDatabase("WebViewCache.db");
        // Each extra path is emptied but kept. Passing no paths is allowed, because the varargs
        // parameter is then an empty array.
        for(String directory:directories){
            clearDirectory(directory);
        }
    }
    
    /**
	 * 获取APP的缓存大小
	 * @return 返回格式化后的字符串
	 */
    public static String getFormattedCacheSize(Context context) {
        long cacheSize = 0;
        cacheSize += getInternalCacheSize(context);
        cacheSize += getExternalCacheSize(context);
        String cacheSizeFormat;
        // Example: 1536 bytes falls in the K range and integer division gives 1536 / 1024 = 1, so
        // "1K"; 3145728 bytes gives "3.00M". A total of 0 reaches the final else and shows as
        // "0K".
        if (cacheSize > 0 && cacheSize < 1024) {
            cacheSizeFormat = String.format("%dB", cacheSize);
        } else if (cacheSize >= 1024 && cacheSize < 1024 * 1024) {
            cacheSizeFormat = String.format("%dK", cacheSize / 1024);
        } else if (cacheSize >= 1024 * 1024 && cacheSize < 1024 * 1024 * 1024) {
            cacheSizeFormat = String.format("%.2fM", (float) cacheSize / (1024 * 1024));
        } else if (cacheSize >= 1024 * 1024 * 1024) {
            cacheSizeFormat = String.format("%.2fG", (float) cacheSize / (1024 * 1024 * 1024));
        } else {
            cacheSizeFormat = "0K";
        }
        return cacheSizeFormat;
    }

    /**
	 * 获取APP内部缓存大小,单位(B) 
	 */
    private static long getInternalCacheSize(Context context) {
        return getDirectorySize(context.getCacheDir());
    }
    
    /**
	 * 获取APP外部缓存大小,单位(B) 
	 */
    private static long getExternalCacheSize(Context context) {
        long cacheSize = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirectorySize(context.getExternalCacheDir());
        }
        return cacheSize;
    }
    
    /**
	 * 获取目录大小,单位(B) 
	 */
    private static long getDirectorySize(File directory) {
        long dirSize = 0;
        // A null directory, a missing path or a plain file counts as 0 bytes.
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                if(item.isDirectory()){
                	// Subdirectories are summed recursively; only regular files add their length,
                	// so the directory entries themselves add nothing.
                	dirSize += getDirectorySize(item);
                }else{
                    dirSize += item.length();
                    // The logged size is the running total for this directory so far, not the size
                    // of this one file.
                    LogUtil.logDebugWithTag("debug", "getDirectorySize item=" + item.getAbsolutePath() + ";size=" + dirSize);
                }
            }
        }
        return dirSize;
    }
    
    /**
	 * 删除指定目录包括其下子目录的文件(不包含该目录) 
	 */
    private static void deleteFilesByDirectory(File directory) {
    	// These log lines run before the null check, so each one guards against a null directory
    	// on its own.
    	LogUtil.logDebugWithTag("debug", "deleteFilesByDirectory directory=" + (directory==null?"null":directory.getAbsolutePath()));
    	LogUtil.logDebugWithTag("debug", "deleteFilesByDirectory directory.exists()=" + (directory==null?"false":directory.exists()));
    	LogUtil.logDebugWithTag("debug", "deleteFilesByDirectory directory.isDirectory()=" + (directory==null?"false":directory.isDirectory()));
    	
        if (directory != null && directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
            	LogUtil.logDebugWithTag("debug", "deleteFilesByDirectory item=" + item.getAbsolutePath());
                if(item.isDirectory()){
                	deleteFilesByDirectory(item);
                }else{
                	// The result of delete is ignored; subdirectories are recursed into but never
                	// deleted, so the folder tree remains after clearing.
                	item.delete();
                }
            }
        }
    }
}
