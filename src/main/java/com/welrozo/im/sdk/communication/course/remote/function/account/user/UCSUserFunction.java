/*
 * Routes account requests, each named by a method string with JSON parameters, to the User service
 * and returns the request id that service issues. doMethodReturnReqId compares the name against a
 * fixed set of strings and decodes aParams with a new Gson into the matching request bean. It then
 * passes the bean's fields to a static wrapper of the same purpose. Each wrapper calls exactly one
 * User method and gives it a newly created callback object for the result. The class holds no
 * fields, so calls share no state and may come in any order.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.user;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSCheckVerificationCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSCreateQRCodeCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetPublicInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetPublicInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetQRCodeInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetUserBindingInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetUserBindingInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetUserInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSGetUserRegisterInfosCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSSetPwdCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSUserRegisterCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSValidatePwdResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.user.callback.UCSVerificationCallback;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.types.Sex;

import java.util.ArrayList;

public final class UCSUserFunction {

    public static int doMethodReturnReqId(String methodName, String aParams) {
        // Stays -101 when no branch matches. Matching uses equals, so it is exact and
        // case-sensitive: "getnickname" falls through every branch, while a matched name returns
        // whatever id the User call produced.
        int result = -101;
        // The three send-code branches (registration, password reset and account binding) all end
        // in UCSVerificationCallback, so their results go to one handler type.
        if ("sendVerificationCodeForReg".equals(methodName)) {
            SendVerificationCodeForRegRequest request = new Gson().fromJson(aParams, SendVerificationCodeForRegRequest.class);
            result = sendVerificationCodeForReg(request.getAccount());
        } else if ("checkVerificationCodeForReg".equals(methodName)) {
            CheckVerificationCodeForRegRequest request = new Gson().fromJson(aParams, CheckVerificationCodeForRegRequest.class);
            // The codes are passed identification code first and verification code second.
            // accountBinding and accountBindingWithDevice take them in the opposite order, so keep
            // each call matched to its own parameter list.
            result = checkVerificationCodeForReg(request.getAccount(), request.getIdentificationCode(), request.getVerificationCode());
        } else if ("setPwdForReg".equals(methodName)) {
            SetPwdForRegRequest request = new Gson().fromJson(aParams, SetPwdForRegRequest.class);
            // Registration by password carries the account, a commitKey, a numeric userId, the
            // user name and the password, in that order.
            result = setPwdForReg(request.getAccount(), request.getCommitKey(), request.getUserId(), request.getUserName(), request.getPassword());
        } else if ("userRegister".equals(methodName)) {
            UserRegisterRequest request = new Gson().fromJson(aParams, UserRegisterRequest.class);
            // Unlike setPwdForReg, this variant sends no userId but adds both codes after the
            // password, and its result goes to UCSUserRegisterCallback.
            result = userRegister(request.getAccount(), request.getCommitKey(), request.getUserName(), request.getPassword(), request.getIdentificationCode(), request.getVerificationCode());
        } else if ("getUserInfo".equals(methodName)) {
            GetUserInfoRequest request = new Gson().fromJson(aParams, GetUserInfoRequest.class);
            // The User call for this name takes nothing but its callback, so only the method name
            // decides the request.
            result = getUserInfo();
        } else if ("getNickName".equals(methodName)) {
            GetPublicInfoRequest request = new Gson().fromJson(aParams, GetPublicInfoRequest.class);
            // The method name getNickName dispatches to getPublicInfo for a single userId.
            // getPublicInfos below is the list form, with its own callback.
            result = getPublicInfo(request.getUserId());
        } else if ("getPublicInfos".equals(methodName)) {
            GetPublicInfosRequest request = new Gson().fromJson(aParams, GetPublicInfosRequest.class);
            result = getPublicInfos(request.getUserIds());
        } else if ("editUserInfo".equals(methodName)) {
            EditUserInfoRequest request = new Gson().fromJson(aParams, EditUserInfoRequest.class);
            // Sex arrives as an int and is converted to the Sex enum inside editUserInfo. The
            // other five fields go through unchanged as strings.
            result = editUserInfo(request.getNickName(), request.getPersonalSignature(), request.getSex(), request.getHomeTelephone(), request.getBirthday(), request.getPersonalIntro());
        } else if ("editAvatar".equals(methodName)) {
            EditAvatarRequest request = new Gson().fromJson(aParams, EditAvatarRequest.class);
            result = editAvatar(request.getAvatar());
        } else if ("updatePassword".equals(methodName)) {
            UpdatePasswordRequest request = new Gson().fromJson(aParams, UpdatePasswordRequest.class);
            // The original password is passed first and the new one second; the result is a plain
            // base result.
            result = updatePassword(request.getOriginalpwd(), request.getNewpwd());
        } else if ("sendVerificationCodeForResetPwd".equals(methodName)) {
            SendVerificationCodeForResetPwdRequest request = new Gson().fromJson(aParams, SendVerificationCodeForResetPwdRequest.class);
            result = sendVerificationCodeForResetPwd(request.getAccount());
        } else if ("checkVerificationCodeForResetPwd".equals(methodName)) {
            CheckVerificationCodeForResetPwdRequest request = new Gson().fromJson(aParams, CheckVerificationCodeForResetPwdRequest.class);
            // Password-reset checks share UCSCheckVerificationCallback with the registration check
            // above.
            result = checkVerificationCodeForResetPwd(request.getAccount(), request.getIdentificationCode(), request.getVerificationCode());
        } else if ("resetPwd".equals(methodName)) {
            ResetPwdRequest request = new Gson().fromJson(aParams, ResetPwdRequest.class);
            // Resetting needs the commitKey and the numeric userId alongside the account and the
            // new password.
            result = resetPwd(request.getAccount(), request.getCommitKey(), request.getUserId(), request.getPassword());
        } else if ("validatePwdForAccountBinding".equals(methodName)) {
            ValidatePwdForAccountBindingRequest request = new Gson().fromJson(aParams, ValidatePwdForAccountBindingRequest.class);
            // Only the password is sent, with no account, and its reply goes to the dedicated
            // UCSValidatePwdResultCallback.
            result = validatePwdForAccountBinding(request.getPassword());
        } else if ("sendVerificationCodeForAccountBinding".equals(methodName)) {
            SendVerificationCodeForAccountBindingRequest request = new Gson().fromJson(aParams, SendVerificationCodeForAccountBindingRequest.class);
            // Unlike the other two send-code requests, binding also passes a commitKey with the
            // account.
            result = sendVerificationCodeForAccountBinding(request.getAccount(), request.getCommitKey());
        } else if ("accountBinding".equals(methodName)) {
            AccountBindingRequest request = new Gson().fromJson(aParams, AccountBindingRequest.class);
            // The verification code is passed before the identification code, matching the order
            // of accountBinding's own parameters.
            result = accountBinding(request.getAccount(), request.getVerificationCode(), request.getIdentificationCode());
        } else if ("accountBindingWithDevice".equals(methodName)) {
            AccountBindingWithDeviceRequest request = new Gson().fromJson(aParams, AccountBindingWithDeviceRequest.class);
            result = accountBindingWithDevice(request.getAccount(), request.getVerificationCode(), request.getIdentificationCode());
        } else if ("getUserRegisterInfos".equals(methodName)) {
            // Unlike every other branch, aParams here is a bare JSON array of account strings, not
            // an object; for example ["a","b"] yields a list of two accounts. The anonymous
            // TypeToken subclass keeps the ArrayList<String> element type, which erasure would
            // otherwise lose.
            ArrayList<String> accountList = new Gson().fromJson(aParams, new TypeToken<ArrayList<String>>() {
            }.getType());
            result = getUserRegisterInfos(accountList);
        } else if ("getUserBindingInfo".equals(methodName)) {
            GetUserBindingInfoRequest request = new Gson().fromJson(aParams, GetUserBindingInfoRequest.class);
            // This branch takes one userId; getUserBindingInfos below takes a list and uses a
            // separate callback.
            result = getUserBindingInfo(request.getUserId());
        } else if ("getUserBindingInfos".equals(methodName)) {
            GetUserBindingInfosRequest request = new Gson().fromJson(aParams, GetUserBindingInfosRequest.class);
            result = getUserBindingInfos(request.getReqUserIds());
        } else if ("createQRCode".equals(methodName)) {
            CreateQRCodeRequest request = new Gson().fromJson(aParams, CreateQRCodeRequest.class);
            // The refresh flag is read through isRefresh and passed on as a boolean beside the
            // sidCode and protocol strings.
            result = createQRCode(request.getSidCode(), request.getProtocol(), request.isRefresh());
        } else if ("getQRCodeInfo".equals(methodName)) {
            GetQRCodeInfoRequest request = new Gson().fromJson(aParams, GetQRCodeInfoRequest.class);
            // Looks up a QR code by its code string; the reply goes to UCSGetQRCodeInfoCallback,
            // not to the create callback.
            result = getQRCodeInfo(request.getCode());
        }
        return result;
    }

    public static String doMethodReturnString(String methodName, String aParams) {
        // Returns null for any method name; every user operation here is asynchronous and returns
        // a request id instead.
        String result = null;
        return result;
    }

    public static int sendVerificationCodeForReg(String account) {
        // Returns the id from User directly; the outcome arrives later on the new
        // UCSVerificationCallback.
        return User.sendVerificationCodeForReg(account, new UCSVerificationCallback());
    }

    public static int checkVerificationCodeForReg(String account, String identificationCode, String verificationCode) {
        // Shares its callback type with checkVerificationCodeForResetPwd.
        return User.checkVerificationCodeForReg(account, identificationCode, verificationCode, new UCSCheckVerificationCallback());
    }

    public static int setPwdForReg(String account, String commitKey, int userId, String userName, String password) {
        return User.setPwdForReg(account, commitKey, userId, userName, password, new UCSSetPwdCallback());
    }

    public static int userRegister(String account, String commitKey, String userName, String password, String identificationCode, String verificationCode) {
        // The commitKey is passed second, right after the account, and the verification code last.
        return User.userRegister(account, commitKey,userName, password, identificationCode, verificationCode, new UCSUserRegisterCallback());
    }

    public static int getUserInfo() {
        return User.getUserInfo(new UCSGetUserInfoCallback());
    }

    public static int getPublicInfo(int userId) {
        return User.getPublicInfo(userId, new UCSGetPublicInfoCallback());
    }

    public static int getPublicInfos(ArrayList<Integer> userIds) {
        return User.getPublicInfos(userIds, new UCSGetPublicInfosCallback());
    }

    public static int editUserInfo(String nickName, String personalSignature, int sex, String homeTelephone, String birthday, String personalIntro) {
        // Sex.findByValue turns the int code into the enum that User.editUserInfo expects; the
        // outcome is only a base result.
        return User.editUserInfo(nickName, personalSignature, Sex.findByValue(sex), homeTelephone, birthday, personalIntro, new UCSBaseResultCallback());
    }

    public static int editAvatar(String avatar) {
        return User.editAvatar(avatar, new UCSBaseResultCallback());
    }

    public static int updatePassword(String originalPwd, String newPwd) {
        // Updating the password, like editAvatar, resetPwd and both binding calls, reports through
        // UCSBaseResultCallback, so no specialised result is serialized.
        return User.updatePassword(originalPwd, newPwd, new UCSBaseResultCallback());
    }

    public static int sendVerificationCodeForResetPwd(String account) {
        return User.sendVerificationCodeForResetPwd(account, new UCSVerificationCallback());
    }

    public static int checkVerificationCodeForResetPwd(String account, String identificationCode, String verificationCode) {
        return User.checkVerificationCodeForResetPwd(account, identificationCode, verificationCode, new UCSCheckVerificationCallback());
    }

    public static int resetPwd(String account, String commitKey, int userId, String password) {
        return User.resetPwd(account, commitKey, userId, password, new UCSBaseResultCallback());
    }

    public static int validatePwdForAccountBinding(String password) {
        // The only wrapper that uses UCSValidatePwdResultCallback.
        return User.validatePwdForAccountBinding(password, new UCSValidatePwdResultCallback());
    }

    public static int sendVerificationCodeForAccountBinding(String account, String commitKey) {
        // Reuses UCSVerificationCallback, the same handler as the registration and reset send-code
        // calls.
        return User.sendVerificationCodeForAccountBinding(account, commitKey, new UCSVerificationCallback());
    }

    public static int accountBinding(String account, String verificationCode, String identificationCode) {
        return User.accountBinding(account, verificationCode, identificationCode, new UCSBaseResultCallback());
    }

    public static int getUserRegisterInfos(ArrayList<String> accounts) {
        // The list is passed as decoded; with ["a","b"] the User call receives both accounts in
        // that order.
        return User.getUserRegisterInfos(accounts, new UCSGetUserRegisterInfosCallback());
    }

    public static int accountBindingWithDevice(String account, String verificationCode, String identificationCode) {
        // Takes the same arguments in the same order as accountBinding, differing only in the User
        // method it calls.
        return User.accountBindingWithDevice(account, verificationCode, identificationCode, new UCSBaseResultCallback());
    }

    public static int getUserBindingInfo(int userId) {
        return User.getUserBindingInfo(userId, new UCSGetUserBindingInfoCallback());
    }

    public static int getUserBindingInfos(ArrayList<Integer> userId) {
        // Despite its singular name, the parameter holds a list of user ids.
        return User.getUserBindingInfos(userId, new UCSGetUserBindingInfosCallback());
    }

    public static int createQRCode(String sidCode, String protocol, boolean refresh) {
        // Each call gets a new UCSCreateQRCodeCallback, with the refresh flag passed straight
        // through.
        return User.createQRCode(sidCode, protocol, refresh, new UCSCreateQRCodeCallback());
    }

    public static int getQRCodeInfo(String code) {
        return User.getQRCodeInfo(code, new UCSGetQRCodeInfoCallback());
    }
}
