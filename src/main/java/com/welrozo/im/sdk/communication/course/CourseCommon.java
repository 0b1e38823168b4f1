/*
 * Shared constants for the course layer: three string key names and three negative result codes
 * that report an invalid request ID or an unmatched remote method or service.
 */
package com.welrozo.im.sdk.communication.course;

import com.welrozo.im.sdk.ModuleCommon;

public class CourseCommon extends ModuleCommon {

    public static final String UCS_SID = "ucs_sid";
    public static final String UCS_IM_LOGIN_ADDRESS = "ucs_im_login_address";
    public static final String UCS_IS_ENTERPRISE = "ucs_is_enterprise";


    //request 无效请求ID
    public static final int INVALID_REQ_ID = -100;
    //未匹配到远程接口
    public static final int NO_FIND_REMOTE_METHOD = -101;
    //未匹配到远程服务
    public static final int NO_FIND_REMOTE_SERVICE = -102;

}
