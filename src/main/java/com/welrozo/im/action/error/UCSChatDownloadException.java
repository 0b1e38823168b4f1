/*
 * Download exception for chat files, adding a code for failing to rename a completed download to
 * its final name.
 */
package com.welrozo.im.action.error;

import com.welrozo.im.sdk.action.error.UCSDownloadException;

public class UCSChatDownloadException extends UCSDownloadException {

    public UCSChatDownloadException(int code, String message) {
        super(code, message);
    }

    public static final int DOWNLOAD_FILE_CHANGE_COMPLETE_FILE_NAME_FAIL = -22000;//改变下载完成的文件名错误


}
