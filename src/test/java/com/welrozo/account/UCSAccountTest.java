package com.welrozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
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
}
