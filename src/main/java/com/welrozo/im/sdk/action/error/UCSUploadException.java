/*
 * Exception for upload failures, using codes -30000 to -30006 with the parent's code and message
 * fields.
 */
package com.welrozo.im.sdk.action.error;

public class UCSUploadException extends UCSActionException {
	//在上传队列中已有相同的URL
	public static final int UPLOAD_URL_EXIST_LIST = -30000;
	//文件不存在
	public static final int UPLOAD_FILE_NONEXISTENT = -30001;
	//文件大小为空
	public static final int UPLOAD_FILE_SIZE_IS_EMPTY = -30002;
	//上传参数错误
	public static final int UPLOAD_PARAMETER_ERROR = -30003;
	//上传任务为空
	public static final int UPLOAD_TASK_IS_EMPTY = -30004;
	//上传文件远程路径为空
	public static final int UPLOAD_TASK_REMOTE_URL_IS_EMPTY = -30005;
	//上传文件本地路径为空
	public static final int UPLOAD_TASK_ABSOLUTE_PATH_IS_EMPTY = -30006;
	/**
	 * Only code and message are set; service code stays -1 and there is no cause.
	 */
	public UCSUploadException(int exceptionCode, String message) {
		super(exceptionCode, message);
	}

}
