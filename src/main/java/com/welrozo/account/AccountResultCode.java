/*
 * Integer result codes for account operations, added to those inherited from ModuleResultCode. The
 * general codes are grouped: 60000 to 60002 sit at the start, 60010 and 60021 concern login state,
 * the network codes are 60100 and 60101, and the database code is 60200. Smaller values such as
 * 2506 or 1007 sit outside that range.
 */
package com.welrozo.account;

import com.welrozo.im.sdk.ModuleResultCode;

public class AccountResultCode extends ModuleResultCode {
    public static final int IMSDK_UNKNOWN_ERROR = 60000;

    public static final int IMSDK_INIT_ERROR = 60001;

    public static final int IMSDK_NOT_LOGIN = 60010;

    public static final int IMSDK_NETWORK_ERROR = 60100;

    public static final int IMSDK_NETWORK_DATA_ERROR = 60101;

    public static final int IMSDK_DATABASE_ERROR = 60200;

    public static final int ACCOUNT_CODE_LOGIN_ACCOUNT_UNREGISTERED = 2506;

    public static final int ACCOUNT_CODE_LOGIN_PWD_ERR = 2508;

    public static final int ACCOUNT_CODE_LOGIN_TOKEN_INVALID = 2514;

    public static final int ACCOUNT_CODE_USER_UN_REGISTER = 1008;

    public static final int ACCOUNT_CODE_ALREADY_LOGIN = 60021;

    public static final int IMSDK_BEEN_CANCELED = 60002;

    public static final int ACCOUNT_CODE_DEVICE_NOT_AUTH = 2528;

    public static final int ACCOUNT_CODE_ACCOUNT_REGISTERED = 1007;
}
