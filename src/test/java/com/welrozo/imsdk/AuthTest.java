package com.welrozo.imsdk;

import static com.welrozo.imsdk.ImsdkTestSupport.idle;
import static com.welrozo.imsdk.ImsdkTestSupport.login;
import static com.welrozo.imsdk.ImsdkTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrozo.imsdk.service.Auth;
import com.welrozo.imsdk.service.result.LoginResult;
import com.welrozo.imsdk.service.result.VerificationCodeResult;
import com.welrozo.imsdk.types.IMStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registration and login through com.welrozo.imsdk, with the codes the login screens handle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthTest {

    private ImsdkTestSupport engine;

    @Before
    public void setUp() {
        engine = new ImsdkTestSupport();
    }

    @Test
    public void registeredAccountLogsInAndGetsItsSessions() {
        int uid = register("13800000001", "secret1", "Alice");

        LoginResult result = login("13800000001", "secret1");

        assertEquals(200, result.getResultCode());
        assertEquals(uid, result.getUid());
        assertTrue(result.getToken().length() > 0);
        assertNotNull(engine.notify.last("onSessionListUpdate"));
    }

    @Test
    public void wrongPasswordAndUnknownAccountGetTheCodesTheLoginScreenHandles() {
        register("13800000002", "secret2", "Bob");

        assertEquals(2508, login("13800000002", "wrong").getResultCode());
        assertEquals(2506, login("13899999999", "secret2").getResultCode());
    }

    @Test
    public void smsLoginNeedsTheCodeTheServerSent() {
        int uid = register("13800000003", "secret3", "Carol");
        VerificationCodeResult[] sent = new VerificationCodeResult[1];
        LoginResult[] got = new LoginResult[1];
        Auth.sendVerificationCodeForLogin("13800000003", (id, r) -> sent[0] = r);
        idle();
        String identification = sent[0].getIdentificationCode();

        Auth.loginWithVerificationCode("13800000003", identification, "000000x", IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        assertEquals(1009, got[0].getResultCode());

        Auth.loginWithVerificationCode("13800000003", identification, ImsdkTestSupport.smsCode("13800000003"),
                IMStatus.Online, (id, r) -> got[0] = r);
        idle();
        assertEquals(200, got[0].getResultCode());
        assertEquals(uid, got[0].getUid());
    }
}
