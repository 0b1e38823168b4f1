package com.brameto.base.glide.textloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 程序的Glide设置: 名字(不是地址或路径的文字)加载为文字头像, 见{@link TextModelLoader}
 */
public final class TextAppGlideModule extends AppGlideModule {

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		registry.prepend(String.class, InputStream.class, new TextModelLoader.StreamFactory());
	}
}
