package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.Status, part of the stand-in for the native
 * library "imsdk" (see ImEngine): the on-line status of this device, of the account's other devices
 * (ImEngine.loginElsewhere) and of users.
 */

import com.welrozo.imsdk.ImEngine.Account;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetDeviceStatusCallback;
import com.welrozo.imsdk.service.callback.GetUsersStatusCallback;
import com.welrozo.imsdk.service.result.DeviceStatusResult;
import com.welrozo.imsdk.service.result.UserStatusResult;
import com.welrozo.imsdk.types.DeviceStatus;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.UserStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.util.ArrayList;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.Status")
public class ShadowStatus {

    @Implementation
    protected static int getDeviceStatus(GetDeviceStatusCallback cb) {
        int code = ImEngine.loginState();
        DeviceStatusResult r = ImEngine.coded(new DeviceStatusResult(), code);
        ArrayList<DeviceStatus> list = new ArrayList<>();
        if (code == ImEngine.OK) {
            DeviceStatus d = new DeviceStatus();
            d.setDeviceType(ImEngine.thisDevice.getDeviceType());
            d.setStatus(ImEngine.current.status);
            d.setDeviceId(ImEngine.thisDevice.getDeviceId());
            d.setIpAddr("127.0.0.1");
            d.setDeviceModel(ImEngine.thisDevice.getDeviceModel());
            d.setLoginTime(ImEngine.current.loginTime);
            list.add(d);
            list.addAll(ImEngine.current.elsewhere);
        }
        r.setListStatus(list);
        return ImEngine.answer(cb::onCompleted, r);
    }

    @Implementation
    protected static int changeStatus(IMStatus status, BaseResultCallback cb) {
        int code = ImEngine.loginState();
        if (code == ImEngine.OK && status != null) {
            ImEngine.current.status = status;
        }
        return ImEngine.answer(cb::onCompleted, code);
    }

    @Implementation
    protected static int getUserStatus(int userId, GetUsersStatusCallback cb) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(userId);
        return getUsersStatus(ids, cb);
    }

    /** Only the user logged in here can be on line; everybody else is off line. */
    @Implementation
    protected static int getUsersStatus(ArrayList<Integer> userIds, GetUsersStatusCallback cb) {
        UserStatusResult r = ImEngine.ok(new UserStatusResult());
        ArrayList<UserStatus> list = new ArrayList<>();
        for (Integer id : userIds) {
            Account a = ImEngine.accounts.get(id);
            if (a != null) {
                UserStatus s = new UserStatus();
                s.setUid(a.uid);
                s.setDeviceType(ImEngine.thisDevice.getDeviceType());
                s.setStatus(a == ImEngine.current ? a.status : IMStatus.Offline);
                list.add(s);
            }
        }
        r.setListStatus(list);
        return ImEngine.answer(cb::onCompleted, r);
    }
}
