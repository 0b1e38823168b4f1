package com.brameto.base.glide.textloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * GlideRequests创建的请求, 其余同RequestBuilder
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

	GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
	             @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}
}
