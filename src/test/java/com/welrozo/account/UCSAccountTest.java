package com.welrozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.bean.auth.AuthorizedDevicesResponse;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.bean.status.UsersStatusResponse;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;


@RunWith(ScreensClosingTestRunner.class)
@Config(application = Application.class)
public class UCSAccountTest {

    private ImProcessStandIn im;

    @Before
    public void setUp() {
        im = ImProcessStandIn.start();
    }

    private static class Receiver<T extends com.welrozo.im.sdk.bean.UCSResultBean> extends IResultReceiver<T> {
        T result;
        Throwable error;

        @Override
        public void complete(T result) {
            this.result = result;
        }

        @Override
        public void onException(Throwable t) {
            error = t;
        }
    }

    @Test
    public void passwordLoginReachesImProcessAndTheAnswerIsRemembered() throws Exception {
        Receiver<LoginResponse> receiver = new Receiver<>();
        UCSAccount.loginWithAccountPwd(null, "zhang", "pwd1", 1, receiver);

        ImProcessStandIn.Call call = im.await("loginWithAccountPwd");
        assertTrue(call.json, call.json.contains("zhang") && call.json.contains("pwd1"));
        im.answer(call, "{\"result\":{\"uid\":10086,\"token\":\"tk\",\"loginTimestamp\":1700000000000}}", 200, "ok");
        ImProcessStandIn.waitFor(() -> receiver.result != null || receiver.error != null);

        assertNull(receiver.error);
        assertEquals(200, receiver.result.getCode());
        UCSLoginResponse login = receiver.result.getResult();
        assertEquals(10086, login.getUid());
        // the handler names the account the password login used
        assertEquals("zhang", login.getAccountPwdLoginAccount());

        UCSAccount.insertOrUpdateLoginInfo(login);
        LoginInfoDBEntity last = UCSAccount.loadLastInfo();
        assertEquals(10086, last.getUid());
        assertEquals("tk", last.getToken());
        assertEquals("zhang", last.getAccountPwdLoginAccount());
    }

    @Test
    public void refusedLoginCodeIsMapped() throws Exception {
        Receiver<LoginResponse> receiver = new Receiver<>();
        UCSAccount.loginWithAccountPwd(null, "zhang", "bad", 1, receiver);
        im.answer(im.await("loginWithAccountPwd"), "{}", -110, "timeout");
        ImProcessStandIn.waitFor(() -> receiver.result != null || receiver.error != null);
        assertEquals(-1000, receiver.result.getCode());
        assertEquals("timeout", receiver.result.getMessage());
    }

    @Test
    public void editedUserInfoGoesOutFieldByField() throws Exception {
        Receiver<UCSVoidResultBean> receiver = new Receiver<>();
        UCSAccount.editUserInfo(null, "Zhang", "hello", 1, "010-1", "1990-01-01", "about me", receiver);
        ImProcessStandIn.Call call = im.await("editUserInfo");
        assertEquals("{\"nickName\":\"Zhang\",\"personalSignature\":\"hello\",\"sex\":1,\"homeTelephone\":\"010-1\","
                + "\"birthday\":\"1990-01-01\",\"personalIntro\":\"about me\"}", call.json);
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> receiver.result != null || receiver.error != null);
        assertEquals(200, receiver.result.getCode());
    }

    @Test
    public void statusChangeAndTheUsersStatusComeBack() throws Exception {
        Receiver<UCSVoidResultBean> changed = new Receiver<>();
        UCSAccount.changeStatus(null, 2, changed);
        ImProcessStandIn.Call call = im.await("changeStatus");
        assertEquals("{\"status\":2}", call.json);
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> changed.result != null);

        Receiver<UsersStatusResponse> status = new Receiver<>();
        UCSAccount.getUsersStatus(null, new ArrayList<>(Arrays.asList(7, 8)), status);
        call = im.await("getUsersStatus");
        assertEquals("{\"listUserId\":[7,8]}", call.json);
        im.answer(call, "{\"result\":{\"listStatus\":[{\"uid\":7,\"deviceType\":1,\"status\":2}]}}", 200, "");
        ImProcessStandIn.waitFor(() -> status.result != null);
        assertEquals(7, status.result.getResult().getListStatus().get(0).getUid());
        assertEquals(2, status.result.getResult().getListStatus().get(0).getStatus());
    }

    @Test
    public void authorizedDevicesAreListedAndOneIsRemoved() throws Exception {
        Receiver<AuthorizedDevicesResponse> devices = new Receiver<>();
        UCSAccount.getAuthorizedDevices(null, devices);
        im.answer(im.await("getAuthorizedDevices"), "{\"result\":{\"openDeviceAuthentication\":true,"
                + "\"result\":[{\"deviceId\":\"pad-1\",\"deviceName\":\"Pad\"}]}}", 200, "");
        ImProcessStandIn.waitFor(() -> devices.result != null);
        assertTrue(devices.result.getResult().getOpenDeviceAuthentication());
        assertEquals("pad-1", devices.result.getResult().getResult().get(0).getDeviceId());

        Receiver<UCSVoidResultBean> removed = new Receiver<>();
        UCSAccount.removeAuthorizedDevice(null, "pad-1", removed);
        ImProcessStandIn.Call call = im.await("removeAuthorizedDevice");
        assertEquals("{\"deviceId\":\"pad-1\"}", call.json);
        im.answer(call, "", 200, "");
        ImProcessStandIn.waitFor(() -> removed.result != null);
        assertEquals(200, removed.result.getCode());
    }
}
