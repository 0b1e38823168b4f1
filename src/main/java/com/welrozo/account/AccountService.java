/*
 * Exposes the account features as a facade over an AccountModule. Each network operation is turned
 * into a task mark built by the module's task mark pool, then handed with the caller's result
 * receiver to the module's action wrapper, whose task is returned to the caller. These operations
 * cover login, device authorization, registration, password reset, account binding, QR codes,
 * presence status and group app lists. The service keeps no fields of its own, so all shared state
 * lives in the module reached through getModule(). A final group of methods skips the task path
 * and reads or writes local data directly: the auto-login flag through the shared-preference
 * manager, and login and user records through the account DAO. Multi-step flows carry nothing
 * between calls here; the caller must pass every token forward itself.
 */
package com.welrozo.account;

import android.content.Context;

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
import com.welrozo.account.task.mark.auth.AuthenticationTaskMark;
import com.welrozo.account.task.mark.auth.CloseDeviceAuthorizedTaskMark;
import com.welrozo.account.task.mark.auth.CompleteDeviceInfoTaskMark;
import com.welrozo.account.task.mark.auth.GetAuthorizedDevicesTaskMark;
import com.welrozo.account.task.mark.auth.GetTokenDevicesTaskMark;
import com.welrozo.account.task.mark.auth.KickoutDeviceTaskMark;
import com.welrozo.account.task.mark.auth.KickoutDeviceWithTokenTaskMark;
import com.welrozo.account.task.mark.auth.LoginWithAccountPwdTaskMark;
import com.welrozo.account.task.mark.auth.LoginWithDeviceBindingTaskMark;
import com.welrozo.account.task.mark.auth.LoginWithVerificationCodeTaskMark;
import com.welrozo.account.task.mark.auth.LogoutTaskMark;
import com.welrozo.account.task.mark.auth.OpenDeviceAuthorizedTaskMark;
import com.welrozo.account.task.mark.auth.RemoveAuthorizedDeviceTaskMark;
import com.welrozo.account.task.mark.auth.RenameAuthorizedDeviceTaskMark;
import com.welrozo.account.task.mark.auth.SendVerificationCodeForDeviceBindingTaskMark;
import com.welrozo.account.task.mark.auth.SendVerificationCodeForLoginTaskMark;
import com.welrozo.account.task.mark.page.GetGroupAppListTaskMark;
import com.welrozo.account.task.mark.page.GetMultilingualGroupAppListTaskMark;
import com.welrozo.account.task.mark.status.ChangeStatusTaskMark;
import com.welrozo.account.task.mark.status.GetDeviceStatusTaskMark;
import com.welrozo.account.task.mark.status.GetUserStatusTaskMark;
import com.welrozo.account.task.mark.status.GetUsersStatusTaskMark;
import com.welrozo.account.task.mark.user.AccountBindingTaskMark;
import com.welrozo.account.task.mark.user.AccountBindingWithDeviceTaskMark;
import com.welrozo.account.task.mark.user.CheckVerificationCodeForRegTaskMark;
import com.welrozo.account.task.mark.user.CheckVerificationCodeForResetPwdTaskMark;
import com.welrozo.account.task.mark.user.CreateQRCodeTaskMark;
import com.welrozo.account.task.mark.user.EditAvatarTaskMark;
import com.welrozo.account.task.mark.user.EditUserInfoTaskMark;
import com.welrozo.account.task.mark.user.GetPublicInfoTaskMark;
import com.welrozo.account.task.mark.user.GetPublicInfosTaskMark;
import com.welrozo.account.task.mark.user.GetQRCodeInfoTaskMark;
import com.welrozo.account.task.mark.user.GetUserBindingInfoTaskMark;
import com.welrozo.account.task.mark.user.GetUserBindingInfosTaskMark;
import com.welrozo.account.task.mark.user.GetUserInfoTaskMark;
import com.welrozo.account.task.mark.user.GetUserRegisterInfosTaskMark;
import com.welrozo.account.task.mark.user.ResetPwdTaskMark;
import com.welrozo.account.task.mark.user.SendVerificationCodeForAccountBindingTaskMark;
import com.welrozo.account.task.mark.user.SendVerificationCodeForRegTaskMark;
import com.welrozo.account.task.mark.user.SendVerificationCodeForResetPwdTaskMark;
import com.welrozo.account.task.mark.user.SetPwdForRegTaskMark;
import com.welrozo.account.task.mark.user.UpdatePasswordTaskMark;
import com.welrozo.account.task.mark.user.UserRegisterTaskMark;
import com.welrozo.account.task.mark.user.ValidatePwdForAccountBindingTaskMark;
import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfo;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.List;

/**
 * Typing AService on AccountModule lets getModule() in every method below reach the pool, wrapper,
 * DAO, preference manager and observable without casts.
 */
public class AccountService extends AService<AccountModule> {
    /**
     * Left empty because this service keeps no fields, so there is nothing of its own to prepare.
     */
    @Override
    protected void doInitService() {
    }

    @Override
    protected AccountModule doInitModule() {
        // Builds a new AccountModule on each call; no other method in this class creates one.
        return new AccountModule();
    }

    /**
     * Prepares only the DAO manager. No method in this class calls init(), so when it runs is up
     * to callers, and the DAO-backed methods at the end do not call it for them.
     */
    public void init() {
        getModule().getAccountDaoManager().init();

    }

    /**
     * 断开连接
     */
    public AsyncOperationTask disconnectLong() {
        // Unlike the other network calls, this one takes no arguments and no result receiver. The
        // pool supplies the mark alone and the caller gets back a plain AsyncOperationTask, so
        // completion is not reported through a callback here.
        UCSTaskMark mark = getModule().getTaskMarkPool().disconnectLong();
        return getModule().getActionWrapper().disconnectLong(mark);
    }

    /**
     * 账号密码登录
     */
    public AsyncOperationCallbackReqIdTask loginWithAccountPwd(String account, String pwd, int type, IResultReceiver<LoginResponse> callback) {
        // Every request below follows this two-step pattern: build the mark from the arguments
        // first, then hand mark and callback to the wrapper. The wrapper never receives the raw
        // arguments. type is forwarded unchanged and is not checked here.
        LoginWithAccountPwdTaskMark mark = getModule().getTaskMarkPool().getLoginWithAccountPwdTaskMark(account, pwd, type);
        // The returned task is the wrapper's own; the typed LoginResponse reaches the caller
        // through callback, not through the return value.
        return getModule().getActionWrapper().loginWithAccountPwd(mark, callback);
    }

    /**
     * token校验
     */
    public AsyncOperationCallbackReqIdTask authentication(long userId, String token, String oldToken, int client, IResultReceiver<LoginResponse> callback) {
        // userId is a long here, while getPublicInfo and getUserStatus take an int, so ids passed
        // from here to those methods must fit in the int range.
        AuthenticationTaskMark mark = getModule().getTaskMarkPool().getAuthenticationTaskMark(userId, token, oldToken, client);
        return getModule().getActionWrapper().authentication(mark, callback);
    }

    /**
     * 发送验证码登录
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForLogin(String account, IResultReceiver<VerificationCodeResponse> callback) {
        // Only the account is needed to request a code. The VerificationCodeResponse type here
        // differs from the VerificationResponse used by the registration, reset and binding code
        // requests.
        SendVerificationCodeForLoginTaskMark mark = getModule().getTaskMarkPool().getSendVerificationCodeForLoginTaskMark(account);
        return getModule().getActionWrapper().sendVerificationCodeForLogin(mark, callback);
    }

    /**
     * 验证码登录
     */
    public AsyncOperationCallbackReqIdTask loginWithVerificationCode(String token, String code, String oldToken, int client, IResultReceiver<LoginResponse> callback) {
        // token comes from the caller, since this service stores nothing from
        // sendVerificationCodeForLogin; oldToken and client are forwarded unchanged.
        LoginWithVerificationCodeTaskMark mark = getModule().getTaskMarkPool().getLoginWithVerificationCodeTaskMark(token, code, oldToken, client);
        return getModule().getActionWrapper().loginWithVerificationCode(mark, callback);
    }

    /**
     * 设备绑定登录
     */
    public AsyncOperationCallbackReqIdTask loginWithDeviceBinding(int bindingId, String bindingToken, String oldToken, int client, IResultReceiver<LoginResponse> callback) {
        // Has the same shape as the code login, with an int bindingId and bindingToken in place of
        // token and code; oldToken and client pass through as given.
        LoginWithDeviceBindingTaskMark mark = getModule().getTaskMarkPool().getLoginWithDeviceBindingTaskMark(bindingId, bindingToken, oldToken, client);
        return getModule().getActionWrapper().loginWithDeviceBinding(mark, callback);
    }

    /**
     * 设备绑定账号的验证码弹框
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForDeviceBinding(int bindingId, byte type, IResultReceiver<VerificationCodeResponse> callback) {
        // type is a byte here, unlike the int type parameters elsewhere, and goes to the pool as
        // given.
        SendVerificationCodeForDeviceBindingTaskMark mark = getModule().getTaskMarkPool().getSendVerificationCodeForDeviceBindingTaskMark(bindingId, type);
        return getModule().getActionWrapper().sendVerificationCodeForDeviceBinding(mark, callback);
    }

    /**
     * 打开设备登录授权
     */
    public AsyncOperationCallbackReqIdTask openDeviceAuthorized(IResultReceiver<UCSVoidResultBean> callback) {
        // Takes no arguments, so the pool builds the mark alone. Success arrives as a
        // UCSVoidResultBean with no payload.
        OpenDeviceAuthorizedTaskMark mark = getModule().getTaskMarkPool().getOpenDeviceAuthorizedTaskMark();
        return getModule().getActionWrapper().openDeviceAuthorized(mark, callback);
    }

    /**
     * 关闭设备登录授权
     */
    public AsyncOperationCallbackReqIdTask closeDeviceAuthorized(IResultReceiver<UCSVoidResultBean> callback) {
        // Has the same no-argument, void-result shape as openDeviceAuthorized. The two share no
        // state in this class, so calling both in quick succession issues two independent tasks.
        CloseDeviceAuthorizedTaskMark mark = getModule().getTaskMarkPool().getCloseDeviceAuthorizedTaskMark();
        return getModule().getActionWrapper().closeDeviceAuthorized(mark, callback);
    }

    /**
     * 完善登录设备信息
     */
    public AsyncOperationCallbackReqIdTask completeDeviceInfo(String name, String model, String version, IResultReceiver<UCSVoidResultBean> callback) {
        // name, model and version go into the mark in that order. All three are Strings, so
        // swapped arguments still compile and are not caught here.
        CompleteDeviceInfoTaskMark mark = getModule().getTaskMarkPool().getCompleteDeviceInfoTaskMark(name, model, version);
        return getModule().getActionWrapper().completeDeviceInfo(mark, callback);
    }

    /**
     * 获取token登录设备
     */
    public AsyncOperationCallbackReqIdTask getTokenDevices(IResultReceiver<TokenDevicesResponse> callback) {
        // Takes no arguments, and its result type TokenDevicesResponse is separate from the one
        // returned by getAuthorizedDevices, so the two lists need different receivers.
        GetTokenDevicesTaskMark mark = getModule().getTaskMarkPool().getTokenDevicesTaskMark();
        return getModule().getActionWrapper().getTokenDevices(mark, callback);
    }

    /**
     * 获取授权登录设备
     */
    public AsyncOperationCallbackReqIdTask getAuthorizedDevices(IResultReceiver<AuthorizedDevicesResponse> callback) {
        // Uses its own mark and AuthorizedDevicesResponse type; nothing in this class caches the
        // list it returns.
        GetAuthorizedDevicesTaskMark mark = getModule().getTaskMarkPool().getAuthorizedDevicesTaskMark();
        return getModule().getActionWrapper().getAuthorizedDevices(mark, callback);
    }

    /**
     * 重命名设备
     */
    public AsyncOperationCallbackReqIdTask renameAuthorizedDevice(String deviceId, String name, IResultReceiver<UCSVoidResultBean> callback) {
        // deviceId selects the device and name is the new label; neither is checked for null or
        // empty here.
        RenameAuthorizedDeviceTaskMark mark = getModule().getTaskMarkPool().getRenameAuthorizedDeviceTaskMark(deviceId, name);
        return getModule().getActionWrapper().renameAuthorizedDevice(mark, callback);
    }

    /**
     * 移除授权设备
     */
    public AsyncOperationCallbackReqIdTask removeAuthorizedDevice(String deviceId, IResultReceiver<UCSVoidResultBean> callback) {
        // Only the deviceId is sent and the result is void; nothing in this class refreshes a
        // device list afterwards.
        RemoveAuthorizedDeviceTaskMark mark = getModule().getTaskMarkPool().getRemoveAuthorizedDeviceTaskMark(deviceId);
        return getModule().getActionWrapper().removeAuthorizedDevice(mark, callback);
    }

    /**
     * 登出
     */
    public AsyncOperationCallbackReqIdTask logout(IResultReceiver<UCSVoidResultBean> callback) {
        // Sends the logout request only. This method does not clear the auto-login flag or the
        // stored login records, which are handled by setAutoLogin and the DAO methods below.
        LogoutTaskMark mark = getModule().getTaskMarkPool().getLogoutTaskMark();
        return getModule().getActionWrapper().logout(mark, callback);
    }

    /**
     * 踢掉其他token登录设备
     */
    public AsyncOperationCallbackReqIdTask kickoutDevice(int kickDevicesType, IResultReceiver<UCSVoidResultBean> callback) {
        // kickDevicesType is an int forwarded unchanged; its meaning is not decided in this class.
        KickoutDeviceTaskMark mark = getModule().getTaskMarkPool().getKickoutDeviceTaskMark(kickDevicesType);
        return getModule().getActionWrapper().kickoutDevice(mark, callback);
    }

    /**
     * 踢掉所选指定token类型的登录设备，不影响其它
     */
    public AsyncOperationCallbackReqIdTask kickoutDeviceWithToken(String token, IResultReceiver<UCSVoidResultBean> callback) {
        // Takes a token string instead of kickoutDevice's int type, so the two calls select
        // devices by different keys.
        KickoutDeviceWithTokenTaskMark mark = getModule().getTaskMarkPool().getKickoutDeviceWithTokenTaskMark(token);
        return getModule().getActionWrapper().kickoutDeviceWithToken(mark, callback);
    }

    /**
     * 用户change监听回调
     */
    public UserInfoChangeObservable getUserChangeObservable() {
        // Returns the module's observable directly, so no request is sent and no task is created.
        return getModule().getUserInfoChangeObservable();
    }

    /**
     * 注册，发送验证码（注册）
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForReg(String account, IResultReceiver<VerificationResponse> callback) {
        // The registration methods below share no state in this class: any token a response
        // returns must be passed back by the caller to the next call.
        SendVerificationCodeForRegTaskMark mark = getModule().getTaskMarkPool().getSendVerificationCodeForRegTaskMark(account);
        return getModule().getActionWrapper().sendVerificationCodeForReg(mark, callback);
    }

    /**
     * 注册，校验验证码（注册）
     */
    public AsyncOperationCallbackReqIdTask checkVerificationCodeForReg(String account, String code, String token, IResultReceiver<CheckVerificationResponse> callback) {
        // account, code and token go into the mark together. The CheckVerificationResponse type is
        // shared with checkVerificationCodeForResetPwd, so one receiver type can serve both.
        CheckVerificationCodeForRegTaskMark mark = getModule().getTaskMarkPool().getCheckVerificationCodeForRegTaskMark(account, code, token);
        return getModule().getActionWrapper().checkVerificationCodeForReg(mark, callback);
    }

    /**
     * 注册，设置注册密码
     */
    public AsyncOperationCallbackReqIdTask setPwdForReg(String id, String pwd, int type, String category, String verifyToken, IResultReceiver<SetPwdResponse> callback) {
        // Passes five values in this order: id, pwd, an int type, category and verifyToken; the
        // pool receives them unchanged.
        SetPwdForRegTaskMark mark = getModule().getTaskMarkPool().getSetPwdForRegTaskMark(id, pwd, type, category, verifyToken);
        return getModule().getActionWrapper().setPwdForReg(mark, callback);
    }

    /**
     * 注册，开始注册
     */
    public AsyncOperationCallbackReqIdTask userRegister(String regToken, String name, String pwd, String phoneToken, String mailToken, String inviteCode, IResultReceiver<RegisterResponse> callback) {
        // Takes six Strings in a fixed order. Because they share one type, the compiler cannot
        // catch a swapped pair such as phoneToken and mailToken.
        UserRegisterTaskMark mark = getModule().getTaskMarkPool().getUserRegisterTaskMark(regToken, name, pwd, phoneToken, mailToken, inviteCode);
        return getModule().getActionWrapper().userRegister(mark, callback);
    }

    /**
     * 获取当前用户信息
     */
    public AsyncOperationCallbackReqIdTask getUserInfo( IResultReceiver<UserInfoResponse> callback) {
        // Takes no arguments, so which user is queried is not chosen in this method.
        GetUserInfoTaskMark mark = getModule().getTaskMarkPool().getUserInfoTaskMark();
        return getModule().getActionWrapper().getUserInfo(mark, callback);
    }

    /**
     * 获取用户公开信息
     */
    public AsyncOperationCallbackReqIdTask getPublicInfo(int userId, IResultReceiver<PublicInfoResponse> callback) {
        // Looks up one user by an int id; getPublicInfos below covers several ids in one request.
        GetPublicInfoTaskMark mark = getModule().getTaskMarkPool().getPublicInfoTaskMark(userId);
        return getModule().getActionWrapper().getPublicInfo(mark, callback);
    }

    /**
     * 获取用户公开信息列表
     */
    public AsyncOperationCallbackReqIdTask getPublicInfos(ArrayList<Integer> userIds, IResultReceiver<PublicInfosResponse> callback) {
        // Passes userIds as given; an empty or null list is not checked in this method.
        GetPublicInfosTaskMark mark = getModule().getTaskMarkPool().getPublicInfosTaskMark(userIds);
        return getModule().getActionWrapper().getPublicInfos(mark, callback);
    }

    /**
     * 修改用户信息
     */
    public AsyncOperationCallbackReqIdTask editUserInfo(String nickname, String signature, int gender, String birthday, String region, String address, IResultReceiver<UCSVoidResultBean> callback) {
        // Forwards six fields in order, with gender as an int and birthday as a String; none is
        // validated here.
        EditUserInfoTaskMark mark = getModule().getTaskMarkPool().getEditUserInfoTaskMark(nickname, signature, gender, birthday, region, address);
        return getModule().getActionWrapper().editUserInfo(mark, callback);
    }

    /**
     * 修改头像地址
     */
    public AsyncOperationCallbackReqIdTask editAvatar(String avatarCode, IResultReceiver<UCSVoidResultBean> callback) {
        // Sends only the avatarCode string, and the result is void.
        EditAvatarTaskMark mark = getModule().getTaskMarkPool().getEditAvatarTaskMark(avatarCode);
        return getModule().getActionWrapper().editAvatar(mark, callback);
    }

    /**
     * 更改登录密码
     */
    public AsyncOperationCallbackReqIdTask updatePassword(String oldPwd, String newPwd, IResultReceiver<UCSVoidResultBean> callback) {
        // Sends both old and new password to the pool; no comparison between them happens here.
        UpdatePasswordTaskMark mark = getModule().getTaskMarkPool().getUpdatePasswordTaskMark(oldPwd, newPwd);
        return getModule().getActionWrapper().updatePassword(mark, callback);
    }

    /**
     * 忘记密码：发送验证码（重置密码）
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForResetPwd(String account, IResultReceiver<VerificationResponse> callback) {
        // Like registration, each reset call takes everything it needs as arguments, so a token
        // returned by one step must be passed on by the caller.
        SendVerificationCodeForResetPwdTaskMark mark = getModule().getTaskMarkPool().getSendVerificationCodeForResetPwdTaskMark(account);
        return getModule().getActionWrapper().sendVerificationCodeForResetPwd(mark, callback);
    }

    /**
     * 校验验证码（重置密码）
     */
    public AsyncOperationCallbackReqIdTask checkVerificationCodeForResetPwd(String account, String code, String token, IResultReceiver<CheckVerificationResponse> callback) {
        // Has the same argument order and response type as checkVerificationCodeForReg, but uses
        // its own mark and wrapper method.
        CheckVerificationCodeForResetPwdTaskMark mark = getModule().getTaskMarkPool().getCheckVerificationCodeForResetPwdTaskMark(account, code, token);
        return getModule().getActionWrapper().checkVerificationCodeForResetPwd(mark, callback);
    }

    /**
     * 重置密码
     */
    public AsyncOperationCallbackReqIdTask resetPwd(String account, String pwd, int type, String token, IResultReceiver<UCSVoidResultBean> callback) {
        // Passes account, pwd, an int type and token in that order, with no checks here.
        ResetPwdTaskMark mark = getModule().getTaskMarkPool().getResetPwdTaskMark(account, pwd, type, token);
        return getModule().getActionWrapper().resetPwd(mark, callback);
    }

    /**
     * 账号绑定：密码验证（账号绑定）
     */
    public AsyncOperationCallbackReqIdTask validatePwdForAccountBinding(String pwd, IResultReceiver<ValidatePwdResponse> callback) {
        // Takes only pwd. Any binding token in the response is not stored here, so the caller must
        // pass it to the next binding step.
        ValidatePwdForAccountBindingTaskMark mark = getModule().getTaskMarkPool().getValidatePwdForAccountBindingTaskMark(pwd);
        return getModule().getActionWrapper().validatePwdForAccountBinding(mark, callback);
    }

    /**
     * 账号绑定：发送验证码（账号绑定）
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForAccountBinding(String id, String bindingToken, IResultReceiver<VerificationResponse> callback) {
        // id and bindingToken both go to the mark. The VerificationResponse type matches the
        // registration and reset code requests.
        SendVerificationCodeForAccountBindingTaskMark mark = getModule().getTaskMarkPool().getSendVerificationCodeForAccountBindingTaskMark(id, bindingToken);
        return getModule().getActionWrapper().sendVerificationCodeForAccountBinding(mark, callback);
    }

    /**
     * 账号绑定：绑定操作
     */
    public AsyncOperationCallbackReqIdTask accountBinding(String newBindingId, String code, String bindingToken, IResultReceiver<UCSVoidResultBean> callback) {
        // Takes the same three arguments as accountBindingWithDevice, but uses a different mark
        // type and wrapper method, so the two are not interchangeable.
        AccountBindingTaskMark mark = getModule().getTaskMarkPool().getAccountBindingTaskMark(newBindingId, code, bindingToken);
        return getModule().getActionWrapper().accountBinding(mark, callback);
    }

    /**
     * 账号绑定(绑定设备时用)
     */
    public AsyncOperationCallbackReqIdTask accountBindingWithDevice(String newBindingId, String code, String bindingToken, IResultReceiver<UCSVoidResultBean> callback) {
        // newBindingId, code and bindingToken are forwarded unchanged and are not checked here.
        AccountBindingWithDeviceTaskMark mark = getModule().getTaskMarkPool().getAccountBindingWithDeviceTaskMark(newBindingId, code, bindingToken);
        return getModule().getActionWrapper().accountBindingWithDevice(mark, callback);
    }

    /**
     * 获取用户注册信息（可选username手机号码）
     */
    public AsyncOperationCallbackReqIdTask getUserRegisterInfos(ArrayList<String> usernames, IResultReceiver<GetUserRegisterInfosResponse> callback) {
        // The local holds a GetUserRegisterInfosTaskMark built from usernames, despite its name.
        // The list is passed without an empty or null check.
        GetUserRegisterInfosTaskMark markResetPwdTaskMark = getModule().getTaskMarkPool().getUserRegisterInfos(usernames);
        return getModule().getActionWrapper().getUserRegisterInfos(markResetPwdTaskMark, callback);
    }

    /**
     * 获取用户绑定信息
     */
    public AsyncOperationCallbackReqIdTask getUserBindingInfo(int bindingId, IResultReceiver<UserBindingInfoResponse> callback) {
        // Looks up one binding by an int id; getUserBindingInfos covers several ids in one
        // request.
        GetUserBindingInfoTaskMark mark = getModule().getTaskMarkPool().getUserBindingInfoTaskMark(bindingId);
        return getModule().getActionWrapper().getUserBindingInfo(mark, callback);
    }

    /**
     * 获取用户绑定信息列表
     */
    public AsyncOperationCallbackReqIdTask getUserBindingInfos(ArrayList<Integer> bindingIds, IResultReceiver<UserBindingInfosResponse> callback) {
        // bindingIds goes to the pool as given, with no empty or null check here.
        GetUserBindingInfosTaskMark mark = getModule().getTaskMarkPool().getUserBindingInfosTaskMark(bindingIds);
        return getModule().getActionWrapper().getUserBindingInfos(mark, callback);
    }

    /**
     * 获取二维码
     */
    public AsyncOperationCallbackReqIdTask createQRCode(String type, String opration, boolean isCreateNew, IResultReceiver<CreateQRCodeResponse> callback) {
        // type, opration and isCreateNew are forwarded unchanged; isCreateNew is the only boolean
        // argument among this class's requests.
        CreateQRCodeTaskMark mark = getModule().getTaskMarkPool().getCreateQRCodeTaskMark(type, opration, isCreateNew);
        return getModule().getActionWrapper().createQRCode(mark, callback);
    }

    /**
     * 通过二维码内容获取信息
     */
    public AsyncOperationCallbackReqIdTask getQRCodeInfo(String qrcodeToken, IResultReceiver<CetQRCodeInfoResponse> callback) {
        // Uses the pool getter getGetQRCodeInfoTaskMark and the response type
        // CetQRCodeInfoResponse as they stand; qrcodeToken is not checked here.
        GetQRCodeInfoTaskMark mark = getModule().getTaskMarkPool().getGetQRCodeInfoTaskMark(qrcodeToken);
        return getModule().getActionWrapper().getQRCodeInfo(mark, callback);
    }

    /**
     * 登录后设置用户的状态（修改）
     */
    public AsyncOperationCallbackReqIdTask changeStatus(int status, IResultReceiver<UCSVoidResultBean> callback) {
        // status is an int forwarded without a range check.
        ChangeStatusTaskMark changeStatusTaskMark = getModule().getTaskMarkPool().getChangeStatusTaskMark(status);
        return getModule().getActionWrapper().changeStatus(changeStatusTaskMark, callback);
    }

    /**
     * 获取用户状态
     */
    public AsyncOperationCallbackReqIdTask getUserStatus(int userId, IResultReceiver<UsersStatusResponse> callback) {
        // Queries one user with an int id, yet shares UsersStatusResponse with getUsersStatus, so
        // one receiver type serves both.
        GetUserStatusTaskMark taskMark = getModule().getTaskMarkPool().getUserStatusTaskMark(userId);
        return getModule().getActionWrapper().getUserStatus(taskMark, callback);
    }

    /**
     * 获取用户状态列表
     */
    public AsyncOperationCallbackReqIdTask getUsersStatus(ArrayList<Integer> userIds, IResultReceiver<UsersStatusResponse> callback) {
        // userIds is passed as given, with no empty or null check.
        GetUsersStatusTaskMark taskMark = getModule().getTaskMarkPool().getUsersStatusTaskMark(userIds);
        return getModule().getActionWrapper().getUsersStatus(taskMark, callback);
    }

    /**
     * 获取设备状态
     */
    public AsyncOperationCallbackReqIdTask getDeviceStatus(IResultReceiver<DeviceStatusResponse> callback) {
        // Takes no arguments; the pool getter getDeviceStatus lacks the TaskMark suffix the other
        // getters use.
        GetDeviceStatusTaskMark taskMark = getModule().getTaskMarkPool().getDeviceStatus();
        return getModule().getActionWrapper().getDeviceStatus(taskMark, callback);
    }

    /**
     * 获取圈内应用列表
     */
    public AsyncOperationCallbackReqIdTask getGroupAppList(String groupId, IResultReceiver<GetGroupAppListResponse> callback) {
        // Sends only groupId; getMultilingualGroupAppList adds a language and returns the same
        // response type.
        GetGroupAppListTaskMark groupAppList = getModule().getTaskMarkPool().getGroupAppListTaskMark(groupId);
        return getModule().getActionWrapper().getGroupAppList(groupAppList, callback);
    }

    /**
     * 获取圈内应用列表(支持多语言
     */
    public AsyncOperationCallbackReqIdTask getMultilingualGroupAppList(String groupId, String language, IResultReceiver<GetGroupAppListResponse> callback) {
        // groupId and language go to the mark in that order; the shared GetGroupAppListResponse
        // lets both list calls use one receiver type.
        GetMultilingualGroupAppListTaskMark groupAppList = getModule().getTaskMarkPool().getMultilingualGroupAppList(groupId, language);
        return getModule().getActionWrapper().getMultilingualGroupAppList(groupAppList, callback);
    }


    /**
     * Writes the flag through the preference manager with no task or callback at this level, and
     * returns nothing.
     */
    public void setAutoLogin(Context context, boolean autoLogin) {
        getModule().getAccountSharePrefManager().setAutoLogin(context, autoLogin);
    }

    /**
     * Reads the flag written by setAutoLogin. A Context must be supplied on each call, since the
     * service holds none.
     */
    public boolean isAutoLogin(Context context) {
        return getModule().getAccountSharePrefManager().isAutoLogin(context);
    }

    public LoginInfoDBEntity loadLastInfo() {
        // Returns the DAO's result directly; what comes back when no login has been stored is
        // decided by the DAO.
        return getModule().getAccountDao().loadLastInfo();
    }

    public List<LoginInfoDBEntity> loadHistoryLoginInfo() {
        // Returns the DAO's list directly; this class neither copies nor filters it.
        return getModule().getAccountDao().loadHistoryLoginInfo();
    }

    public void insertOrUpdateLoginInfo(UCSLoginResponse response) {
        // Stores a UCSLoginResponse rather than the LoginResponse the login methods deliver.
        // Nothing in this class calls it after a login request, so saving the login is left to the
        // caller.
        getModule().getAccountDao().insertOrUpdateLoginInfo(response);
    }

    public void insertOrUpdateUserInfo(long userId, UCSUserInfo response) {
        // userId is a long here, matching authentication rather than the int id getters above.
        getModule().getAccountDao().insertOrUpdateUserInfo(userId,response);
    }

}
