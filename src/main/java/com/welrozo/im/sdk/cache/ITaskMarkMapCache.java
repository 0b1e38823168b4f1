/*
 * Abstract cache keyed by UCSTaskMark; subclasses must implement reset from ICacheInfo.
 */
package com.welrozo.im.sdk.cache;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.Map;

/**
 * 功能简述: 对于 TaskMark 的缓存集合
 */
public abstract class ITaskMarkMapCache<T> implements ICacheInfo {

	private Map<UCSTaskMark, T> mTaskMarkCacheMap;
}
