/*
 * Keeps response data per request id for 30 seconds: putCache stamps an expiry time,
 * getCacheBeanByReqId hands an entry out once and deletes it, and cleanTimeOutCache drops expired
 * entries. The concurrent map lets the cleanup remove entries while iterating without throwing.
 */
package com.welrozo.im.sdk.cache;

import com.welrozo.im.sdk.bean.UCSReqIdCacheDataBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能简述: 按请求id缓存的返回数据
 */
public class ReqIdDataCache implements ICacheInfo {

	private static final long CACHE_TIME_OUT_TIME = 30000l;//缓存存在的时效
	private ConcurrentHashMap<Long, UCSReqIdCacheDataBean> mReqIdCacheBeanMap;


	public ReqIdDataCache() {
		mReqIdCacheBeanMap = new ConcurrentHashMap<>();
	}

	@Override
	public void reset() {
		mReqIdCacheBeanMap.clear();
	}

	public void putCache(long reqID, String resultData, int resultCode, String resultMessage) {
		UCSReqIdCacheDataBean cacheBean = new UCSReqIdCacheDataBean();
		cacheBean.setCode(resultCode);
		cacheBean.setMessage(resultMessage);
		cacheBean.setResultData(resultData);
		// Stored at 10000 ms, an entry expires at 40000 ms; a later put for the same id replaces
		// it and restarts the clock.
		cacheBean.setExpirationTime(System.currentTimeMillis() + CACHE_TIME_OUT_TIME);//设置过期时间
		mReqIdCacheBeanMap.put(reqID, cacheBean);
	}

	public UCSReqIdCacheDataBean getCacheBeanByReqId(long reqID) {
		UCSReqIdCacheDataBean cacheBean = null;
		// Returns null for an unknown or already taken id; expired entries are still returned
		// until a cleanup removes them.
		if (mReqIdCacheBeanMap.containsKey(reqID)) {
			cacheBean = mReqIdCacheBeanMap.get(reqID);
			//取出来只能用一次
			mReqIdCacheBeanMap.remove(reqID);
		}
		return cacheBean;
	}

	public void cleanTimeOutCache() {
		if (mReqIdCacheBeanMap == null || mReqIdCacheBeanMap.size() == 0) {
			return;
		}
		long nowDate = System.currentTimeMillis();
		for (Map.Entry<Long, UCSReqIdCacheDataBean> entry : mReqIdCacheBeanMap.entrySet()) {
			// Strictly greater, so an entry exactly at its expiry time survives this pass.
			if (nowDate > entry.getValue().getExpirationTime()) {
				mReqIdCacheBeanMap.remove(entry.getKey());
			}
		}
	}
}
