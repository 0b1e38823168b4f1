/*
 * Hands out the task-mark objects used for account login, device authorization, registration,
 * password, binding, QR code, status and app-list requests, and reuses one instance per request
 * identity. Most getters build a string key from the mark class's name plus some of their
 * arguments, look that key up in one shared map, and create and store a mark on a miss. Getters
 * that take arguments then call init (or setters) on the hit or the new mark, so a reused mark
 * ends up holding the latest call's values. Arguments left out of a key don't split marks, so
 * calls that differ only in those share one object. Three getters skip the map and build a new
 * mark on every call, and reset() empties the map so later lookups start from fresh objects.
 */
package com.welrozo.account.task;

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
import com.welrozo.im.sdk.task.ATaskMarkPool;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds per-request caching on top of ATaskMarkPool; the only base-class member touched here is the
 * reset hook it overrides.
 */
public class AccountTaskMarkPool extends ATaskMarkPool {
    /**
     * Cache of live marks, keyed by a string whose prefix is the mark class's simple or full name;
     * each key is only ever stored with the type named in its prefix, which is what makes the
     * downcast in each getter hold.
     */
    private Map<String, UCSTaskMark> mTaskMarkRecordMap = new HashMap<>();

    /**
     * Drops every cached mark at once; marks already handed out stay with their holders, but the
     * next getter call for any key builds a new object instead of returning them.
     */
    @Override
    protected void reset() {
        mTaskMarkRecordMap.clear();
    }

    /**
     * Not pooled: each call returns a new bare UCSTaskMark that is never put in the map, so
     * reset() has no effect on it and two calls never return the same object.
     */
    public UCSTaskMark disconnectLong() {
        UCSTaskMark ret = new UCSTaskMark();
        return ret;
    }

    public LoginWithAccountPwdTaskMark getLoginWithAccountPwdTaskMark(String account, String password, int autoLoginType) {
        // The key holds only the account, so for example account "alice" gives
        // "LoginWithAccountPwdTaskMark_alice"; a second login for alice with another password gets
        // the same mark back, and a null account becomes the text "null" in the key.
        String key = LoginWithAccountPwdTaskMark.class.getSimpleName() + "_" + account;
        // A miss returns null from HashMap.get; the cast of null succeeds, so the null check below
        // decides between reuse and creation.
        LoginWithAccountPwdTaskMark ret = (LoginWithAccountPwdTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new LoginWithAccountPwdTaskMark();
            // Storing before init means the map holds the mark even if init later throws, so the
            // next call for this account finds and re-initializes it.
            mTaskMarkRecordMap.put(key, ret);
        }

        // Runs on both the reused and the new mark, overwriting password and autoLoginType with
        // this call's values, since neither is part of the key.
        ret.init(account, password, autoLoginType);

        return ret;
    }

    public AuthenticationTaskMark getAuthenticationTaskMark(long userId, String srcDeviceId, String appKey, int autoLoginType) {
        // Every argument goes into this key, so any change in user, device, app key or login type
        // gives a separate mark; for example 42, "d1", "k", 1 gives
        // "AuthenticationTaskMark_42_d1_k_1".
        String key = AuthenticationTaskMark.class.getSimpleName() + "_" + userId + "_" + srcDeviceId + "_" + appKey + "_" + autoLoginType;
        AuthenticationTaskMark ret = (AuthenticationTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new AuthenticationTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // Re-running init with the same four values that formed the key refreshes the mark's own
        // fields even though the key already pins them.
        ret.init(userId, srcDeviceId, appKey, autoLoginType);

        return ret;
    }

    public SendVerificationCodeForLoginTaskMark getSendVerificationCodeForLoginTaskMark(String contact) {
        // One mark per contact string; a contact written differently (case or spacing) gives a
        // different key because the concatenation compares the exact text.
        String key = SendVerificationCodeForLoginTaskMark.class.getSimpleName() + "_" + contact;
        SendVerificationCodeForLoginTaskMark ret = (SendVerificationCodeForLoginTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SendVerificationCodeForLoginTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(contact);
        return ret;
    }

    public LoginWithVerificationCodeTaskMark getLoginWithVerificationCodeTaskMark(String account,
                                                                                  String verificationCode,
                                                                                  String regionCode, int autoLoginType) {
        // Keyed by account alone, so verificationCode, regionCode and autoLoginType are refreshed
        // by init rather than creating new marks.
        String key = LoginWithVerificationCodeTaskMark.class.getSimpleName() + "_" + account;
        LoginWithVerificationCodeTaskMark ret = (LoginWithVerificationCodeTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new LoginWithVerificationCodeTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // Argument order into init is account, code, region, login type, matching the parameter
        // order of this getter.
        ret.init(account, verificationCode,regionCode,  autoLoginType);

        return ret;
    }

    public LoginWithDeviceBindingTaskMark getLoginWithDeviceBindingTaskMark(int userId, String srcDeviceId, String appKey, int autoLoginType) {
        // The int userId is appended in decimal, for example 15 gives
        // "LoginWithDeviceBindingTaskMark_15"; device, app key and login type stay out of the key.
        String key = LoginWithDeviceBindingTaskMark.class.getSimpleName() + "_" + userId;
        LoginWithDeviceBindingTaskMark ret = (LoginWithDeviceBindingTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new LoginWithDeviceBindingTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(userId, srcDeviceId, appKey, autoLoginType);

        return ret;
    }

    public SendVerificationCodeForDeviceBindingTaskMark getSendVerificationCodeForDeviceBindingTaskMark(int userId, byte contactMode) {
        // One mark per user; contactMode is not in the key, so asking for a code by a second
        // contact mode reuses the mark and init switches its mode.
        String key = SendVerificationCodeForDeviceBindingTaskMark.class.getSimpleName() + "_" + userId;
        SendVerificationCodeForDeviceBindingTaskMark ret = (SendVerificationCodeForDeviceBindingTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SendVerificationCodeForDeviceBindingTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // The byte contactMode is passed through unchanged to the mark.
        ret.init(userId, contactMode);
        return ret;
    }

    public OpenDeviceAuthorizedTaskMark getOpenDeviceAuthorizedTaskMark() {
        // No arguments, so the bare simple name is the whole key and there is exactly one such
        // mark per pool until reset.
        String key = OpenDeviceAuthorizedTaskMark.class.getSimpleName();
        OpenDeviceAuthorizedTaskMark ret = (OpenDeviceAuthorizedTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new OpenDeviceAuthorizedTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // No init call here, so whatever state the cached mark was left in by earlier use is
        // returned as is.
        return ret;
    }

    public CloseDeviceAuthorizedTaskMark getCloseDeviceAuthorizedTaskMark() {
        // Single shared mark, same pattern as the open-authorization getter above but under its
        // own class-name key, so the two never collide.
        String key = CloseDeviceAuthorizedTaskMark.class.getSimpleName();
        CloseDeviceAuthorizedTaskMark ret = (CloseDeviceAuthorizedTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new CloseDeviceAuthorizedTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        return ret;
    }

    public CompleteDeviceInfoTaskMark getCompleteDeviceInfoTaskMark(String srcDeviceId, String srcDeviceName, String srcDeviceType) {
        // Id, name and type all form the key, so "d1","Phone","A" and "d1","Tablet","A" give two
        // marks; a null in any slot is written as "null".
        String key = CompleteDeviceInfoTaskMark.class.getSimpleName() + "_" + srcDeviceId + "_" + srcDeviceName + "_" + srcDeviceType;
        CompleteDeviceInfoTaskMark ret = (CompleteDeviceInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new CompleteDeviceInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // init receives the same three values that built the key.
        ret.init(srcDeviceId, srcDeviceName, srcDeviceType);
        return ret;
    }

    public GetTokenDevicesTaskMark getTokenDevicesTaskMark() {
        // Single mark per pool; the key differs from GetAuthorizedDevicesTaskMark's because the
        // simple names differ.
        String key = GetTokenDevicesTaskMark.class.getSimpleName();
        GetTokenDevicesTaskMark ret = (GetTokenDevicesTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetTokenDevicesTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        return ret;
    }

    public GetAuthorizedDevicesTaskMark getAuthorizedDevicesTaskMark() {
        // Single shared mark with no per-call state to set, returned straight from the map after
        // the first call.
        String key = GetAuthorizedDevicesTaskMark.class.getSimpleName();
        GetAuthorizedDevicesTaskMark ret = (GetAuthorizedDevicesTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetAuthorizedDevicesTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        return ret;
    }

    public RenameAuthorizedDeviceTaskMark getRenameAuthorizedDeviceTaskMark(String srcDeviceId, String srcDeviceName) {
        // Both device id and new name are in the key, so renaming one device to two different
        // names in turn gives two separate marks.
        String key = RenameAuthorizedDeviceTaskMark.class.getSimpleName() + "_" + srcDeviceId + "_" + srcDeviceName;
        RenameAuthorizedDeviceTaskMark ret = (RenameAuthorizedDeviceTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new RenameAuthorizedDeviceTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // init copies the id and name the key was built from.
        ret.init(srcDeviceId, srcDeviceName);
        return ret;
    }

    public RemoveAuthorizedDeviceTaskMark getRemoveAuthorizedDeviceTaskMark(String srcDeviceId) {
        // One mark per device id, for example "RemoveAuthorizedDeviceTaskMark_d1".
        String key = RemoveAuthorizedDeviceTaskMark.class.getSimpleName() + "_" + srcDeviceId;
        RemoveAuthorizedDeviceTaskMark ret = (RemoveAuthorizedDeviceTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new RemoveAuthorizedDeviceTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(srcDeviceId);
        return ret;
    }

    public LogoutTaskMark getLogoutTaskMark() {
        // Single shared mark with no arguments; later logout calls receive the same object until
        // reset.
        String key = LogoutTaskMark.class.getSimpleName();
        LogoutTaskMark ret = (LogoutTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new LogoutTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        return ret;
    }

    public KickoutDeviceTaskMark getKickoutDeviceTaskMark(int deviceType) {
        // The int deviceType becomes part of the key, for example 2 gives
        // "KickoutDeviceTaskMark_2", so each device type has its own mark.
        String key = KickoutDeviceTaskMark.class.getSimpleName() + "_" + deviceType;
        KickoutDeviceTaskMark ret = (KickoutDeviceTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new KickoutDeviceTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(deviceType);
        return ret;
    }

    public KickoutDeviceWithTokenTaskMark getKickoutDeviceWithTokenTaskMark(String token) {
        // Keyed by the full token text, so each distinct token gets and keeps its own mark until
        // reset.
        String key = KickoutDeviceWithTokenTaskMark.class.getSimpleName() + "_" + token;
        KickoutDeviceWithTokenTaskMark ret = (KickoutDeviceWithTokenTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new KickoutDeviceWithTokenTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(token);
        return ret;
    }

    public SendVerificationCodeForRegTaskMark getSendVerificationCodeForRegTaskMark(String contact) {
        // One registration-code mark per contact, independent of the login and reset-password code
        // marks for the same contact because their class prefixes differ.
        String key = SendVerificationCodeForRegTaskMark.class.getSimpleName() + "_" + contact;
        SendVerificationCodeForRegTaskMark ret = (SendVerificationCodeForRegTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SendVerificationCodeForRegTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(contact);
        return ret;
    }

    public CheckVerificationCodeForRegTaskMark getCheckVerificationCodeForRegTaskMark(String contact,
                                                                                      String verificationCode,
                                                                                      String region) {
        // Only the contact is in the key, so verificationCode and region from a later check
        // overwrite those of an earlier one through init.
        String key = CheckVerificationCodeForRegTaskMark.class.getSimpleName() + "_" + contact;
        CheckVerificationCodeForRegTaskMark ret = (CheckVerificationCodeForRegTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new CheckVerificationCodeForRegTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(contact, verificationCode, region);
        return ret;
    }

    public SetPwdForRegTaskMark getSetPwdForRegTaskMark(String contact, String pwdMD5,
                                                        int lifeCycle, String verificationCode,
                                                        String region) {
        // Keyed by contact, so the password hash, lifeCycle, code and region are all refreshed by
        // init on reuse.
        String key = SetPwdForRegTaskMark.class.getSimpleName() + "_" + contact;
        SetPwdForRegTaskMark ret = (SetPwdForRegTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SetPwdForRegTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(contact, pwdMD5, lifeCycle, verificationCode, region);
        return ret;
    }

    public UserRegisterTaskMark getUserRegisterTaskMark(String userName, String password,
                                                        String nickName, String email,
                                                        String mobile, String region) {
        // One registration mark per user name; the other five fields are carried by init and don't
        // split marks.
        String key = UserRegisterTaskMark.class.getSimpleName() + "_" + userName;
        UserRegisterTaskMark ret = (UserRegisterTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new UserRegisterTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(userName, password, nickName, email, mobile, region);
        return ret;
    }

    public GetUserInfoTaskMark getUserInfoTaskMark() {
        // Single mark with no arguments and no init, returned as cached.
        String key = GetUserInfoTaskMark.class.getSimpleName();
        GetUserInfoTaskMark ret = (GetUserInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetUserInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        return ret;
    }

    public GetPublicInfoTaskMark getPublicInfoTaskMark(int userId) {
        // One mark per queried user id, for example 7 gives "GetPublicInfoTaskMark_7".
        String key = GetPublicInfoTaskMark.class.getSimpleName() + "_" + userId;
        GetPublicInfoTaskMark ret = (GetPublicInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetPublicInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(userId);
        return ret;
    }

    public GetPublicInfosTaskMark getPublicInfosTaskMark(ArrayList<Integer> userIds) {
        // The list enters the key through ArrayList.toString, so [3, 7] gives
        // "GetPublicInfosTaskMark_[3, 7]" while [7, 3] gives a different key and mark; a null list
        // gives "_null".
        String key = GetPublicInfosTaskMark.class.getSimpleName() + "_" + userIds;
        GetPublicInfosTaskMark ret = (GetPublicInfosTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetPublicInfosTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        // init receives the caller's list object itself, not the string form used in the key.
        ret.init(userIds);
        return ret;
    }

    public EditUserInfoTaskMark getEditUserInfoTaskMark(String token, String birthday, int genderType, String userName, String nickName, String userSign) {
        String key = EditUserInfoTaskMark.class.getSimpleName() + "_" + token + "_" + userSign + "_" + genderType + "_" + userName + "_" + nickName + "_" + userSign;
        EditUserInfoTaskMark ret = (EditUserInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new EditUserInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        // All six values are handed to init, so the mark carries this call's birthday along with
        // the other fields whether it was found or created.
        ret.init(token, birthday, genderType, userName, nickName, userSign);
        return ret;
    }

    public EditAvatarTaskMark getEditAvatarTaskMark(String avatarUrl) {
        // One mark per avatar URL string.
        String key = EditAvatarTaskMark.class.getSimpleName() + "_" + avatarUrl;
        EditAvatarTaskMark ret = (EditAvatarTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new EditAvatarTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(avatarUrl);
        return ret;
    }

    public UpdatePasswordTaskMark getUpdatePasswordTaskMark(String password, String newPassword) {
        // The current password is the key and newPassword goes only through init, so two changes
        // from the same old password share one mark.
        String key = UpdatePasswordTaskMark.class.getSimpleName() + "_" + password;
        UpdatePasswordTaskMark ret = (UpdatePasswordTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new UpdatePasswordTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(password, newPassword);
        return ret;
    }

    public SendVerificationCodeForResetPwdTaskMark getSendVerificationCodeForResetPwdTaskMark(String contact) {
        // One reset-password code mark per contact, separate from the registration and login code
        // marks for that contact.
        String key = SendVerificationCodeForResetPwdTaskMark.class.getSimpleName() + "_" + contact;
        SendVerificationCodeForResetPwdTaskMark ret = (SendVerificationCodeForResetPwdTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SendVerificationCodeForResetPwdTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(contact);
        return ret;
    }

    public CheckVerificationCodeForResetPwdTaskMark getCheckVerificationCodeForResetPwdTaskMark(String contact,
                                                                                                String verificationCode,
                                                                                                String regionCode) {
        // Keyed by contact; verificationCode and regionCode are refreshed through init.
        String key = CheckVerificationCodeForResetPwdTaskMark.class.getSimpleName() + "_" + contact;
        CheckVerificationCodeForResetPwdTaskMark ret = (CheckVerificationCodeForResetPwdTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new CheckVerificationCodeForResetPwdTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }
        ret.init(contact, verificationCode, regionCode);
        return ret;
    }

    public ResetPwdTaskMark getResetPwdTaskMark(String contact, String pwdMD5,
                                                int lifeCycle, String verificationCode) {
        // Keyed by contact, matching the check getter above; the hash, lifeCycle and code come
        // from init on each call.
        String key = ResetPwdTaskMark.class.getSimpleName() + "_" + contact;
        ResetPwdTaskMark ret = (ResetPwdTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new ResetPwdTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(contact, pwdMD5, lifeCycle, verificationCode);
        return ret;
    }

    public ValidatePwdForAccountBindingTaskMark getValidatePwdForAccountBindingTaskMark(String passwordMd5) {
        // The key is the class name alone, so every call shares one mark and init replaces the
        // stored hash with this call's value.
        String key = ValidatePwdForAccountBindingTaskMark.class.getSimpleName();
        ValidatePwdForAccountBindingTaskMark ret = (ValidatePwdForAccountBindingTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new ValidatePwdForAccountBindingTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(passwordMd5);
        return ret;
    }

    public SendVerificationCodeForAccountBindingTaskMark getSendVerificationCodeForAccountBindingTaskMark(String contact,
                                                                                                          String region) {
        // One mark per contact; region is only passed through init.
        String key = SendVerificationCodeForAccountBindingTaskMark.class.getSimpleName() + "_" + contact;
        SendVerificationCodeForAccountBindingTaskMark ret = (SendVerificationCodeForAccountBindingTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new SendVerificationCodeForAccountBindingTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(contact, region);
        return ret;
    }

    public AccountBindingTaskMark getAccountBindingTaskMark(String deviceId, String contact,
                                                            String verificationCode) {
        // Keyed by deviceId alone, so contact and verificationCode are overwritten by init when a
        // mark already exists for the device.
        String key = AccountBindingTaskMark.class.getSimpleName() + "_" + deviceId;
        AccountBindingTaskMark ret = (AccountBindingTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new AccountBindingTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(deviceId, contact, verificationCode);
        return ret;
    }

    public AccountBindingWithDeviceTaskMark getAccountBindingWithDeviceTaskMark(String deviceId, String contact,
                                                                                String verificationCode) {
        // Same keying as the plain binding getter, but the class prefix differs, so the two kinds
        // of binding for one device never share a mark.
        String key = AccountBindingWithDeviceTaskMark.class.getSimpleName() + "_" + deviceId;
        AccountBindingWithDeviceTaskMark ret = (AccountBindingWithDeviceTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new AccountBindingWithDeviceTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(deviceId, contact, verificationCode);
        return ret;
    }

    /**
     * Not pooled: a new mark is built from the name list on each call and is never stored, so
     * reset() does not reach it.
     */
    public GetUserRegisterInfosTaskMark getUserRegisterInfos(ArrayList<String> userNames) {
        return new GetUserRegisterInfosTaskMark(userNames);
    }

    public GetUserBindingInfoTaskMark getUserBindingInfoTaskMark(int userId) {
        // One mark per user id.
        String key = GetUserBindingInfoTaskMark.class.getSimpleName() + "_" + userId;
        GetUserBindingInfoTaskMark ret = (GetUserBindingInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetUserBindingInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(userId);
        return ret;
    }

    public GetUserBindingInfosTaskMark getUserBindingInfosTaskMark(ArrayList<Integer> userIds) {
        // Class name alone forms the key, so every call returns the one shared mark and init swaps
        // in this call's id list.
        String key = GetUserBindingInfosTaskMark.class.getSimpleName();
        GetUserBindingInfosTaskMark ret = (GetUserBindingInfosTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetUserBindingInfosTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(userIds);
        return ret;
    }

    public CreateQRCodeTaskMark getCreateQRCodeTaskMark(String qrString, String qrNote, boolean temporary) {
        // getName gives the package-qualified name, unlike the simple names used by most keys, so
        // it cannot clash with them; with no arguments in the key one mark serves every QR string.
        String key = CreateQRCodeTaskMark.class.getName();
        CreateQRCodeTaskMark ret = (CreateQRCodeTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new CreateQRCodeTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // init stores this call's string, note and temporary flag on the single shared mark.
        ret.init(qrString, qrNote, temporary);

        return ret;
    }

    public GetQRCodeInfoTaskMark getGetQRCodeInfoTaskMark(String qrString) {
        // Also keyed by the qualified class name alone, so all QR lookups share one mark and init
        // sets the string to query.
        String key = GetQRCodeInfoTaskMark.class.getName();
        GetQRCodeInfoTaskMark ret = (GetQRCodeInfoTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetQRCodeInfoTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(qrString);

        return ret;
    }

    public ChangeStatusTaskMark getChangeStatusTaskMark(int status) {
        // One mark per status value, for example 1 gives "ChangeStatusTaskMark_1".
        String key = ChangeStatusTaskMark.class.getSimpleName() + "_" + status;
        ChangeStatusTaskMark ret = (ChangeStatusTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new ChangeStatusTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(status);
        return ret;
    }

    public GetUserStatusTaskMark getUserStatusTaskMark(int userId) {
        // One mark per user id, separate from the public-info and binding-info marks for the same
        // id.
        String key = GetUserStatusTaskMark.class.getSimpleName() + "_" + userId;
        GetUserStatusTaskMark ret = (GetUserStatusTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetUserStatusTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(userId);
        return ret;
    }

    public GetUsersStatusTaskMark getUsersStatusTaskMark(ArrayList<Integer> userIds) {
        // Class name alone as key, so one shared mark whose id list is replaced by init on each
        // call.
        String key = GetUsersStatusTaskMark.class.getSimpleName();
        GetUsersStatusTaskMark ret = (GetUsersStatusTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetUsersStatusTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        ret.init(userIds);
        return ret;
    }

    public GetDeviceStatusTaskMark getDeviceStatus() {
        // Single mark with no arguments and no init, returned as cached.
        String key = GetDeviceStatusTaskMark.class.getSimpleName();
        GetDeviceStatusTaskMark ret = (GetDeviceStatusTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetDeviceStatusTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        return ret;
    }

    /**
     * Not pooled: each call returns a new mark built from sid, never stored and untouched by
     * reset().
     */
    public GetGroupAppListTaskMark getGroupAppListTaskMark(String sid) {
        return new GetGroupAppListTaskMark(sid);
    }

    public GetMultilingualGroupAppListTaskMark getMultilingualGroupAppList(String sid, String language) {
        // Built from the qualified class name, sid and language, so each sid and language pair
        // maps to its own mark.
        String key = GetMultilingualGroupAppListTaskMark.class.getName() + sid + "_" + language;
        GetMultilingualGroupAppListTaskMark ret = (GetMultilingualGroupAppListTaskMark) mTaskMarkRecordMap.get(key);
        if (ret == null) {
            ret = new GetMultilingualGroupAppListTaskMark();
            mTaskMarkRecordMap.put(key, ret);
        }

        // This type is filled through two setters rather than init; both run on reuse as well as
        // on creation, so the returned mark always holds this call's sid and language.
        ret.setLanguage(language);
        ret.setSid(sid);

        return ret;
    }
}
