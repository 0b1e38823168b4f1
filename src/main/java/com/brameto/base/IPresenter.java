/*
 * Lifecycle observer contract in which the annotations bind each method to ON_CREATE, ON_RESUME,
 * ON_PAUSE or ON_DESTROY. Once added to a Lifecycle, the presenter is called with the owner on
 * each of these events.
 */
package com.brameto.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;

/**
 * 所有Presenter的基接口
 */
public interface IPresenter extends LifecycleObserver {
     /**
	 * 调用生命周期的一些方法
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	void onCreate(@NotNull LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	void onResume(@NotNull LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	void onPause(@NotNull LifecycleOwner owner);

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void onDestroy(@NotNull LifecycleOwner owner);
}
