package com.welrozo.im.sdk.bean.type;

/**
 * 功能简述: 定义了上传类使用的上传状态
 */
public interface UCSUploadType {

	/**
	 * Value 6 is not used; UPLOAD_FAIL is 7.
	 */
	int WAIT = 0; // 等待上传
	int START = 1; // 开始上传
	int CHECK = 2; // 检查上传文件
	int UPLOADING = 3; // 正在上传
	int UPLOAD_SUCCESS = 4; // 上传完成
	int UPLOAD_CANCEL = 5; //取消上传
	int UPLOAD_FAIL = 7; //上传失败

}
