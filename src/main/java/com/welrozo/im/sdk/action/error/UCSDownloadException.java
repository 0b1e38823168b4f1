/*
 * Exception for download failures, with codes -10004 to -10008 next to the parent's -10000 to
 * -10003.
 */
package com.welrozo.im.sdk.action.error;

public class UCSDownloadException extends UCSActionException {

	//在下载队列中已有相同的URL
	public static final int DOWNLOAD_REMOTE_URL_EXIST_LIST = -10005;

	//SDCard空间已满
	public static final int SDCARD_FULL_FAILURE = -10004;

	//远程url为空
	public static final int DOWNLOAD_REMOTE_URL_EMPTY = -10006;

	//下载本地存储路径为空
	public static final int DOWNLOAD_LOCAL_PATH_EMPTY = -10007;

	//下载文件名为空
	public static final int DOWNLOAD_FILE_NAME_EMPTY = -10008;

	/**
	 * Leaves the service code at -1 and sets no cause.
	 */
	public UCSDownloadException(int exceptionCode, String message) {
		super(exceptionCode, message);
	}

}
