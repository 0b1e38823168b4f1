package com.welrozo.im.sdk.cache;

/**
 * 功能简述: 下载队列对应的缓存
 */
public class DownloadFileCache {
}
