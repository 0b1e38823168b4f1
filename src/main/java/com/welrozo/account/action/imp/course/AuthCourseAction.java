/*
 * Sends authentication and device-management calls by pairing each method with a name string and a
 * request bean, then handing both to a helper inherited from ACourseRequestAction. The default
 * action class given to the base type is UCSAuthFunction. The login and code-sending calls go
 * through vitalRequestRemote, the rest through requestReqIdRemote, and disconnectLong through
 * requestStringRemote. Each method keeps no state and returns whatever its helper returns.
 */
package com.welrozo.account.action.imp.course;

import com.welrozo.account.action.IAuthCourseAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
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
import com.welrozo.im.sdk.communication.course.remote.function.account.auth.UCSAuthFunction;

public class AuthCourseAction extends ACourseRequestAction implements IAuthCourseAction {

    /**
     * Supplies UCSAuthFunction.class to the base class as its default action class.
     */
    @Override
    protected Class getDefaultActionClass() {
        return UCSAuthFunction.class;
    }

    /**
     * The only method here returning a String; it passes an empty string, not a request bean, to
     * requestStringRemote.
     */
    @Override
    public String disconnectLong() {
        return requestStringRemote("disconnectLong", "");
    }

    /**
     * Account, password and login type go into one bean. This uses vitalRequestRemote like the
     * other login and code-sending methods, so keep that helper when adding a similar login path.
     */
    @Override
    public long loginWithAccountPwd(String account, String pwd, int type) {
        return vitalRequestRemote("loginWithAccountPwd",
                new LoginWithAccountPwdRequest(account, pwd, type));
    }

    /**
     * Timestamp and sign are passed through unchanged and nothing is computed here, so any signing
     * must happen before this call.
     */
    @Override
    public long authentication(long timestamp, String sign, String account, int reqtype) {
        return vitalRequestRemote("authentication",
                new AuthenticationRequest(timestamp, sign, account, reqtype));
    }

    @Override
    public long sendVerificationCodeForLogin(String account) {
        return vitalRequestRemote("sendVerificationCodeForLogin",
                new SendVerificationCodeForLoginRequest(account));
    }

    /**
     * Account, code and deviceId are all Strings, so a swapped argument still compiles; the order
     * must match the bean constructor.
     */
    @Override
    public long loginWithVerificationCode(String account, String code, String deviceId, int type) {
        return vitalRequestRemote("loginWithVerificationCode",
                new LoginWithVerificationCodeRequest(account, code, deviceId, type));
    }

    /**
     * bindingtype and type are separate ints placed side by side; swapping them compiles silently,
     * so keep their order matched to the bean.
     */
    @Override
    public long loginWithDeviceBinding(int bindingtype, String deviceId, String token, int type) {
        return vitalRequestRemote("loginWithDeviceBinding",
                new LoginWithDeviceBindingRequest(bindingtype, deviceId, token, type));
    }

    /**
     * The byte type here differs from the int type on the login methods; the bean receives it
     * unchanged.
     */
    @Override
    public long sendVerificationCodeForDeviceBinding(int bindingtype, byte type) {
        return vitalRequestRemote("sendVerificationCodeForDeviceBinding",
                new SendVerificationCodeForDeviceBindingRequest(bindingtype, type));
    }

    /**
     * From here on, calls use requestReqIdRemote. The argument-free ones still pass a fresh empty
     * request bean, not null or an empty string.
     */
    @Override
    public long openDeviceAuthorized() {
        return requestReqIdRemote("openDeviceAuthorized", new OpenDeviceAuthorizedRequest());
    }

    @Override
    public long closeDeviceAuthorized() {
        return requestReqIdRemote("closeDeviceAuthorized", new CloseDeviceAuthorizedRequest());
    }

    /**
     * The order is name, model, id, matching the bean constructor. All three are Strings, so a
     * mix-up would compile without warning.
     */
    @Override
    public long completeDeviceInfo(String devname, String devmodel, String deviceid) {
        return requestReqIdRemote("completeDeviceInfo",
                new CompleteDeviceInfoRequest(devname, devmodel, deviceid));
    }

    @Override
    public long getTokenDevices() {
        return requestReqIdRemote("getTokenDevices", new GetTokenDevicesRequest());
    }

    @Override
    public long getAuthorizedDevices() {
        return requestReqIdRemote("getAuthorizedDevices", new GetAuthorizedDevicesRequest());
    }

    /**
     * deviceId comes before devicename; both are Strings, so a swap compiles silently.
     */
    @Override
    public long renameAuthorizedDevice(String deviceId, String devicename) {
        return requestReqIdRemote("renameAuthorizedDevice",
                new RenameAuthorizedDeviceRequest(deviceId, devicename));
    }

    @Override
    public long removeAuthorizedDevice(String deviceId) {
        return requestReqIdRemote("removeAuthorizedDevice",
                new RemoveAuthorizedDeviceRequest(deviceId));
    }

    @Override
    public long logout() {
        return requestReqIdRemote("logout", new LogoutRequest());
    }

    /**
     * Selects devices by an int type, whereas kickoutDeviceWithToken below selects by a token
     * string.
     */
    @Override
    public long kickoutDevice(int type) {
        return requestReqIdRemote("kickoutDevice",
                new KickoutDeviceRequest(type));
    }

    @Override
    public long kickoutDeviceWithToken(String token) {
        return requestReqIdRemote("kickoutDeviceWithToken",
                new KickoutDeviceWithTokenRequest(token));
    }

}
