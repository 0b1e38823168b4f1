/*
 * Resolves disk locations for chat media and caches. Audio and video directories come from
 * FileHelper and are returned only if they already exist; these lookups never create them. General
 * cache directories prefer the app's external files directory, fall back to the internal cache
 * directory, and can carry a named subdirectory. Names for cached URLs come either from the URL's
 * last path segment or from one shared Md5FileNameGenerator, which is created lazily and is the
 * only state the class keeps.
 */
package com.welrozo.im.module.chat.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDCardUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;

public class DiskCacheFactory {

    public final static String TAG = DiskCacheFactory.class.getName();

    private static Md5FileNameGenerator diskCacheFileNameGenerator;

    public static Md5FileNameGenerator getFileNameGenerator() {
        if (diskCacheFileNameGenerator == null) {
            diskCacheFileNameGenerator = new Md5FileNameGenerator();
        }
        return diskCacheFileNameGenerator;
    }

    //从最后一个"/"开始截取的文件名称（含"/"）
    public static String generatorFileName(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            return url.substring(url.lastIndexOf("/"), url.length());
        }

        return null;
    }

    public static File getAudioFile(Context context, String url) {
        // java.io.File resolves the leading-slash child against the parent, so "/b.amr" lands
        // inside the audio directory.
        return new File(getAudioDiskPath(context), generatorFileName(url));
    }

    public static String getAudioPath(Context context, String url) {
        return getAudioDiskPath(context) + generatorFileName(url);
    }

    /**
     * The context argument is not used; null means FileHelper returned no directory or that
     * directory does not exist yet.
     */
    public static String getAudioDiskPath(Context context) {

        File sdCacheFile = FileHelper.getAudioFilePath();
        //音频路径
        if (sdCacheFile != null && sdCacheFile.exists()) {
            return sdCacheFile.getPath();
        } else {
            return null;
        }
    }

    //微拍视频目录
    public static String getVideoDiskPath(Context context) {

        File sdCacheFile = getVideoDiskFile(context);

        if (sdCacheFile != null && sdCacheFile.exists()) {
            return sdCacheFile.getPath();
        } else {
            return null;
        }
    }

    //微拍视频目录
    public static File getVideoDiskFile(Context context) {

        File sdCacheFile = null;
        // Any exception from FileHelper is printed and turned into null, the same result as a
        // missing directory.
        try {
            sdCacheFile = FileHelper.getVideoFilePath();

            if (sdCacheFile != null && sdCacheFile.exists()) {
                return sdCacheFile;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void clear() {

    }

    public static File getIndividualCacheDirectory(Context context, String cacheDir) {
        File baseDirectory = getCacheDirectory(context);
        if (baseDirectory == null) {
            return null;
        }
        File individualCacheDirectory = new File(baseDirectory, cacheDir);
        // If the subdirectory is missing and cannot be created, the base cache directory is
        // returned instead; the result is null only when there is no base.
        if (!individualCacheDirectory.exists() && !individualCacheDirectory.mkdirs()) {
            individualCacheDirectory = baseDirectory;
        }
        return individualCacheDirectory;
    }

    public static File getCacheDirectory(Context context) {
        return getCacheDirectory(context, true);
    }

    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        // Starts empty so that, if getExternalStorageState throws, the "mounted" check fails and
        // only the internal cache is tried.
        String externalStorageState = "";
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        if (preferExternal && "mounted".equals(externalStorageState) && SDCardUtils.isSDCardEnable() && SDCardUtils.isAvailable()) {
            appCacheDir = getExternalCacheDir();
        }
        if (appCacheDir == null && context != null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Returns the app's external files directory (getExternalFilesDir with an empty type) from the
     * application context and creates it if absent; null when the card is not enabled, the
     * platform returns null, or mkdirs fails.
     */
    public static File getExternalCacheDir() {

        File dataDir;
        if (SDCardUtils.isSDCardEnable()) {
            dataDir = BaseApplication.mContext.getExternalFilesDir("");
        } else {
            dataDir = null;
        }

        if (dataDir == null) {
            return null;
        }

        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                UCSLogUtils.d("Unable to create external cache directory");
                return null;
            }
        }
        return dataDir;
    }
}
