package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetAuthorizedDevicesCallback;
import com.welrozo.imsdk.service.callback.GetTokenDevicesCallback;
import com.welrozo.imsdk.service.callback.LoginCallback;
import com.welrozo.imsdk.service.callback.VerificationCodeCallback;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.IMStatus;

/**
 * Every method here is a native static call that returns an error code at once, where 0 means the
 * request was accepted and anything else means it failed; the outcome of an accepted request only
 * arrives later through the callback passed in. A non-zero return should therefore be handled on
 * the spot, because the callback cannot be relied on to report that failure. The login methods
 * take an account type number as documented above (1 to 4) together with an IMStatus for the
 * status to go online with. The verification-code logins are meant to follow the matching
 * sendVerificationCode call, so the code sent there is what the later login checks. The device
 * authorization, kickout and authorized-device methods act on the session that is currently logged
 * in. getHashKey and getClientInfo return their values directly instead of through a callback, and
 * getClientInfo's string follows the http host and port format shown in its own comment.
 */
public final class Auth {

    /** @~chinese
     * 获取账号登录（登录帐号分为：UCS = 1，OpenEmail = 2，OpenIm = 3，OpenSMS = 4，按需传入参数）
     * @param login_acc_type - 登录帐号类型
     * @param account - 登录帐号
     * @param password - 登录密码
     * @param login_status - 登录状态
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     * @~english
     * Get account login（Login account is divided into：UCS = 1，OpenEmail = 2，OpenIm = 3，OpenSMS = 4，Parameters are passed as required）
     * @param login_acc_type - Login account type
     * @param account - Login account
     * @param password - Login password
     * @param login_status - Login status
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int authentication(int login_acc_type, String account, String password, IMStatus login_status,
            LoginCallback calllb);

    /** @~chinese
     * 获取邮箱账号登录（验证码、密码登录），需与播发回调 SendVerificationCodeForLoginCallback 配合使用
     * @param account - 登录邮箱账号
     * @param verification_code - 验证码
     * @param login_status - 登录状态
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Get the mailbox account login（Verification code and password login），Need to cooperate with the broadcast callback SendVerificationCodeForLoginCallback
     * @param account - Login account
     * @param verification_code - Verification code
     * @param login_status - Login status
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int loginWithAccountPwd(String account, String verification_code, IMStatus login_status,
            LoginCallback calllb);

    /** @~chinese
     * 获取扫码授权账号登录（验证码、密码登录），需与播发回调 SendVerificationCodeForDeviceBindingCallback 配合使用
     * @param login_acc_type - 登录帐号类型
     * @param account - 登录帐号
     * @param verification_code - 验证码
     * @param login_status - 登录状态
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Get scan authorization account login（Verification code and password login） ，Need to cooperate with the broadcast callback SendVerificationCodeForDeviceBindingCallback
     * @param login_acc_type - Login account type
     * @param account - Login account
     * @param verification_code - Verification code 
     * @param login_status - Login status
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int loginWithDeviceBinding(int login_acc_type, String account,
            String verification_code, IMStatus login_status, LoginCallback calllb);

    /** @~chinese
     * 使用账号密码登录
     * @param account - UCS 账号
     * @param verification_code - 密码加密过的字符串
     * @param invite_code - 登录授权码
     * @param login_status - 登录状态
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Login with account password
     * @param account - UCS account
     * @param verification_code - Password encrypted string
     * @param invite_code - Login authorization code
     * @param login_status - Login status
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int loginWithVerificationCode(String account, String verification_code, String invite_code,
            IMStatus login_status, LoginCallback calllb);

    /** @~chinese
     * 用户账号登出
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * user account exit
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int logout(BaseResultCallback calllb);

    /** @~chinese
     * 开启设备授权
     * @note 上线强制授权等功能
     * @note 关闭设备授权后生效
     * @param calllb         The callback.
    * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Open device authorization
     * @note function such as force authorization on line
     * @note Effective after closing device authorization
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int openDeviceAuthorized(BaseResultCallback calllb);

    /** @~chinese
     * 关闭设备授权
     * @note 上线强制授权等功能
     * @note 开启设备授权后生效
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Close device authorization
     * @note Force authorization to go online
     * @note Effective after turning on device authorization
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int closeDeviceAuthorized(BaseResultCallback calllb);

    /** @~chinese
     * 授权将设备踢下线
     * @param device_type - 设备类型
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Authorize to kick off the device
     * @param device_type - Device type
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int kickoutDevice(DeviceType device_type, BaseResultCallback calllb);

    /** @~chinese
     * 授权将设备踢下线
     * @param device_token - 设备 token
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Authorize to kick off the device
     * @param device_token - Device token
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int kickoutDeviceWithToken(String device_token, BaseResultCallback calllb);

    /** @~chinese
     * 授权列表查询
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Authorized list query
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getTokenDevices(GetTokenDevicesCallback calllb);

    /** @~chinese
     * 获取实名信息
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *   @~english
     * Get real-name information
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int getAuthorizedDevices(GetAuthorizedDevicesCallback calllb);

    /** @~chinese
     * 完善设备信息
     * @param device_id - 设备 id
     * @param device_model - 设备模块
     * @param device_name - 设备名称
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Complete device information
     * @param device_id - Device id
     * @param device_model - Device module
     * @param device_name - Device name
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int completeDeviceInfo(String device_id, String device_model, String device_name,
            BaseResultCallback calllb);

    /** @~chinese
     * 架设通道授权
     * @param device_id - 设备 id
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Erection authorization
     * @param device_id - Device id
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int removeAuthorizedDevice(String device_id, BaseResultCallback calllb);

    /** @~chinese
     * 命名架设通道
     * @param new_name - 新名称
     * @param device_id - 设备 id
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Named erection channel
     * @param new_name - New name
     * @param device_id - Device id
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int renameAuthorizedDevice(String new_name, String device_id, BaseResultCallback calllb);

    /** @~chinese
     * 设备绑定发送短信验证码
     * @param login_acc_type - 登录帐号类型
     * @param expiry_ti - 验证码过期时间
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *  @~english
     * Device binding sends authentication code
     * @param login_acc_type - Login account type
     * @param expiry_ti - Verification code expiration time
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int sendVerificationCodeForDeviceBinding(int login_acc_type, byte expiry_ti,
            VerificationCodeCallback calllb);

    /** @~chinese
     * 登录发送短信验证码
     * @param login_acc - 登录帐号
     * @param calllb         The callback.
     * @return                错误码，为 0 表示成功，反之失败
     *    @~english
     * Log in and send SMS verification code
     * @param login_acc - Login accountr
     * @param calllb         The callback.
     * @return                Error code, 0 means success, otherwise fails
     */
    public native static int sendVerificationCodeForLogin(String login_acc,
            VerificationCodeCallback calllb);

    /** @~chinese
     * 获取 HashKey
     *
     * @return sdk 生成 hashkey
     *
     * @~english
     * get HashKey
     *
     * @return sdk  generation hashkey
     */
    public native static String getHashKey();


    /** @~chinese
     * 获取 sdk 客户端信息
     * @return sdk 客户端信息
     * @note 格式为：http://{host}:{port}
     *  @~english
     * Getting sdk client information
     * @return sdk client information
     * @note format is: http://{host}:{port}
     */
    public native static String getClientInfo();
}
