/*
 * Maps a file name and a user id to a cache file under the receive_file base directory, and
 * answers existence, path, length and deletion questions about it. getDiscFile builds the name,
 * and the lookup methods go through it, so they agree on one location. getCacheFileRealName
 * reverses the naming by dropping the inserted user-id marker.
 */
package com.welrozo.im.utils;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;

/**
 * 文件本地缓存管理相关
 */

public class DiscUtil {

    /**
     * 判断是否有缓存文件
     *
     * @param cacheDir 默认缓存目录
     * @param uid
     * @param fileURL
     * @return boolean 是否有缓存的文件
     */
    public static boolean hasDiscFile(String cacheDir, String uid, String fileURL) {
        // Null inputs, or any failure while resolving, give false instead of an exception.
        if (fileURL == null || uid == null) return false;
        try {
            File discFile = getDiscFile(cacheDir, uid, fileURL);
            if (discFile != null && discFile.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取缓存文件的路径
     */
    public static String getDiscFilePath(String cacheDir, String uid, String fileURL) {
        if (fileURL == null || uid == null) return null;
        try {
            File discFile = getDiscFile(cacheDir, uid, fileURL);
            if (discFile != null) {
                return discFile.getPath();
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File getDiscFile(String cacheDir, String uid, String fileURL) {
        if (fileURL == null || uid == null) return null;
        try {
            StringBuilder cacheFileName = new StringBuilder();
            // The absolute hash of the uid goes in parentheses before the extension, which is
            // lowercased: report.PDF with a uid hashing to -42 becomes report(42).pdf. A name with
            // no dot gets the marker appended at the end.
            int index = fileURL.lastIndexOf(".");
            if (index != -1) {
                cacheFileName.append(fileURL.substring(0, index));
                cacheFileName.append("(");
                cacheFileName.append(Math.abs(uid.hashCode()));
                cacheFileName.append(")");
                cacheFileName.append(".");
                cacheFileName.append(fileURL.substring(index + 1).toLowerCase());
            } else {
                cacheFileName.append(fileURL);
                cacheFileName.append("(");
                cacheFileName.append(Math.abs(uid.hashCode()));
                cacheFileName.append(")");
            }
            // Carriage returns and line feeds are removed from the name before it becomes a path.
            String cacheFileNameString = cacheFileName.toString().replaceAll("\r", "").replaceAll("\n", "");
            File receiveDir = new File(FileHelper.getBasePath("/receive_file"), "");
            File cacheFile = new File(receiveDir, cacheFileNameString);
            // A name that resolves outside the receive directory, for example one starting with
            // ../, makes the method return null, which callers treat as no cache file.
            if (!isInsideDir(receiveDir, cacheFile)) {
                return null;
            }
            return cacheFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The separator is
     * appended so that a sibling directory whose name merely starts with the same text does not
     * count as inside.
     */
    private static boolean isInsideDir(File dir, File file) throws java.io.IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 根据缓存的文件获取原始的文件名
     *
     * @param file
     * @return
     */
    public static String getCacheFileRealName(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        String cacheFileName = file.getName();
        try {
            // Removes the last parenthesized segment, so report(42).pdf becomes report.pdf. A name
            // without a matching pair is returned unchanged.
            int index1 = cacheFileName.lastIndexOf("(");
            int index2 = cacheFileName.lastIndexOf(")");
            if (index1 != -1 && index2 != -1 && index1 < index2) {
                cacheFileName = cacheFileName.substring(0, index1) + cacheFileName.substring(index2 + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFileName;
    }

    /**
     * 删除文件
     *
     * @param dir
     * @param key
     */
    public static boolean removeFile(String dir, String uid, String key) {
        if (key == null || uid == null) return false;
        try {
            File discFile = getDiscFile(dir, uid, key);
            if (discFile != null && discFile.exists()) {
                // Returns whether delete succeeded; a missing or unresolvable cache file gives
                // false.
                return discFile.delete();
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取缓存文件的长度
     *
     * @param dir
     * @param uid
     * @param key
     * @return
     */
    public static long getFileLength(String dir, String uid, String key) {
        // Empty key or uid returns 0. When no cache file exists, the key itself is tried as a
        // local path, and File.length gives 0 for a missing file.
        if (SDTextUtil.isEmpty(key) || SDTextUtil.isEmpty(uid)) return 0L;
        try {
            File discFile = getDiscFile(dir, uid, key);
            if (discFile != null && discFile.exists()) {
                return discFile.length();
            } else {
                //如果文件缓存没有，那么去本地文件
                return new File(key).length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据路径判断是否存在文件
     * @param path
     * @return
     */
    public static boolean hasSdFile(String path) {
        File discFile = new File(path);
        return discFile.exists();
    }
}
