package com.welrozo.im.sdk.communication.course.bridge;

/**
 * 此类为IM内部状态码（区分服务端请求返回的状态码）
 */
public class BridgeErrorCode {
    /**
     * 连接远程服务失败
     */
    public static final long CONNECTION_REMOTE_FAIL = -1;

    /**
     * 正在启动连接服务，请求需等待
     */
    public static final long WAIT_VITAL_REQUEST = -999;


}
