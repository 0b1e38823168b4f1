package com.quareto.sociax.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Fetches the feed's pictures for the image loader (http, https, files and resources).
 */
public class SimbaImageDownloader extends BaseImageDownloader {

    public SimbaImageDownloader(Context context) {
        super(context);
    }
}
