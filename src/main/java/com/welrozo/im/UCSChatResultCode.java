/*
 * Adds local result codes for script availability checks to the shared codes inherited from
 * ModuleResultCode.
 */
package com.welrozo.im;

import com.welrozo.im.sdk.ModuleResultCode;

public class UCSChatResultCode extends ModuleResultCode {

    public static final long LOCAL_JS_POWER_UNABLE = -1000;  //  没有下载好js文件
    public static final long LOCAL_JS_POWER_UNAVAILABLE = -1001;  //  js文件有下载，但是不在使用期内
    public static final long LOCAL_JS_POWER_TOKEN_INVALID = -1002;


}
