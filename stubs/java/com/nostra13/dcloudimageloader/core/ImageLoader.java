/*
 * Stand-in for the mini-app runtime's bundled image loader (com.nostra13.dcloudimageloader, not served):
 * hands on to the served Universal Image Loader.
 */
package com.nostra13.dcloudimageloader.core;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ImageLoaderConfiguration configuration) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration.mConfiguration);
    }

    public boolean isInited() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited();
    }
}
