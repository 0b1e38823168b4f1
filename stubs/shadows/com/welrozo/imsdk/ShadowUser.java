package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.User, part of the stand-in for the native
 * library "imsdk" (see ImEngine): registration, password reset and change, user and public info,
 * account binding, QR codes, collections and their tags. The arguments are read in the order the
 * callers (UCSUserFunction, UCSCollectFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.ImEngine.Pending;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.CheckVerificationCallback;
import com.welrozo.imsdk.service.callback.CollectMessageCallback;
import com.welrozo.imsdk.service.callback.CreateQRCodeCallback;
import com.welrozo.imsdk.service.callback.GetPublicInfoCallback;
import com.welrozo.imsdk.service.callback.GetPublicInfosCallback;
import com.welrozo.imsdk.service.callback.GetQRCodeInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserBindingInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserBindingInfosCallback;
import com.welrozo.imsdk.service.callback.GetUserInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserRegisterInfosCallback;
import com.welrozo.imsdk.service.callback.SetPwdCallback;
import com.welrozo.imsdk.service.callback.UserRegisterCallback;
import com.welrozo.imsdk.service.callback.ValidatePwdResultCallback;
import com.welrozo.imsdk.service.callback.VerificationCallback;
import com.welrozo.imsdk.service.callback.ViewCollectMessageCallback;
import com.welrozo.imsdk.service.callback.ViewTagsCallback;
import com.welrozo.imsdk.service.result.CheckVerificationResult;
import com.welrozo.imsdk.service.result.CollectMessageResult;
import com.welrozo.imsdk.service.result.CollectResult;
import com.welrozo.imsdk.service.result.CollectTagsResult;
import com.welrozo.imsdk.service.result.PublicInfoResult;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.PublicInfosResult;
import com.welrozo.imsdk.service.result.PublicInfosResultBlock;
import com.welrozo.imsdk.service.result.QRCodeInfoResult;
import com.welrozo.imsdk.service.result.QRCodeResult;
import com.welrozo.imsdk.service.result.RegisterResult;
import com.welrozo.imsdk.service.result.SetPwdResult;
import com.welrozo.imsdk.service.result.UserBindingInfoResult;
import com.welrozo.imsdk.service.result.UserBindingInfosResult;
import com.welrozo.imsdk.service.result.UserInfoResult;
import com.welrozo.imsdk.service.result.UserInfoResultBlock;
import com.welrozo.imsdk.service.result.UserRegisterInfoResult;
import com.welrozo.imsdk.service.result.ValidatePwdResult;
import com.welrozo.imsdk.service.result.VerificationResult;
import com.welrozo.imsdk.types.CollectMessageInfo;
import com.welrozo.imsdk.types.QRCodeInfo;
import com.welrozo.imsdk.types.Sex;
import com.welrozo.imsdk.types.UserBindingInfo;
import com.welrozo.imsdk.types.UserRegisterInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.User")
public class ShadowUser {

    static final String REGISTER = "register";
    static final String RESET = "reset";
    static final String BIND = "bind";

    static int sendCode(String purpose, String account, boolean mustExist, int codeIfWrong, VerificationCallback cb) {
        VerificationResult r = new VerificationResult();
        if ((ImEngine.account(account) != null) != mustExist) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, codeIfWrong));
        }
        r.setIdentificationCode(ImEngine.sendCode(purpose, account).identificationCode);
        return ImEngine.answer(cb::onCompleted, ImEngine.ok(r));
    }

    /** Checks a code sent earlier; on success the result carries the user number and the key for the next step. */
    static int checkCode(String purpose, String account, String identificationCode, String code,
                         CheckVerificationCallback cb) {
        CheckVerificationResult r = new CheckVerificationResult();
        Pending p = ImEngine.checkCode(purpose, account, identificationCode, code);
        if (p == null) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, ImEngine.WRONG_VERIFICATION_CODE));
        }
        Account a = ImEngine.account(account);
        if (p.commitKey == null) {
            p.commitKey = UUID.randomUUID().toString();
            p.userNumber = a != null ? a.uid : ImEngine.nextUid++;
        }
        r.setCommitKey(p.commitKey);
        r.setUserNumber(p.userNumber);
        return ImEngine.answer(cb::onCompleted, ImEngine.ok(r));
    }

    /** The checked code of account whose commit key is commitKey, or null. */
    static Pending committed(String purpose, String account, String commitKey) {
        Pending p = ImEngine.pending.get(purpose + ":" + account);
        return p == null || p.commitKey == null || !p.commitKey.equals(commitKey) ? null : p;
    }

    static Account register(Pending p, String account, String name, String password) {
        ImEngine.pending.remove(REGISTER + ":" + account);
        Account a = ImEngine.addAccount(p.userNumber, account, password);
        if (name != null && !name.isEmpty()) {
            a.info.setRealName(name);
            a.info.setNickName(name);
        }
        return a;
    }

    @Implementation
    protected static int sendVerificationCodeForReg(String account, VerificationCallback cb) {
        return sendCode(REGISTER, account, false, ImEngine.ALREADY_REGISTERED, cb);
    }

    @Implementation
    protected static int checkVerificationCodeForReg(String account, String identificationCode, String code,
                                                     CheckVerificationCallback cb) {
        if (ImEngine.account(account) != null) {
            return ImEngine.answer(cb::onCompleted,
                    ImEngine.coded(new CheckVerificationResult(), ImEngine.ALREADY_REGISTERED));
        }
        return checkCode(REGISTER, account, identificationCode, code, cb);
    }

    /** Creates the account checked before, with the user number handed out then. */
    @Implementation
    protected static int setPwdForReg(String account, String commitKey, int userId, String userName,
                                      String password, SetPwdCallback cb) {
        SetPwdResult r = new SetPwdResult();
        if (ImEngine.account(account) != null) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, ImEngine.ALREADY_REGISTERED));
        }
        Pending p = committed(REGISTER, account, commitKey);
        if (p == null || p.userNumber != userId) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, ImEngine.WRONG_VERIFICATION_CODE));
        }
        r.setUserNumber(register(p, account, userName, password).uid);
        return ImEngine.answer(cb::onCompleted, ImEngine.ok(r));
    }

    /** Registers with either the commit key of a checked code or the code itself. */
    @Implementation
    protected static int userRegister(String account, String commitKey, String userName, String password,
                                      String identificationCode, String code, UserRegisterCallback cb) {
        RegisterResult r = new RegisterResult();
        if (ImEngine.account(account) != null) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, ImEngine.ALREADY_REGISTERED));
        }
        Pending p = committed(REGISTER, account, commitKey);
        if (p == null) {
            p = ImEngine.checkCode(REGISTER, account, identificationCode, code);
            if (p != null && p.commitKey == null) {
                p.userNumber = ImEngine.nextUid++;
            }
        }
        if (p == null) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(r, ImEngine.WRONG_VERIFICATION_CODE));
        }
        r.setUserNumber(register(p, account, userName, password).uid);
        return ImEngine.answer(cb::onCompleted, ImEngine.ok(r));
    }

    @Implementation
    protected static int sendVerificationCodeForResetPwd(String account, VerificationCallback cb) {
        return sendCode(RESET, account, true, ImEngine.NOT_REGISTERED, cb);
    }

    @Implementation
    protected static int checkVerificationCodeForResetPwd(String account, String identificationCode, String code,
                                                          CheckVerificationCallback cb) {
        if (ImEngine.account(account) == null) {
            return ImEngine.answer(cb::onCompleted,
                    ImEngine.coded(new CheckVerificationResult(), ImEngine.NOT_REGISTERED));
        }
        return checkCode(RESET, account, identificationCode, code, cb);
    }

    @Implementation
    protected static int resetPwd(String account, String commitKey, int userId, String password, BaseResultCallback cb) {
        Account a = ImEngine.account(account);
        if (a == null) {
            return ImEngine.answer(cb::onCompleted, ImEngine.NOT_REGISTERED);
        }
        if (committed(RESET, account, commitKey) == null || a.uid != userId) {
            return ImEngine.answer(cb::onCompleted, ImEngine.WRONG_VERIFICATION_CODE);
        }
        ImEngine.pending.remove(RESET + ":" + account);
        a.password = password;
        a.token = "";
        return ImEngine.answer(cb::onCompleted, ImEngine.OK);
    }

    @Implementation
    protected static int updatePassword(String oldPwd, String newPwd, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && !ImEngine.current.password.equals(oldPwd)) {
            code = ImEngine.WRONG_PASSWORD;
        }
        if (code == ImEngine.OK) {
            ImEngine.current.password = newPwd;
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int getUserInfo(GetUserInfoCallback cb) {
        int code = ImEngine.loginState();
        UserInfoResult r = ImEngine.coded(new UserInfoResult(), code);
        if (code == ImEngine.OK) {
            r.setResult(ImEngine.current.info);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static UserInfoResultBlock getUserInfoBlock() {
        if (ImEngine.current == null) {
            return null;
        }
        UserInfoResultBlock b = new UserInfoResultBlock();
        b.setUserInfo(ImEngine.current.info);
        return b;
    }

    /** Edits the user's info, as the callers pass it, and tells the user sync handler. */
    @Implementation
    protected static int editUserInfo(String nickName, String signature, Sex sex, String homeTelephone,
                                      String birthday, String personalIntro, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            Account a = ImEngine.current;
            a.info.setNickName(nickName);
            a.info.setPersonalSignature(signature);
            if (sex != null) {
                a.info.setSex(sex);
            }
            a.info.setHomeTelephone(homeTelephone);
            a.info.setBirthday(birthday);
            a.info.setPersonalIntro(personalIntro);
            announceUserChange(a);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int editAvatar(String avatar, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.current.info.setAvatar(avatar);
            announceUserChange(ImEngine.current);
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    static void announceUserChange(Account a) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(a.uid);
        ImEngine.post(() -> {
            if (ImEngine.userSyncHandler != null) {
                ImEngine.userSyncHandler.onUserInfoChange(ids);
            }
        });
    }

    @Implementation
    protected static int getPublicInfo(int userId, GetPublicInfoCallback cb) {
        Account a = ImEngine.accounts.get(userId);
        PublicInfoResult r = ImEngine.coded(new PublicInfoResult(), a == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        if (a != null) {
            r.setResult(a.publicInfo());
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getPublicInfos(ArrayList<Integer> userIds, GetPublicInfosCallback cb) {
        PublicInfosResult r = ImEngine.ok(new PublicInfosResult());
        ArrayList<com.welrozo.imsdk.types.UserPublicInfo> list = new ArrayList<>();
        for (Integer id : userIds) {
            Account a = ImEngine.accounts.get(id);
            if (a != null) {
                list.add(a.publicInfo());
            }
        }
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static PublicInfoResultBlock getPublicInfoBlock(int userId) {
        Account a = ImEngine.accounts.get(userId);
        if (a == null) {
            return null;
        }
        PublicInfoResultBlock b = new PublicInfoResultBlock();
        b.setResult(a.publicInfo());
        return b;
    }

    @Implementation
    protected static PublicInfosResultBlock getPublicInfosBlock(ArrayList<Integer> userIds) {
        ArrayList<PublicInfoResultBlock> list = new ArrayList<>();
        for (Integer id : userIds) {
            PublicInfoResultBlock b = getPublicInfoBlock(id);
            if (b != null) {
                list.add(b);
            }
        }
        PublicInfosResultBlock r = new PublicInfosResultBlock();
        r.setResult(list);
        return r;
    }

    /** The registration info of those of the given accounts that are registered. */
    @Implementation
    protected static int getUserRegisterInfos(ArrayList<String> accounts, GetUserRegisterInfosCallback cb) {
        ArrayList<UserRegisterInfo> list = new ArrayList<>();
        for (String account : accounts) {
            Account a = ImEngine.account(account);
            if (a != null) {
                UserRegisterInfo i = new UserRegisterInfo();
                i.setUserNumber(a.uid);
                i.setMobile(a.account);
                i.setNickName(a.info.getNickName());
                i.setAvatar(a.info.getAvatar());
                list.add(i);
            }
        }
        UserRegisterInfoResult r = ImEngine.ok(new UserRegisterInfoResult());
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    static UserBindingInfo binding(Account a) {
        UserBindingInfo b = new UserBindingInfo();
        b.setUserNumber(a.uid);
        b.setMobile(a.account);
        b.setEmail(a.email);
        return b;
    }

    @Implementation
    protected static int getUserBindingInfo(int userId, GetUserBindingInfoCallback cb) {
        Account a = ImEngine.accounts.get(userId);
        UserBindingInfoResult r = ImEngine.coded(new UserBindingInfoResult(), a == null ? ImEngine.NOT_FOUND : ImEngine.OK);
        if (a != null) {
            r.setResult(binding(a));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int getUserBindingInfos(ArrayList<Integer> userIds, GetUserBindingInfosCallback cb) {
        ArrayList<UserBindingInfo> list = new ArrayList<>();
        for (Integer id : userIds) {
            Account a = ImEngine.accounts.get(id);
            if (a != null) {
                list.add(binding(a));
            }
        }
        UserBindingInfosResult r = ImEngine.ok(new UserBindingInfosResult());
        r.setResult(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Checks the current password before the account is bound to another mobile. */
    @Implementation
    protected static int validatePwdForAccountBinding(String password, ValidatePwdResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && !ImEngine.current.password.equals(password)) {
            code = ImEngine.WRONG_PASSWORD;
        }
        ValidatePwdResult r = ImEngine.coded(new ValidatePwdResult(), code);
        if (code == ImEngine.OK) {
            Pending p = new Pending(BIND, "", "");
            p.commitKey = UUID.randomUUID().toString();
            ImEngine.pending.put(BIND + ":key:" + ImEngine.current.uid, p);
            r.setCommitKey(p.commitKey);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int sendVerificationCodeForAccountBinding(String account, String commitKey, VerificationCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            Pending key = ImEngine.pending.get(BIND + ":key:" + ImEngine.current.uid);
            if (key == null || !key.commitKey.equals(commitKey)) {
                code = ImEngine.WRONG_PASSWORD;
            }
        }
        if (code != ImEngine.OK) {
            return ImEngine.answer(cb::onCompleted, ImEngine.coded(new VerificationResult(), code));
        }
        return sendCode(BIND, account, false, ImEngine.ALREADY_REGISTERED, cb);
    }

    @Implementation
    protected static int accountBinding(String account, String code, String identificationCode, BaseResultCallback cb) {
        int state = ImEngine.loginState();
        if (state == ImEngine.OK) {
            if (ImEngine.account(account) != null) {
                state = ImEngine.ALREADY_REGISTERED;
            } else if (ImEngine.checkCode(BIND, account, identificationCode, code) == null) {
                state = ImEngine.WRONG_VERIFICATION_CODE;
            } else {
                Account a = ImEngine.current;
                ImEngine.pending.remove(BIND + ":" + account);
                ImEngine.byAccount.remove(a.account);
                a.account = account;
                a.info.setMobile(account);
                ImEngine.byAccount.put(account, a);
            }
        }
        return ImEngine.answer(cb::onCompleted, state);
    }

    @Implementation
    protected static int accountBindingWithDevice(String account, String code, String identificationCode,
                                                  BaseResultCallback cb) {
        return accountBinding(account, code, identificationCode, cb);
    }

    /** A QR code standing for the current user and the protocol given; isRefresh makes a new one. */
    @Implementation
    protected static int createQRCode(String codeType, String sourceId, boolean isRefresh, CreateQRCodeCallback cb) {
        int state = ImEngine.loginState();
        QRCodeResult r = ImEngine.coded(new QRCodeResult(), state);
        if (state == ImEngine.OK) {
            QRCodeInfo found = null;
            for (QRCodeInfo q : ImEngine.qrCodes.values()) {
                if (q.getUserNumber() == ImEngine.current.uid && sourceId != null && sourceId.equals(q.getProtocol())) {
                    found = q;
                }
            }
            if (found == null || isRefresh) {
                if (found != null) {
                    ImEngine.qrCodes.remove(found.getCode());
                }
                found = new QRCodeInfo();
                found.setCode(codeType + UUID.randomUUID().toString().replace("-", ""));
                found.setUserNumber(ImEngine.current.uid);
                found.setProtocol(sourceId);
                ImEngine.qrCodes.put(found.getCode(), found);
            }
            r.setQrCode(found.getCode());
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** The server's answer for a scanned text that is none of its QR codes. */
    static final int QR_CODE_NOT_EXIST = 1020;

    @Implementation
    protected static int getQRCodeInfo(String qrCode, GetQRCodeInfoCallback cb) {
        QRCodeInfo q = ImEngine.qrCodes.get(qrCode);
        QRCodeInfoResult r = ImEngine.coded(new QRCodeInfoResult(), q == null ? QR_CODE_NOT_EXIST : ImEngine.OK);
        r.setResult(q);
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Collects data, as the callers pass it: data, tags, source type, source. */
    @Implementation
    protected static int collectMessage(String data, ArrayList<String> tags, short sourceType, String source,
                                        CollectMessageCallback cb) {
        int state = ImEngine.loginState();
        CollectResult r = ImEngine.coded(new CollectResult(), state);
        if (state == ImEngine.OK) {
            CollectMessageInfo c = new CollectMessageInfo();
            c.setCollectId(UUID.randomUUID().toString());
            c.setData(data);
            c.setTags(tags == null ? new ArrayList<>() : new ArrayList<>(tags));
            c.setCreateTime(ImEngine.now());
            c.setSourceType(sourceType);
            c.setSource(source);
            ImEngine.current.collects.add(0, c);
            r.setCollectId(c.getCollectId());
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int viewCollectMessage(ViewCollectMessageCallback cb) {
        int state = ImEngine.loginState();
        CollectMessageResult r = ImEngine.coded(new CollectMessageResult(), state);
        if (state == ImEngine.OK) {
            r.setResult(new ArrayList<>(ImEngine.current.collects));
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int unCollectMessage(ArrayList<String> collectIds, BaseResultCallback cb) {
        int state = ImEngine.loginState();
        if (state == ImEngine.OK) {
            for (Iterator<CollectMessageInfo> it = ImEngine.current.collects.iterator(); it.hasNext(); ) {
                if (collectIds.contains(it.next().getCollectId())) {
                    it.remove();
                }
            }
        }
        return ImEngine.answer(cb::onCompleted, state);
    }

    /** The tags the current user's collections carry, each once. */
    @Implementation
    protected static int viewTags(ViewTagsCallback cb) {
        int state = ImEngine.loginState();
        CollectTagsResult r = ImEngine.coded(new CollectTagsResult(), state);
        if (state == ImEngine.OK) {
            ArrayList<String> tags = new ArrayList<>();
            for (CollectMessageInfo c : ImEngine.current.collects) {
                for (String t : c.getTags()) {
                    if (!tags.contains(t)) {
                        tags.add(t);
                    }
                }
            }
            r.setTags(tags);
        }
        return ImEngine.answer(cb::onCompleted, r);
    }

    /** Adds the tags to the collections, as the callers pass them: tags, then collection ids. */
    @Implementation
    protected static int batchAddTags(ArrayList<String> tags, ArrayList<String> collectIds, BaseResultCallback cb) {
        int state = ImEngine.loginState();
        if (state == ImEngine.OK) {
            for (CollectMessageInfo c : ImEngine.current.collects) {
                if (collectIds.contains(c.getCollectId())) {
                    for (String t : tags) {
                        if (!c.getTags().contains(t)) {
                            c.getTags().add(t);
                        }
                    }
                }
            }
        }
        return ImEngine.answer(cb::onCompleted, state);
    }

    /** Replaces the tags of the collections, argument order as batchAddTags: tags, then collection ids. */
    @Implementation
    protected static int editTags(ArrayList<String> tags, ArrayList<String> collectIds, BaseResultCallback cb) {
        int state = ImEngine.loginState();
        if (state == ImEngine.OK) {
            for (CollectMessageInfo c : ImEngine.current.collects) {
                if (collectIds.contains(c.getCollectId())) {
                    c.setTags(new ArrayList<>(tags));
                }
            }
        }
        return ImEngine.answer(cb::onCompleted, state);
    }
}
