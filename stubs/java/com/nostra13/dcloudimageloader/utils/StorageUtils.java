/*
 * Stand-in for the mini-app runtime's bundled image loader storage helper (com.nostra13.dcloudimageloader,
 * not served): hands on to the served Universal Image Loader's StorageUtils.
 */
package com.nostra13.dcloudimageloader.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
    }
}
