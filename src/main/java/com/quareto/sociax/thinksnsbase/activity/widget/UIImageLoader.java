package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows pictures from the feed server through the image loader the feed process set up.
 */
public class UIImageLoader {
    private static UIImageLoader instance;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private UIImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static synchronized UIImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new UIImageLoader(context);
        }
        return instance;
    }

    public void displayImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
