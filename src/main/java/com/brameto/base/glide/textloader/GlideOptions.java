package com.brameto.base.glide.textloader;

import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests使用的请求参数类型
 */
public final class GlideOptions extends RequestOptions {
}
