/*
 * Stand-in for the mini-app runtime's image loader set-up (io.dcloud, not served by any registry): sets up
 * the runtime's loader (com.nostra13.dcloudimageloader) with the default configuration.
 */
package io.dcloud.common.util;

import android.content.Context;

import com.nostra13.dcloudimageloader.core.ImageLoader;
import com.nostra13.dcloudimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {

    public static void initImageLoaderL(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
        }
    }
}
