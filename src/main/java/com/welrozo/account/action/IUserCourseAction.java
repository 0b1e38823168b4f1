/*
 * Contract for registration, profile reads and edits, password change and reset, account binding,
 * registration and binding lookups, and QR codes. Each method returns a long. Registration and
 * password reset are each split into sending a code, checking it and setting the password.
 */
package com.welrozo.account.action;

import java.util.ArrayList;

public interface IUserCourseAction {

    long sendVerificationCodeForReg(String account);

    long checkVerificationCodeForReg(String account, String code, String token);

    long setPwdForReg(String account, String pwd, int type, String code, String applytype);

    long userRegister(String account, String pwd, String deviceId, String code, String token, String openid);

    long getUserInfo();

    long getPublicInfo(int userId);

    long getPublicInfos(ArrayList<Integer> userIds);

    long editUserInfo(String nike, String sign, int sex, String birthday, String email, String address);

    long editAvatar(String avatar);

    long updatePassword(String pwd, String newpwd);

    long sendVerificationCodeForResetPwd(String account);

    long checkVerificationCodeForResetPwd(String account, String code, String token);

    long resetPwd(String account, String pwd, int type, String code);

    long validatePwdForAccountBinding(String account);

    long sendVerificationCodeForAccountBinding(String account, String pwd);

    long accountBinding(String account, String pwd, String code);

    long accountBindingWithDevice(String account, String pwd, String code);

    /**
     * Takes a list of strings rather than ids; the implementation sends it as JSON text instead of
     * a request bean.
     */
    long getUserRegisterInfos(ArrayList<String> activation);

    long getUserBindingInfo(int id);

    long getUserBindingInfos(ArrayList<Integer> ids);

    long createQRCode(String type, String code, boolean staff);

    long getQRCodeInfo(String code);

}
