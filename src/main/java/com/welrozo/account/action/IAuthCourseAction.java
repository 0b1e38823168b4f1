/*
 * Contract for authentication and device-management calls, grouped as password, code and
 * device-binding logins, code sending, switching device authorization on or off, listing, renaming
 * and removing devices, logout and kickouts. Each method returns a long except disconnectLong,
 * which returns a String.
 */
package com.welrozo.account.action;

public interface IAuthCourseAction {

    String disconnectLong();

    long loginWithAccountPwd(String account, String pwd, int type);

    long authentication(long timestamp, String sign, String account, int reqtype);

    long sendVerificationCodeForLogin(String account);

    long loginWithVerificationCode(String account, String code, String deviceId, int type);

    long loginWithDeviceBinding(int bindingtype, String deviceId, String token, int type);

    /**
     * Here type is a byte rather than an int, so callers need an explicit (byte) cast even for a
     * constant.
     */
    long sendVerificationCodeForDeviceBinding(int bindingtype, byte type);

    long openDeviceAuthorized();

    long closeDeviceAuthorized();

    long completeDeviceInfo(String devname, String devmodel, String deviceid);

    long getTokenDevices();

    long getAuthorizedDevices();

    long renameAuthorizedDevice(String deviceId, String devicename);

    long removeAuthorizedDevice(String deviceId);

    long logout();

    long kickoutDevice(int type);

    long kickoutDeviceWithToken(String token);

}
