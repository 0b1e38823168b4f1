/*
 * Exposes the SDK's Auth service through name-based dispatch: a caller passes a method name and a
 * JSON parameter string, and gets back either a string or a request id. doMethodReturnString
 * serves three synchronous calls. doMethodReturnReqId decodes jsonParam into the matching request
 * bean with Gson, passes its fields to a static wrapper and returns the id produced by the Auth
 * call. Each wrapper converts plain int codes to IMStatus or DeviceType through findByValue and
 * attaches a new callback object, and the outcome is reported through that callback rather than
 * through the return value.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account.auth;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.AuthenticationRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.CloseDeviceAuthorizedRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.CompleteDeviceInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.GetAuthorizedDevicesRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.GetTokenDevicesRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.KickoutDeviceRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.KickoutDeviceWithTokenRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.LoginWithAccountPwdRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.LoginWithDeviceBindingRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.LoginWithVerificationCodeRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.LogoutRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.OpenDeviceAuthorizedRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.RemoveAuthorizedDeviceRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.RenameAuthorizedDeviceRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.SendVerificationCodeForDeviceBindingRequest;
import com.welrozo.im.sdk.communication.course.bean.account.request.auth.SendVerificationCodeForLoginRequest;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback.UCSGetAuthorizedDevicesCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback.UCSGetTokenDevicesCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback.UCSLoginCallback;
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.callback.UCSVerificationCodeCallback;
import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.ServiceHelper;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.IMStatus;

public final class UCSAuthFunction {

    /**
     * Returns null when methodName is null or matches none of the three names, because the switch
     * has no default branch. No case reads jsonParam.
     */
    public static String doMethodReturnString(String methodName, String jsonParam) {
        String result = null;
        if (methodName == null) {
            return result;
        }
        switch (methodName) {
            case "getHashKey":
                result = getHashKey();
                break;
            case "getClientInfo":
                result = getClientInfo();
                break;
            case "disconnectLong":
                // disconnectLong returns nothing here, so this case reports the string "true"
                // after the call returns.
                ServiceHelper.disconnectLong();
                result = "true";
                break;
        }
        return result;
    }

    /**
     * Returns -101 when methodName is null or unrecognized; otherwise it returns whatever id the
     * Auth call produces.
     */
    public static int doMethodReturnReqId(String methodName, String jsonParam) {
        int reqId;
        if (methodName == null) {
            // unknown method
            return -101;
        }
        // This is a plain Gson without the adapters from AccountGsonBuild, so request beans are
        // read with default field mapping. In cases that read fields, a null jsonParam makes
        // fromJson return null, and the next getter call throws NullPointerException.
        Gson gson = new Gson();
        switch (methodName) {
            case "loginWithAccountPwd": {
                LoginWithAccountPwdRequest request = gson.fromJson(jsonParam, LoginWithAccountPwdRequest.class);
                reqId = loginWithAccountPwd(request.getAccount(), request.getPassword(), request.getStatus());
                break;
            }
            case "authentication": {
                AuthenticationRequest request = gson.fromJson(jsonParam, AuthenticationRequest.class);
                // On every authentication call the long connection is dropped through
                // ServiceHelper before Auth.authentication runs. This is the same call the string
                // dispatcher exposes as disconnectLong.
                ServiceHelper.disconnectLong();
                reqId = authentication(request.getUserId(), request.getToken(), request.getPrivateKey(), request.getStatus());
                break;
            }
            case "sendVerificationCodeForLogin": {
                SendVerificationCodeForLoginRequest request = gson.fromJson(jsonParam, SendVerificationCodeForLoginRequest.class);
                reqId = sendVerificationCodeForLogin(request.getMobile());
                break;
            }
            case "loginWithVerificationCode": {
                LoginWithVerificationCodeRequest request = gson.fromJson(jsonParam, LoginWithVerificationCodeRequest.class);
                reqId = loginWithVerificationCode(request.getMobile(), request.getIdentificationCode(), request.getVerificationCode(), request.getStatus());
                break;
            }
            case "loginWithDeviceBinding": {
                LoginWithDeviceBindingRequest request = gson.fromJson(jsonParam, LoginWithDeviceBindingRequest.class);
                reqId = loginWithDeviceBinding(request.getUserId(), request.getIdentificationCode(), request.getVerificationCode(), request.getStatus());
                break;
            }
            case "sendVerificationCodeForDeviceBinding": {
                SendVerificationCodeForDeviceBindingRequest request = gson.fromJson(jsonParam, SendVerificationCodeForDeviceBindingRequest.class);
                // useSendType is passed through as a byte with no conversion.
                reqId = sendVerificationCodeForDeviceBinding(request.getUserId(), request.getUseSendType());
                break;
            }
            case "openDeviceAuthorized": {
                OpenDeviceAuthorizedRequest request = gson.fromJson(jsonParam, OpenDeviceAuthorizedRequest.class);
                reqId = openDeviceAuthorized();
                break;
            }
            case "closeDeviceAuthorized": {
                CloseDeviceAuthorizedRequest request = gson.fromJson(jsonParam, CloseDeviceAuthorizedRequest.class);
                reqId = closeDeviceAuthorized();
                break;
            }
            case "completeDeviceInfo": {
                CompleteDeviceInfoRequest request = gson.fromJson(jsonParam, CompleteDeviceInfoRequest.class);
                reqId = completeDeviceInfo(request.getDeviceName(), request.getDeviceVendor(), request.getDeviceModel());
                break;
            }
            case "getTokenDevices": {
                GetTokenDevicesRequest request = gson.fromJson(jsonParam, GetTokenDevicesRequest.class);
                reqId = getTokenDevices();
                break;
            }
            case "getAuthorizedDevices": {
                GetAuthorizedDevicesRequest request = gson.fromJson(jsonParam, GetAuthorizedDevicesRequest.class);
                reqId = getAuthorizedDevices();
                break;
            }
            case "renameAuthorizedDevice": {
                RenameAuthorizedDeviceRequest request = gson.fromJson(jsonParam, RenameAuthorizedDeviceRequest.class);
                reqId = renameAuthorizedDevice(request.getDeviceId(), request.getDeviceAlias());
                break;
            }
            case "removeAuthorizedDevice": {
                RemoveAuthorizedDeviceRequest request = gson.fromJson(jsonParam, RemoveAuthorizedDeviceRequest.class);
                reqId = removeAuthorizedDevice(request.getDeviceId());
                break;
            }
            case "logout": {
                LogoutRequest request = gson.fromJson(jsonParam, LogoutRequest.class);
                reqId = logout();
                break;
            }
            case "kickoutDevice": {
                KickoutDeviceRequest request = gson.fromJson(jsonParam, KickoutDeviceRequest.class);
                reqId = kickoutDevice(request.getDeviceType());
                break;
            }
            case "kickoutDeviceWithToken": {
                KickoutDeviceWithTokenRequest request = gson.fromJson(jsonParam, KickoutDeviceWithTokenRequest.class);
                reqId = kickoutDeviceWithToken(request.getDeviceId());
                break;
            }
            // Shares the -101 code with the null check above, so a caller cannot tell a missing
            // name from a misspelled one.
            default: {
                // unknown method
                reqId = -101;
                break;
            }
        }
        return reqId;
    }

    /**
     * Synchronous passthrough, reached from the getHashKey case of doMethodReturnString;
     * getClientInfo below works the same way.
     */
    public static String getHashKey() {
        return Auth.getHashKey();
    }

    public static String getClientInfo() {
        return Auth.getClientInfo();
    }

    /**
     * The int status becomes an IMStatus through findByValue. A new UCSLoginCallback is created
     * for each call; all four login paths use this callback type.
     */
    public static int loginWithAccountPwd(String account, String password, int status) {
        return Auth.loginWithAccountPwd(account, password, IMStatus.findByValue(status),
                new UCSLoginCallback());
    }

    /**
     * userId is narrowed from long to int, keeping only the low 32 bits. For example, 4294967297L
     * (2^32 + 1) is sent as 1.
     */
    public static int authentication(long userId, String token, String privateKey, int status) {
        return Auth.authentication((int) userId, token, privateKey, IMStatus.findByValue(status),
                new UCSLoginCallback());
    }

    /**
     * Shares UCSVerificationCodeCallback with sendVerificationCodeForDeviceBinding, the other
     * request that only sends a code.
     */
    public static int sendVerificationCodeForLogin(String mobile) {
        return Auth.sendVerificationCodeForLogin(mobile,
                new UCSVerificationCodeCallback());
    }

    public static int loginWithVerificationCode(String mobile, String identificationCode, String verificationCode, int status) {
        return Auth.loginWithVerificationCode(mobile, identificationCode, verificationCode, IMStatus.findByValue(status),
                new UCSLoginCallback());
    }

    /**
     * Unlike authentication, this wrapper already takes userId as an int, so it needs no
     * narrowing.
     */
    public static int loginWithDeviceBinding(int userId, String identificationCode, String verificationCode, int status) {
        return Auth.loginWithDeviceBinding(userId, identificationCode, verificationCode, IMStatus.findByValue(status),
                new UCSLoginCallback());
    }

    public static int sendVerificationCodeForDeviceBinding(int userId, byte useSendType) {
        return Auth.sendVerificationCodeForDeviceBinding(userId, useSendType,
                new UCSVerificationCodeCallback());
    }

    /**
     * Operations that report only success or failure use UCSBaseResultCallback, which forwards the
     * request id, result code and message to JsonUtils.onCompleted.
     */
    public static int openDeviceAuthorized() {
        return Auth.openDeviceAuthorized(new UCSBaseResultCallback());
    }

    public static int closeDeviceAuthorized() {
        return Auth.closeDeviceAuthorized(new UCSBaseResultCallback());
    }
    
    public static int completeDeviceInfo(String deviceName, String deviceVendor, String deviceModel) {
        return Auth.completeDeviceInfo(deviceName, deviceVendor, deviceModel,
                new UCSBaseResultCallback());
    }

    /**
     * The two device-list queries each get their own callback type instead of
     * UCSBaseResultCallback.
     */
    public static int getTokenDevices() {
        return Auth.getTokenDevices(new UCSGetTokenDevicesCallback());
    }

    public static int getAuthorizedDevices() {
        return Auth.getAuthorizedDevices(new UCSGetAuthorizedDevicesCallback());
    }

    public static int renameAuthorizedDevice(String deviceId, String deviceAlias) {
        return Auth.renameAuthorizedDevice(deviceId, deviceAlias,
                new UCSBaseResultCallback());
    }

    public static int removeAuthorizedDevice(String deviceId) {
        return Auth.removeAuthorizedDevice(deviceId,
                new UCSBaseResultCallback());
    }

    /**
     * Does not call ServiceHelper.disconnectLong itself; only the authentication case and the
     * string dispatcher do.
     */
    public static int logout() {
        return Auth.logout(new UCSBaseResultCallback());
    }

    /**
     * The int code becomes a DeviceType through findByValue. kickoutDeviceWithToken below
     * identifies the target by its string deviceId instead.
     */
    public static int kickoutDevice(int deviceType) {
        return Auth.kickoutDevice(DeviceType.findByValue(deviceType), new UCSBaseResultCallback());
    }

    public static int kickoutDeviceWithToken(String deviceId) {
        return Auth.kickoutDeviceWithToken(deviceId, new UCSBaseResultCallback());
    }
}
