package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Auth, part of the stand-in for the native
 * library "imsdk" (see ImEngine): logins, logout, authorized devices. The arguments are read in
 * the order the callers (UCSAuthFunction) pass them.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetAuthorizedDevicesCallback;
import com.welrozo.imsdk.service.callback.GetTokenDevicesCallback;
import com.welrozo.imsdk.service.callback.LoginCallback;
import com.welrozo.imsdk.service.callback.VerificationCodeCallback;
import com.welrozo.imsdk.service.result.AuthorizedDevicesResult;
import com.welrozo.imsdk.service.result.BaseResult;
import com.welrozo.imsdk.service.result.LoginResult;
import com.welrozo.imsdk.service.result.TokenDevicesResult;
import com.welrozo.imsdk.service.result.VerificationCodeResult;
import com.welrozo.imsdk.types.DeviceInfo;
import com.welrozo.imsdk.types.DeviceStatus;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.IMStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Auth")
public class ShadowAuth {

    static final String LOGIN = "login";
    static final String DEVICE = "device";

    static int reply(BaseResultCallback cb, int code) {
        int id = ImEngine.nextRequestId();
        BaseResult r = ImEngine.result(new BaseResult(), code, ImEngine.message(code));
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    /** Logs a in unless the engine is not initialized or a's device authorization shuts this device out. */
    static int login(Account a, IMStatus status, LoginCallback cb) {
        int id = ImEngine.nextRequestId();
        LoginResult r = new LoginResult();
        if (!ImEngine.initialized) {
            ImEngine.result(r, ImEngine.NOT_INITIALIZED, ImEngine.message(ImEngine.NOT_INITIALIZED));
        } else if (a.deviceAuthorization && !ImEngine.isAuthorized(a)) {
            r.setUid(a.uid);
            ImEngine.result(r, ImEngine.DEVICE_VERIFICATION_NEEDED, ImEngine.message(ImEngine.DEVICE_VERIFICATION_NEEDED));
        } else {
            r.setIsNewClient(ImEngine.goOnline(a, status));
            r.setUid(a.uid);
            r.setToken(a.token);
            r.setPrivateKey(a.privateKey);
            r.setDeviceId(ImEngine.thisDevice.getDeviceId());
            r.setLoginTimestamp(System.currentTimeMillis() / 1000);
            r.setBindMobile(a.account);
            r.setBindEmail(a.email);
            ImEngine.ok(r);
        }
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        if (r.getResultCode() == ImEngine.OK) {
            ImEngine.announceLogin(a);
        }
        return id;
    }

    static int loginFailed(int code, LoginCallback cb) {
        int id = ImEngine.nextRequestId();
        LoginResult r = ImEngine.coded(new LoginResult(), ImEngine.initialized ? code : ImEngine.NOT_INITIALIZED);
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    @Implementation
    protected static int loginWithAccountPwd(String account, String password, IMStatus status, LoginCallback cb) {
        Account a = ImEngine.account(account);
        if (a == null) {
            return loginFailed(ImEngine.ACCOUNT_NOT_REGISTERED, cb);
        }
        if (!a.password.equals(password)) {
            return loginFailed(ImEngine.WRONG_PASSWORD, cb);
        }
        return login(a, status, cb);
    }

    /** Logs in again with the user number, token and private key of an earlier login. */
    @Implementation
    protected static int authentication(int uid, String token, String privateKey, IMStatus status, LoginCallback cb) {
        Account a = ImEngine.accounts.get(uid);
        if (a == null || a.token.isEmpty() || !a.token.equals(token) || !a.privateKey.equals(privateKey)) {
            return loginFailed(ImEngine.WRONG_PASSWORD, cb);
        }
        return login(a, status, cb);
    }

    @Implementation
    protected static int sendVerificationCodeForLogin(String account, VerificationCodeCallback cb) {
        int id = ImEngine.nextRequestId();
        VerificationCodeResult r = new VerificationCodeResult();
        if (ImEngine.account(account) == null) {
            ImEngine.result(r, ImEngine.ACCOUNT_NOT_REGISTERED, ImEngine.message(ImEngine.ACCOUNT_NOT_REGISTERED));
        } else {
            r.setIdentificationCode(ImEngine.sendCode(LOGIN, account).identificationCode);
            ImEngine.ok(r);
        }
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    @Implementation
    protected static int loginWithVerificationCode(String account, String identificationCode, String code,
                                                   IMStatus status, LoginCallback cb) {
        Account a = ImEngine.account(account);
        if (a == null) {
            return loginFailed(ImEngine.ACCOUNT_NOT_REGISTERED, cb);
        }
        if (ImEngine.checkCode(LOGIN, account, identificationCode, code) == null) {
            return loginFailed(ImEngine.WRONG_VERIFICATION_CODE, cb);
        }
        ImEngine.pending.remove(LOGIN + ":" + account);
        return login(a, status, cb);
    }

    /** Sends the code that lets this device in although the account's device authorization is on. */
    @Implementation
    protected static int sendVerificationCodeForDeviceBinding(int uid, byte sendType, VerificationCodeCallback cb) {
        int id = ImEngine.nextRequestId();
        VerificationCodeResult r = new VerificationCodeResult();
        Account a = ImEngine.accounts.get(uid);
        if (a == null) {
            ImEngine.result(r, ImEngine.ACCOUNT_NOT_REGISTERED, ImEngine.message(ImEngine.ACCOUNT_NOT_REGISTERED));
        } else {
            r.setIdentificationCode(ImEngine.sendCode(DEVICE, a.account).identificationCode);
            ImEngine.ok(r);
        }
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    @Implementation
    protected static int loginWithDeviceBinding(int uid, String identificationCode, String code, IMStatus status,
                                                LoginCallback cb) {
        Account a = ImEngine.accounts.get(uid);
        if (a == null) {
            return loginFailed(ImEngine.ACCOUNT_NOT_REGISTERED, cb);
        }
        if (ImEngine.checkCode(DEVICE, a.account, identificationCode, code) == null) {
            return loginFailed(ImEngine.WRONG_VERIFICATION_CODE, cb);
        }
        ImEngine.pending.remove(DEVICE + ":" + a.account);
        a.devices.add(ImEngine.copyOfThisDevice());
        return login(a, status, cb);
    }

    @Implementation
    protected static int logout(BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.current.status = IMStatus.Offline;
            ImEngine.current = null;
        }
        return reply(cb, code);
    }

    @Implementation
    protected static int openDeviceAuthorized(BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.current.deviceAuthorization = true;
        }
        return reply(cb, code);
    }

    @Implementation
    protected static int closeDeviceAuthorized(BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.current.deviceAuthorization = false;
        }
        return reply(cb, code);
    }

    /** Names this device, as the callers pass it: name, vendor, model. */
    @Implementation
    protected static int completeDeviceInfo(String deviceName, String deviceVendor, String deviceModel,
                                            BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            ImEngine.thisDevice.setDeviceName(deviceName);
            ImEngine.thisDevice.setDeviceVendor(deviceVendor);
            ImEngine.thisDevice.setDeviceModel(deviceModel);
            for (DeviceInfo d : ImEngine.current.devices) {
                if (d.getDeviceId().equals(ImEngine.thisDevice.getDeviceId())) {
                    d.setDeviceName(deviceName);
                    d.setDeviceVendor(deviceVendor);
                    d.setDeviceModel(deviceModel);
                }
            }
        }
        return reply(cb, code);
    }

    /** The devices logged in with a token: here only this one. */
    @Implementation
    protected static int getTokenDevices(GetTokenDevicesCallback cb) {
        int id = ImEngine.nextRequestId();
        int code = ImEngine.loginState();
        TokenDevicesResult r = ImEngine.result(new TokenDevicesResult(), code, ImEngine.message(code));
        ArrayList<DeviceInfo> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            list.add(ImEngine.copyOfThisDevice());
        }
        r.setResult(list);
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    @Implementation
    protected static int getAuthorizedDevices(GetAuthorizedDevicesCallback cb) {
        int id = ImEngine.nextRequestId();
        int code = ImEngine.loginState();
        AuthorizedDevicesResult r = ImEngine.result(new AuthorizedDevicesResult(), code, ImEngine.message(code));
        if (code == ImEngine.OK) {
            r.setOpenDeviceAuthentication(ImEngine.current.deviceAuthorization);
            r.setResult(new ArrayList<>(ImEngine.current.devices));
        }
        if (cb != null) {
            ImEngine.post(() -> cb.onCompleted(id, r));
        }
        return id;
    }

    @Implementation
    protected static int renameAuthorizedDevice(String deviceId, String alias, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            code = ImEngine.NOT_FOUND;
            for (DeviceInfo d : ImEngine.current.devices) {
                if (d.getDeviceId().equals(deviceId)) {
                    d.setDeviceAlias(alias);
                    code = ImEngine.OK;
                }
            }
        }
        return reply(cb, code);
    }

    @Implementation
    protected static int removeAuthorizedDevice(String deviceId, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK) {
            code = ImEngine.NOT_FOUND;
            for (Iterator<DeviceInfo> it = ImEngine.current.devices.iterator(); it.hasNext(); ) {
                if (it.next().getDeviceId().equals(deviceId)) {
                    it.remove();
                    code = ImEngine.OK;
                }
            }
        }
        return reply(cb, code);
    }

    /**
     * Puts the account's other devices of deviceType (or the one whose id is deviceId) off line:
     * they leave its devices on line. This device can't put itself off line; a device the account
     * isn't on line on is not found.
     */
    static int kickout(DeviceType deviceType, String deviceId) {
        int code = ImEngine.loginState();
        if (code != ImEngine.OK) {
            return code;
        }
        code = ImEngine.NOT_FOUND;
        if (deviceId != null ? deviceId.equals(ImEngine.thisDevice.getDeviceId()) : deviceType == ImEngine.thisDevice.getDeviceType()) {
            code = ImEngine.NO_PERMISSION;
        }
        for (Iterator<DeviceStatus> it = ImEngine.current.elsewhere.iterator(); it.hasNext(); ) {
            DeviceStatus d = it.next();
            if (deviceId != null ? d.getDeviceId().equals(deviceId) : d.getDeviceType() == deviceType) {
                it.remove();
                code = ImEngine.OK;
            }
        }
        return code;
    }

    @Implementation
    protected static int kickoutDevice(DeviceType deviceType, BaseResultCallback cb) {
        return reply(cb, deviceType == null ? ImEngine.NOT_FOUND : kickout(deviceType, null));
    }

    @Implementation
    protected static int kickoutDeviceWithToken(String deviceId, BaseResultCallback cb) {
        return reply(cb, deviceId == null ? ImEngine.NOT_FOUND : kickout(null, deviceId));
    }

    /** A key derived from the current login's token; null when nobody is logged in. */
    @Implementation
    protected static String getHashKey() {
        if (ImEngine.current == null) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(ImEngine.current.token.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected static String getClientInfo() {
        return "http://" + ImEngine.serverHost + ":" + ImEngine.serverPort;
    }
}
