package com.welrozo.im.sdk.cache;

/**
 * 功能简述: 缓存信息接口
 */
public interface ICacheInfo {
	/**
	 * 功能描述: 重置缓存的信息
	 */
	void reset();
}
