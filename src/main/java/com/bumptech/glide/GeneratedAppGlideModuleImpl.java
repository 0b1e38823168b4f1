package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brameto.base.glide.textloader.TextAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class by which Glide finds the program's AppGlideModule (Glide.with looks it up by this name);
 * Glide's annotation processor would write it for TextAppGlideModule, but would also write a second
 * GlideRequests beside the program's own, so it is written here.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

	private final TextAppGlideModule appGlideModule = new TextAppGlideModule();

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@NonNull
	@Override
	Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}
}
