/*
 * Enumerates user-information result codes for SMS and verification-code sending, registration,
 * password checks, account binding and QR-code states. The values run from 1001 to 1020 with no
 * gaps, and AASCode continues the sequence at 1021, so a new code added here at 1021 or above
 * would clash with it.
 */
package com.welrozo.im.sdk.utils.code;

/**
 * Several codes differ only in detail. 1002 asks the user to retry sending the SMS, while 1003
 * asks them to wait and retry later. 1013 is a single wrong password, while 1014 is the retry
 * limit being reached.
 */
public class UICCode {
    // 发送短信错误
    public static final int UIC_CODE_SEND_SMS_ERR = 1001;
    // 请求过于频繁，请再次尝试发送短信
    public static final int UIC_CODE_FREQUENT_REQUEST_AFTER_TRY = 1002;
    // 请求过于频繁，请稍后重试
    public static final int UIC_CODE_FREQUENT_REQUEST = 1003;
    // 获取次数达到上限
    public static final int UIC_CODE_GET_UPPER_LIMIT = 1004;
    // 验证码不正确
    public static final int UIC_CODE_VERIFICATION_CODE_ERR = 1005;
    // 验证码已过期
    public static final int UIC_CODE_VERIFICATION_CODE_OVERDUE = 1006;
    // 手机号或邮箱已被注册
    public static final int UIC_CODE_ACCOUNT_REGISTERED = 1007;
    // 手机号或邮箱未被注册
    public static final int UIC_CODE_ACCOUNT_UNREGISTERED = 1008;
    // 操作超时
    public static final int UIC_CODE_OPERATION_TIMEOUT = 1009;
    // 获取用户信息失败
    public static final int UIC_CODE_GET_USER_INFO_ERR = 1010;
    // 原密码不正确
    public static final int UIC_CODE_OLD_PWD_ERR = 1011;
    // 手机或者邮箱未绑定任何账号
    public static final int UIC_CODE_UNBIND = 1012;
    // 密码错误
    public static final int UIC_CODE_PWD_ERR = 1013;
    // 密码错误次数达到上限
    public static final int UIC_CODE_PWD_ERR_LIMIT = 1014;
    // 验证码正确，发送短信或邮件错误，无法完成绑定或换绑
    public static final int UIC_CODE_SEND_SMS_OR_EMAIL_ERR = 1015;
    // 手机或者邮箱已绑定过账号，不可重复绑定操作
    public static final int UIC_CODE_BOUND = 1016;
    // 账号已经绑定其他渠道的账号或者已与自己关联,需要自己点击绑定
    public static final int UIC_CODE_OPERATIONAL_FAILURE = 1017;
    // 绑定操作,手机或邮箱已被绑定，账号关联账号强制绑定
    public static final int UIC_CODE_BOUND_BY_OTHER = 1018;
    // 二维码已失效
    public static final int UIC_CODE_QR_CODE_OVERDUE = 1019;
    // 二维码不存在
    public static final int UIC_CODE_QR_CODE_NOT_EXIST = 1020;

}
