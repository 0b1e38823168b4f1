package com.welrozo.im.sdk.bean.type;

/**
 * 功能简述: 定义了下载类使用的下载状态
 */
public interface UCSDownloadType {
	/**
	 * These values differ from UCSUploadType, e.g. WAIT is 1 here and 0 there.
	 */
	int NORMAL = 0; //无状态
	int WAIT = 1; // 等待下载
	int START = 2; // 开始下载
	int CHECK = 3; // 检查下载文件
	int DOWNLOADING = 4; // 正在下载
	int DOWNLOAD_SUCCESS = 5; // 下载完成
	int DOWNLOAD_STOP = 6; //停止下载
	int DOWNLOAD_CANCEL = 7; //取消下载
	int DOWNLOAD_FAIL = 8; //下载失败
}
