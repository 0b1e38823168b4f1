/*
 * Stand-in for the mini-app runtime's bundled image loader configuration (com.nostra13.dcloudimageloader,
 * not served): builds the served Universal Image Loader's configuration.
 */
package com.nostra13.dcloudimageloader.core;

import android.content.Context;

import com.nostra13.dcloudimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConfiguration {

    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration mConfiguration;

    private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        mConfiguration = configuration;
    }

    public static class Builder {

        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public Builder threadPriority(int threadPriority) {
            mBuilder.threadPriority(threadPriority);
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            mBuilder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            mBuilder.tasksProcessingOrder(type == QueueProcessingType.LIFO
                    ? com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO
                    : com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO);
            return this;
        }

        public Builder writeDebugLogs() {
            mBuilder.writeDebugLogs();
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(mBuilder.build());
        }
    }
}
