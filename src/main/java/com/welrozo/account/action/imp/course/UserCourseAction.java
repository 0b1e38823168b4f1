/*
 * Sends registration, profile, password, account-binding and QR-code calls by pairing a name
 * string with a request argument and handing both to a helper inherited from ACourseRequestAction.
 * UCSUserFunction is the default action class. Sending a verification code, and final
 * registration, go through vitalRequestRemote; every other call uses requestReqIdRemote. Each
 * method is stateless and returns the helper's long. Most calls wrap their arguments in a bean
 * named after the method. getPublicInfo is the exception in its name string, and
 * getUserRegisterInfos is the exception in its argument.
 */
package com.welrozo.account.action.imp.course;

import com.google.gson.Gson;
import com.welrozo.account.action.IUserCourseAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.AccountBindingRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.AccountBindingWithDeviceRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.CheckVerificationCodeForRegRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.CheckVerificationCodeForResetPwdRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.CreateQRCodeRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.EditAvatarRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.EditUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetPublicInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetPublicInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetQRCodeInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetUserBindingInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetUserBindingInfosRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.GetUserInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.ResetPwdRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.SendVerificationCodeForAccountBindingRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.SendVerificationCodeForRegRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.SendVerificationCodeForResetPwdRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.SetPwdForRegRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.UpdatePasswordRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.UserRegisterRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.user.ValidatePwdForAccountBindingRequest;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.UCSUserFunction;

import java.util.ArrayList;

public class UserCourseAction extends ACourseRequestAction implements IUserCourseAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSUserFunction.class;
    }

    /**
     * This uses vitalRequestRemote, as do userRegister and the other two code-sending methods
     * here, while the check and set-password steps of registration use requestReqIdRemote.
     */
    @Override
    public long sendVerificationCodeForReg(String account) {
        return vitalRequestRemote("sendVerificationCodeForReg",
                new SendVerificationCodeForRegRequest(account));
    }

    /**
     * Account, code and token are all Strings passed in that order, so a swapped argument
     * compiles.
     */
    @Override
    public long checkVerificationCodeForReg(String account, String code, String token) {
        return requestReqIdRemote("checkVerificationCodeForReg",
                new CheckVerificationCodeForRegRequest(account, code, token));
    }

    /**
     * Type is an int while applytype is a String; both enter the bean unchanged, after account,
     * pwd and code as positioned.
     */
    @Override
    public long setPwdForReg(String account, String pwd, int type, String code, String applytype) {
        return requestReqIdRemote("setPwdForReg",
                new SetPwdForRegRequest(account, pwd, type, code, applytype));
    }

    /**
     * Six Strings map by position onto the bean, with openid last; a misordered argument would
     * still compile.
     */
    @Override
    public long userRegister(String account, String pwd, String deviceId, String code, String token, String openid) {
        return vitalRequestRemote("userRegister",
                new UserRegisterRequest(account, pwd, deviceId, code, token, openid));
    }

    @Override
    public long getUserInfo() {
        return requestReqIdRemote("getUserInfo",
                new GetUserInfoRequest());
    }

    /**
     * Passes getNickName, not getPublicInfo, as the name string to the helper.
     */
    @Override
    public long getPublicInfo(int userId) {
        return requestReqIdRemote("getNickName",
                new GetPublicInfoRequest(userId));
    }

    /**
     * The id list goes into the bean as given, with no check for null or empty.
     */
    @Override
    public long getPublicInfos(ArrayList<Integer> userIds) {
        return requestReqIdRemote("getPublicInfos",
                new GetPublicInfosRequest(userIds));
    }

    /**
     * Sex is the only int; birthday and the other fields are passed as unparsed Strings.
     */
    @Override
    public long editUserInfo(String nike, String sign, int sex, String birthday, String email, String address) {
        return requestReqIdRemote("editUserInfo",
                new EditUserInfoRequest(nike, sign, sex, birthday, email, address));
    }

    @Override
    public long editAvatar(String avatar) {
        return requestReqIdRemote("editAvatar",
                new EditAvatarRequest(avatar));
    }

    /**
     * Both the current and the new password go into the bean; no comparison or validation happens
     * here.
     */
    @Override
    public long updatePassword(String pwd, String newpwd) {
        return requestReqIdRemote("updatePassword",
                new UpdatePasswordRequest(pwd, newpwd));
    }

    @Override
    public long sendVerificationCodeForResetPwd(String account) {
        return vitalRequestRemote("sendVerificationCodeForResetPwd",
                new SendVerificationCodeForResetPwdRequest(account));
    }

    @Override
    public long checkVerificationCodeForResetPwd(String account, String code, String token) {
        return requestReqIdRemote("checkVerificationCodeForResetPwd",
                new CheckVerificationCodeForResetPwdRequest(account, code, token));
    }

    /**
     * Follows setPwdForReg's account, pwd, type, code order, but has no applytype.
     */
    @Override
    public long resetPwd(String account, String pwd, int type, String code) {
        return requestReqIdRemote("resetPwd",
                new ResetPwdRequest(account, pwd, type, code));
    }

    @Override
    public long validatePwdForAccountBinding(String account) {
        return requestReqIdRemote("validatePwdForAccountBinding",
                new ValidatePwdForAccountBindingRequest(account));
    }

    /**
     * This uses vitalRequestRemote, unlike the neighbouring binding calls, and sends the password
     * along with the account.
     */
    @Override
    public long sendVerificationCodeForAccountBinding(String account, String pwd) {
        return vitalRequestRemote("sendVerificationCodeForAccountBinding",
                new SendVerificationCodeForAccountBindingRequest(account, pwd));
    }

    @Override
    public long accountBinding(String account, String pwd, String code) {
        return requestReqIdRemote("accountBinding",
                new AccountBindingRequest(account, pwd, code));
    }

    /**
     * Takes the same three arguments as accountBinding, but uses a different bean and name string.
     */
    @Override
    public long accountBindingWithDevice(String account, String pwd, String code) {
        return requestReqIdRemote("accountBindingWithDevice",
                new AccountBindingWithDeviceRequest(account, pwd, code));
    }

    /**
     * Unlike the other methods, this serializes the list itself with a new Gson and passes the
     * JSON text. For example, a list of a and b gives ["a","b"], an empty list gives [], and a
     * null list gives the text null.
     */
    @Override
    public long getUserRegisterInfos(ArrayList<String> activation) {
        String req = new Gson().toJson(activation);
        return requestReqIdRemote("getUserRegisterInfos", req);
    }

    @Override
    public long getUserBindingInfo(int id) {
        return requestReqIdRemote("getUserBindingInfo",
                new GetUserBindingInfoRequest(id));
    }

    /**
     * The ids list goes into the bean as given, with no check for null or empty.
     */
    @Override
    public long getUserBindingInfos(ArrayList<Integer> ids) {
        return requestReqIdRemote("getUserBindingInfos",
                new GetUserBindingInfosRequest(ids));
    }

    /**
     * Staff is a boolean flag carried into the bean alongside the type and code Strings.
     */
    @Override
    public long createQRCode(String type, String code, boolean staff) {
        return requestReqIdRemote("createQRCode",
                new CreateQRCodeRequest(type, code, staff));
    }

    @Override
    public long getQRCodeInfo(String code) {
        return requestReqIdRemote("getQRCodeInfo",
                new GetQRCodeInfoRequest(code));
    }
}
