/*
 * Holds integer result codes for account login, token and device checks and for collection tag and
 * content limits; 1021–1023 start just after UICCode's 1001–1020.
 */
package com.welrozo.im.sdk.utils.code;

public class AASCode {
    // 账号未注册
    public static final int AAS_CODE_ACCOUNT_UNREGISTERED = 2506;
    // 登录密码不正确
    public static final int AAS_CODE_PASSWORD_ERR = 2508;
    // TOKEN非法或者过期
    public static final int AAS_CODE_TOKEN_INVALID= 2514;
    // 账号关联的部门信息不存在企业或者账号信号不属于企业，禁止登录
    public static final int AAS_CODE_DEVICE_NOT_AUTH = 2528;
    // 标签超过限制,标签过多，最多3个标签
    public static final int AAS_CODE_COLLECT_LIMIT = 1021;
    // 标签错误,长度超出指定范围,标签最多4个文字
    public static final int AAS_CODE_TAG_OVER_RANGE = 1022;
    // 内容过长,超出指定范围，内容最多50个文字
    public static final int AAS_CODE_COLLECT_CONTENT_OVER_RANGE = 1023;
}
