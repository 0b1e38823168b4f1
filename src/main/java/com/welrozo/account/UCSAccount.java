/*
 * Static facade over the AccountService that UCSClient resolves. It exposes login, device
 * authorization, logout and kick-out, registration, profile, password, binding, QR code, status
 * and group app list requests, plus local helpers for login history and auto-login. Each call
 * looks the service up afresh and passes the remaining arguments through unchanged, so the class
 * keeps no state of its own. Asynchronous requests report through an IResultReceiver, and most tie
 * a LifecycleObserver to the caller's LifecycleOwner. A few methods register the receiver itself
 * before the request, while most register the observer the service returns after it.
 */
package com.welrozo.account;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;

import com.welrozo.account.bean.auth.AuthorizedDevicesResponse;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.bean.auth.TokenDevicesResponse;
import com.welrozo.account.bean.auth.VerificationCodeResponse;
import com.welrozo.account.bean.page.GetGroupAppListResponse;
import com.welrozo.account.bean.status.DeviceStatusResponse;
import com.welrozo.account.bean.status.UsersStatusResponse;
import com.welrozo.account.bean.user.CetQRCodeInfoResponse;
import com.welrozo.account.bean.user.CheckVerificationResponse;
import com.welrozo.account.bean.user.CreateQRCodeResponse;
import com.welrozo.account.bean.user.GetUserRegisterInfosResponse;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.account.bean.user.PublicInfosResponse;
import com.welrozo.account.bean.user.RegisterResponse;
import com.welrozo.account.bean.user.SetPwdResponse;
import com.welrozo.account.bean.user.UserBindingInfoResponse;
import com.welrozo.account.bean.user.UserBindingInfosResponse;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.account.bean.user.ValidatePwdResponse;
import com.welrozo.account.bean.user.VerificationResponse;
import com.welrozo.account.observer.UserInfoChangeObservable;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UCSAccount {
    /**
     * Resolved through the UCSClient singleton on every call rather than cached, so each method
     * reaches whatever AccountService instance UCSClient holds at that moment.
     */
    private static AccountService getAccountService(){
        return UCSClient.getInstance().getService(AccountService.class);
    }

    /**
     * Pass-through only; the facade itself holds nothing that needs setting up.
     */
    public static void init(){
        getAccountService().init();
    }

    /**
     * 通知ucsclient断开连接
     */
    public static void disconnectLong(){
        // No receiver or lifecycle binding is involved, so nothing reports the outcome back to the
        // caller through this method.
        getAccountService().disconnectLong();
    }

    /**
     * 登录账号密码
     * @param account 账号
     * @param password 密码（加密过的后4位）
     * @param preId 业务标识
     * @param resultReceiver 响应观察者
     */
    public static void loginWithAccountPwd(LifecycleOwner lifecycleOwner,String account,String password,int preId, @NonNull IResultReceiver<LoginResponse> resultReceiver){
        // IResultReceiver must be a LifecycleObserver for this call to compile. The receiver
        // itself is added before the request goes out, so it is already bound when a result can
        // arrive. With a null owner or receiver the request is still sent, just unbound.
        if(lifecycleOwner!=null&&resultReceiver!=null){
            lifecycleOwner.getLifecycle().addObserver(resultReceiver);
        }
        // The password is forwarded exactly as given, with no hashing or trimming here, so any
        // preparation the javadoc asks for must happen before this call.
        getAccountService().loginWithAccountPwd(account,password,preId,resultReceiver);
    }

    /**
     * 验证码登录授权
     * @param userId
     * @param token
     * @param deviceType 设备类型
     * @param enable 是否加密
     * @param resultReceiver
     */
    public static void authentication(LifecycleOwner lifecycleOwner,long userId,String token,String deviceType,int enable, @NonNull IResultReceiver<LoginResponse> resultReceiver){
        // Same bind-before-request order as loginWithAccountPwd. Here userId is a long, while the
        // device-binding methods below take an int userId.
        if(lifecycleOwner!=null&&resultReceiver!=null){
            lifecycleOwner.getLifecycle().addObserver(resultReceiver);
        }
        getAccountService().authentication(userId,token,deviceType,enable,resultReceiver);
    }

    /**
     * 验证码发送，用于用户登录
     *
     * @param account          账号
     * @param resultReceiver
     */
    public static void sendVerificationCodeForLogin(LifecycleOwner lifecycleOwner, String account,  @NonNull IResultReceiver<VerificationCodeResponse> resultReceiver) {
        // Here the task that the service returns is bound, not the receiver passed in, and only
        // after the request has been issued. Keep the order if the service may hand back a
        // different task object.
        LifecycleObserver receiver = getAccountService().sendVerificationCodeForLogin(account, resultReceiver);
        // The returned observer is added with no null check, so this relies on the service
        // returning one whenever a non-null owner is given.
        if(lifecycleOwner!=null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 使用验证码登录
     *
     * @param account        账号
     * @param resultReceiver
     */
    public static void loginWithVerificationCode(LifecycleOwner lifecycleOwner, String account, String verifyCode, String deviceType, int enable, @NonNull IResultReceiver<LoginResponse> resultReceiver) {
        // Same pattern as sendVerificationCodeForLogin: the task returned by the service is
        // bound after the call.
        LifecycleObserver receiver = getAccountService().loginWithVerificationCode(account, verifyCode, deviceType, enable, resultReceiver);
        // With a null owner the login request still runs, but nothing ties the returned task to
        // any lifecycle.
        if(lifecycleOwner!=null){
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 授权设备登录
     * @param userId         账号Id
     * @param token          session id
     * @param authCode       授权码
     * @param cryptogram     加密模式
     * @param resultReceiver
     */
    public static void loginWithDeviceBinding(LifecycleOwner lifecycleOwner, int userId, String token, String authCode, int cryptogram, @NonNull IResultReceiver<LoginResponse> resultReceiver) {
        // userId is an int here, unlike the long in authentication; values go through without any
        // conversion.
        LifecycleObserver receiver = getAccountService().loginWithDeviceBinding(userId, token,authCode, cryptogram,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 验证码发送，用于设备绑定与I2o登录
     *
     * @param userId         账号Id
     * @param loginOpCode    登录操作类型
     * @param resultReceiver
     */
    public static void sendVerificationCodeForDeviceBinding(LifecycleOwner lifecycleOwner, int userId, byte loginOpCode, @NonNull IResultReceiver<VerificationCodeResponse> resultReceiver) {
        // loginOpCode is a byte forwarded untouched; the facade does not check which values are
        // allowed.
        LifecycleObserver receiver = getAccountService().sendVerificationCodeForDeviceBinding(userId,loginOpCode,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 打开设备登录授权
     */
    public static void openDeviceAuthorized(LifecycleOwner lifecycleOwner, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver){
        // Only the receiver is forwarded, so this request carries no arguments from the caller.
        LifecycleObserver receiver = getAccountService().openDeviceAuthorized(resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 关闭设备登录授权
     */
    public static void closeDeviceAuthorized( LifecycleOwner lifecycleOwner,@NonNull IResultReceiver<UCSVoidResultBean> resultReceiver){
        getAccountService().closeDeviceAuthorized(resultReceiver);
    }
    /**
     * 完善或修改设备信息
     *
     * @param deviceName    设备名称
     * @param manufacturers 制造商
     * @param model         设备型号
     */
    public static void completeDeviceInfo(LifecycleOwner lifecycleOwner, String deviceName, String manufacturers, String model, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // The three strings reach the service in the order they arrive, with no null or empty
        // checks here.
        LifecycleObserver receiver = getAccountService().completeDeviceInfo(deviceName, manufacturers, model,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取token设备列表
     * @param resultReceiver
     */
    public static void getTokenDevices(LifecycleOwner lifecycleOwner,@NonNull IResultReceiver<TokenDevicesResponse> resultReceiver){
        // Nothing is returned to the caller directly; the device list arrives only through the
        // receiver.
        LifecycleObserver receiver = getAccountService().getTokenDevices(resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取已经授权设备列表
     * @param resultReceiver
     */
    public static void getAuthorizedDevices(LifecycleOwner lifecycleOwner,@NonNull IResultReceiver<AuthorizedDevicesResponse> resultReceiver){
        // Same shape as getTokenDevices, but the receiver is typed for AuthorizedDevicesResponse.
        LifecycleObserver receiver = getAccountService().getAuthorizedDevices(resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 设备重命名
     * @param deviceId 设备id
     * @param newDName 新设备名称
     */
    public static void renameAuthorizedDevice(LifecycleOwner lifecycleOwner,String deviceId,String newDName,@NonNull IResultReceiver<UCSVoidResultBean> resultReceiver){
        // deviceId and newDName are forwarded as given; an empty new name is not rejected at this
        // level.
        LifecycleObserver receiver = getAccountService().renameAuthorizedDevice(deviceId, newDName,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 删除授权设备
     * @param deviceId
     * @param resultReceiver
     */
    public static void removeAuthorizedDevice(LifecycleOwner lifecycleOwner,String deviceId,@NonNull IResultReceiver<UCSVoidResultBean> resultReceiver){
        // Only deviceId is sent, and it is not validated before the request.
        LifecycleObserver receiver = getAccountService().removeAuthorizedDevice(deviceId,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 用户主动登出
     * @param resultReceiver
     */
    public static void logout(LifecycleOwner lifecycleOwner,@NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // The returned task is bound only after the logout request has been issued.
        LifecycleObserver receiver = getAccountService().logout(resultReceiver);
        // A null owner skips the binding but does not cancel or delay the logout request itself.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }


    /**
     * 用户主动登出所有设备
     * @param targetLogoutDevice 0：所有设备，1：当前设备
     * @param resultReceiver
     */
    public static void kickoutDevice(LifecycleOwner lifecycleOwner,int targetLogoutDevice, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // targetLogoutDevice is forwarded with no range check. Per the javadoc, 0 means all
        // devices and 1 the current one; any other int reaches the service unchanged.
        LifecycleObserver receiver = getAccountService().kickoutDevice(targetLogoutDevice, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 会话踢出
     * @param deviceTokenList
     * @param resultReceiver
     */
    public static void kickoutDeviceWithToken(LifecycleOwner lifecycleOwner,String deviceTokenList, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // deviceTokenList is a single String, so the caller must encode several tokens into it in
        // whatever format the service expects.
        LifecycleObserver receiver = getAccountService().kickoutDeviceWithToken(deviceTokenList,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * Hands back the service's observable itself with no lifecycle binding, so removing observers
     * registered on it is up to the caller.
     */
    public static UserInfoChangeObservable getUserChangeObservable(){
        return getAccountService().getUserChangeObservable();
    }

    /**
     * 用户注册，发送验证码
     *
     * @param phoneNum       手机号码
     * @param resultReceiver
     */
    public static void sendVerificationCodeForReg(LifecycleOwner lifecycleOwner, String phoneNum, @NonNull IResultReceiver<VerificationResponse> resultReceiver) {
        // Registration is split into separate requests: sendVerificationCodeForReg,
        // checkVerificationCodeForReg, setPwdForReg and userRegister. Each takes its own receiver,
        // and the facade does not enforce their order.
        LifecycleObserver receiver = getAccountService().sendVerificationCodeForReg(phoneNum, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 用户注册，检测短信验证码正确性
     *
     * @param phoneNum        手机号码
     * @param verificationNum 验证码
     * @param sign            标识
     * @param resultReceiver
     */
    public static void checkVerificationCodeForReg(LifecycleOwner lifecycleOwner, String phoneNum, String verificationNum, String sign, @NonNull IResultReceiver<CheckVerificationResponse> resultReceiver) {
        // The sign value is passed straight through; the facade neither produces nor checks it, so
        // callers must supply it from their own state.
        LifecycleObserver receiver = getAccountService().checkVerificationCodeForReg(phoneNum, verificationNum, sign, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 用户注册，设置用户密码
     *
     * @param phoneNum       手机号码
     * @param password       密码
     * @param cryptogram     标志
     * @param sign           标识
     * @param resultReceiver
     */
    public static void setPwdForReg(LifecycleOwner lifecycleOwner, String phoneNum, String password, int cryptogram, String sign, String extContext, @NonNull IResultReceiver<SetPwdResponse> resultReceiver) {
        // Argument order differs from the javadoc list: cryptogram comes before sign, and
        // extContext follows sign just before the receiver.
        LifecycleObserver receiver = getAccountService().setPwdForReg(phoneNum, password, cryptogram, sign, extContext,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 用户注册
     *
     * @param phoneNum        注册手机号码
     * @param nickName        昵称
     * @param gender          性别
     * @param cityId          城市Id
     * @param registerAccount 注册账号
     * @param password        密码
     * @param resultReceiver
     */
    public static void userRegister(LifecycleOwner lifecycleOwner, String phoneNum, String nickName, String gender, String cityId, String registerAccount, String password,@NonNull IResultReceiver<RegisterResponse> resultReceiver) {
        // The six values are forwarded in the order received. Here gender and cityId are Strings,
        // whereas editUserInfo takes gender as an int.
        LifecycleObserver receiver = getAccountService().userRegister(phoneNum, nickName,gender, cityId, registerAccount, password,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    public static void getUserInfo(LifecycleOwner lifecycleOwner, @NonNull IResultReceiver<UserInfoResponse> resultReceiver){
        // Binds the receiver itself before the request, and only when both the owner and the
        // receiver are non-null.
        if(lifecycleOwner!=null&&resultReceiver!=null){
            lifecycleOwner.getLifecycle().addObserver(resultReceiver);
        }
        getAccountService().getUserInfo(resultReceiver);
    }

    /**
     * 获取指定用户公开信息
     *
     * @param userId         用户Id
     * @param resultReceiver
     */
    public static void getPublicInfo(LifecycleOwner lifecycleOwner, int userId, @NonNull IResultReceiver<PublicInfoResponse> resultReceiver) {
        // Takes a single int id; getPublicInfos below handles several users through an ArrayList.
        LifecycleObserver receiver = getAccountService().getPublicInfo(userId, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取指定用户们公开信息
     *
     * @param userIdList     用户Id列表
     * @param resultReceiver
     */
    public static void getPublicInfos(LifecycleOwner lifecycleOwner, ArrayList<Integer> userIdList, @NonNull IResultReceiver<PublicInfosResponse> resultReceiver) {
        // The list reference is handed to the service as is; an empty or null list is not checked
        // here.
        LifecycleObserver receiver = getAccountService().getPublicInfos(userIdList, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 编辑用户信息
     *
     * @param nickName                 昵称
     * @param city                     城市
     * @param userInfoDisclosingString 用户信息公开配置 ，json格式字符串
     * @param hobby                    爱好
     * @param address                  地址
     * @param resultReceiver
     */
    public static void editUserInfo(LifecycleOwner lifecycleOwner, String nickName, String city, int gender, String userInfoDisclosingString, String hobby, String address, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // Per the javadoc, userInfoDisclosingString holds JSON, but it is not parsed or validated
        // before the request; gender here is an int.
        LifecycleObserver receiver = getAccountService().editUserInfo(nickName, city, gender,userInfoDisclosingString, hobby, address,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 编辑用户头像
     *
     * @param avatar
     * @param resultReceiver
     */
    public static void editAvatar(LifecycleOwner lifecycleOwner,String avatar, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // avatar is a String forwarded unchanged; the facade does not transform it in any way.
        LifecycleObserver receiver = getAccountService().editAvatar(avatar,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }


    /**
     * 修改密码
     *
     * @param oldPwd 旧的密码
     * @param newPwd 新的密码
     */
    public static void updatePassword(LifecycleOwner lifecycleOwner,String oldPwd, String newPwd, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // Old and new passwords are forwarded as given, with no comparison or format check at this
        // level.
        LifecycleObserver receiver = getAccountService().updatePassword(oldPwd, newPwd,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * Mirrors sendVerificationCodeForReg, but for password reset. The returned task is bound
     * after the call.
     */
    public static void sendVerificationCodeForResetPwd(LifecycleOwner lifecycleOwner, String phoneNum, @NonNull IResultReceiver<VerificationResponse> resultReceiver) {
        LifecycleObserver receiver = getAccountService().sendVerificationCodeForResetPwd(phoneNum, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    public static void checkVerificationCodeForResetPwd(LifecycleOwner lifecycleOwner, String phoneNum, String verificationNum, String sign, @NonNull IResultReceiver<CheckVerificationResponse> resultReceiver) {
        // Counterpart of checkVerificationCodeForReg for password reset, using the same phoneNum,
        // verificationNum, sign order.
        LifecycleObserver receiver = getAccountService().checkVerificationCodeForResetPwd(phoneNum, verificationNum, sign,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 重置密码
     *
     * @param phoneNum
     * @param newPwd
     * @param sign
     * @param cryptogram
     * @param resultReceiver
     */
    public static void resetPwd(LifecycleOwner lifecycleOwner, String phoneNum, String newPwd, int cryptogram, String sign, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // Last step of the reset flow. As in setPwdForReg, cryptogram comes before sign both here
        // and in the forwarded call.
        LifecycleObserver receiver = getAccountService().resetPwd(phoneNum, newPwd, cryptogram,sign, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 注册账号绑定密码校验
     * @param pwd
     * @param resultReceiver
     */
    public static void validatePwdForAccountBinding(LifecycleOwner lifecycleOwner,String pwd,@NonNull IResultReceiver<ValidatePwdResponse> resultReceiver){
        // Only pwd is forwarded; the check result arrives as a ValidatePwdResponse through the
        // receiver.
        LifecycleObserver receiver = getAccountService().validatePwdForAccountBinding(pwd,resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }
    /**
     * 发送验证码（请求参数带real_account_session_id操作注册账号，否则相反）
     *
     * @param phoneNum        验证码对象
     * @param verificationNum 操作类型
     * @param resultReceiver
     */
    public static void sendVerificationCodeForAccountBinding(LifecycleOwner lifecycleOwner, String phoneNum, String verificationNum, @NonNull IResultReceiver<VerificationResponse> resultReceiver) {
        // The facade forwards only the two strings and adds no real_account_session_id itself, so
        // any such parameter comes from the service.
        LifecycleObserver receiver = getAccountService().sendVerificationCodeForAccountBinding(phoneNum, verificationNum, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }


    /**
     * 注册账号绑定
     * @param phoneNum
     * @param verificationCode
     * @param sign
     * @param resultReceiver
     */
    public static void accountBinding(LifecycleOwner lifecycleOwner,String phoneNum, String verificationCode, String sign, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // accountBinding and accountBindingWithDevice take the same arguments and differ only in
        // the service method they call.
        LifecycleObserver receiver = getAccountService().accountBinding(phoneNum, verificationCode, sign, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 注册账号绑定
     * @param phoneNum
     * @param verificationCode
     * @param sign
     * @param resultReceiver
     */
    public static void accountBindingWithDevice(LifecycleOwner lifecycleOwner,String phoneNum, String verificationCode, String sign, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver) {
        // Forwarding is identical to accountBinding apart from the target service method.
        LifecycleObserver receiver = getAccountService().accountBindingWithDevice(phoneNum, verificationCode, sign, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取账号的注册信息
     *
     * @param account        账号列表
     * @param resultReceiver
     */
    public static void getUserRegisterInfos(LifecycleOwner lifecycleOwner, ArrayList<String> account, IResultReceiver<GetUserRegisterInfosResponse> resultReceiver) {
        // Bind-before-request, like loginWithAccountPwd. A null receiver skips the binding but is
        // still passed on to the service.
        if(lifecycleOwner!=null&&resultReceiver!=null){
            lifecycleOwner.getLifecycle().addObserver(resultReceiver);
        }
        getAccountService().getUserRegisterInfos(account,resultReceiver);
    }

    /**
     * 获取用户绑定信息
     * @param userId
     * @param resultReceiver
     */
    public static void getUserBindingInfo(LifecycleOwner lifecycleOwner, int userId, @NonNull IResultReceiver<UserBindingInfoResponse> resultReceiver) {
        // Single-user form; getUserBindingInfos takes an ArrayList of ids for several users at
        // once.
        LifecycleObserver receiver = getAccountService().getUserBindingInfo(userId, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取多个用户们绑定信息
     * @param users
     * @param resultReceiver
     */
    public static void getUserBindingInfos(LifecycleOwner lifecycleOwner, ArrayList<Integer> users, @NonNull IResultReceiver<UserBindingInfosResponse> resultReceiver) {
        LifecycleObserver receiver = getAccountService().getUserBindingInfos(users, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 发起普通群、大型群、临时群、讨论组时获取二维码
     * @param resultReceiver
     */
    public static void createQRCode(LifecycleOwner lifecycleOwner, String isTemp, String groupId, boolean isNeedShortUrl, @NonNull IResultReceiver<CreateQRCodeResponse> resultReceiver){
        // isTemp is a String and isNeedShortUrl a boolean; both go to the service with groupId
        // unchanged.
        LifecycleObserver receiver = getAccountService().createQRCode(isTemp, groupId, isNeedShortUrl, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 使用二维码获取对应的群信息、用户信息、设备信息
     * @param resultReceiver
     */
    public static void getQRCodeInfo(LifecycleOwner lifecycleOwner,String qrCode,@NonNull IResultReceiver<CetQRCodeInfoResponse> resultReceiver){
        // The qrCode string is forwarded as given, and the result comes back as a
        // CetQRCodeInfoResponse through the receiver.
        LifecycleObserver receiver = getAccountService().getQRCodeInfo(qrCode, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 修改用户在线/会话状态
     */
    public static void changeStatus(LifecycleOwner lifecycleOwner, int status, @NonNull IResultReceiver<UCSVoidResultBean> resultReceiver){
        // status is an int forwarded with no range check at this level.
        LifecycleObserver receiver = getAccountService().changeStatus(status, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取用户在线/会话状态
     * 查询单个用户的状态信息
     * 若查询的用户当前离线，则online字段为false
     * @param user_id
     * @param resultReceiver
     */
    public static void getUserStatus(LifecycleOwner lifecycleOwner, int user_id, @NonNull IResultReceiver<UsersStatusResponse> resultReceiver){
        // Both status queries report through UsersStatusResponse, so this single-user form
        // receives the same response type as getUsersStatus.
        LifecycleObserver receiver = getAccountService().getUserStatus(user_id, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取用户在线/会话状态
     * 查询多个用户的状态信息
     * 若查询的用户当前离线，则online字段为false
     * @param user_ids
     * @param resultReceiver
     */
    public static void getUsersStatus(LifecycleOwner lifecycleOwner,ArrayList<Integer> user_ids, @NonNull IResultReceiver<UsersStatusResponse> resultReceiver){
        // The id list reference goes to the service as is; no empty or null check happens here.
        LifecycleObserver receiver = getAccountService().getUsersStatus(user_ids, resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取设备状态（是否在online、是否禁止发会话消息）
     * @param resultReceiver
     */
    public static void getDeviceStatus(LifecycleOwner lifecycleOwner,@NonNull IResultReceiver<DeviceStatusResponse> resultReceiver){
        // Takes no arguments from the caller beyond the receiver and owner.
        LifecycleObserver receiver = getAccountService().getDeviceStatus(resultReceiver);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(receiver);
        }
    }

    /**
     * 获取某个群组的控制信息
     */
    public static void getGroupAppList(LifecycleOwner lifecycleOwner, String group_id, @NonNull IResultReceiver<GetGroupAppListResponse> receiver){
        // group_id is forwarded unchecked, and the returned observer is bound after the request,
        // as in the other methods.
        LifecycleObserver iResultReceiver = getAccountService().getGroupAppList(group_id,receiver);
        if(lifecycleOwner!=null){
            lifecycleOwner.getLifecycle().addObserver(iResultReceiver);
        }
    }

    /**
     * 获取群组控制信息(多语言)
     * @param group_id
     * @param preId
     * @param receiver
     */
    public static void getMultilingualGroupAppList(LifecycleOwner lifecycleOwner, String group_id,String preId, @NonNull IResultReceiver<GetGroupAppListResponse> receiver){
        // preId is a String here, unlike the int preId taken by loginWithAccountPwd.
        LifecycleObserver iResultReceiver = getAccountService().getMultilingualGroupAppList(group_id,preId,receiver);
        if(lifecycleOwner!=null){
            lifecycleOwner.getLifecycle().addObserver(iResultReceiver);
        }
    }


    /**
     * 设置是否自动登陆
     *
     * @param context 上下文环境，不能为空
     * @param flag    是否自动登陆的状态值
     */
    public static void setAutoLogin(Context context, boolean flag){
        // Setter with no receiver or lifecycle; context and flag are forwarded as given.
        getAccountService().setAutoLogin(context,flag);
    }

    /**
     * 获取是否自动登录状态
     *
     * @return 返回是否自动登录，默认下次登录是自动登录
     */
    public static boolean isAutoLogin(Context context){
        // Returns a plain boolean, so the value is available on return, unlike the receiver-based
        // requests.
        return getAccountService().isAutoLogin(context);
    }

    /**
     * 获取上次登录信息
     */
    public static LoginInfoDBEntity loadLastInfo(){
        // Returns the service's LoginInfoDBEntity as is, with no copy or null handling in the
        // facade.
        return getAccountService().loadLastInfo();
    }

    /**
     * 获取所有历史登录信息
     */
    public static List<LoginInfoDBEntity> loadHistoryLoginInfo(){
        // Returns the list the service yields directly, without wrapping or filtering.
        return getAccountService().loadHistoryLoginInfo();
    }


    /**
     * 插入或者更新登录信息
     *
     * @param loginInfoResult 创建新的或者修改的登录实体类
     */
    public static void insertOrUpdateLoginInfo(UCSLoginResponse loginInfoResult){
        // No receiver is taken, so this call does not report success or failure back to the
        // caller.
        getAccountService().insertOrUpdateLoginInfo(loginInfoResult);
    }

    /**
     * 更新或插入一条用户信息
     *
     * @param userId
     * @param userInfo
     */
    public static void insertOrUpdateUserInfo(long userId, UCSUserInfo userInfo){
        // Same as insertOrUpdateLoginInfo: the userId and user info go straight to the service
        // with no result reported.
        getAccountService().insertOrUpdateUserInfo(userId,userInfo);
    }
}
