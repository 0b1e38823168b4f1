/*
 * Wraps the asynchronous UCSAccount calls for login, verification codes, registration, password
 * changes, account and device binding, device authorization, user info and logout, and turns each
 * server reply into a single UICallback call with a code, a message and optional data. Most
 * requests follow one pattern: data is passed only when the code equals
 * CommonCode.COMMON_CODE_SUCCESS and the built entity or result is non-null, otherwise null, and a
 * thrown request gives -1000 with the network-error string. The four login paths all end in
 * handleLoginResult, which on success records login state, fetches user info, starts the other
 * modules and the SNS service, and posts a LoginStateEvent. resetCollect clears and refetches
 * collection data after successful logins; authentication does this only once a stored interval
 * has passed.
 */
package com.welrozo.im.module.account;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.calnotra.activitys.push.PushClient;
import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDDeviceUtils;
import com.brameto.base.utils.SDTextUtil;
import com.quareto.sociax.SNSClient;
import com.welrozo.account.AccountResultCode;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.auth.AuthorizedDevicesResponse;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.bean.auth.VerificationCodeResponse;
import com.welrozo.account.bean.status.DeviceStatusResponse;
import com.welrozo.account.bean.user.CheckVerificationResponse;
import com.welrozo.account.bean.user.RegisterResponse;
import com.welrozo.account.bean.user.SetPwdResponse;
import com.welrozo.account.bean.user.UserBindingInfoResponse;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.account.bean.user.ValidatePwdResponse;
import com.welrozo.account.bean.user.VerificationResponse;
import com.welrozo.collection.UCSCollect;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.entity.AuthDevicesEntity;
import com.welrozo.im.module.account.entity.CheckVerificationEntity;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.account.entity.VerificationCodeEntity;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.sdk.IGetLoginAfterComplete;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSDeviceStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSDeviceStatusResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSRegisterResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSSetPwdResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSValidatePwdResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.session.UCSSession;
import com.welrozo.voip.event.LoginEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields, so all shared state lives behind the static UCSChat, UCSAccount, UCSConfig
 * and SharePrefs calls, and any instance behaves the same as any other.
 */
public class AccountInterface {

    /**
     * Logs in with account and password; the literal 1 is forwarded unchanged, as in the other
     * login calls. On reply, resetCollect runs first and handleLoginResult second, so the
     * collection tabs are already dropped when the login callback fires.
     */
    public void loginWithAccountPwd(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String password,
                                    @NonNull final UICallback<LoginInfoEntity> callback) {
        UCSAccount.loginWithAccountPwd(owner, account, password, 1, new IResultReceiver<LoginResponse>() {
            @Override
            public void complete(LoginResponse loginResponse) {
                // resetCollect checks the code itself and does nothing unless it is success, so
                // calling it on a failed reply has no effect.
                resetCollect(owner,loginResponse);
                handleLoginResult(owner, context, loginResponse, callback);
            }

            @Override
            public void onException(Throwable throwable) {
                // A thrown request never reaches handleLoginResult, so no LoginStateEvent is
                // posted here and the login flag is left as it was.
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Re-authenticates a saved session from uid, account and token. Unlike the other login paths,
     * collection data are reset only when the last recorded refresh is at least
     * CollectConst.UPDATE_TIME_INTERVAL old.
     */
    public void authentication(LifecycleOwner owner, @NonNull final Context context, @NonNull long uid, @NonNull String account, @NonNull String token,
                               final @NonNull UICallback<LoginInfoEntity> callback) {
        UCSAccount.authentication(owner, uid, account, token, 1, new IResultReceiver<LoginResponse>() {
            @Override
            public void complete(LoginResponse loginResponse) {
                // On a success code the reset depends on elapsed time; handleLoginResult still
                // runs for every reply, success or not.
                if (CommonCode.COMMON_CODE_SUCCESS == loginResponse.getCode() && loginResponse!=null) {
                    // UPDATE_COLLECT_TIME is written by resetCollect only when its refetch returns
                    // a non-empty list; a missing value reads as 0, which makes the difference
                    // below equal to the full current time in milliseconds.
                    long updateTime = SharePrefs.getLong(UCSChatApplication.mContext, CollectConst.UPDATE_COLLECT_TIME, 0L);
                    // For example, with an interval of 3,600,000 ms and a refresh 3,000,000 ms ago
                    // the check fails and collection data are kept; at 3,600,000 ms or more they
                    // are reset.
                    if (System.currentTimeMillis() - updateTime >= CollectConst.UPDATE_TIME_INTERVAL) {
                        resetCollect(owner,loginResponse);
                    }
                }
                handleLoginResult(owner, context, loginResponse, callback);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                // Of the login paths, only this one posts a failed LoginStateEvent on exception,
                // so listeners learn that the automatic authentication did not complete even when
                // the request threw.
                SDEventManager.post(new LoginStateEvent(false));
            }
        });
    }

    /**
     * Requests a login verification code. VerificationCodeEntity.buildEntity runs before the code
     * is checked, so whatever it builds from a failed reply is discarded and the callback gets
     * null data.
     */
    public void sendVerificationCodeForLogin(LifecycleOwner owner, @NonNull final Context context, @NonNull final String account,
                                             final @NonNull UICallback<VerificationCodeEntity> callback) {
        UCSAccount.sendVerificationCodeForLogin(owner, account, new IResultReceiver<VerificationCodeResponse>() {
            @Override
            public void complete(VerificationCodeResponse verificationCodeResponse) {
                VerificationCodeEntity entity = VerificationCodeEntity.buildEntity(verificationCodeResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == verificationCodeResponse.getCode() && entity != null) {
                    callback.onCallback(verificationCodeResponse.getCode(), verificationCodeResponse.getMessage(), entity);
                } else {
                    callback.onCallback(verificationCodeResponse.getCode(), verificationCodeResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Keeps the order of the password login, resetCollect then handleLoginResult, but in between
     * writes the typed account onto the result, which no other login path does.
     */
    public void loginWithVerificationCode(LifecycleOwner owner, @NonNull final Context context, @NonNull final String account,
                                          @NonNull String password, @NonNull String sessionID, final @NonNull UICallback<LoginInfoEntity> callback) {
        UCSAccount.loginWithVerificationCode(owner, account, password, sessionID, 1, new IResultReceiver<LoginResponse>() {
            @Override
            public void complete(LoginResponse loginResponse) {
                resetCollect(owner,loginResponse);
                // The account typed by the user is stored on the result before it is handled. This
                // lets the built LoginInfoEntity carry it for later account and password logins.
                // This is skipped when getResult() is null, for example when the login fails.
                if (loginResponse.getResult() != null) {
                    loginResponse.getResult().setAccountPwdLoginAccount(account);
                }
                handleLoginResult(owner, context, loginResponse, callback);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Sends a registration verification code. The reply is a VerificationResponse rather than the
     * login reply type, but the same buildEntity step and success-and-non-null rule decide what
     * the callback gets.
     */
    public void sendVerificationCodeForRegister(LifecycleOwner owner, @NonNull final Context context, @NonNull String account,
                                                final @NonNull UICallback<VerificationCodeEntity> callback) {
        UCSAccount.sendVerificationCodeForReg(owner, account, new IResultReceiver<VerificationResponse>() {
            @Override
            public void complete(VerificationResponse verificationResponse) {
                VerificationCodeEntity entity = VerificationCodeEntity.buildEntity(verificationResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == verificationResponse.getCode() && entity != null) {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), entity);
                } else {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Checks a registration verification code within sessionID. A failure code and a null entity
     * both reach the callback as null data with the server's code and message, so callers must
     * branch on the code, not on the data alone.
     */
    public void checkVerificationCodeForRegister(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String verificationCode,
                                                 @NonNull String sessionID, @NonNull final UICallback<CheckVerificationEntity> callback) {
        UCSAccount.checkVerificationCodeForReg(owner, account, verificationCode, sessionID, new IResultReceiver<CheckVerificationResponse>() {
            @Override
            public void complete(CheckVerificationResponse checkVerificationResponse) {
                CheckVerificationEntity entity = CheckVerificationEntity.buildEntity(checkVerificationResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == checkVerificationResponse.getCode() && entity != null) {
                    callback.onCallback(checkVerificationResponse.getCode(), checkVerificationResponse.getMessage(), entity);
                } else {
                    callback.onCallback(checkVerificationResponse.getCode(), checkVerificationResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Sets the password of a new registration. sessionID arrives as a long but is narrowed with
     * (int), so only its low 32 bits are sent; for example 4,294,967,297 becomes 1. The raw
     * UCSSetPwdResponse is handed on, with no entity conversion.
     */
    public void setPwdForReg(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String password, @NonNull long sessionID,
                             @NonNull String signature, @NonNull String timestamp, @NonNull final UICallback<UCSSetPwdResponse> callback) {
        UCSAccount.setPwdForReg(owner, account, password, (int) sessionID, signature, timestamp, new IResultReceiver<SetPwdResponse>() {
            @Override
            public void complete(SetPwdResponse setPwdResponse) {
                UCSSetPwdResponse result = setPwdResponse.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == setPwdResponse.getCode() && result != null) {
                    callback.onCallback(setPwdResponse.getCode(), setPwdResponse.getMessage(), result);
                } else {
                    callback.onCallback(setPwdResponse.getCode(), setPwdResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    public void register(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String password, String regMode,
                         String email, String termAuth, String imei, @NonNull final UICallback<UCSRegisterResponse> callback) {
        UCSAccount.userRegister(owner, account, password, regMode, email, termAuth, imei, new IResultReceiver<RegisterResponse>() {
            @Override
            public void complete(RegisterResponse registerResponse) {
                UCSRegisterResponse result = registerResponse.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == registerResponse.getCode() && result != null) {
                    callback.onCallback(registerResponse.getCode(), registerResponse.getMessage(), result);
                } else {
                    callback.onCallback(registerResponse.getCode(), registerResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Starts the reset-password flow by sending a code; the reply is handled exactly as in the
     * registration code request.
     */
    public void sendVerificationCodeForResetPwd(LifecycleOwner owner, @NonNull final Context context, @NonNull String account,
                                                final @NonNull UICallback<VerificationCodeEntity> callback) {
        UCSAccount.sendVerificationCodeForResetPwd(owner, account, new IResultReceiver<VerificationResponse>() {
            @Override
            public void complete(VerificationResponse verificationResponse) {
                VerificationCodeEntity entity = VerificationCodeEntity.buildEntity(verificationResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == verificationResponse.getCode() && entity != null) {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), entity);
                } else {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Verifies the reset-password code within sessionID; a failure code and a null entity both
     * give null data with the server's code and message.
     */
    public void checkVerificationCodeForResetPwd(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String verificationCode,
                                                 @NonNull String sessionID, final @NonNull UICallback<CheckVerificationEntity> callback) {
        UCSAccount.checkVerificationCodeForResetPwd(owner, account, verificationCode, sessionID, new IResultReceiver<CheckVerificationResponse>() {
            @Override
            public void complete(CheckVerificationResponse checkVerificationResponse) {
                CheckVerificationEntity entity = CheckVerificationEntity.buildEntity(checkVerificationResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == checkVerificationResponse.getCode() && entity != null) {
                    callback.onCallback(checkVerificationResponse.getCode(), checkVerificationResponse.getMessage(), entity);
                } else {
                    callback.onCallback(checkVerificationResponse.getCode(), checkVerificationResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Resets the password. On a success code UCSChat.logout clears the local session before the
     * callback runs, so the caller handles success in an already logged-out state. sessionID is
     * narrowed to int as in setPwdForReg.
     */
    public void resetPwd(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String password, @NonNull long sessionID,
                         @NonNull String signature, final UICallback<Void> callback) {
        UCSAccount.resetPwd(owner, account, password, (int) sessionID, signature, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (CommonCode.COMMON_CODE_SUCCESS == result.getCode()) {
                    UCSChat.logout(context);
                }
                callback.onCallback(result.getCode(), result.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Changes the password of the logged-in user and passes the server's code and message straight
     * through with null data. No local logout follows, unlike resetPwd. callback is used without a
     * null check, so it must be non-null.
     */
    public void modifyPwd(LifecycleOwner owner, @NonNull final Context context, @NonNull String oldPwd, @NonNull String newPwd, final UICallback<Void> callback) {
        UCSAccount.updatePassword(owner, oldPwd, newPwd, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                callback.onCallback(result.getCode(), result.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Validates the current password before account binding; the UCSValidatePwdResponse is
     * forwarded only on a success code with a non-null result.
     */
    public void validatePwdForAccountBinding(LifecycleOwner owner, @NonNull final Context context, @NonNull String password,
                                             final @NonNull UICallback<UCSValidatePwdResponse> callback) {
        UCSAccount.validatePwdForAccountBinding(owner, password, new IResultReceiver<ValidatePwdResponse>() {
            @Override
            public void complete(ValidatePwdResponse validatePwdResponse) {
                UCSValidatePwdResponse result = validatePwdResponse.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == validatePwdResponse.getCode() && result != null) {
                    callback.onCallback(validatePwdResponse.getCode(), validatePwdResponse.getMessage(), result);
                } else {
                    callback.onCallback(validatePwdResponse.getCode(), validatePwdResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Sends a binding verification code for account under sessionID, with the same
     * success-and-non-null rule as the other code requests. callback is not null-checked, so it
     * must be non-null.
     */
    public void sendVerificationCodeForAccountBinding(LifecycleOwner owner, @NonNull final Context context, @NonNull String account, @NonNull String sessionID, final UICallback<VerificationCodeEntity> callback) {
        UCSAccount.sendVerificationCodeForAccountBinding(owner, account, sessionID, new IResultReceiver<VerificationResponse>() {
            @Override
            public void complete(VerificationResponse verificationResponse) {
                VerificationCodeEntity entity = VerificationCodeEntity.buildEntity(verificationResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == verificationResponse.getCode() && entity != null) {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), entity);
                } else {
                    callback.onCallback(verificationResponse.getCode(), verificationResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Binds newAccount using the verification code and sessionID; only the server's code and
     * message reach the callback, and the data is always null.
     */
    public void accountBindingWithDevice(LifecycleOwner owner, @NonNull final Context context, @NonNull String newAccount, @NonNull String verificationCode, @NonNull String sessionID,
                                         final @NonNull UICallback<Void> callback) {
        UCSAccount.accountBindingWithDevice(owner, newAccount, verificationCode, sessionID, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                callback.onCallback(result.getCode(), result.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Logs in on a device that needs binding. uid is narrowed to int before the call. After the
     * reply is handled, completeDeviceInfo reports the device model and manufacturer whatever the
     * login code was, and its reply and errors are both ignored.
     */
    public void loginWithDeviceBinding(LifecycleOwner owner, @NonNull final Context context, @NonNull long uid, @NonNull String account, @NonNull String password,
                                       final @NonNull UICallback<LoginInfoEntity> callback) {
        UCSAccount.loginWithDeviceBinding(owner, (int) uid, account, password, 1, new IResultReceiver<LoginResponse>() {
            @Override
            public void complete(LoginResponse loginResponse) {
                resetCollect(owner,loginResponse);
                // handleLoginResult runs first, so login state and the login callback are settled
                // before the device info request is issued.
                handleLoginResult(owner, context, loginResponse, callback);
                //更新设备信息
                UCSAccount.completeDeviceInfo(owner, SDDeviceUtils.getModel(), SDDeviceUtils.getManufacturer(), SDDeviceUtils.getModel(),
                        new IResultReceiver<UCSVoidResultBean>() {
                            @Override
                            public void complete(UCSVoidResultBean ucsVoidResultBean) {

                            }

                            @Override
                            public void onException(Throwable throwable) {

                            }
                        });
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Requests a device-binding code; uid is narrowed to int and deviceLoginType is forwarded
     * unchanged.
     */
    public void sendVerificationCodeForDeviceBinding(LifecycleOwner owner, @NonNull final Context context, long uid, byte deviceLoginType,
                                                     final @NonNull UICallback<VerificationCodeEntity> callback) {
        UCSAccount.sendVerificationCodeForDeviceBinding(owner, (int) uid, deviceLoginType, new IResultReceiver<VerificationCodeResponse>() {
            @Override
            public void complete(VerificationCodeResponse verificationCodeResponse) {
                VerificationCodeEntity entity = VerificationCodeEntity.buildEntity(verificationCodeResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == verificationCodeResponse.getCode() && entity != null) {
                    callback.onCallback(verificationCodeResponse.getCode(), verificationCodeResponse.getMessage(), entity);
                } else {
                    callback.onCallback(verificationCodeResponse.getCode(), verificationCodeResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Fetches the current user's profile and, alongside it, the attendance binding number.
     * UCSAccount.getUserInfo takes no id; userId serves only as the key for the local database row
     * and the stored attendance number. callback may be null, as when handleLoginResult calls
     * this, so every use of it is guarded.
     */
    public void getUserInfo(LifecycleOwner owner, @NonNull final Context context, @NonNull long userId, final UICallback<UserInfoEntity> callback) {
        UCSAccount.getUserInfo(owner, new IResultReceiver<UserInfoResponse>() {
            @Override
            public void complete(UserInfoResponse userInfoResponse) {
                UCSUserInfoResponse result = userInfoResponse.getResult();
                UserInfoEntity entity = UserInfoEntity.buildEntity(result);
                if (CommonCode.COMMON_CODE_SUCCESS == userInfoResponse.getCode() && entity != null) {
                    // The entity is cached in UCSChat before the database write and before the
                    // callback, so code reacting to the callback can already read it back through
                    // UCSChat.getUserInfoEntity.
                    UCSChat.setUserInfoEntity(entity);
                    //更新数据库
                    UCSAccount.insertOrUpdateUserInfo(userId, result.getResult());
                    if (callback != null) {
                        callback.onCallback(userInfoResponse.getCode(), userInfoResponse.getMessage(), entity);
                    }
                } else {
                    if (callback != null) {
                        callback.onCallback(userInfoResponse.getCode(), userInfoResponse.getMessage(), null);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
        //获取考勤绑定号
        UCSAccount.getUserBindingInfo(owner, (int) userId, new IResultReceiver<UserBindingInfoResponse>() {
            @Override
            public void complete(UserBindingInfoResponse userBindingInfoResponse) {
                // Only a successful reply stores the bound mobile under the userId string as key;
                // a failed reply is ignored and an exception is only printed.
                if (userBindingInfoResponse.isSuccess()) {
                    SharePrefs.setTmAttendNumber(String.valueOf(userId), userBindingInfoResponse.getResult().getResult().getMobile());
                }
            }

            @Override
            public void onException(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Logs out. The in-memory login flag is cleared before the request, so it stays false even
     * when the server call fails or throws; the full local cleanup in UCSChat.logout runs only on
     * a success code.
     */
    public void logout(LifecycleOwner owner, @NonNull final Context context, final UICallback<Void> callback) {
        UCSChat.setLogin(false);
        UCSAccount.logout(owner, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (CommonCode.COMMON_CODE_SUCCESS == result.getCode()) {
                    UCSChat.logout(context);
                }
                if (callback != null) {
                    callback.onCallback(result.getCode(), result.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
    }

    /**
     * Shared by every login path; each branch calls the callback once and posts one
     * LoginStateEvent. Success with a result records the session and starts the modules; an
     * already-logged-in code sends a logout request; an invalid token clears the local session;
     * device-not-authorized with a result still builds an entity so the caller receives the login
     * data although login is not completed; any other code clears the login flag.
     */
    private void handleLoginResult(LifecycleOwner owner, Context context, LoginResponse loginResponse, UICallback<LoginInfoEntity> callback) {
        UCSLoginResponse result = loginResponse.getResult();
        if (CommonCode.COMMON_CODE_SUCCESS == loginResponse.getCode() && result != null) {
            LoginInfoEntity entity = LoginInfoEntity.buildEntity(result);
            // The entity, login flag, auto-login setting and stored login info are all recorded
            // before user info is fetched and the modules start.
            UCSChat.setLoginEntity(entity);
            UCSChat.setLogin(true);
            UCSAccount.setAutoLogin(context, true);
            UCSAccount.insertOrUpdateLoginInfo(result);
            //更新当前用户信息，同时把用户信息存数据库
            UCSChat.setUserInfoEntity(null);
            // User info was cleared just above, and initSnsParameter runs right after without
            // waiting for this asynchronous request, so it finds null and starts SNS without
            // avatar or signature unless the reply has already arrived.
            getUserInfo(owner, context, entity.getUid(), null);
            //登录成功后，其他模块初始化
            loginSuccessInitOtherModule(entity);
            initSnsParameter(entity);
            //登录成功
            callback.onCallback(loginResponse.getCode(), loginResponse.getMessage(), entity);
            // Posted after the callback, so event listeners run after the caller has handled the
            // result.
            SDEventManager.post(new LoginStateEvent(true));
        } else if (AccountResultCode.ACCOUNT_CODE_ALREADY_LOGIN == loginResponse.getCode()) {
            // An already-logged-in reply triggers a full logout request with no callback;
            // UCSChat.logout then runs only if that request succeeds, while the login flag is
            // cleared at once.
            logout(owner, context, null);
            callback.onCallback(loginResponse.getCode(), loginResponse.getMessage(), null);
            SDEventManager.post(new LoginStateEvent(false));
        } else if (AccountResultCode.ACCOUNT_CODE_LOGIN_TOKEN_INVALID == loginResponse.getCode()) {
            // Here the local session is cleared directly, without any server logout request.
            UCSChat.logout(context);
            callback.onCallback(loginResponse.getCode(), loginResponse.getMessage(), null);
            SDEventManager.post(new LoginStateEvent(false));
        } else if (AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH == loginResponse.getCode() && result != null) {
            // This branch needs a non-null result; with a null result the same code falls through
            // to the last branch and the callback gets null data.
            UCSChat.setLogin(false);
            LoginInfoEntity entity = LoginInfoEntity.buildEntity(result);
            callback.onCallback(loginResponse.getCode(), loginResponse.getMessage(), entity);
            SDEventManager.post(new LoginStateEvent(false));
        } else {
            // Any other code ends here, including a success code whose result is null.
            UCSChat.setLogin(false);
            callback.onCallback(loginResponse.getCode(), loginResponse.getMessage(), null);
            SDEventManager.post(new LoginStateEvent(false));
        }
    }

    /**
     * Starts the per-user modules after login. The LoginEvent with uid, token and the STUN, SIP
     * and media settings is posted only once UCSConfig has loaded its post-login configuration,
     * while the push subscription and the UCSSession, UCSCollect, UCSMessage and UCSChat init
     * calls run at once without waiting for it.
     */
    public void loginSuccessInitOtherModule(final LoginInfoEntity loginInfoEntity) {
        UCSConfig.loadLoginAfterConfigs(new IGetLoginAfterComplete() {
            @Override
            public void onComplete() {
                // The uid is narrowed to int for LoginEvent, and the audio and video modes are
                // turned from strings into ints with TextUtil.stringToInt.
                SDEventManager.post(new LoginEvent((int) loginInfoEntity.getUid(), loginInfoEntity.getToken(),
                        UCSConfig.getStunServer(),
                        UCSConfig.getStunServer(),
                        UCSConfig.getStunPwd(),
                        UCSConfig.getSipServer(),
                        TextUtil.stringToInt(UCSConfig.getAudioMode()),
                        TextUtil.stringToInt(UCSConfig.getVideoMode())));
            }
        });

        // The push topic is the uid as a decimal string; for example uid 1024 subscribes to
        // "1024".
        PushClient.getInstance().subscribeMPS(loginInfoEntity.getUid() + "");
        UCSSession.init(loginInfoEntity.getUid(), false);
        UCSCollect.init(loginInfoEntity.getUid(), false);
        UCSMessage.init(loginInfoEntity.getUid());
        UCSChat.init(loginInfoEntity.getUid());
    }

    /**
     * Starts the SNS service with the token, the associates service URL read from UCSConfig's
     * preferences, and the avatar and signature when a cached user info entity exists, then hands
     * SNSClient the enter id list, loading it first when UCSChat holds no cache.
     */
    private void initSnsParameter(LoginInfoEntity loginInfoEntity) {
        String token = loginInfoEntity.getToken();
        String serviceURL = UCSConfig.getConfigSharedPreferencesManager().getAssociatesServiceUrl(UCSChatApplication.getInstance());

        String headImage = null;
        String personalSign = null;

        UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
        if (userInfoEntity != null) {
            headImage = userInfoEntity.getAvatar();
            personalSign = userInfoEntity.getPersonalSignature();
        }

        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).startSNSService(serviceURL, token, headImage, personalSign);

        // With no cache, the ids are set inside the load callback, which
        // loadCurrentUserEnterIdList calls only after saveEnterList has filled the cache; if the
        // reply has a null result or throws, that callback never fires and SNSClient receives no
        // list.
        if (UCSChat.getCurrentUserEnterListCache() == null) {
            loadCurrentUserEnterIdList(new UICallback<Void>() {
                @Override
                public void onCallback(int resultCode, String resultMsg, Void data) {
                    SNSClient.getInstance().setSNSEnterIdList(UCSChatApplication.getInstance(),
                            UCSChat.getCurrentUserEnterListCache()
                                    .getUserEnterIdList());
                }
            });
        } else {
            SNSClient.getInstance().setSNSEnterIdList(UCSChatApplication.getInstance(),
                    UCSChat.getCurrentUserEnterListCache()
                            .getUserEnterIdList());
        }
    }

    /**
     * Fetches the enters of the current UCSChat uid, saves them and then requests full data for
     * each. The callback fires only when the result is non-null, and it receives the server's code
     * even when that code is not success.
     */
    public void loadCurrentUserEnterIdList(final UICallback<Void> callback) {
        UCSContacts.getUserEnters(null, (int) UCSChat.getUid(), new IResultReceiver<GetUserEntersResponse>() {
            @Override
            public void complete(GetUserEntersResponse getUserEntersResponse) {
                // saveEnterList must come before loadAllEnterFull, which reads the list back from
                // UCSChat.getCurrentUserEnterListCache rather than from this reply.
                if (getUserEntersResponse.getResult() != null) {
                    //保存所有团队id
                    UCSChat.saveEnterList(getUserEntersResponse.getResult());
                    //获取所有团队全量
                    loadAllEnterFull();

                    if (callback != null) {
                        callback.onCallback(getUserEntersResponse.getCode(), getUserEntersResponse.getMessage(), null);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // Exceptions are only printed; the callback is not called, so a caller waiting on
                // it gets nothing on this path.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 获取所有团队全量数据
     */
    private void loadAllEnterFull() {
        // Reads the list stored by saveEnterList. Each enter gets its own getEnterFull request
        // with an empty string, 0 and no receiver, so the replies are not observed here; when
        // SDTextUtil.isEmptyList reports the list empty, no request is sent.
        ArrayList<UCSUserEntersAndDeptsInfo> result = UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult().getResult();
        if (!SDTextUtil.isEmptyList(result)) {
            for (UCSUserEntersAndDeptsInfo userEntersInfo : result) {
                UCSContacts.getEnterFull(null, userEntersInfo.getEnterId(), "", 0, null);
            }
        }
    }


    /**
     * Lists the account's device statuses; only the list inside UCSDeviceStatusResponse is passed
     * on, and null data means either a failure code or a missing result.
     */
    public void getDeviceStatus(LifecycleOwner owner, @NonNull final Context context, @NonNull final UICallback<List<UCSDeviceStatus>> callback) {
        UCSAccount.getDeviceStatus(owner, new IResultReceiver<DeviceStatusResponse>() {
            @Override
            public void complete(DeviceStatusResponse deviceStatusResponse) {
                UCSDeviceStatusResponse result = deviceStatusResponse.getResult();
                if (CommonCode.COMMON_CODE_SUCCESS == deviceStatusResponse.getCode() && result != null) {
                    callback.onCallback(deviceStatusResponse.getCode(), deviceStatusResponse.getMessage(), result.getListStatus());
                } else {
                    callback.onCallback(deviceStatusResponse.getCode(), deviceStatusResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Kicks out the device that holds token; the server's code and message pass straight through.
     * callback is not null-checked, so it must be non-null.
     */
    public void kickoutDeviceWithToken(LifecycleOwner owner, @NonNull final Context context, String token, final UICallback<Void> callback) {
        UCSAccount.kickoutDeviceWithToken(owner, token, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                callback.onCallback(result.getCode(), result.getMessage(), null);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Fetches the authorized devices as an AuthDevicesEntity, with the same success-and-non-null
     * rule as the code requests.
     */
    public void getAuthorizedDevices(LifecycleOwner owner, @NonNull final Context context, @NonNull final UICallback<AuthDevicesEntity> callback) {
        UCSAccount.getAuthorizedDevices(owner, new IResultReceiver<AuthorizedDevicesResponse>() {
            @Override
            public void complete(AuthorizedDevicesResponse authorizedDevicesResponse) {
                AuthDevicesEntity entity = AuthDevicesEntity.buildEntity(authorizedDevicesResponse.getResult());
                if (CommonCode.COMMON_CODE_SUCCESS == authorizedDevicesResponse.getCode() && entity != null) {
                    callback.onCallback(authorizedDevicesResponse.getCode(), authorizedDevicesResponse.getMessage(), entity);
                } else {
                    callback.onCallback(authorizedDevicesResponse.getCode(), authorizedDevicesResponse.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
            }
        });
    }

    /**
     * Turns device authorization off; callback may be null, in which case the reply and any
     * exception are dropped.
     */
    public void closeDeviceAuthorized(LifecycleOwner owner, @NonNull final Context context, final UICallback<Void> callback) {
        UCSAccount.closeDeviceAuthorized(owner, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (callback != null) {
                    callback.onCallback(result.getCode(), result.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
    }

    /**
     * Turns device authorization on. Unlike the close call, result.getResult() is forwarded as the
     * data, but since the callback is typed UICallback<Void> that value can only be null.
     */
    public void openDeviceAuthorized(LifecycleOwner owner, @NonNull final Context context, final UICallback<Void> callback) {
        UCSAccount.openDeviceAuthorized(owner, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (callback != null) {
                    callback.onCallback(result.getCode(), result.getMessage(), result.getResult());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
    }

    /**
     * Removes an authorized device by deviceId; a null callback is allowed and then the reply is
     * dropped.
     */
    public void removeAuthorizedDevice(LifecycleOwner owner, @NonNull final Context context, @NonNull String deviceId, final UICallback<Void> callback) {
        UCSAccount.removeAuthorizedDevice(owner, deviceId, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (callback != null) {
                    callback.onCallback(result.getCode(), result.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
    }

    public void renameAuthorizedDevice(LifecycleOwner owner, @NonNull final Context context, @NonNull String deviceId, String nickname, final UICallback<Void> callback) {
        UCSAccount.renameAuthorizedDevice(owner, deviceId, nickname, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (callback != null) {
                    callback.onCallback(result.getCode(), result.getMessage(), null);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onCallback(-1000, context.getString(R.string.tips_network_err), null);
                }
            }
        });
    }

    /**
     * Acts only on a non-null response with a success code: it drops all collection tabs, then
     * refetches collection messages. The refresh time is stored only when the refetch returns a
     * non-empty list, so an empty list or an exception leaves the old time and the interval check
     * in authentication keeps counting from the last non-empty refresh.
     */
    private void resetCollect(LifecycleOwner owner, LoginResponse response) {

        if (response != null && CommonCode.COMMON_CODE_SUCCESS == response.getCode()){
            UCSCollect.dropAllTabs();
            UCSCollect.viewCollectMessage(owner, new IResultReceiver<ViewCollectMessageResponse>() {
                @Override
                public void complete(ViewCollectMessageResponse response) {
                    if (response != null && !SDTextUtil.isEmptyList(response.getResult())) {
                        // Stored with System.currentTimeMillis, the same clock authentication
                        // compares it against.
                        SharePrefs.set(UCSChatApplication.mContext,CollectConst.UPDATE_COLLECT_TIME,System.currentTimeMillis());
                    }
                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }
    }


}
