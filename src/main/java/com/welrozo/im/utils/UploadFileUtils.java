/*
 * Builds file paths for uploaded avatar images, under an upload/icon folder inside FileHelper's
 * image directory. Any exception from FileHelper.getImagePath propagates to the caller.
 */
package com.welrozo.im.utils;

import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;

public class UploadFileUtils {
    private static final String UPLOAD = "upload";
    private static final String ICON = UPLOAD + File.separator + "icon";
    private static final String ICON_SUFFIX = ".jpg";

    public static String getUploadIconFolderPath() throws Exception {
        return FileHelper.getImagePath().getAbsolutePath() + File.separator + ICON;
    }

    public static String getNewUploadIconFilePath() throws Exception {
        // The file name is the current millisecond count plus ".jpg", for example
        // ".../upload/icon/1700000000000.jpg".
        return getUploadIconFolderPath() + File.separator + System.currentTimeMillis() + ICON_SUFFIX;
    }
}
