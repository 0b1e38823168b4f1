/*
 * Maps each account operation (login, device authorization, registration, profile editing,
 * password reset, account binding, QR codes, presence status and app-group lists) to its own
 * handler object. It hands that handler, with the caller's task mark and result receiver, to the
 * task-request methods inherited from AActionWrapper. Every public method builds a new handler on
 * each call, so no handler state is carried from one request to the next. All methods except
 * disconnectLong go through requestTakeoverExistTaskCallbackReqId and return an
 * AsyncOperationCallbackReqIdTask. disconnectLong instead uses requestTakeoverExistTask with no
 * receiver and returns a plain AsyncOperationTask. authentication is the only method that acts on
 * an already registered task before sending its own request.
 */
package com.welrozo.account.task;

import com.welrozo.account.action.IAccountAction;
import com.welrozo.account.action.IAccountLocalAction;
import com.welrozo.account.handler.auth.AuthenticationHandler;
import com.welrozo.account.handler.auth.CloseDeviceAuthorizedHandler;
import com.welrozo.account.handler.auth.CompleteDeviceInfoHandler;
import com.welrozo.account.handler.auth.DisconnectLongAsyncTaskHandler;
import com.welrozo.account.handler.auth.GetAuthorizedDevicesHandler;
import com.welrozo.account.handler.auth.GetTokenDevicesHandler;
import com.welrozo.account.handler.auth.KickoutDeviceHandler;
import com.welrozo.account.handler.auth.KickoutDeviceWithTokenHandler;
import com.welrozo.account.handler.auth.LoginWithAccountPwdHandler;
import com.welrozo.account.handler.auth.LoginWithDeviceBindingHandler;
import com.welrozo.account.handler.auth.LoginWithVerificationCodeHandler;
import com.welrozo.account.handler.auth.LogoutHandler;
import com.welrozo.account.handler.auth.OpenDeviceAuthorizedHandler;
import com.welrozo.account.handler.auth.RemoveAuthorizedDeviceHandler;
import com.welrozo.account.handler.auth.RenameAuthorizedDeviceHandler;
import com.welrozo.account.handler.auth.SendVerificationCodeForDeviceBindingHandler;
import com.welrozo.account.handler.auth.SendVerificationCodeForLoginHandler;
import com.welrozo.account.handler.page.GetGroupAppListHandler;
import com.welrozo.account.handler.page.GetMultilingualGroupAppListHandler;
import com.welrozo.account.handler.status.ChangeStatusHandler;
import com.welrozo.account.handler.status.GetDeviceStatusHandler;
import com.welrozo.account.handler.status.GetUserStatusHandler;
import com.welrozo.account.handler.status.GetUsersStatusHandler;
import com.welrozo.account.handler.user.AccountBindingHandler;
import com.welrozo.account.handler.user.AccountBindingWithDeviceHandler;
import com.welrozo.account.handler.user.CheckVerificationCodeForRegHandler;
import com.welrozo.account.handler.user.CheckVerificationCodeForResetPwdHandler;
import com.welrozo.account.handler.user.CreateQRCodeHandler;
import com.welrozo.account.handler.user.EditAvatarHandler;
import com.welrozo.account.handler.user.EditUserInfoHandler;
import com.welrozo.account.handler.user.GetPublicInfoHandler;
import com.welrozo.account.handler.user.GetPublicInfosHandler;
import com.welrozo.account.handler.user.GetQRCodeInfoHandler;
import com.welrozo.account.handler.user.GetUserBindingInfoHandler;
import com.welrozo.account.handler.user.GetUserBindingInfosHandler;
import com.welrozo.account.handler.user.GetUserInfoHandler;
import com.welrozo.account.handler.user.GetUserRegisterInfosHandler;
import com.welrozo.account.handler.user.ResetPwdHandler;
import com.welrozo.account.handler.user.SendVerificationCodeForAccountBindingHandler;
import com.welrozo.account.handler.user.SendVerificationCodeForRegHandler;
import com.welrozo.account.handler.user.SendVerificationCodeForResetPwdHandler;
import com.welrozo.account.handler.user.SetPwdForRegHandler;
import com.welrozo.account.handler.user.UpdatePasswordHandler;
import com.welrozo.account.handler.user.UserRegisterHandler;
import com.welrozo.account.handler.user.ValidatePwdForAccountBindingHandler;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.task.AActionWrapper;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/** IAction的包装类，具体创建哪个Handler处理，及调用哪个接口方法，由子类实现，与IAction绑定
 **/

public class AccountActionWrapper extends AActionWrapper {

    /**
     * Passes the account action up to AActionWrapper; the only direct use of the inherited
     * mIAction in this class is the cast in getIAccountLocalAction.
     */
    public AccountActionWrapper(IAccountAction iAction) {
        super(iAction);
    }

    /**
     * Narrows mIAction with a plain downcast. The constructor only demands an IAccountAction, so
     * this throws ClassCastException when the wrapped object does not also implement
     * IAccountLocalAction, and it returns null when mIAction is null.
     */
    private IAccountLocalAction getIAccountLocalAction() {
        return (IAccountLocalAction) mIAction;
    }

    /**
     * The only method that passes a null receiver and uses requestTakeoverExistTask instead of the
     * ReqId variant, so the caller gets back an AsyncOperationTask with no result callback
     * attached by this class.
     */
    public AsyncOperationTask disconnectLong(UCSTaskMark taskMark) {
        return requestTakeoverExistTask(taskMark, null, new DisconnectLongAsyncTaskHandler());
    }

    /**
     * The mark and receiver are forwarded unchanged and nothing here checks them for null, so how
     * a missing mark or receiver is treated is decided entirely by the inherited
     * requestTakeoverExistTaskCallbackReqId.
     */
    public AsyncOperationCallbackReqIdTask loginWithAccountPwd(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new LoginWithAccountPwdHandler());
    }

    /**
     * Before the request is made, looks in TaskAndTaskMarkAndReqIdManager for a task already
     * registered under the same mark. When one exists, its receiver is cleared first, and only
     * then is the new receiver handed on with a fresh AuthenticationHandler.
     */
    public AsyncOperationCallbackReqIdTask authentication(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        // drop the receiver of a still running authentication before taking it over
        if (AsyncOperationCallbackReqIdTask.isTaskExist(ucsTaskMark)) {
            // Runs only after isTaskExist has reported a task for this mark, so the manager lookup
            // and the clearResultReceiver call are never made for a mark with nothing registered.
            TaskAndTaskMarkAndReqIdManager.getRequestReqIdAsyncTask(ucsTaskMark).clearResultReceiver();
        }
        // Reached in both branches; when no earlier task exists, this method behaves exactly like
        // the other ReqId methods in this class.
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new AuthenticationHandler());
    }

    /**
     * Sending the login code and logging in with it are two separate calls, each with its own
     * handler and returned task. This class does not link them, so any ordering between them is up
     * to the caller.
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForLogin(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SendVerificationCodeForLoginHandler());
    }

    public AsyncOperationCallbackReqIdTask loginWithVerificationCode(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new LoginWithVerificationCodeHandler());
    }

    /**
     * Device-binding login and its verification-code request follow the same pattern as the code
     * login above: independent calls, each returning its own task.
     */
    public AsyncOperationCallbackReqIdTask loginWithDeviceBinding(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new LoginWithDeviceBindingHandler());
    }

    public AsyncOperationCallbackReqIdTask sendVerificationCodeForDeviceBinding(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SendVerificationCodeForDeviceBindingHandler());
    }

    /**
     * Opening and closing device authorization use symmetric handlers. Nothing here stops both
     * from being requested under different marks at the same time, and how two requests under one
     * mark interact is left to the inherited method.
     */
    public AsyncOperationCallbackReqIdTask openDeviceAuthorized(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new OpenDeviceAuthorizedHandler());
    }

    public AsyncOperationCallbackReqIdTask closeDeviceAuthorized(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new CloseDeviceAuthorizedHandler());
    }

    /**
     * Like every ReqId method below, this returns whatever task the inherited method produces for
     * this mark; the handler's own work is not visible at this level.
     */
    public AsyncOperationCallbackReqIdTask completeDeviceInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new CompleteDeviceInfoHandler());
    }

    /**
     * Token devices and authorized devices are fetched through distinct handlers, and the two
     * calls share no state in this class.
     */
    public AsyncOperationCallbackReqIdTask getTokenDevices(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetTokenDevicesHandler());
    }

    public AsyncOperationCallbackReqIdTask getAuthorizedDevices(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetAuthorizedDevicesHandler());
    }

    /**
     * Rename and remove take the same two arguments as every other method, so which device is
     * meant cannot come from here; it has to travel with the mark, the receiver or the handler's
     * own inputs.
     */
    public AsyncOperationCallbackReqIdTask renameAuthorizedDevice(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new RenameAuthorizedDeviceHandler());
    }

    public AsyncOperationCallbackReqIdTask removeAuthorizedDevice(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new RemoveAuthorizedDeviceHandler());
    }


    /**
     * Logout uses the receiver-carrying ReqId path like the queries around it, unlike
     * disconnectLong, which sends no receiver.
     */
    public AsyncOperationCallbackReqIdTask logout(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new LogoutHandler());
    }

    /**
     * Two kick-out variants with separate handlers; the token variant differs only in the handler
     * class it constructs here.
     */
    public AsyncOperationCallbackReqIdTask kickoutDevice(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new KickoutDeviceHandler());
    }

    public AsyncOperationCallbackReqIdTask kickoutDeviceWithToken(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new KickoutDeviceWithTokenHandler());
    }

    /**
     * The registration steps (send code, check code, set password, register) are four unrelated
     * calls at this level. None of them checks here that an earlier step completed before the next
     * is requested.
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForReg(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SendVerificationCodeForRegHandler());
    }

    public AsyncOperationCallbackReqIdTask checkVerificationCodeForReg(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new CheckVerificationCodeForRegHandler());
    }

    public AsyncOperationCallbackReqIdTask setPwdForReg(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SetPwdForRegHandler());
    }

    public AsyncOperationCallbackReqIdTask userRegister(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new UserRegisterHandler());
    }

    /**
     * Fetches the user's own info, while getPublicInfo and getPublicInfos below use separate
     * handlers; the plural form differs only in which handler is built.
     */
    public AsyncOperationCallbackReqIdTask getUserInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUserInfoHandler());
    }

    public AsyncOperationCallbackReqIdTask getPublicInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetPublicInfoHandler());

    }

    public AsyncOperationCallbackReqIdTask getPublicInfos(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetPublicInfosHandler());

    }

    /**
     * Profile edits and avatar edits go through separate handlers, so a change to one request
     * format does not touch the other.
     */
    public AsyncOperationCallbackReqIdTask editUserInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new EditUserInfoHandler());
    }

    public AsyncOperationCallbackReqIdTask editAvatar(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new EditAvatarHandler());
    }

    /**
     * updatePassword and the reset-password sequence below use different handlers and are not
     * connected in this class; choosing between them is left to the caller.
     */
    public AsyncOperationCallbackReqIdTask updatePassword(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new UpdatePasswordHandler());
    }

    /**
     * Like registration, the reset flow (send code, check code, reset) is three independent calls
     * with no ordering enforced here.
     */
    public AsyncOperationCallbackReqIdTask sendVerificationCodeForResetPwd(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SendVerificationCodeForResetPwdHandler());
    }

    public AsyncOperationCallbackReqIdTask checkVerificationCodeForResetPwd(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new CheckVerificationCodeForResetPwdHandler());
    }

    public AsyncOperationCallbackReqIdTask resetPwd(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new ResetPwdHandler());
    }

    //账号绑定
    public AsyncOperationCallbackReqIdTask validatePwdForAccountBinding(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        // The account-binding calls that follow (password validation, code sending, binding,
        // binding with a device) each build their own handler, and none of them reads the result
        // of another.
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new ValidatePwdForAccountBindingHandler());
    }

    public AsyncOperationCallbackReqIdTask sendVerificationCodeForAccountBinding(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new SendVerificationCodeForAccountBindingHandler());
    }

    public AsyncOperationCallbackReqIdTask accountBinding(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new AccountBindingHandler());
    }

    /**
     * Differs from accountBinding only in the handler class built; both return a ReqId task for
     * the given mark.
     */
    public AsyncOperationCallbackReqIdTask accountBindingWithDevice(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new AccountBindingWithDeviceHandler());
    }

    /**
     * The three info queries here (register infos, binding info, binding infos) differ only in
     * their handler class.
     */
    public AsyncOperationCallbackReqIdTask getUserRegisterInfos(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUserRegisterInfosHandler());
    }

    public AsyncOperationCallbackReqIdTask getUserBindingInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUserBindingInfoHandler());
    }

    public AsyncOperationCallbackReqIdTask getUserBindingInfos(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUserBindingInfosHandler());
    }

    /**
     * Creating a QR code and reading QR code info are independent calls, so the info request does
     * not reuse a task created by createQRCode unless the inherited method matches them by mark.
     */
    public AsyncOperationCallbackReqIdTask createQRCode(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new CreateQRCodeHandler());
    }

    public AsyncOperationCallbackReqIdTask getQRCodeInfo(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetQRCodeInfoHandler());
    }

    /**
     * The status calls (change, single user, many users, device) each build a separate handler
     * from the status handler package.
     */
    public AsyncOperationCallbackReqIdTask changeStatus(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new ChangeStatusHandler());
    }

    public AsyncOperationCallbackReqIdTask getUserStatus(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUserStatusHandler());
    }

    public AsyncOperationCallbackReqIdTask getUsersStatus(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetUsersStatusHandler());
    }

    public AsyncOperationCallbackReqIdTask getDeviceStatus(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetDeviceStatusHandler());
    }

    /**
     * Both group app list requests come from the page handler package; the multilingual form
     * differs only in the handler it constructs.
     */
    public AsyncOperationCallbackReqIdTask getGroupAppList(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetGroupAppListHandler());
    }

    public AsyncOperationCallbackReqIdTask getMultilingualGroupAppList(UCSTaskMark ucsTaskMark, IResultReceiver mResultReceiver) {
        return requestTakeoverExistTaskCallbackReqId(ucsTaskMark, mResultReceiver, new GetMultilingualGroupAppListHandler());
    }

}
